/*
 * Titleless dialog-style activity for cancelling an order. onCreate reads the order id, token and
 * store id from the intent extras. initViews then binds the list, text box and submit button and
 * starts CancelOrderOptionsTask on a new thread. CancelOrderHandler, CancelOrderOptionsTask and
 * CancelOrderClickListener2 all receive this activity, and its package-private fields are the
 * state they share. onResume and onPause bracket Baidu page statistics under the cancel-order
 * title.
 */
package com.ixrenor.caldarex.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.CancelOrderOption_Entity;

import java.util.List;

public class Dialog_Cancel_Order extends BaseActivity {

	// 视图
	private TextView submitView;
	ListView optionListView;
	EditText contentEditText;
	com.ixrenor.caldarex.listview.adapter.CancelOptionAdapter adapter;

	//定义变量
	String orderId;
	String token;
	String storeId;
	List<CancelOrderOption_Entity> options = null;
	String remark = "";

	// Android handler和runnable
	Handler handler = new CancelOrderHandler(this);
	Runnable loadOptionsRunnable = new CancelOrderOptionsTask(this);
	Runnable submitRunnable = new CancelOrderSubmitTask(this);

	@Override
	protected void initViews() {
		optionListView = (ListView) findViewById(R.id.listView_option);
		contentEditText = (EditText) findViewById(R.id.editText_content);
		submitView = (TextView) findViewById(R.id.textView_submit);
		submitView.setOnClickListener(submitClickListener);

		// The options task runs on its own thread, so any view update from it has to go back
		// through the handler on the UI thread.
		new Thread(loadOptionsRunnable).start();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_cancel_order);

		Bundle bundle = this.getIntent().getExtras();
		// Without extras the three ids stay null, and initViews still starts the options load.
		if (bundle != null) {
			this.orderId = bundle.getString("mOrderId");
			this.token = bundle.getString("mToken");
			this.storeId = bundle.getString("mStoreId");
		}

		// initViews starts the options load, which reads the token and store id set above.
		initViews();
	}

	/**
	 * 提交取消订单
	 */
	private View.OnClickListener submitClickListener = new CancelOrderClickListener2(this);
	
	protected void onResume() {
		super.onResume();

		// 页面统计
		StatService.onPageStart(Dialog_Cancel_Order.this,
				this.getString(R.string.order_list_cancel_order));
	}

	protected void onPause() {
		super.onPause();

		// 页面统计
		StatService.onPageEnd(Dialog_Cancel_Order.this,
				this.getString(R.string.order_list_cancel_order));
	}
}
