/*
 * Screen where the user enters an exchange code for one cart line. onCreate reads the store id,
 * the user prefs, and the cart line and product ids from the extras, and only then calls
 * initViews. initViews wires a close listener and a redeem listener, and results come back through
 * uiHandler.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;

/**
 * Exchange-code entry for a cart line. The code check itself runs in ProductDiscountRedeemTask.
 */
public class Aty_Product_Discount extends BaseActivity {

	// 控件

	private LinearLayout discountLayout;// 返回
	private TextView checkButtonView;// 兑换
	EditText exchangeCodeEdit;// 优惠码

	SharedPreferences userSpPrefs;// 用户信息

	private SharedPreferences storeSpPrefs;
	String storeId;// 店铺id
	private String shopcartId;

	String productId = "";

	Handler uiHandler = new ProductDiscountHandler(this);
	ShopApi api = new ShopApi();

	Runnable checkTask = new ProductDiscountRedeemTask(this);

	/**
	 * 初始化控件
	 */
	@Override
	protected void initViews() {
		// 控件
		discountLayout = (LinearLayout) findViewById(R.id.linearLayout_Return);
		checkButtonView = (TextView) findViewById(R.id.textView_check_exchange_code);
		exchangeCodeEdit = (EditText) findViewById(R.id.editView_exchange_code);
		// Tapping the return area closes the screen.
		discountLayout.setOnClickListener(new ProductDiscountCloseListener(this));
		// The redeem listener starts the exchange-code check.
		checkButtonView.setOnClickListener(new ProductDiscountRedeemListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_product_discount);
		// 获取默认商店信息
		storeSpPrefs = getSharedPreferences("defaultStore",
				Context.MODE_PRIVATE);
		// Unlike the other screens, this falls back to "1" when no store is saved.
		storeId = storeSpPrefs.getString("STORE_ID", "1");

		userSpPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// Without extras, shopcartId stays null and productId stays "".
			shopcartId = bundle.getString("shopcartId");
			productId = bundle.getString("productId");
		}
		// Called after the extras are read, so the listeners it creates see shopcartId and
		// productId already set.
		initViews();
	}
}
