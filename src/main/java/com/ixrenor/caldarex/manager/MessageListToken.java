/*
 * Captures Response<ArrayList<MyMessage>> for Gson, keeping the element type erasure would
 * otherwise lose.
 */
package com.ixrenor.caldarex.manager;

import com.google.gson.reflect.TypeToken;
import com.ixrenor.caldarex.manager.entity.MyMessage;
import com.ixrenor.caldarex.manager.entity.Response;

import java.util.ArrayList;

final class MessageListToken extends TypeToken<Response<ArrayList<MyMessage>>> {
}
