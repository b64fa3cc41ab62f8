/*
 * Shows an order's number, product name, details and price taken from the intent extras; pay is
 * called only after a confirmation dialog. buildOrderInfo, sign and getSignType produce the pieces
 * of a signed payment request: a quoted key=value order string, its signature from AlipaySigner,
 * and the sign-type parameter. The handler reacts to a result code: 0 returns to the main tab
 * screen and 1 shows a failure toast.
 */
package com.ixrenor.caldarex.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.alipay.AlipaySigner;
import com.ixrenor.caldarex.api.ShopApi;

public class Aty_Alipay extends BaseActivity {

	private TextView orderIdView;
	private TextView subjectView;
	private TextView bodyView;
	private TextView priceView;
	private Button payButton;

	Double payPrice;
	String orderSn,productName,productDetails;
	SharedPreferences userInfoPrefs;
	String storeId;
	ShopApi paymentOrder = new ShopApi();
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.what 0 means success and 1 means failure; any other code is ignored.
			switch (msg.what) {
			case 0:
				Intent intent2 = new Intent(Aty_Alipay.this, Aty_Main_Tabhost.class);// 跳转到多商家
				// CLEAR_TOP combined with CLEAR_TASK starts Aty_Main_Tabhost in a fresh task, so
				// Back cannot return to the payment screens; selectItem 4 picks the tab it opens
				// on.
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				Bundle bundle = new Bundle();
				bundle.putInt("selectItem", 4);
				intent2.putExtras(bundle);
				startActivity(intent2);
				finish();
				break;
			case 1:
				Toast.makeText(Aty_Alipay.this, "支付失败", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};
	private View.OnClickListener payClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					Aty_Alipay.this);

			builder.setMessage("确认开始支付吗？");

			builder.setTitle("提示");

			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The dialog is dismissed before paying, so it is gone while pay runs.
					dialog.dismiss();
					pay(payButton);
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

	 protected void initViews() {
		orderIdView = (TextView) findViewById(R.id.textview_orderId);
		subjectView = (TextView) findViewById(R.id.product_subject);
		bodyView = (TextView) findViewById(R.id.product_body);
		priceView = (TextView) findViewById(R.id.product_price);
		payButton = (Button) findViewById(R.id.pay);
		payButton.setOnClickListener(payClickListener);
	}

	public void pay(View v) {
	}

	public String buildOrderInfo(String orderNo, String subject, String body,
			String price) {
		// Values are inserted verbatim between double quotes and pairs are joined with &, so a
		// value must not itself contain a quote. For example, orderNo A1 and price 9.9 give
		// ...&out_trade_no="A1"...&total_fee="9.9"....
		String orderInfo = "partner=" + "\"" + "YOUR_PARTNER_ID" + "\"";
		orderInfo += "&out_trade_no=" + "\"" + orderNo + "\"";
		orderInfo += "&subject=" + "\"" + subject + "\"";
		orderInfo += "&body=" + "\"" + body + "\"";
		orderInfo += "&total_fee=" + "\"" + price + "\"";
		orderInfo += "&notify_url=" + "\"" + "http://www.shop.example/index.php/pay/alipay/app_aplipay_notify"+ "\"";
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
		// Returns the parameter already quoted, ready to append after the signed order string.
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
		setContentView(R.layout.pay_main);
		userInfoPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		storeId = getSharedPreferences("defaultStore", MODE_PRIVATE).getString("STORE_ID", "");
		initViews();
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			Log.i("", payPrice+"+++," +orderSn	+"+++,"+productName	+"+++,"+productDetails);
			// getDouble yields 0.0 when payPrice is absent, and getString yields null for any
			// missing key.
			payPrice = bundle.getDouble("payPrice");		
			orderSn = bundle.getString("orderSN");
			productName = bundle.getString("prodName");
			productDetails = bundle.getString("prodDetails");

			orderIdView.setText(orderSn);
			subjectView.setText(productName);
			bodyView.setText(productDetails);
			// Concatenation renders the Double, so a price of 12.5 shows as "12.5".
			priceView.setText(payPrice+"");
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// 是否监听按键
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 退出
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

}
