/*
 * Shows the account hub: a zooming scroll header sized to 16:9, a logged-in or logged-out section,
 * and shortcuts to sharing, phone support, points, settings, profile, addresses, coupons, member
 * code and order tabs. Login state means a non-empty USER_NAME in loginSettings. onCreate points
 * loginSettings at the "userInfo" preferences only when the AUTO_ISCHECK flag is true (the
 * default); otherwise it keeps reading the "AUTO_ISCHECK" file. onRestart and onResume pick the
 * visible sections from that state and, when logged in, start refreshTask on a new thread. Actions
 * that need an account show a not-logged-in toast instead.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.PushChannelStore;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;

public class Aty_Myinfocenter extends BaseActivity {

	private PullToZoomScrollViewEx scrollView;
	RelativeLayout userInfoLayout;
	TextView scoreView;
	private TextView userNameView;
	LinearLayout loginLayout, noLoginLayout;
	private SharedPreferences storeSettings;
	String storeId;
	SharedPreferences loginSettings;
	/**
	 * Created in loadLoginState; it stays null when onCreate skips that step.
	 */
	SharedPreferences.Editor settingsEditor = null;
	
	Handler handler = new InfoHandler(this);
	/**
	 * A single Runnable instance, reused by every thread that onRestart and onResume start.
	 */
	Runnable refreshTask = new InfoRefreshTask(this);

	/**
	 * Attaches the inflated header, zoom and content views. The local scrollView shadows the
	 * field, which initViews assigns separately.
	 */
	private void initScrollView() {
		PullToZoomScrollViewEx scrollView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);
		View headView = LayoutInflater.from(this).inflate(R.layout.profile_head_view, null,
				false);
		View zoomView = LayoutInflater.from(this).inflate(R.layout.profile_zoom_view, null,
				false);
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.profile_content_view, null, false);
		scrollView.setHeaderView(headView);
		scrollView.setZoomView(zoomView);
		scrollView.setScrollContentView(contentView);
	}
	
	/**
	 * Replaces whatever loginSettings held with the "userInfo" file, so every later USER_NAME
	 * check reads from it.
	 */
	private void loadLoginState() {
		this.loginSettings = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		if(this.loginSettings!=null){
		this.userNameView
				.setText(this.loginSettings.getString("USER_NAME", ""));
		}
		this.settingsEditor = this.loginSettings.edit();
	}
	protected void initViews() {
		scrollView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);
		// 登录前
		this.noLoginLayout = (LinearLayout) this
				.findViewById(R.id.linLayoutNoLogin);
		this.loginLayout = (LinearLayout) this.findViewById(R.id.linLayout_Login);
		//个人信息
		this.userInfoLayout =(RelativeLayout)this.findViewById(R.id.RelativeLayout2);
		// 获取用户名标签
		this.userNameView = (TextView) findViewById(R.id.textUserName);
		//获取橙的积分TextView
		this.scoreView = (TextView)findViewById(R.id.textView_score);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenH = dm.heightPixels;
		int screenW = dm.widthPixels;

		// 头部按16:9的比例显示
		float ratio = screenW / (16 * 1.0f);		
		int height = (int) (ratio * 9);

		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
				screenW, height);
		scrollView.setHeaderLayoutParams(headerParams);
	}
	/**
	 * Dispatches on the clicked view's id; an id with no case does nothing.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.linearLayout_share:
			Intent shareIntent = new Intent(this,
					Aty_Open_BannerWeb.class);
			Bundle shareBundle = new Bundle();
			shareBundle.putString("webUrl","http://www.app.example/download/share");
			shareBundle.putString("dest_title", getString(R.string.mycenter_share));
			shareIntent.putExtras(shareBundle);
			startActivity(shareIntent);
			break;
		case R.id.linearLayout_contact_service:
	
			Intent callIntent = new Intent();
			// ACTION_CALL places the call directly instead of opening the dialer, and Android
			// requires the CALL_PHONE permission for it.
			callIntent.setAction(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:4000-000-000"));
			startActivity(callIntent);
			break;
		case R.id.RelativeLayout2:
			Intent lotteryIntent=new Intent(this,Aty_My_Orange.class);
			Bundle sendScoreBundle=new Bundle();
			//用户名
			sendScoreBundle.putString("userName", this.userNameView.getText().toString());
			sendScoreBundle.putString("userScore", this.scoreView.getText().toString());
			lotteryIntent.putExtras(sendScoreBundle);
			startActivity(lotteryIntent);
			break;
		case R.id.linearLayout_set_up:
			startActivity(new Intent(this,
					Aty_Individual_Center.class));
			
			break;
		case R.id.linearLayout_my_info_click:// 个人信息			
			startActivity(new Intent(this,
					Aty_My_Message.class));
			break;
		case R.id.linearlayou_my_address:// 收货地址管理
			// The address, coupon, order, order-tab and member-code entries all apply this same
			// empty-USER_NAME check against loginSettings.
			if("".equals(this.loginSettings.getString("USER_NAME", ""))){
				showToast(getString(R.string.mycenter_no_login));
				
			}else{
			startActivity(new Intent(this,
					Aty_SelectAddr.class));
			}
			
		
			break;
		case R.id.linearLayout_InfoCenter_Login:// 登录界面
			startActivity(new Intent(this, Aty_Login.class));
			break;
		case R.id.linearLayout_coupons:// 优惠券
			if("".equals(this.loginSettings.getString("USER_NAME", ""))){
				showToast(getString(R.string.mycenter_no_login));
				
			}else{
				startActivity(new Intent(this, Aty_My_Coupon.class));     		
			}
			break;
		case R.id.linearLayout_my_order_click:
			if("".equals(this.loginSettings.getString("USER_NAME", ""))){
				showToast(getString(R.string.mycenter_no_login));
				
			}else{
				Intent intent = new Intent(this,
						Aty_TabItem.class);
				// REORDER_TO_FRONT brings an existing Aty_TabItem to the front instead of stacking
				// a new one. tabID chooses the tab: 3 here, 0 for waiting payment, 1 for waiting
				// delivery and 2 for in delivery.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				Bundle bundle = new Bundle();
				bundle.putInt("tabID", 3);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			
			break;
		case R.id.textView_waitPay:// 待付款
			if("".equals(this.loginSettings.getString("USER_NAME", ""))){
				showToast(getString(R.string.mycenter_no_login));
				
			}else{
				Intent intent = new Intent(this,
						Aty_TabItem.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				Bundle bundle = new Bundle();
				bundle.putInt("tabID", 0);
				intent.putExtras(bundle);
				startActivity(intent);
				
			}
			break;
		case R.id.textView_waitDelivery:// 待发货
			if("".equals(this.loginSettings.getString("USER_NAME", ""))){
				showToast(getString(R.string.mycenter_no_login));
				
			}else{
				Intent intent = new Intent(this,
						Aty_TabItem.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				Bundle bundle = new Bundle();
				bundle.putInt("tabID", 1);
				intent.putExtras(bundle);
				startActivity(intent);
				
			}
			break;
		case R.id.textView_deliveryIng:// 配送中
			
			if("".equals(this.loginSettings.getString("USER_NAME", ""))){
				showToast(getString(R.string.mycenter_no_login));
				
			}else{
				Intent intent = new Intent(this,
						Aty_TabItem.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				Bundle bundle = new Bundle();
				bundle.putInt("tabID", 2);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case R.id.linearLayout_my_member_code:// 会员码
			if("".equals(this.loginSettings.getString("USER_NAME", ""))){
				showToast(getString(R.string.mycenter_no_login));
				
			}else{
			startActivity(new Intent(this,
					Aty_Exchange_Code.class));
			}
			
			break;
			


		}
	}
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_info_center);
		this.storeSettings = this.getSharedPreferences("defaultStore",
				Context.MODE_PRIVATE);
		// Defaults to an empty id here, while onRestart and onResume default to "1".
		storeId = storeSettings.getString("STORE_ID", "");
		initScrollView();
		this.initViews();		
		// 获取登录标记与用户名
		this.loginSettings = getSharedPreferences("AUTO_ISCHECK",
				Context.MODE_PRIVATE);
		// loginSettings first points at the "AUTO_ISCHECK" file. A true flag, which is the default
		// when the flag is absent, makes loadLoginState repoint it at "userInfo".
		Boolean autoIsChecked = loginSettings.getBoolean("AUTO_ISCHECK", true);
		if (autoIsChecked)
		{
				loadLoginState();
		}
	
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true marks the back key as handled, so the default handling is skipped after
		// finish().
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 按了返回键后执行的动作，此处用if语句判断目前应该按下该返回键应该执行的动作
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
	
	// 重写onRestart()方法，在activity由不可见到可见时调用
		@Override
		protected void onRestart() {
			// Android calls onResume right after onRestart, so when the user returns to this
			// screen the same state check runs twice and refreshTask starts on two threads.
			super.onRestart();		
			this.storeSettings = this.getSharedPreferences("defaultStore",
					Context.MODE_PRIVATE);
			storeId = storeSettings.getString("STORE_ID", "1");
			if (!"".equals(loginSettings.getString("USER_NAME", "")))
			{
				this.noLoginLayout.setVisibility(View.GONE);
				this.loginLayout.setVisibility(View.VISIBLE);
				this.userInfoLayout.setVisibility(View.VISIBLE);
				if(!"".equals(loginSettings.getString("USER_NAME", ""))){
					this.userNameView.setText(loginSettings.getString("USER_NAME", ""));
				}else{
					userNameView.setText(PushChannelStore.getUserName());
				}
				
				 // Each call starts a fresh thread running refreshTask, keeping that work off the
				 // main thread.
				 new Thread(refreshTask).start();
			} else
			{
				this.noLoginLayout.setVisibility(View.VISIBLE);
				this.loginLayout.setVisibility(View.GONE);
				this.userInfoLayout.setVisibility(View.GONE);
			}

		}
		
	
	@Override
	protected void onResume() {
		super.onResume();
		
		this.storeSettings = this.getSharedPreferences("defaultStore",
				Context.MODE_PRIVATE);
		storeId = storeSettings.getString("STORE_ID", "1");
		// The three layouts' visibility depends only on whether USER_NAME in loginSettings is
		// empty.
		if (!"".equals(loginSettings.getString("USER_NAME", "")))
		{
			this.noLoginLayout.setVisibility(View.GONE);
			this.loginLayout.setVisibility(View.VISIBLE);
			this.userInfoLayout.setVisibility(View.VISIBLE);
			if(!"".equals(loginSettings.getString("USER_NAME", ""))){
				this.userNameView.setText(loginSettings.getString("USER_NAME", ""));
			}else{
				userNameView.setText(PushChannelStore.getUserName());
			}
			new Thread(refreshTask).start();
			
		} else
		{
			this.noLoginLayout.setVisibility(View.VISIBLE);
			this.loginLayout.setVisibility(View.GONE);
			this.userInfoLayout.setVisibility(View.GONE);
		}
	}
	
	

}
