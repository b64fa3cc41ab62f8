/*
 * Lets the user pick a recharge amount from a spinner and a payment method from radio buttons.
 * When the recharge area is clicked, rechargeTask starts on a background thread. onCreate binds
 * the views first, then fills in the score from the launching extras and loads the store and user
 * preferences.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

public class Aty_Recharge extends Activity {
	private TextView scoreText;
	private Spinner moneySpinner;
	private LinearLayout rechargeLayout;
	private RadioGroup radioGroup;

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.txtReturn:
			this.finish();
			break;
		case R.id.linearLayout_recharge:
			// Every click starts a fresh thread running the same rechargeTask instance.
			new Thread(rechargeTask).start();
			break;
		}
	}

	private void initViews() {
		scoreText = (TextView) findViewById(R.id.textView_score);
		moneySpinner = (Spinner) findViewById(R.id.spinner_money);
		rechargeLayout = (LinearLayout) findViewById(R.id.linearLayout_recharge);
		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		alipayRadio = (RadioButton) findViewById(R.id.radbtn_alipay);
		unionpayRadio = (RadioButton) findViewById(R.id.radbtn_chinaunionpay);
		// 为Spinner准备适配器
		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(this, R.array.charge_money_array,
						android.R.layout.simple_spinner_item);
		// 将适配器添加到Spinner中
		moneySpinner.setAdapter(adapter);

		// The listener is given the same adapter the spinner shows, built from the
		// charge_money_array resource.
		moneySpinner
				.setOnItemSelectedListener(new MoneySelectedListener(this,
						adapter));

		radioGroup.setOnCheckedChangeListener(new PayChangeListener(this));
	}

	int defaultMoneyIndex = 5;

	RadioButton alipayRadio;
	RadioButton unionpayRadio;

	String userId;
	String userName;
	Handler handler = new RechargeHandler(this);

	Runnable rechargeTask = new RechargeTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, which Android enforces.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recharge);
		// initViews runs before the extras are read because scoreText must be bound before
		// setText. Without extras, userScore stays null and the score view is left unchanged.
		initViews();
		Bundle bunde = this.getIntent().getExtras();
		if (bunde != null) {
			userName = bunde.getString("userName");
			userScore = bunde.getString("userScore");
			scoreText.setText(userScore);
		}
		defaultPrefs = getSharedPreferences("defaultStore",
				Context.MODE_PRIVATE);
		storeId = defaultPrefs.getString("STORE_ID", "");
		userInfoPrefs = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
	}

	private String userScore;
	private SharedPreferences defaultPrefs;
	String storeId;
	SharedPreferences userInfoPrefs;
}
