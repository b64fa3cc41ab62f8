/*
 * Shows consumption details for the period passed in the "timeline" extra. The "type" extra
 * selects the list: "2" or "4" shows orders through ConsumeOrderLoadTask, "3" shows recharge
 * details through ConsumeOrderDetailTask. Any other type leaves both lists as the layout defines
 * them and loads nothing. Loading happens only when USER_NAME is non-empty, and each load runs on
 * its own thread with the saved token and store id. The handler and key listener are created with
 * the activity, before onCreate runs.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.OrderInfo;
import com.ixrenor.caldarex.entity.Recharge_Detail_Entity;
import com.ixrenor.caldarex.listview.adapter.OrderListAdapter;
import com.ixrenor.caldarex.listview.adapter.RechargeDetailAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

public class Aty_Consume_Order extends BaseActivity
{
	private TextView timeView;
	ListView orderListView;
	ListView rechargeListView;
	JSONObject orderJson = null;

	OrderListAdapter orderAdapter;
	ArrayList<OrderInfo> orders = new ArrayList<OrderInfo>();
	JSONObject rechargeJson = null;

	RechargeDetailAdapter rechargeAdapter;
	ArrayList<Recharge_Detail_Entity> rechargeDetails = new ArrayList<Recharge_Detail_Entity>();
	private LinearLayout returnLayout;

	private String type;
	private String timeline;
	private String storeId;
	private SharedPreferences storeSp;
	private SharedPreferences userInfoSp;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_consume_order);
		// Turns off StrictMode's thread checks from API 10 upward, so disk or network access on
		// the main thread is not flagged.
		if (Build.VERSION.SDK_INT > 9)
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		// 视图初始化
		this.initViews();

		// 店铺信息
		storeSp = this.getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
		// Defaults to an empty store id when none is saved.
		storeId = storeSp.getString("STORE_ID", "");

		// 获取用户信息
		userInfoSp = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

		// 获取查询条件
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null)
		{
			type = bundle.getString("type");
			timeline = bundle.getString("timeline");
			timeView.setText(timeline);
			// Both order types share one list view; only the type string passed to the loader
			// differs.
			if ("2".equals(type) || "4".equals(type))
			{

				orderListView.setVisibility(View.VISIBLE);
				rechargeListView.setVisibility(View.GONE);
				// A user who is not logged in sees the chosen list but no data.
				if (!"".equals(userInfoSp.getString("USER_NAME", "")))// 用户已登录时加载网络数据
				{
					// An empty token is passed on if none is stored.
					String token = userInfoSp.getString("USER_TOKEN", "");
					loadOrders(type, timeline, token, storeId);
				}
			} else if ("3".equals(type))
			{

				orderListView.setVisibility(View.GONE);
				rechargeListView.setVisibility(View.VISIBLE);
				if (!"".equals(userInfoSp.getString("USER_NAME", "")))// 用户已登录时加载网络数据
				{
					String token = userInfoSp.getString("USER_TOKEN", "");
					loadRecharges(type, timeline, token, storeId);
				}
			}
		}
	}

	private void loadRecharges(String type, String timeline, String token, String storeId)
	{
		// Each call starts a new thread; nothing here stops a repeated load.
		new Thread(new ConsumeOrderDetailTask(this, type, timeline, token, storeId)).start();
	}

	private void loadOrders(String type, String timeline, String token, String storeId)
	{
		new Thread(new ConsumeOrderLoadTask(this, type, timeline, token, storeId)).start();
	}

	@Override
	protected void initViews()
	{

		orderListView = (ListView) findViewById(R.id.myListView);
		returnLayout = (LinearLayout) findViewById(R.id.linearLayout_Return);
		timeView = (TextView) findViewById(R.id.textView_select_time);

		rechargeListView = (ListView) findViewById(R.id.myListView_recharge_detail);

		// The return row uses its own listener rather than an onClick handler in this activity.
		returnLayout.setOnClickListener(new ConsumeOrderBackListener(this));
	}

	Handler handler = new ConsumeOrderHandler(this);

	DialogInterface.OnKeyListener keyListener = new ConsumeOrderKeyListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The hardware back key finishes the activity directly instead of using the default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK))
		{
			this.finish();
			return true;
		} else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Paired with onPageStart in onResume under the same page name.
		StatService.onPageEnd(this, this.getString(R.string.order_flowing_water_details));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		StatService.onPageStart(this, this.getString(R.string.order_flowing_water_details));
	}
}
