/*
 * Paged list of messages for the saved store. onCreate reads the store id, relaxes StrictMode so
 * network calls may run on the calling thread, shows a loading dialog and schedules
 * MessageInitTask 500 ms later. initListView loads the first page through loadMessages and
 * fetchPage, which calls ApiClient.getMessages and turns each item into a MessageEntity added to
 * messageList, then attaches the adapter. Refresh and load-more each post a runnable one second
 * later, and updateLoadState turns load-more off once the list holds totalCount items.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Toast;

import com.ixrenor.caldarex.b.ApiClient;
import com.ixrenor.caldarex.c.NetworkChecker;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.control.MyListViewListener;
import com.ixrenor.caldarex.control.myListView;
import com.ixrenor.caldarex.entity.MessageEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Aty_My_Message extends Activity implements MyListViewListener {
	
	myListView messageListView;
	MessageAdapter messageAdapter;
	/**
	 * Holds the entries of every page fetched so far and is the same list the adapter shows.
	 */
	List messageList = new ArrayList();
	Handler handler = new MessageHandler(this);
	
	protected JSONObject pageResult;
	protected JSONArray messageArray;
	private SharedPreferences storePrefs;
	/**
	 * 分页：根据页号读取的数据总数
	 */
	protected int totalCount = 0;
	/**
	 * 分页：每页加载的数据条数
	 */
	protected int pageSize = 20;
	/**
	 * 表格：加载的页码
	 */
	protected int pageNumber = 1;

	private String storeId;
	
	// 初始化布局组件引用
	final void initListView() {
		// 找到控件
		messageListView = (myListView) super.findViewById(R.id.myLstView_myMessage); 
		messageListView.setDivider(null);
		// 启用上滑加载更多
		messageListView.setPullLoadEnable(true);
		// The first page is loaded before the adapter is built, so the adapter starts with those
		// entries.
		this.loadMessages();
		messageAdapter = new MessageAdapter(this, this,messageList);
		messageListView.setAdapter(messageAdapter);
		messageListView.setmyListViewListener(this);
		// 重新绘制组件，绑定刷新每次设定的文本
		this.updateLoadState();
		this.setListListeners();
	}
	
	// 加载信息中心
	final void loadMessages() {
		// 读取当前页数据
		if (this.fetchPage(pageNumber)) {
			// 成功后加载下一页
			pageNumber++;
			// 添加数据到控件
			for (int i = 0; i < messageArray.length(); i++) {
				// The try sits inside the loop, so a malformed item is skipped and the rest of the
				// page still loads.
				try {
					// 封装数据
					JSONObject jsonCategory = (JSONObject) messageArray.opt(i);
					MessageEntity message = new MessageEntity();
					message.setId(Integer.parseInt(jsonCategory.getString("")));
					message.setTitle(jsonCategory.getString("title"));
					message.setAbstract(jsonCategory.getString("abstract"));
					message.setAccount(jsonCategory.getString("account"));
					message.setContent(jsonCategory.getString("content"));
					message.setCreateTime(jsonCategory.getString("create_time"));
					messageList.add(message);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	// 更新加载状态
	final void updateLoadState() {
		messageListView.stopRefresh();
		messageListView.stopLoadMore();
		Date nowTime = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("");
		String time = dateFormat.format(nowTime);
		messageListView.setRefreshTime(time);
		// Example with pageSize 20 and count 45: after pages 1 and 2 the list has 40, so load-more
		// stays on; after page 3 it has 45 and is turned off. A failed first fetch leaves
		// totalCount 0, which also turns it off.
		if (totalCount <= messageList.size()) {
			messageListView.setPullLoadEnable(false);
		}
	}	
	
	// 列表事件
	private void setListListeners() {
		messageListView.setOnItemClickListener(new MessageItemClickListener(this));
		messageListView.setOnScrollListener(scrollListener);
	}
	
	// 下拉刷新
	@Override
	public void onRefresh() {
		handler.postDelayed(new MessageRefreshRunnable(this), 1000);
	}
	
	// 滚动条事件
	private AbsListView.OnScrollListener scrollListener;
	
	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

	}
					
	// 读取页面
	protected boolean fetchPage(int pageIndex) {
		// 表示数据请求结果
		boolean isOK = false;
		// 检测网络
		NetworkChecker helper = new NetworkChecker(this);
		// 如果没网络
		if (!helper.isConnected()) {
			Toast.makeText(this, getString(R.string.public_network_error),
					Toast.LENGTH_SHORT).show();
		}
		// 有网络的情况下
		else {
			// The range is start = pageSize*(pageIndex-1) and end = start + pageSize: page 1 asks
			// for 0 to 20 and page 3 for 40 to 60.
			ApiClient apiClient = new ApiClient();
			// 根据参数获取表格每一页加载的数据
			pageResult = apiClient.getMessages(pageSize*(pageIndex-1), pageSize*(pageIndex-1)+pageSize,storeId);
			// 如果请求失败
			if (pageResult == null) {
				Toast.makeText(this, getString(R.string.public_nodata),
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					// A JSONException is swallowed and isOK stays false, but totalCount may
					// already hold the new count if only "list" was missing.
					totalCount = pageResult.getInt("count");
					messageArray = pageResult.getJSONArray("list");
					// A count of 0 returns false, so loadMessages does not advance pageNumber.
					if (totalCount == 0) {
						Toast.makeText(this, getString(R.string.public_nodata),
								Toast.LENGTH_SHORT).show();
					} else {
						isOK = true;
					}
				} catch (JSONException e) {
				}
			}
		}
		return isOK;
	}
	
	// 上滑更多加载事件
	@Override
	public void onLoadMore() {
		handler.postDelayed(new MessageLoadMoreRunnable(this), 1000);
	}

	// 加载对话框按键监听
	private DialogInterface.OnKeyListener keyListener = new MessageKeyListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.my_message);
		storePrefs = this.getSharedPreferences("defaultStore",Context.MODE_PRIVATE);
		storeId = storePrefs.getString("STORE_ID", "");
		// permitAll lifts the thread policy, including its network-on-main-thread check, on API
		// levels above 9.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		LoadingDialog.show(this, "", false, keyListener);
		Timer timer = new Timer();
		// The task runs on the Timer's own thread after 500 ms, not on the UI thread.
		timer.schedule(new MessageInitTask(this), 500);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen instead of the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
		 	
	// 点击事件
	public void onClick(View arg0) {
		// Only the view with id txtReturn is handled; other ids do nothing.
		switch (arg0.getId()) {
		case R.id.txtReturn:
			this.finish();
			break;
		}
	}
	
}
