/*
 * Runs the checkout screen: onCreate reads the default store and user preferences, sums the cart
 * quantities passed in the launch extras, then starts loading the activity list and the order on
 * background threads while a loading dialog shows. A radio group maps each payment button to a
 * numeric payType. createPwdDialog uses payType, the shown price and addressId to open dialog 1
 * (built from payDialog), submit the order on a thread, or show a toast. addressId is filled only
 * by the address result in onActivityResult, so an address must be picked before anything is
 * submitted. The order is reloaded on onRestart and when the coupon checkbox is clicked.
 */
package com.ixrenor.caldarex.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.OrderApi;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.control.DialogListener;

import com.ixrenor.caldarex.view.adapter.ProductAdapter;

import java.util.ArrayList;

/**
 * @ClassName:Aty_ClearingActivity
 * @Description:   结算页面
 */
public class Aty_ClearingActivity extends BaseActivity implements View.OnClickListener {

	private TextView storeNameView;//超市名称view
	
	/**
	 * Created in onCreate before initViews; createPwdDialog sets its type to 1 before
	 * showDialog(1), and onCreateDialog hands it to DialogListener.show, so it must exist before
	 * any dialog is requested.
	 */
	PayDialogController payDialog;

	TextView actualPayView;//实际付款金额view
	TextView orderTotalView;//订单总额view

	TextView remarkView;//订单备注view
	TextView payPriceView;//待支付模块实际付款金额view
	TextView descView;//描述view
	//显示地址布局
	RelativeLayout showAddrLayout;

	//添加地址布局
	RelativeLayout addAddrLayout;

	private LinearLayout containerLayout;

	//收货人信息
	TextView customerNameView;//客户名称view
	TextView customerTelView;//客户电话view
	TextView customerAddrView;//客户地址view

	//付款方式选择
	private RadioGroup payTypeGroup;
	RadioButton rbOrangePay;//桔柚通支付
	RadioButton rbAliPay;//阿里支付
	RadioButton rbCash;//现金支付
	RadioButton rbWxPay;//微信支付

	String orderRemark="";//订单备注

	//优惠券支付开关
	String couponsEnabled = "true";
	//是否使用优惠券复选框
	CheckBox useCouponsBox;
	//优惠券布局
	RelativeLayout couponsLayout;
	//购物车商品id数组
	int[] dataIds;
	//商品购买数量数组
	int[] dataNums;
	//商品购买总数量
	int totalNum;
	// 默认用户信息
	SharedPreferences userPrefs;
	//自动支付开关
	String autoPayEnabled = "true";
	//付款方式
	int payType=4;

	// 默认超市信息
	private SharedPreferences storePrefs;
	//超市id
	String storeId;
	
	//订单数据类
	OrderApi orderData = new OrderApi();

	//地址id
	String addressId;

	//对话框提示信息
	String dialogMessage;

	String orderId;
	String userId;
	String orderNo;
	String payResult;
	
	//活动列表容器
	ListView activesList;
	//商品列表容器
	ListView productList;
	
	ArrayList activeList = null;

	ArrayList activeItems = null;
	
	CartItemAdapter cartAdapter;
	
	ProductAdapter productAdapter;
	
	//微信支付相关
	final com.tencent.mm.sdk.openapi.IWXAPI imageDisplay=com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(Aty_ClearingActivity.this,"");
	/**
	 * Pay request object created in onCreate right after registerApp; the IWXAPI above comes from
	 * a field initializer, so it already exists when createPwdDialog asks whether the WeChat app
	 * is installed.
	 */
	com.tencent.mm.sdk.modelpay.PayReq imageListener;

