/*
 * Captures Response<UserInfo> for Gson, keeping the generic type erasure would lose.
 */
package com.ixrenor.caldarex.manager;

import com.google.gson.reflect.TypeToken;
import com.ixrenor.caldarex.manager.entity.Response;
import com.ixrenor.caldarex.manager.entity.UserInfo;

final class UserInfoToken extends TypeToken<Response<UserInfo>> {
}
