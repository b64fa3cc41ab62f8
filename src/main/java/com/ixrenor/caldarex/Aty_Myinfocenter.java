/*
 * Shows the personal-center screen and switches between a not-logged-in panel and the logged-in
 * user panels. The choice depends on whether a user name is found in UserSession or in the stored
 * USER_NAME preference. onCreate inflates the layout, reads the default store id, binds the views
 * and, when the "AUTO_ISCHECK" flag allows, calls updateLoginView. onRestart and onResume repeat
 * the same visibility decision and start refreshRunnable on a new thread whenever a user is
 * considered logged in. onClick dispatches on the tapped view's id to open other screens, with
 * some rows requiring a stored user name.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrenor.caldarex.entity.UserSession;

public class Aty_Myinfocenter extends Activity {
	
	private LinearLayout loginLayout;
	
	private RelativeLayout userLayout;
	
	private LinearLayout orderLayout;
	
	private LinearLayout myInfoLayout;
	
	private LinearLayout memberCodeLayout;
	
	private LinearLayout couponsLayout;
	
	private LinearLayout rechargeLayout;
	
	private LinearLayout aboutHelpLayout;
	
	private LinearLayout aboutUsLayout;
	
	private ImageView loginImage;
	
	private LinearLayout noLoginLayout;
	
	private LinearLayout infoLayout;
	
	private TextView userNameText;
	
	TextView scoreText;
	
	/**
	 * Holds whichever preferences file was loaded last: onCreate points it at "AUTO_ISCHECK", and
	 * updateLoginView repoints it at "userInfo". Every later USER_NAME read in onClick, onRestart
	 * and onResume goes through the file it currently refers to.
	 */
	SharedPreferences userPrefs;
	
	/**
	 * Read from the "defaultStore" preferences in onCreate, defaulting to an empty string when
	 * STORE_ID is absent.
	 */
	String storeId;
	private SharedPreferences storePrefs;
	
	/**
     * Handler,处理页面交互
     */
	Handler handler = new InfoCenterHandler(this);
	
	/**
	 * Loads "userInfo", shows its USER_NAME, and keeps the user panels hidden only when the
	 * session name is null and the stored name is empty. For example, a null session name with a
	 * stored "abc" still counts as logged in and triggers a refresh.
	 */
	private void updateLoginView() { 
        userPrefs=this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		if(userPrefs!=null)
		{
			userNameText.setText(userPrefs.getString("USER_NAME", ""));
		}
        if(UserSession.getUserName()==null&&"".equals(userPrefs.getString("USER_NAME", "")))
        {
        	noLoginLayout.setVisibility(View.VISIBLE);
        	loginLayout.setVisibility(View.GONE);
        	userLayout.setVisibility(View.GONE);

        }
        else
        {	
        	noLoginLayout.setVisibility(View.GONE);
        	loginLayout.setVisibility(View.VISIBLE);
        	userLayout.setVisibility(View.VISIBLE);
        	userNameText.setText(userPrefs.getString("USER_NAME", ""));
        	// Each call starts a fresh thread on the same runnable, so calls made close together
        	// can run refreshes at the same time.
        	Thread thread = new Thread(refreshRunnable);
    		thread.start();
        }
    }
	
	/**
	 * 初始化视图中的所有控件
	 */
	protected void initViews() {
		
		loginImage = (ImageView) findViewById(R.id.Img_InfoCenter_Login);
		noLoginLayout = (LinearLayout) findViewById(R.id.linLayoutNoLogin);
		infoLayout = (LinearLayout) findViewById(R.id.linLayout_info);
		loginLayout = (LinearLayout) findViewById(R.id.linLayout_Login);
		userLayout = (RelativeLayout) findViewById(R.id.RelativeLayout2);
		userNameText = (TextView) findViewById(R.id.textUserName);
		orderLayout = (LinearLayout) findViewById(R.id.linearLayout_my_order_click);
		myInfoLayout = (LinearLayout) findViewById(R.id.linearLayoutMyInfo);
		scoreText = (TextView) findViewById(R.id.textView_score);
		aboutUsLayout = (LinearLayout) findViewById(R.id.linearLayout_about_us);
		memberCodeLayout = (LinearLayout) findViewById(R.id.linearLayout_my_member_code);
		couponsLayout = (LinearLayout) findViewById(R.id.linearLayout_coupons);
		rechargeLayout = (LinearLayout) findViewById(R.id.linearLayout_recharge);
		aboutHelpLayout = (LinearLayout) findViewById(R.id.linearLayout_about_help);
	}
	
	/**
     * 给页面添加点击事件监听器
     * @param view
     */
	public void onClick(View view) { 

	    // Orders, member code and coupons check only the stored USER_NAME, so a user known only
	    // through UserSession gets the mycenter_no_login toast.
	    switch(view.getId()) { 
	    case R.id.Img_InfoCenter_Login:
	    	startActivity(new Intent(this,Aty_Login.class));
	    	break;
	    case R.id.linearLayoutMyInfo:
	    	startActivity(new Intent(this,Aty_Individual_Center.class));
	    	break;
	    case R.id.linearLayout_my_info_click:
	    	startActivity(new Intent(this,Aty_My_Message.class));
	    	break;
	    case R.id.linearLayout_my_order_click:
	    	if(!"".equals(userPrefs.getString("USER_NAME", "")))
	    	{
	    		startActivity(new Intent(this,Aty_TabItem.class));
	    	}
	    	else
	    	{
	    		Toast.makeText(this, getString(R.string.mycenter_no_login), Toast.LENGTH_SHORT).show();
	    	}
	    	break;
	    case R.id.linearLayout_recharge:
	    	Intent intent_recharge = new Intent(this,Aty_Recharge.class);
	    	Bundle bundle = new Bundle();
			// Passes whatever the name and score TextViews currently show, so a refresh that has
			// not finished yet leaves older values in the extras.
			bundle.putString("userName",userNameText.getText().toString());
			bundle.putString("userScore",scoreText.getText().toString());
			intent_recharge.putExtras(bundle);
	    	startActivity(intent_recharge);
	    	break;
	    case R.id.linearLayout_my_member_code:
	    	if(!"".equals(userPrefs.getString("USER_NAME", "")))
	    	{
	    		startActivity(new Intent(this,Aty_Member_Code.class));
	    	}
	    	else
	    	{
	    		Toast.makeText(this, getString(R.string.mycenter_no_login), Toast.LENGTH_SHORT).show();
	    	}
	    	break;
	    case R.id.linearLayout_coupons:
	    	if(!"".equals(userPrefs.getString("USER_NAME", "")))
	    	{
	    		// Even for a logged-in user this row only shows the mycenter_developer message and
	    		// opens no screen.
	    		Toast.makeText(this, getString(R.string.mycenter_developer), Toast.LENGTH_SHORT).show();
	    	}
	    	else
	    	{
	    		Toast.makeText(this, getString(R.string.mycenter_no_login), Toast.LENGTH_SHORT).show();
	    	}
	    	break;
	    case R.id.linearLayout_update:
			// The update check runs on its own thread and does not block the UI thread.
			new Thread(new UpdateCheckThread(this)).start();
	    	break;
	    case R.id.linearLayout_about_help:
	    	startActivity(new Intent(this,Aty_Help_Center.class));
	    	break;
	    case R.id.linearLayout_about_us:
	    	startActivity(new Intent(this,Aty_About_us.class));
	    	break;
	    default:
	    	break;
	    } 
	}
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
	    super.onCreate(savedInstanceState); 
	    setContentView(R.layout.my_info_center); 
	    
	    storePrefs = getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
		storeId = storePrefs.getString("STORE_ID", "");
	    //初始化视图中的所有控件
	    initViews();
	    //加载本地因为自动登陆存储在userInfo中的用户信息
	    userPrefs = this.getSharedPreferences("AUTO_ISCHECK", Context.MODE_PRIVATE);
	    // A missing flag reads as true, so updateLoginView runs on first launch; when the flag is
	    // false, userPrefs keeps pointing at the "AUTO_ISCHECK" file.
	    if(userPrefs.getBoolean("AUTO_ISCHECK", true))
	    {
	    	updateLoginView();
	    }
	} 
	
	/**
     * 按键监听事件,重写返回按键功能
     * @param keyCode
     * 回传按键编码
     * @param event
     * 回传事件驱动类
     * @return
     */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
	    // Back finishes this screen and consumes the event; every other key goes to the default
	    // handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK){ 
	    	
	        finish();

	        return true; 

	    } 
	    else 
	    	return super.onKeyDown(keyCode, event); 
	}

	/**
	 * 页面重启时刷新用户信息
	 */
	@Override 
 	 protected void onRestart() { 
  		//刷新用户状态等信息
  		super.onRestart(); 
	   // Because "".equals(null) is false, the first clause always holds when the second does. The
	   // test therefore matches onResume: the no-login panel appears only for a null session name
	   // together with an empty stored name.
	   if(!"".equals(UserSession.getUserName()) && UserSession.getUserName() == null &&"".equals(userPrefs.getString("USER_NAME", "")))
	    {
	    	noLoginLayout.setVisibility(View.VISIBLE);
	    	loginLayout.setVisibility(View.GONE);
	    	userLayout.setVisibility(View.GONE);
	    	
	    }
	    else
	    {	
	    	noLoginLayout.setVisibility(View.GONE);
	    	loginLayout.setVisibility(View.VISIBLE);
	    	userLayout.setVisibility(View.VISIBLE);
	    	if(!"".equals(userPrefs.getString("USER_NAME", "")))
	    	{
	    		userNameText.setText(userPrefs.getString("USER_NAME", ""));
	    	}
	    	else
	    	{
	    		// With no stored name, the displayed name comes from the session instead.
	    		userNameText.setText(UserSession.getUserName());
	    	}
		    
	     // Android calls onResume right after onRestart, so returning to this screen starts two
	     // refresh threads.
	     Thread thread = new Thread(refreshRunnable);
	     thread.start();
	    }
	
	
	} 
	
	@Override
	protected void onResume() {
		super.onResume();
		// onResume also follows onCreate, so a fresh start with a logged-in user runs this refresh
		// in addition to the one started by updateLoginView.
		if(UserSession.getUserName()==null&&"".equals(userPrefs.getString("USER_NAME", "")))
	    {
	    	noLoginLayout.setVisibility(View.VISIBLE);
	    	loginLayout.setVisibility(View.GONE);
	    	userLayout.setVisibility(View.GONE);
	    	
	    }
	    else
	    {	
	    	noLoginLayout.setVisibility(View.GONE);
	    	loginLayout.setVisibility(View.VISIBLE);
	    	userLayout.setVisibility(View.VISIBLE);
	    	if(!"".equals(userPrefs.getString("USER_NAME", "")))
	    	{
	    		userNameText.setText(userPrefs.getString("USER_NAME", ""));
	    	}
	    	else
	    	{
	    		userNameText.setText(UserSession.getUserName());
	    	}
		Thread thread = new Thread(refreshRunnable);
		thread.start();
	    }
		
	}

	/**
     * 更新用户个人信息
     */
    Runnable refreshRunnable = new RefreshUserRunnable(this);
}
