/*
 * Address picker screen. onCreate reads the store id and user preferences, shows a loading dialog,
 * then initViews finds the views, starts AddrLoader on a new thread and binds the return and
 * add-address controls. Pull-to-refresh and load-more are both turned off on the address list.
 * Coming back to the screen through onRestart starts another load on a new thread.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.control.MyListViewForScrollView;
import com.ixrenor.caldarex.api.OrderApi;
import com.ixrenor.caldarex.listview.adapter.AddressAdapter;

import java.util.List;

public class Aty_SelectAddr extends BaseActivity {
	/******** 选择地址界面 ********/
	private TextView returnText;//返回按钮
	private TextView addNewAddrText;// 添加地址
	// 添加新地址的按钮
	Button addNewAddrButton;
	// 显示地址的布局
	RelativeLayout addrLayout;
	// 地址列表展示ListView
	MyListViewForScrollView addrListView;
	// 地址列表
	List addrList;
	// 选择地址的列表项
	AddressAdapter addrAdapter;
	// 选择的地址的下标
	int selectedAddrIndex;
	// 默认门店的SharedPreferences
	private SharedPreferences defaultStore;
	SharedPreferences userInfo;
	String storeId;
	/**
	 * One OrderApi instance created with the activity and kept for its lifetime.
	 */
	OrderApi addrService = new OrderApi();
	// 消息处理
	Handler handler = new AddrHandler(this);
	// KeyListener
	DialogInterface.OnKeyListener keyListener = new AddrKeyListener(this);

	/**
	 * 加载地址列表 客户端的地址应该有会员标识后获取
	 */
	final void loadAddresses() {
		// Each call starts a new thread, so a load from onRestart can overlap one that is still
		// running.
		Thread loadThread = new Thread(new AddrLoader(this));
		loadThread.start();
	}

	/*
	 * 初始化控件
	 */
	protected void initViews() {
		// 初始化控件
		addrLayout = (RelativeLayout) findViewById(R.id.layout_showAddr_SelectAddrActivity);
		addNewAddrButton = (Button) findViewById(R.id.button_addNewAddr_above);
		addNewAddrText = (TextView) findViewById(R.id.textView_addNewAddr);
		addrListView = (MyListViewForScrollView) findViewById(R.id.listView_showAddr_SelectAddrActivity);
		returnText = (TextView) findViewById(R.id.text_return_SelectAddrActivity);
		// 加载地址列表
		this.loadAddresses();
		// 绑定返回按钮
		returnText.setOnClickListener(new AddrReturnClick(this));
		// 绑定添加新地址按钮
		addNewAddrButton.setOnClickListener(new AddrNewClick(this));
		// Both the button above the list and the text label get their own add-address listener.
		addNewAddrText.setOnClickListener(new AddrNewTextClick(this));
		// 设置listview不显示黑色侧边栏
		addrListView.setDivider(null);
		// 设置不支持上拉下拉
		addrListView.setPullLoadEnable(false);
		// Both pull gestures are off, so the list never asks for a refresh or another page.
		addrListView.setPullRefreshEnable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置窗口没有标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_selectaddr);

		// 每一次进入都需要重新加载，防止缓存里面的数据没有进行更新
		defaultStore = getSharedPreferences("defaultStore",
				Context.MODE_PRIVATE);
		// Empty string when no store has been saved.
		this.storeId = defaultStore.getString("STORE_ID", "");
		userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
		// The dialog is shown before initViews starts the load thread, so it is already up when
		// loading begins.
		LoadingDialog.show(this,
				getString(R.string.public_loading), false,
				this.keyListener);
		initViews();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads addresses each time the user comes back.
		loadAddresses();
	}


}
