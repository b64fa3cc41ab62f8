/*
 * Shows the payment screen for one order. onCreate reads "payPrice", "orderSN" and "QRCode" from
 * the launching intent's extras along with the store id and the "userInfo" preferences. initViews
 * then shows the amount and attaches click listeners, built with this activity, to the pay and
 * return views. Pressing Back asks for confirmation in a dialog instead of leaving at once.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class Aty_OrangePay extends Activity{
	
	private TextView orangeCountText;
	
	EditText payPasswordEdit;
	
	private ImageView payNowButton;
	
	private TextView returnText;
	
	private SharedPreferences storePrefs;
	
	SharedPreferences userPrefs;
	
	String storeId;
	
	/**
	 * The float literal widens to 0.0; onCreate overwrites it from the extras before initViews
	 * displays it.
	 */
	double payPrice = 0.0f;
	
	String qrCode = "";
	
	String orderSN;
	
	public void initViews()
	{
		payNowButton = (ImageView) findViewById(R.id.button_payNow_OrangePay);
		returnText = (TextView) findViewById(R.id.text_return_OrangePay);
		payPasswordEdit = (EditText) findViewById(R.id.edit_PayPassWord_OrangePay);
		orangeCountText = (TextView) findViewById(R.id.text_OrangeNum_PayOrange);
		
		// Uses plain concatenation, so a price of 12.0 shows as "12.0个"; this only shows the real
		// price because onCreate reads the extras before calling initViews.
		orangeCountText.setText(payPrice + "个");
		payNowButton.setOnClickListener(new PayNowClickListener(this));
		returnText.setOnClickListener(new PayReturnClickListener(this));
	}
	
	/**
	 * Handler,处理页面交互
	 */
	Handler handler = new PayHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_orangepay);
	
		storePrefs = this.getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
		storeId = storePrefs.getString("STORE_ID", "");
		userPrefs=this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	    
	    //获取上一个Activity中存储于Bundle中的订单信息
	    Bundle bundle = this.getIntent().getExtras();
	    // The launching intent must carry extras, since getExtras() returns null when it has none.
	    // A missing "payPrice" key reads as 0.0 and missing strings read as null.
	    payPrice=bundle.getDouble("payPrice");
	    orderSN=bundle.getString("orderSN");
	    qrCode=bundle.getString("QRCode");
	    
    	//初始化视图
    	initViews();
	}
	
	/**
     * 设置页面key监听
     */
	DialogInterface.OnKeyListener keyListener=new DialogInterface.OnKeyListener() {
	    @Override 
	    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) { 
	        // Both branches return false, so the dialog never consumes any key, including Home,
	        // Search and Back.
	        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) { 
	            return false; 
	        } 
	        return false; 
	    }
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back is consumed and opens a cancel/confirm dialog; the activity is not finished here,
	    // and what happens next is left to the two button listeners.
	    if (keyCode == KeyEvent.KEYCODE_BACK){ 
	    	
	        new AlertDialog.Builder(this)
	        .setMessage(getString(R.string.orangepay_cancel))
	        .setNegativeButton(getString(R.string.public_cancel),new PayCancelClickListener(this))
	        .setPositiveButton(getString(R.string.public_confirm),new PayConfirmClickListener(this))
	        .show();
	        return true;
	    }
	    else 
	    	return super.onKeyDown(keyCode, event); 
	}
}
