/*
 * Lists the user's delivery addresses in a pull-to-refresh list and offers edit, back and two
 * add-address controls. Loading runs AddrLoadTask on a new thread, and a refresh clears addrItems
 * and starts another load. A loading dialog is shown in onCreate before initViews starts the first
 * load.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.control.AddrRefreshListener;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.control.RefreshListView;

import java.util.List;

public class Aty_SelectAddr extends Activity implements AddrRefreshListener {
	RelativeLayout addrLayout;
	Button addAboveButton; // 新增地址按钮1
	private ImageView addBelowButton; // 新增地址按钮2
	RefreshListView addrList; // 地址列表视图
	private TextView updateText; // 修改文本视图
	private TextView backText; // 返回文本视图

	Handler handler = new AddrHandler(this);
	List addrItems; // 收货地址List

	private void loadAddresses() {
		// Each call starts a new thread with a new AddrLoadTask, and this method does not wait for
		// it.
		Thread mThread = new Thread(new AddrLoadTask(this));
		mThread.start();
	}

	@Override
	public void onRefresh() {
		// addrItems must already be non-null here, since it is cleared before the reload starts.
		addrItems.clear();
		loadAddresses();
	}

	private void initViews() {
		// 初始化控件
		addrLayout = (RelativeLayout) findViewById(R.id.layout_showAddr_SelectAddrActivity);
		addAboveButton = (Button) findViewById(R.id.button_addNewAddr_above);
		addBelowButton = (ImageView) findViewById(R.id.button_addNewAddr_below);
		addrList = (RefreshListView) findViewById(R.id.listView_showAddr_SelectAddrActivity);
		updateText = (TextView) findViewById(R.id.text_update_SelectAddrActivity);
		backText = (TextView) findViewById(R.id.text_return_SelectAddrActivity);
		// The refresh listener is attached before the first load begins, so a pull during that
		// load already reaches onRefresh.
		addrList.setOnRefreshListener(this);
		// 加载地址列表
		loadAddresses();
		// 修改地址TextView点击事件监听器
		updateText.setOnClickListener(new AddrUpdateListener(this));

		// 返回按钮点击事件监听器
		backText.setOnClickListener(new AddrReturnListener(this));
		// 添加新地址按钮1
		addAboveButton.setOnClickListener(new AddrAddAboveListener(this));
		// 添加新地址按钮2
		addBelowButton.setOnClickListener(new AddrAddBelowListener(this));
	}

	int selectedIndex;
	AddrListAdapter addrAdapter;
	private SharedPreferences defaultPrefs;
	String storeId;
	DialogInterface.OnKeyListener dialogKeyListener = new AddrKeyListener(this);
	SharedPreferences userInfoPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_selectaddr);
		defaultPrefs = getSharedPreferences("defaultStore",
				Context.MODE_PRIVATE);
		storeId = defaultPrefs.getString("STORE_ID", "");
		userInfoPrefs = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		// dialogKeyListener is built at construction, so it is non-null when passed here.
		LoadingDialog.show(this, getString(R.string.public_loading), false,
				dialogKeyListener);
		// 初始化视图
		initViews();
		// 为ListView设置
		addrList.setOnItemLongClickListener(new AddrLongClickListener(this));
		// The list's click listeners are attached only after initViews has already started the
		// first load.
		addrList.setOnItemClickListener(new AddrItemClickListener(this));
	}
}
