/*
 * Captures Response<ArrayList<ProdCategory>> for Gson, whose generic element type erasure would
 * otherwise lose.
 */
package com.ixrenor.caldarex.manager;

import com.google.gson.reflect.TypeToken;
import com.ixrenor.caldarex.manager.entity.ProdCategory;
import com.ixrenor.caldarex.manager.entity.Response;

import java.util.ArrayList;

final class CategoryListToken extends TypeToken<Response<ArrayList<ProdCategory>>> {
}