	/**
	 * 描述：查看订单条目
	 */
	final void loadOrder(String orderId){

		// The work runs in LoadOrderTask on a new thread, off the UI thread, and the task receives
		// this activity.
		new Thread(new LoadOrderTask(this)).start();

	}
	
	
	public static boolean containsText(String sourceStr,String targetStr){

		// Delegates to String.contains, so a null sourceStr throws NullPointerException; for
		// example containsText("order123", "123") is true and containsText("123", "order123") is
		// false.
		if(sourceStr.contains(targetStr))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * 显示加载框并加载
	 */
	private void showLoadingAndLoad(){

		// The dialog is shown before the worker thread starts, so it is already up while loading
		// runs; keyListener is declared further down, but field initializers run at construction,
		// so it is non-null when onCreate or onRestart calls this.
		LoadingDialog.show(Aty_ClearingActivity.this, getString(R.string.public_loading), false, keyListener);
		new Thread(new LoadingWorker(this)).start();
	}
	
	/**
	 * 
	 * Description:初始化视图
	 * Params:
	 * @return void
	 */
	protected void initViews() {

		storeNameView = (TextView) findViewById(R.id.textView_store_name);
		actualPayView = (TextView) findViewById(R.id.text_actulPay_moneyNum);
		orderTotalView = (TextView) findViewById(R.id.text_Ordertotal_moneyNum);
		remarkView = (TextView) findViewById(R.id.text_remark);
		payPriceView = (TextView) findViewById(R.id.textView_pay_price);
		containerLayout = (LinearLayout) findViewById(R.id.layout_container_ClearingActivity);
		addAddrLayout = (RelativeLayout) findViewById(R.id.layout_addADDR_ClearingActivity);
		showAddrLayout = (RelativeLayout) findViewById(R.id.layout_showAddr_ClearingActivity);
		descView = (TextView) findViewById(R.id.textView_desc);
		customerNameView =  (TextView) findViewById(R.id.text_showcustomerName_ClearingActivity);
		customerTelView =  (TextView) findViewById(R.id.text_showcustomerTel_ClearingActivity);
		customerAddrView =  (TextView) findViewById(R.id.text_showcustomerAllAddr_ClearingActivity);
		payTypeGroup = (RadioGroup) findViewById(R.id.radio_group);
		rbOrangePay = (RadioButton) findViewById(R.id.radbtn_orangePay);
		rbAliPay = (RadioButton) findViewById(R.id.radbtn_aliPay);
		rbCash = (RadioButton) findViewById(R.id.radbtn_cash);
		rbWxPay = (RadioButton) findViewById(R.id.radbtn_wxPay);
		couponsLayout = (RelativeLayout) findViewById(R.id.relativeLayout_big_coupons);
		useCouponsBox = (CheckBox) findViewById(R.id.checkBox_isuse_coupons);
		productList = (ListView) findViewById(R.id.listView_buy_product);
		activesList = (ListView) findViewById(R.id.listView_actives);

		//超市名称
		storeNameView.setText(storePrefs.getString("STORE_NAME", ""));
		
		containerLayout.setOnClickListener(new ContainerClickListener(this));
		
		//付款方式监听器
		payTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// Maps button ids to payment codes: orange 3, Ali 5, cash 1, WeChat 6. Code 4, the
				// field's starting value, comes from no button, so it lasts only until the user
				// picks one; an id not listed leaves payType unchanged.
				switch (checkedId)
				{
					case R.id.radbtn_orangePay:
						payType = 3;
						break;

					case R.id.radbtn_aliPay:
						payType = 5;
						break;

					case R.id.radbtn_cash:
						payType = 1;
						break;

					case R.id.radbtn_wxPay:
						payType = 6;
						break;
				}
			}
		
	    });

	}

	//保存订单信息
	public void submitOrder(){
		
		new Thread(new SubmitOrderTask(this)).start();
	}

	//加载订单活动列表
	public void loadActives(){

		new Thread(new LoadActivesTask(this)).start();
	}
	
	/**
	 * 描述:按付款方式弹出支付密码对话框或提交订单
	 * @return void
	 */
	public void createPwdDialog(View view){

		// addressId stays null until onActivityResult receives an address (request 2, result 3),
		// so without one nothing is submitted and only a toast shows.
		if(addressId == null){//没有客户地址

			showToast(getString(R.string.order_check_address));

		}else{//有客户地址
			// The price is taken from the displayed text, and the branches below compare it with
			// the exact string "0", so a text such as "0.00" does not count as zero.
			String orderPrice = payPriceView.getText().toString().replace("","");
			// Code 4 always opens dialog 1, whether or not the price is "0"; onPrepareDialog
			// clears the password field each time it is shown.
			if(payType == 4 && "0".equals(orderPrice)){
				payDialog.setType(1);
				showDialog(1);
			}else if(payType == 4){
				//弹出对话框
				payDialog.setType(1);
				showDialog(1);
			}else if(payType == 1){//现金支付,直接提交订单
				
				// Cash skips the password dialog and the zero-price check and submits at once.
				submitOrder();

			}else if("0".equals(orderPrice)){

				if(payType == 1){//现金支付,直接提交订单
					submitOrder();
				}else{
					// Reached for codes 3, 5 and 6 when the price text is "0" (cash was caught
					// above): no order is submitted and a toast is shown.
					showToast(getString(R.string.order_count_money));

				}

			}else if(payType == 6){//微信支付
				
				//判断是否安装微信
				if(imageDisplay.isWXAppInstalled()){

					// WeChat payment is submitted only when the WeChat app is installed on the
					// device; otherwise a toast asks for it.
					submitOrder();

				}else{
					this.showToast(getString(R.string.order_check_wxapp));
				}

			}else{//可用支付
				// The remaining cases, codes 3 and 5 with a non-zero price, submit directly.
				submitOrder();
			}
		}

	}


	@Override
	protected void onActivityResult(int requestCode,int resultcode,Intent intent){

		super.onActivityResult(requestCode,resultcode,intent);

		switch(requestCode){

			case 2://收货地址回调

				// Only request 2 with result 3 is handled; that result carries the name, phone,
				// full address and addressId extras, and setting addressId here is what lets
				// createPwdDialog go on.
				if(resultcode==3){

					//添加地址布局隐藏,显示地址布局显示
					addAddrLayout.setVisibility(View.GONE);
					// Swaps the add-address prompt for the address display so the picked address
					// takes its place.
					showAddrLayout.setVisibility(View.VISIBLE);


					//获取传递的参数
					Bundle bundle = intent.getExtras();
					//获取客户姓名
					String customerName = bundle.getString("customerName");
					//获取客户电话
					String customerTel = bundle.getString("customerTel");
					//获取客户地址
					String allAddr = bundle.getString("AllAddr");
					//获取地址id
					addressId = bundle.getString("addressId");
					//显示客户信息
					customerAddrView.setText(allAddr);
					customerTelView.setText(customerTel);
					customerNameView.setText(customerName);
				}
				break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.linearLayout_Return:
			finish();
			break;
		
		case R.id.text_returnMainpager_ClearingActivity:
			// Goes back to the main tab host on tab 0; FLAG_ACTIVITY_CLEAR_TOP removes activities
			// stacked above an existing instance, and this screen then finishes.
			Intent intent = new Intent(Aty_ClearingActivity.this,
					Aty_Main_Tabhost.class).addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			bundle.putInt("tabPage", 0);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;
			
		case R.id.checkBox_isuse_coupons://是否使用优惠券
				// Toggling the coupon checkbox reloads behind the loading dialog.
				showLoadingAndLoad();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_clearing);

		// Reset before summing so totalNum counts only this launch's quantities.
		totalNum = 0;

		//默认超市信息存储文件
		storePrefs = this.getSharedPreferences("defaultStore",Context.MODE_PRIVATE);
		storeId = storePrefs.getString("STORE_ID","1");
		// 默认用户信息
		userPrefs = this.getSharedPreferences("userInfo",Context.MODE_PRIVATE);

		payDialog=new PayDialogController(this);
		initViews();

		//获取跳转页面传过来的参数
		Bundle bundle = this.getIntent().getExtras();
		//如果bundle不为null
		if(bundle != null)
		{
			//购物车商品id数组
			dataIds = bundle.getIntArray("data_id");
			//商品购买数量数组
			dataNums = bundle.getIntArray("data_num");
			
			// Sums the quantities, e.g. data_num [2, 3] gives totalNum 5; when extras exist,
			// data_num must be present because its length is read.
			for(int i = 0;i<dataNums.length;i++){
				totalNum += dataNums[i];
			}
		
		}
		
		// loadActives and showLoadingAndLoad each start their own thread, so neither waits for the
		// other.
		loadActives();
		//加载订单
		showLoadingAndLoad();
		
		imageDisplay.registerApp("");
		
		imageListener=new com.tencent.mm.sdk.modelpay.PayReq();
	}

	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Every dialog id builds the same dialog from payDialog and the current dialogMessage.
		return DialogListener.show(this, payDialog,dialogMessage);
	}
	

	/**支付密码输入对话框*/
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Activity-managed dialogs are created once and reused, so the password input is cleared
		// on each later showDialog(1).
		if(id == 1){
			//密码输入框
			payDialog.passwordInput.clearInputs();
		}
	}
	
	@Override
	protected void onRestart() {
		
		// Each return from the stopped state reloads the order behind the loading dialog.
		super.onRestart();
		//重新加载订单
		showLoadingAndLoad();
	}
	
	Handler handler = new ClearingHandler(this);
	
	DialogInterface.OnKeyListener keyListener = new ClearingKeyListener(this);
	
	
}
