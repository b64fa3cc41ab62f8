/*
 * Captures Response<ArrayList<ProdDetail>> for Gson, keeping the element type erasure would
 * otherwise lose.
 */
package com.ixrenor.caldarex.manager;

import com.google.gson.reflect.TypeToken;
import com.ixrenor.caldarex.manager.entity.ProdDetail;
import com.ixrenor.caldarex.manager.entity.Response;

import java.util.ArrayList;

final class ProductListToken extends TypeToken<Response<ArrayList<ProdDetail>>> {
}
