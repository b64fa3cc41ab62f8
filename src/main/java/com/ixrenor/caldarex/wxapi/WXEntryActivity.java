/*
 * Turns the result of a WeChat sign-in into an app login. onCreate and onNewIntent both pass the
 * incoming intent to the WeChat API object, which calls back onResp. onResp reads the saved store
 * id and sends the returned auth code with it to the shop API. Depending on the reply, it either
 * opens the binding screen with the WeChat profile, or saves the account and token, posts two
 * refresh events and closes the login screen. Cancelled, refused and other listed codes show a
 * toast, and most of them close this screen.
 */
package com.ixrenor.caldarex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.quavilio.util.PrefUtil;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.manager.event.CouponRefreshEvent;
import com.ixrenor.caldarex.manager.event.RefreshEvent;
import com.ixrenor.caldarex.ui.Aty_Login;
import com.ixrenor.caldarex.ui.Aty_Login_WxBind;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @Description: 微信登录回调接口
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate, which Android always runs before onNewIntent, so the second
     * handleIntent call can rely on it.
     */
    private IWXAPI wxApi;
    /**
     * Refilled from the defaultStore preferences on every onResp, and sent as read to the login
     * call; it is empty when no store was saved.
     */
    private String storeId = "";
    // 接口请求实体
    ShopApi shopApi =new ShopApi();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);    //不显示应用程序的标题
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // The SDK reads the callback out of the launch intent and calls onReq or onResp on this
        // handler.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        // Stored so that a later getIntent() returns the newest callback rather than the one that
        // first created this running instance.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests started from WeChat are ignored; only responses to the app's own requests are
     * handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        SharedPreferences storeAddrPF = getSharedPreferences("defaultStore",
                Activity.MODE_PRIVATE);
        SharedPreferences userInfo = getSharedPreferences("userInfo",
                Activity.MODE_PRIVATE);
        storeId = storeAddrPF.getString("STORE_ID", "");

        // Only sign-in responses are acted on; any other response type leaves the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // errCode is compared as text; 0 is the SDK's success code, so the response carries an
            // auth code.
            if ("0".equals(String.valueOf(resp.errCode))) {
                String code = ((SendAuth.Resp) resp).code;
                // Exchanges the WeChat code, together with the saved store id, for the app's own
                // login reply.
                JSONObject js = shopApi.loginWithWechat(code,storeId);
                // A null or empty reply is reported as a failed login, and the activity closes.
                if (js != null && js.length() > 0) {
                    try {
                        // getInt throws when status is missing or not a number, which jumps to the
                        // catch below and skips every branch.
                        int status = js.getInt("status");
                        if (js.has("message")) {
                            js.getString("message");
                        }
                        // Only 3000 and 3010 are handled; any other status does nothing further
                        // and leaves the activity open.
                        if (status == 3000) {
                            JSONObject user = js.optJSONObject("user");
                            // A missing or empty user object skips both the binding and the saving
                            // path.
                            if(user!=null&&user.length()>0){
                                // 微信未绑定
                                if ("false".equals(user.optString("userFlag"))) {
                                    Intent intent = new Intent(WXEntryActivity.this,Aty_Login_WxBind.class);
                                    Bundle mBundle = new Bundle();
                                    // The binding screen receives these four profile fields; a
                                    // field missing from the reply is passed as an empty string.
                                    mBundle.putString("nickname",  user.optString("nickname"));
                                    mBundle.putString("imgurl",  user.optString("imgurl"));
                                    mBundle.putString("openid",  user.optString("openid"));
                                    mBundle.putString("usersex",  user.optString("usersex"));
                                    intent.putExtras(mBundle);
                                    startActivity(intent);
                                    WXEntryActivity.this.finish();
                                } else {
                                    //存 token
                                    JSONObject token = js.optJSONObject("auth");
                                    // Account and token are written both to the userInfo
                                    // preferences and through PrefUtil, so code reading either
                                    // store sees the new login.
                                    SharedPreferences.Editor editor = userInfo.edit();
                                    editor.putString("USER_NAME", user.optString("account"));
                                    editor.putString("USER_TOKEN", token.optString("token"));
                                    editor.commit();
                                    PrefUtil.setString("username",user.optString("account"));
                                    PrefUtil.setString("token",token.optString("token"));
                                    // Both events go out before this screen closes, so their
                                    // subscribers learn of the new login.
                                    EventBus.getDefault().post(new CouponRefreshEvent());
                                    EventBus.getDefault().post(new RefreshEvent());
                                    // finish only schedules the close, so the lines below still
                                    // run and the toast can still use this activity as its
                                    // context.
                                    finish();
                                    // The login screen is closed only where one was opened.
                                    if (Aty_Login.activity != null) {
                                        Aty_Login.activity.finish();
                                    }
                                    Toast.makeText(WXEntryActivity.this,getString(R.string.login_wx_success),Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else if (status == 3010) {
                            // The loading dialog is dismissed, but this activity stays open.
                            LoadingDialog.dismiss(WXEntryActivity.this);
                            Toast.makeText(WXEntryActivity.this,getString(R.string.login_wx_fail),Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {}
                } else {
                    LoadingDialog.dismiss(WXEntryActivity.this);
                    Toast.makeText(WXEntryActivity.this,getString(R.string.login_wx_fail),Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
            // "-2": "用户取消"
            else if ("-2".equals(String.valueOf(resp.errCode))) {
                // Unlike the -4 branch, this one does not dismiss the loading dialog.
                Toast.makeText(WXEntryActivity.this,getString(R.string.public_cancel_authorization),Toast.LENGTH_SHORT).show();
                finish();
            }
            // "-4": "发送被拒绝"
            else if ("-4".equals(String.valueOf(resp.errCode))) {
                LoadingDialog.dismiss(WXEntryActivity.this);
                Toast.makeText(WXEntryActivity.this,getString(R.string.public_cancel_authorization),Toast.LENGTH_SHORT).show();
                finish();
            }
            else if ("-6".equals(String.valueOf(resp.errCode))) {
                LoadingDialog.dismiss(WXEntryActivity.this);
                Toast.makeText(WXEntryActivity.this,getString(R.string.login_wx_fail),Toast.LENGTH_SHORT).show();
            }
        }
    }
}
