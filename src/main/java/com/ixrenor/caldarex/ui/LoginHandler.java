/*
 * Turns login request outcomes, posted as messages keyed by what, into actions on the login
 * activity. Codes 1, 2 and 5 are failures that show a toast and dismiss the loading dialog. Code 3
 * carries the server's JSON reply, whose status selects one of three paths: save credentials and
 * close the screen, open the Dialog_WX_Bind screen, or show the server's message.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.quavilio.util.PrefUtil;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.manager.event.CouponRefreshEvent;
import com.ixrenor.caldarex.manager.event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 登录结果处理
 */
class LoginHandler extends Handler {
    /**
     * The activity whose fields (rememberCheck, password, account, userPrefs) are read when the
     * login succeeds.
     */
    final Aty_Login login;

    LoginHandler(Aty_Login login) {
        this.login = login;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // Concatenating with "" turns a null obj into the text "null" instead of throwing.
                login.showToast(msg.obj + "");
                LoadingDialog.dismiss(login);
                break;
            }
            case 2: {
                login.showToast(login.getString(R.string.public_server_exception));
                LoadingDialog.dismiss(login);
                break;
            }
            case 3: {
                JSONObject loginObj = (JSONObject) msg.obj;
                try {
                    // optInt gives 0 when status is missing, so such a reply falls through to the
                    // error branch.
                    int status = loginObj.optInt("status");
                    String error = "";
                    if (loginObj.has("message")) {
                        error = loginObj.optString("message");
                    }

                    if (status == 3000) {
                        // These getters throw on any missing key, which sends control to the catch
                        // block and its server-exception toast.
                        JSONObject auth = loginObj.getJSONObject("auth");
                        String token = auth.getString("token");
                        JSONObject user = loginObj.getJSONObject("user");
                        double balance = user.getDouble("orange");

                        // The password is kept only when "remember password" is checked.
                        String password = login.rememberCheck.isChecked() ? login.password : "";
                        // Credentials go to two stores under different keys: the activity's
                        // preferences here and PrefUtil below.
                        SharedPreferences.Editor editor = login.userPrefs.edit();
                        editor.putString("USER_NAME", login.account);
                        editor.putString("PASSWORD", password);
                        editor.putString("USER_TOKEN", token);
                        editor.commit();

                        PrefUtil.setString("username", login.account);
                        PrefUtil.setString("password", password);
                        PrefUtil.setString("token", token);

                        // Posts events so that other screens reload their coupon and general data
                        // after login.
                        EventBus.getDefault().post(new CouponRefreshEvent());
                        EventBus.getDefault().post(new RefreshEvent());

                        login.finish();
                    } else if (status == 3016) {
                        Intent wxBindIntent = new Intent(login, Dialog_WX_Bind.class);
                        login.startActivity(wxBindIntent);
                        login.finish();
                    } else {
                        LoadingDialog.dismiss(login);
                        login.showToast(error);
                    }
                } catch (Exception e) {
                    LoadingDialog.dismiss(login);
                    login.showToast(login.getString(R.string.public_server_exception));
                }
                break;
            }
            case 5: {
                login.showToast(login.getString(R.string.public_network_error));
                LoadingDialog.dismiss(login);
                break;
            }
            // Any other what code is ignored.
            default:
                break;
        }
    }
}
