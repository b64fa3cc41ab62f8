/*
 * Reports verification-code sending and account binding on the WeChat bind page. Every message
 * first dismisses the loading dialog; message 0 then shows it again, 1 starts the timer once a
 * code is sent, 2 shows msg.obj as text, 3 completes binding, and 5 and 6 show fixed error toasts.
 * A successful bind saves the account name and token to both the page's preferences and PrefUtil,
 * posts two refresh events, and closes this page and the login page when its static reference is
 * set.
 */
package com.ixrenor.caldarex.ui;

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
 * 微信绑定页面handler
 */
class LoginWxBindHandler extends Handler {
    final Aty_Login_WxBind loginWxBind;

    LoginWxBindHandler(Aty_Login_WxBind loginWxBind) {
        this.loginWxBind = loginWxBind;
    }

    @Override
    public void handleMessage(Message msg) {
        // Because this dismissal comes first, message 0 is the only one that leaves a loading
        // dialog open.
        LoadingDialog.dismiss(loginWxBind);
        switch (msg.what) {
            case 0: {
                LoadingDialog.show(loginWxBind, loginWxBind.getString(R.string.public_loading),
                        false, loginWxBind.loadingKeyListener);
                break;
            }
            case 1: {
                JSONObject resultJo = (JSONObject) msg.obj;
                try {
                    // A null or empty reply falls through silently, with the dialog already
                    // dismissed above.
                    if (null != resultJo && resultJo.length() > 0) {
                        int status = resultJo.getInt("status");
                        String error = "";
                        if (resultJo.has("message")) {
                            error = resultJo.getString("message");
                        }
                        if (status == 3000) {
                            LoadingDialog.dismiss(loginWxBind);
                            // The timer is started only on status 3000; any other status shows the
                            // server message instead.
                            loginWxBind.timer.start();
                            loginWxBind.showToast(loginWxBind.getString(R.string.register_vercode_send_ok));
                        } else {
                            LoadingDialog.dismiss(loginWxBind);
                            loginWxBind.showToast(error);
                        }
                    }
                } catch (Exception e) {
                    LoadingDialog.dismiss(loginWxBind);
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                LoadingDialog.dismiss(loginWxBind);
                // Appending "" shows the text "null" when obj is null.
                loginWxBind.showToast(msg.obj + "");
                break;
            }
            case 3: {
                JSONObject bindJo = (JSONObject) msg.obj;
                try {
                    if (null != bindJo && bindJo.length() > 0) {
                        int status = bindJo.getInt("status");
                        String error = "";
                        if (bindJo.has("message")) {
                            error = bindJo.getString("message");
                        }
                        if (status == 3000) {
                            LoadingDialog.dismiss(loginWxBind);
                            loginWxBind.showToast(loginWxBind.getString(R.string.login_wx_bind_ok));
                            // The name and token are each written only when their object has at
                            // least one key; an empty object leaves that stored value unchanged.
                            JSONObject user = bindJo.optJSONObject("user");
                            JSONObject auth = bindJo.optJSONObject("auth");

                            SharedPreferences.Editor editor = loginWxBind.userPrefs.edit();
                            if (user.length() > 0) {
                                editor.putString("USER_NAME", user.optString("account"));
                                PrefUtil.setString("username", user.optString("account"));
                            }
                            if (auth.length() > 0) {
                                editor.putString("USER_TOKEN", auth.optString("token"));
                                PrefUtil.setString("token", auth.optString("token"));
                            }
                            // All editor changes are written together by this single commit, after
                            // the PrefUtil writes have already happened.
                            editor.commit();
                            // Both events go to the default EventBus only after the new
                            // credentials have been committed.
                            EventBus.getDefault().post(new CouponRefreshEvent());
                            EventBus.getDefault().post(new RefreshEvent());

                            loginWxBind.finish();
                            // Aty_Login.activity is a static field, so it is null-checked before
                            // finish is called on it.
                            if (Aty_Login.activity != null) {
                                Aty_Login.activity.finish();
                            }
                        } else {
                            LoadingDialog.dismiss(loginWxBind);
                            loginWxBind.showToast(error);
                        }
                    }
                } catch (Exception e) {
                    LoadingDialog.dismiss(loginWxBind);
                    e.printStackTrace();
                }
                break;
            }
            case 5: {
                loginWxBind.showToast(loginWxBind.getString(R.string.public_network_error));
                break;
            }
            case 6: {
                loginWxBind.showToast(loginWxBind.getString(R.string.public_pay_busy));
                break;
            }
            default:
                break;
        }
    }
}
