/*
 * Builds the checkout screen for cart items passed in from the previous screen. onCreate reads the
 * cart ids, quantities, pickup flag, delivery time and delivery fee from the intent extras and
 * sets the delivery label. It then calls loadPayInfo, which shows a loading dialog and runs
 * ClearingSubmitTask on a new thread. The same reload runs when the coupon checkbox is clicked,
 * when a ShopCarStaffType event arrives and on onRestart. Paying goes through createPwdDialog,
 * then checkAndPay, which either opens dialog 1 or starts SubmitOrderRunnable on a background
 * thread. EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.ixrenor.caldarex.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.control.DialogListener;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.entity.Balance_Actives_Entity;
import com.ixrenor.caldarex.entity.ProdsBuyList;
import com.ixrenor.caldarex.entity.ProdsBuyList_B2C;
import com.ixrenor.caldarex.helper.dialogs.ChooseTypePopup;
import com.ixrenor.caldarex.listview.adapter.BalanceActiveAdapter;
import com.ixrenor.caldarex.listview.adapter.BuyProductAdapter;
import com.ixrenor.caldarex.listview.adapter.ShopCartAdapter;
import com.ixrenor.caldarex.manager.entity.ShopCarStaffType;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Aty_Clearing extends BaseActivity implements View.OnClickListener
{
	TextView orderTotalView, actualPayView, remarkView, payPriceView,
			o2oNameView, o2oPhoneView, o2oAddressView,
			descView, b2cNameView, b2cPhoneView, b2cAddressView,
			deliveryCouponDescView, tipsView;
	private TextView storeNameView;	// 店铺名

	private RadioGroup payTypeGroup;
	RadioButton orangePayButton, alipayButton, codButton, wechatPayButton;

	private CheckBox deliveryTypeCheck;
	LinearLayout o2oLayout, b2cLayout;
	LinearLayout storeCollectLayout;
	RelativeLayout o2oRelative, b2cRelative;
	// 没有添加地址时
	RelativeLayout o2oNullRelative;
	RelativeLayout o2oShowRelative;// 显示地址的
	RelativeLayout b2cNullRelative;
	RelativeLayout b2cShowRelative;

	// 优惠券
	RelativeLayout bigCouponsRelative;
	CheckBox couponsCheck;
	// 商品列表(o2o/b2c)
	ListView	o2oListView, b2cListView;
	BuyProductAdapter o2oAdapter;
	/**
	 * Null until something fills it; createPwdDialog calls size() on it and on b2cProducts, so
	 * both must be set before the pay button is used.
	 */
	ArrayList<ProdsBuyList> o2oProducts = null;
	ShopCartAdapter b2cAdapter;
	ArrayList<ProdsBuyList_B2C> b2cProducts = null;
	ListView		   activesListView;	// 其他满足的优惠
	View goodsLayout, deliveryCouponLayout, b2cAddressTip;
	BalanceActiveAdapter activesAdapter;

	private SharedPreferences storeSp;// 存储门店Id and name
	SharedPreferences userInfoSp;

	int[] dataIds, dataNums;
	private int totalNum;// 购买总数量
	String showCoupons;// 优惠券的使用状态
	/**
	 * Kept as the strings "true"/"false" rather than a boolean.
	 */
	String useCoupons = "true";// 是否选中了优惠券
	String couponDefaultFlag = "true";

	private String deliveryTime;

	String totalAmount;

	/** 自提flag;true:到店自取;false:立即送出 */
	String pickupFlag = "false";
	/** 支付方式 */
	int payType = 4;
	String storeId;
	// o2o收货地址
	String o2oAddress ;
	// b2c收货地址
	String b2cAddress ;
	String o2oAddressDetail;
	String o2oAddressId;
	String b2cAddressId;
	String o2oDeliveryName, o2oDeliveryPhone;
	String deliveryId;
	String deliveryPhone;
	String orderRemark;
	String couponId;
	String payPassword;
	String orderNote = "";// 备注信息
	String orderSn;
	String activeSelection = "";
	String o2oProvince, o2oCity, o2oDistrict, b2cProvince, b2cCity, b2cDistrict;

	ShopApi orderDraft = new ShopApi();

	final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

	PayReq payReq;

	ArrayList<Balance_Actives_Entity> actives = null;

	View view1;

	private TextView loadStaffTimeView;// 预计送达时间
	private double staffMoney;// 配送费

	// true:到店自取;false:立即送出
	boolean isPickup = true;
	/**
	 * Both are built with this activity; backKeyListener is handed to LoadingDialog.show in
	 * loadPayInfo.
	 */
	Handler handler = new ClearingMessageHandler(this);
	DialogInterface.OnKeyListener backKeyListener = new ClearingKeyListener(this);

	private ClearingDialogCallback staffLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.activity_clearing);
		// Registered here so onRefreshType receives ShopCarStaffType events until onDestroy
		// unregisters it.
		EventBus.getDefault().register(this);
		totalNum = 0;

		storeSp = this.getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
		// Falls back to store id "1" when no default store has been saved.
		storeId = storeSp.getString("STORE_ID", "1");

		userInfoSp = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// Built before any dialog exists, because onCreateDialog and onPrepareDialog both read it.
		staffLoader = new ClearingDialogCallback(this);
		this.initViews();


		// 获取购物车数据
		Bundle shopCarBundle = this.getIntent().getExtras();
		if (shopCarBundle != null) {
			dataIds = shopCarBundle.getIntArray("data_id");
			dataNums = shopCarBundle.getIntArray("data_num");
			isPickup = shopCarBundle.getBoolean("flag");
			deliveryTime = shopCarBundle.getString("time");
			staffMoney = shopCarBundle.getDouble("staffMoney");
			// Sums the quantities into totalNum, e.g. data_num [2, 3] gives 5.
			for (int i = 0; i < dataNums.length; i++) {
				totalNum += dataNums[i];
			}
		}

		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		// 微信支付请求
		payReq = new PayReq();

		// The label, pickupFlag and the delivery-time hint must be set before loadPayInfo runs;
		// onRefreshType repeats the same branch for later changes.
		if (isPickup) {
			deliveryTypeCheck.setText("到店自取");
			pickupFlag = "true";
			loadStaffTimeView.setVisibility(View.INVISIBLE);
		} else {
			deliveryTypeCheck.setText("立即送出");
			pickupFlag = "false";
			loadStaffTimeView.setVisibility(View.VISIBLE);
			loadStaffTimeView.setText("( 大约 " + deliveryTime + " 送达 )");
		}
		// The first price load runs only after the cart extras and the pickup flag are in place.
		loadPayInfo();

	}

	/**
	 * 检查付款和付款<br>
	 */
	private void checkAndPay() {
		String priceText = payPriceView.getText().toString();

			// Strips the currency sign so that "￥0" compares equal to "0"; a value such as "0.00"
			// does not match.
			priceText  = priceText.replace("￥","");
		// Branches are tested in order: payType 4 always opens dialog 1 after setting the callback
		// code to 1, whatever the price. Payment type 1 submits at once. Any other type with a
		// price of "0" shows the order_count_money toast. Type 6 needs the WeChat app. Every
		// remaining type submits.
		if (payType == 4 && "0".equals(priceText)) {
			staffLoader.setCode(1);
			showDialog(1);


		} else if (payType == 4) {

			staffLoader.setCode(1);
			showDialog(1);

		} else if (payType ==1) {
				submitOrder();
		}else if ("0".equals(priceText)) {// 实付金额为0时
			if (payType == 1) {
				submitOrder();
			} else {
				showToast(Aty_Clearing.this.getString(R.string.order_count_money));
			}
		} else if (payType == 6) {// 微信支付
			// Check if WeChat App is installed
			boolean wxInstalledFlag = wxApi.isWXAppInstalled();
			// Without the WeChat app installed the order is not submitted; the user only sees a
			// toast.
			if (wxInstalledFlag) {
				submitOrder();
			} else {
				showToast(Aty_Clearing.this.getString(R.string.order_check_wxapp));
			}
		} else {
			/** 其余的支付方式此处不做限制 */
			submitOrder();
		}
	}


	/**
	 * 提交下单<br>
	 */
	public void submitOrder() {

		// The submission runs off the main thread.
		new Thread(new SubmitOrderRunnable(this)).start();

	}

	/**
	 * Init views<br>
	 * 初始化view<br>
	 */
	@Override
	protected void initViews() {

		storeNameView = (TextView) this.findViewById(R.id.textView_store_name);
		actualPayView = (TextView) this.findViewById(R.id.text_actulPay_moneyNum);
		orderTotalView = (TextView) this.findViewById(R.id.text_Ordertotal_moneyNum);
		remarkView = (TextView) this.findViewById(R.id.text_remark);
		payPriceView = (TextView) this.findViewById(R.id.textView_pay_price);

		o2oLayout = (LinearLayout) this.findViewById(R.id.linearLayout_o2o);
		o2oRelative = (RelativeLayout) this.findViewById(R.id.relativeLayout_o2o);
		b2cRelative = (RelativeLayout) this.findViewById(R.id.relativeLayout_b2c);
		o2oNullRelative = (RelativeLayout) this.findViewById(R.id.relativeLayout_null_o2o);
		o2oShowRelative = (RelativeLayout) this.findViewById(R.id.relativeLayout_show_o2o);
		b2cLayout = (LinearLayout) this.findViewById(R.id.linearLayout_b2c);
		b2cNullRelative = (RelativeLayout) this.findViewById(R.id.relativeLayout_null_b2c);
		b2cShowRelative = (RelativeLayout) this.findViewById(R.id.relativeLayout_show_b2c);

		storeCollectLayout = (LinearLayout) this.findViewById(R.id.linearLayout_store_collect);
		//----o2o---------------------
		descView = (TextView) this.findViewById(R.id.textView_desc);// 描述
		o2oNameView = (TextView) this.findViewById(R.id.textView_o2o_name);// 收货人
		o2oPhoneView = (TextView) this.findViewById(R.id.textView_o2o_phone);
		o2oAddressView = (TextView) this.findViewById(R.id.textView_o2o_addr_details);
		// -----b2c------------------
		b2cNameView = (TextView) this.findViewById(R.id.textView_b2c_name);// 收货人
		b2cPhoneView = (TextView) this.findViewById(R.id.textView_b2c_phone);
		b2cAddressView = (TextView) this.findViewById(R.id.textView_b2c_addr_details);
		//配送券
		deliveryCouponDescView = (TextView)findViewById(R.id.textView_deliveryCouponDesc);// 显示优惠券名称

		//提示信息
		tipsView = (TextView)findViewById(R.id.textView_tips);

		payTypeGroup = (RadioGroup) findViewById(R.id.radio_group);
		orangePayButton = (RadioButton) findViewById(R.id.radbtn_orangePay);
		alipayButton = (RadioButton) findViewById(R.id.radbtn_aliPay);
		codButton = (RadioButton) findViewById(R.id.radbtn_cash);
		wechatPayButton = (RadioButton) findViewById(R.id.radbtn_wxPay);

		bigCouponsRelative = (RelativeLayout) this.findViewById(R.id.relativeLayout_big_coupons);

		// 是否送出
		deliveryTypeCheck = (CheckBox) this.findViewById(R.id.checkBox_delivery_type);
		couponsCheck = (CheckBox) this.findViewById(R.id.checkBox_isuse_coupons);
		// 商品列表
		o2oListView = (ListView) this.findViewById(R.id.listView_product_o2o);
		b2cListView = (ListView) this.findViewById(R.id.listView_product_b2c);
			//... 满足的其他优惠
		activesListView = (ListView) this.findViewById(R.id.listView_actives);

		view1 = findViewById(R.id.View1);
		goodsLayout = findViewById(R.id.linearLayout_goods);
		deliveryCouponLayout = findViewById(R.id.relativeLayout_delivery_coupon);
		b2cAddressTip = findViewById(R.id.textView_b2c_addr_tip);

		loadStaffTimeView = (TextView) findViewById(R.id.activity_clearing_load_staff_time);

		//设置门店信息
		storeNameView.setText(storeSp.getString("STORE_NAME", ""));


		// The address rows and the payment radio group get their handlers here. Other clicks reach
		// onClick only through listeners that are not set in this method.
		o2oLayout.setOnClickListener(new StoreAddressClickListener(this));
		b2cLayout .setOnClickListener(new HomeAddressClickListener(this));
		payTypeGroup.setOnCheckedChangeListener(new PaymentMethodCheckedListener(this));
	}

	/**
	 * Checks for addresses before paying. A mixed cart needs at least one of the two addresses,
	 * and a cart with one kind of product needs that kind's address. If both lists are empty,
	 * nothing happens.
	 */
	public void createPwdDialog(View view) {

			if (o2oProducts.size() > 0 && b2cProducts.size() > 0) {// 当混购时
				if (o2oAddress == null && b2cAddress == null) {
					showToast(this.getString(R.string.order_address_null));
				} else {
					checkAndPay();
				}

			} else if (o2oProducts.size() > 0 && b2cProducts.size() <= 0) {// 只有o2o时

				if (o2oAddress == null) {
					showToast(this.getString(R.string.order_check_o2o_address));
				} else {
					checkAndPay();
				}

			} else if (o2oProducts.size() <= 0 && b2cProducts.size() > 0) {// 只有b2c时

				if (b2cAddress == null) {
					showToast(this.getString(R.string.order_check_b2c_address));
				} else {
					checkAndPay();
				}
			}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.linearLayout_Return:
				this.finish();
				break;
			case R.id.text_returnMainpager_ClearingActivity:
				this.finish();
				break;
			case R.id.activity_clearing_load_staff_type:
				// Opens the delivery-type popup with the current pickup state and fee, anchored at
				// the bottom centre of layout_r1_ClearingActivity.
				ChooseTypePopup ltXP = new ChooseTypePopup(Aty_Clearing.this, isPickup, staffMoney);
				ltXP.showAtLocation((View) this.findViewById(R.id.layout_r1_ClearingActivity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.checkBox_isuse_coupons:// 切换是否使用优惠券后重新加载
				loadPayInfo();
				break;

			default:
				break;
		}
	}

	/**
	 * Load pay information<br>
	 * 加载商品付款信息<br>
	 */
	private void loadPayInfo() {

		// The loading dialog is not cancelable by touch; back presses go to backKeyListener while
		// ClearingSubmitTask runs on its own thread.
		LoadingDialog.show(this, this.getString(R.string.public_loading), false, backKeyListener);
		new Thread(new ClearingSubmitTask(this)).start();
	}

	@Override
	protected Dialog onCreateDialog(int flag)
	{
		// Every dialog id gets the same dialog built from staffLoader and totalAmount.
		return DialogListener.show(this, this.staffLoader,totalAmount);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);

	}

	@Override
	protected void onPause()
	{
		super.onPause();
		StatService.onPageEnd(this, this.getString(R.string.clearing_submit_order));
	}

	@Override
	protected void onPrepareDialog(int dialogNum, Dialog dialog) {

		// Shows the current totalAmount in the dialog, which is built only once, before dialog 1 is prepared again.
		DialogListener.setPrice(totalAmount);
		if (dialogNum == 1) {
			// Only dialog 1 has its listener state refreshed before each showing.
			staffLoader.listener.syncState();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshType(ShopCarStaffType event) {
		// Handled on the main thread because it updates views directly, then recomputes prices for
		// the new delivery mode.
		isPickup = event.flag;
		if (event.flag) {
			deliveryTypeCheck.setText("到店自取");
			pickupFlag = "true";
			loadStaffTimeView.setVisibility(View.INVISIBLE);
		} else {
			deliveryTypeCheck.setText("立即送出");
			pickupFlag = "false";
			loadStaffTimeView.setVisibility(View.VISIBLE);
			loadStaffTimeView.setText("( 大约 " + deliveryTime + " 送达 )");
		}
		loadPayInfo();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Prices are reloaded each time the screen comes back from the stopped state, for example
		// after the user returns from choosing an address.
		loadPayInfo();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Paired with onPageEnd in onPause, using the same page name string.
		StatService.onPageStart(this, this.getString(R.string.clearing_submit_order));
	}

	public static boolean containsText(String stars, String word) {
		// Plain substring test; throws NullPointerException if stars is null.
		return stars.contains(word);
	}

	final void payByWechat(String orderSn) {

		// Starts PayQueryRunnable on a new thread.
		new Thread(new PayQueryRunnable(this)).start();
	}

	final void payByAlipay(String orderSn) {

		// Runs ClearingPayCheckTask on its own thread.
		ClearingPayCheckTask payCheckRunnable = new ClearingPayCheckTask(this);
		new Thread(payCheckRunnable).start();
	}
}
