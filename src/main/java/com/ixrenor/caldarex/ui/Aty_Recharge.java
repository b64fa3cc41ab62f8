/*
 * Account top-up screen: the user picks an amount from a spinner and a payment method from a radio
 * group, and their listeners receive this activity. Tapping the recharge area runs rechargeTask on
 * a new thread, and startRecharge runs FetchRechargeInfoTask on a new thread for a given method.
 * onRestart runs refreshTask each time the user comes back to the screen. Work from these threads
 * reaches the UI through uiHandler, and the WeChat API object and PayReq are prepared in onCreate.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 账户充值
 */
public class Aty_Recharge extends BaseActivity {

	//控件
	TextView scoreView;//积分
	private Spinner moneySpinner;//选择金额
	private RadioGroup payGroup;//提交支付方式
	RadioButton alipayButton;// 选择支付宝支付
	RadioButton wxpayButton;//选择微信支付
	
	String userName;//账号
	String userScore;//账户积分
	String chargeInfo;
	
	SharedPreferences userSpPrefs;//用户信息
	private SharedPreferences storeSpPrefs;
	String storeId;//店铺id
	
	
	/**
	 * Starts at 5 before any spinner selection.
	 */
	int rechargeMoney = 5;// 充值金额
	PayReq request;
	/**
	 * Created in a field initializer with this activity as context. onCreate registers it with the
	 * same app id string, so the two must match.
	 */
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");//微信appid
	String payType = "";
	
	Handler uiHandler = new RechargeHandler(this);

	/**
	 * 开始充值
	 * 
	 * @param payMethod
	 *            支付方式
	 */
	final void startRecharge(String payMethod) {
		// Each call starts a separate thread, so repeated taps can run several fetches at once.
		new Thread(new FetchRechargeInfoTask(this, payMethod)).start();
	}

	Runnable rechargeTask = new RechargeSubmitTask(this);

	Runnable refreshTask = new FetchBalanceTask(this);

	/**
	 * 初始化控件
	 */
	@Override
	protected void initViews() {
		scoreView = (TextView) findViewById(R.id.textView_score);
		moneySpinner = (Spinner) findViewById(R.id.spinner_money);
		payGroup = (RadioGroup) findViewById(R.id.radio_group);
		alipayButton = (RadioButton) findViewById(R.id.radbtn_alipay);
		wxpayButton = (RadioButton) findViewById(R.id.radbtn_wxpay);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(this, R.array.charge_money_array,
						android.R.layout.simple_spinner_item);
		moneySpinner.setAdapter(adapter);
		moneySpinner
				.setOnItemSelectedListener(new RechargeSpinnerListener(this, adapter));
		payGroup.setOnCheckedChangeListener(new PaymentMethodListener(this));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linearLayout_recharge:
			new Thread(rechargeTask).start();
			break;
		case R.id.txtReturn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recharge);
		initViews();
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			userName = bundle.getString("userName");
			userScore = bundle.getString("userScore");
			// Requires initViews to have run first, since scoreView is assigned there.
			scoreView.setText(userScore);
		}
		// 获取默认商店信息
		storeSpPrefs = getSharedPreferences("defaultStore",
				Context.MODE_PRIVATE);
		// Empty when no default store has been saved.
		storeId = storeSpPrefs.getString("STORE_ID", "");

		userSpPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		msgApi.registerApp("YOUR_WX_APP_ID");
		// One PayReq is created per activity instance.
		request = new PayReq();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs on a return from another activity, not on the first start.
		new Thread(refreshTask).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, getString(R.string.mycenter_recharge_title));
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, getString(R.string.mycenter_recharge_title));
	}
}
