/*
 * Lets the user choose a payment method for one order. onCreate takes the amount and order number
 * from the intent extras. onClick forwards both to the chosen payment screen, shows a
 * not-available toast for two methods, or leaves the page.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

public class Aty_PayOnline extends Activity implements View.OnClickListener{
	
	/**
	 * Stays 0.00 if the intent carries no extras, and orderSN then stays null.
	 */
	private double payPrice = 0.00;
	private String orderSN;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_payonline);
		
		Bundle extras = getIntent().getExtras();
		if (extras != null){
			payPrice = extras.getDouble("payPrice");
			orderSN = extras.getString("orderSN");
			
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_chengzi_PayOnline:
			Intent intent = new Intent(Aty_PayOnline.this, Aty_OrangePay.class);
			Bundle bundle = new Bundle();
			bundle.putString("orderSN", orderSN);
			bundle.putDouble("payPrice", payPrice);
			intent.putExtras(bundle);
			startActivity(intent);
			break;

		case R.id.text_zhifubao_PayOnline:
			Intent intent2 = new Intent(Aty_PayOnline.this, Aty_Alipay.class);
			Bundle bundle2 = new Bundle();
			//写死产品名称
			String productName = "极速鲜城购物";
			bundle2.putString("orderSN", orderSN);
			bundle2.putDouble("payPrice", payPrice);
			bundle2.putString("prodName", productName);
			intent2.putExtras(bundle2);
			startActivity(intent2);
			break;

		case R.id.text_tonglian_PayOnline:
			Toast.makeText(Aty_PayOnline.this, "通联支付暂未开通.", Toast.LENGTH_SHORT).show();
			break;

		case R.id.text_wx_PayOnline:
			Toast.makeText(Aty_PayOnline.this, "微信支付暂未开通.", Toast.LENGTH_SHORT).show();
			break;

		case R.id.text_return_PayOnline:
			finish();
			break;
			
		case R.id.text_returnMainPage_PayOnline:
			//返回首页
	    	Intent backPage = new Intent(Aty_PayOnline.this,Aty_Main_Tabhost.class);
	        // Reuses the existing main-tab activity and asks for tab 0 through the tabPage extra.
	        backPage.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);//将已存在的首页移到前台
	        Bundle data = new Bundle();
	        data.putInt("tabPage", 0);
	        backPage.putExtras(data);
	        startActivity(backPage);
	        finish();
			break;

		default:
			break;
		}
		
	}
	
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event){
		// Finishes on back, then still passes the key to the superclass and returns its result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
			
	}

}
