/*
 * Captures Response<ArrayList<ProdDetail>> for Gson in product search, keeping the erased element
 * type.
 */
package com.ixrenor.caldarex.manager;

import com.google.gson.reflect.TypeToken;
import com.ixrenor.caldarex.manager.entity.ProdDetail;
import com.ixrenor.caldarex.manager.entity.Response;

import java.util.ArrayList;

final class SearchProductListToken extends TypeToken<Response<ArrayList<ProdDetail>>> {
}
