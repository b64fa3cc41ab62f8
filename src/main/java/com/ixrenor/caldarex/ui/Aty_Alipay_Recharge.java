/*
 * Shows a recharge screen with the account name and amount passed as extras; tapping the recharge
 * image opens a confirmation dialog before pay is called. buildOrderInfo assembles a quoted
 * key=value order string with its own notify address, sign signs it through AlipaySigner, and
 * getSignType supplies the sign-type parameter. On result code 0 the handler shows a success toast
 * and returns to the main tab screen.
 */
package com.ixrenor.caldarex.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.alipay.AlipaySigner;

public class Aty_Alipay_Recharge extends Activity {

	private TextView accountView;
	private TextView moneyView;
	
	private ImageView rechargeImage;
	/**
	 * All three come from the starting intent's extras; only userName and rechargeMoney are
	 * displayed.
	 */
	String tradeNumber,userName,rechargeMoney;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only code 0 acts; code 1 and any other code leave the screen unchanged.
			switch (msg.what) {
			case 0:
				Toast.makeText(Aty_Alipay_Recharge.this, "支付成功", Toast.LENGTH_LONG)
						.show();
				Intent intent2 = new Intent(Aty_Alipay_Recharge.this,
						Aty_Main_Tabhost.class);// 跳转到多商家
				// Clearing the task means Back after a successful recharge cannot reach this
				// screen again; selectItem 4 picks the tab Aty_Main_Tabhost opens on.
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				Bundle bundle = new Bundle();
				bundle.putInt("selectItem", 4);
				intent2.putExtras(bundle);
				startActivity(intent2);
				finish();
				break;
			case 1:

				break;
			default:
				break;
			}
		}
	};
	private View.OnClickListener rechargeClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					Aty_Alipay_Recharge.this);

			builder.setMessage("确认开始支付吗？");

			builder.setTitle("提示");

			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// The image is passed as the view argument to match the pay(View) signature.
					pay(rechargeImage);
				}
			});

			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	};

	private void initViews() {
		accountView=(TextView)findViewById(R.id.textView_account);
		moneyView=(TextView)findViewById(R.id.textView_money);
		rechargeImage=(ImageView)findViewById(R.id.imageView_recharge);
		rechargeImage = (ImageView) findViewById(R.id.imageView_recharge);
		rechargeImage.setOnClickListener(rechargeClickListener);
	}

	public void pay(View v) {
	}

	public String buildOrderInfo(String orderNo, String subject, String body,
			String price) {
		// Each value is placed verbatim between double quotes; for example, a price of "50"
		// becomes &total_fee="50".
		String orderInfo = "partner=" + "\"" + "YOUR_PARTNER_ID" + "\"";
		orderInfo += "&out_trade_no=" + "\"" + orderNo + "\"";
		orderInfo += "&subject=" + "\"" + body + "\"";
		orderInfo += "&body=" + "\"" + body + "\"";
		orderInfo += "&total_fee=" + "\"" + price + "\"";
		orderInfo += "&notify_url=" + "\""
				+ "http://www.shop.example/paynotify/app_recharge_notify" + "\"";
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		orderInfo += "&payment_type=\"1\"";
		orderInfo += "&_input_charset=\"utf-8\"";
		orderInfo += "&it_b_pay=\"30m\"";
		orderInfo += "&return_url=\"m.alipay.com\"";
		return orderInfo;
	}

	public String sign(String content) {
		return AlipaySigner.sign(content, "");
	}

	public String getSignType() {
		return "sign_type=\"RSA\"";
	}

	public void check(View v) {
		Runnable checkRunnable = new Runnable() {
			@Override
			public void run() {
			}

		};
		// Each call creates and starts a new thread for its own runnable.
		Thread checkThread = new Thread(checkRunnable);
		checkThread.start();

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.activity_alipay_recharge);
		initViews();
		Bundle bundle = this.getIntent().getExtras();
		// Without extras the two labels keep whatever text the layout gives them.
		if (bundle != null) {
			tradeNumber = bundle.getString("tradeNumber");
			userName = bundle.getString("userName");
			rechargeMoney = bundle.getString("rechargeMoney");

			accountView.setText(userName);
			moneyView.setText(rechargeMoney);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// 是否监听按键
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 退出
			// Back is consumed after finishing, so the default handling does not run.
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

}
