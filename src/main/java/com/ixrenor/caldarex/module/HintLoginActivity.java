/*
 * Login prompt offering WeChat and phone login through two clickable layouts, each handled by its
 * own listener. animateFinish decides whether finish plays the slide-up exit, and the phone path
 * clears it before finishing. wxApi and keyListener are shared with WeChatLoginClickListener,
 * whose loading dialog uses that Back listener.
 */
package com.ixrenor.caldarex.module;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.RelativeLayout;

import com.ixrenor.caldarex.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 提示登录界面
 * 
 *
 */
public class HintLoginActivity extends FragmentActivity {

    private RelativeLayout chatLoginLayout, phoneLoginLayout;
    boolean animateFinish = true;
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(
			HintLoginActivity.this,
			"YOUR_WECHAT_APP_ID");// app_id
    DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);

    @Override
	public void finish() {
        super.finish();

        // The transition is overridden right after super.finish so that it applies to this exit.
        if(animateFinish) {
        	overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint_login);
        
        chatLoginLayout = (RelativeLayout) findViewById(R.id.rlChatLogin);
        phoneLoginLayout = (RelativeLayout) findViewById(R.id.rlPhoneLogin);

        chatLoginLayout.setOnClickListener(new WeChatLoginClickListener(this));
        phoneLoginLayout.setOnClickListener(new PhoneLoginClickListener(this));

    }

}
