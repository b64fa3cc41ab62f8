/*
 * Order review screen: three rating bars for product quality, delivery speed and service attitude,
 * a comment box and a grid of bought products. onCreate binds the views, starts OrderInfoTask on a
 * background thread, and only afterwards assigns storeId (default "1") and userPrefs. Submission
 * goes through StartThreadClickListener, and submitTask and uiHandler are both built with this
 * activity.
 */
package com.ixrenor.caldarex.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.Product_GridView;
import com.ixrenor.caldarex.listview.adapter.ProductGridAdapter;

import java.util.ArrayList;

public class Aty_Main_Order_Evaluate extends BaseActivity{
	private SharedPreferences defaultPrefs;
	SharedPreferences userPrefs;
	TextView titleView;
	TextView orderSnView;
	TextView orderTimeView;
	GridView productGrid;
	RatingBar qualityBar;
	RatingBar speedBar;
	RatingBar attitudeBar;
	EditText contentInput;
	ProductGridAdapter productAdapter;
	private TextView returnView;
	private TextView submitView;
	/**
	 * Starts null; nothing in this class assigns it.
	 */
	ArrayList<Product_GridView> productList = null;
	/**
	 * Field initializers, so both receive this activity during construction.
	 */
	Handler uiHandler = new OrderEvaluateHandler(this);
	Runnable submitTask = new SubmitEvaluateTask(this);
	String storeId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature has to be requested before content is set, or the platform throws; here
		// it even precedes super.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_order_evaluate);
		initViews();
		loadProducts();
		defaultPrefs = getSharedPreferences("defaultStore", MODE_PRIVATE);
		storeId = defaultPrefs.getString("STORE_ID", "1");
		userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
	}

	private void loadProducts() {
		Thread loadProductsThread = new Thread(new OrderInfoTask(this));
		loadProductsThread.start();
	}

	@Override
	protected void initViews() {
		returnView = (TextView) findViewById(R.id.textView_return);
		titleView = (TextView) findViewById(R.id.textView_titleMsg);
		orderSnView = (TextView) findViewById(R.id.textView_orderSN);
		orderTimeView = (TextView) findViewById(R.id.textView_orderTime);
		productGrid = (GridView) findViewById(R.id.gridView_buy_product);
		qualityBar = (RatingBar) findViewById(R.id.ratingBar_product_quality);
		speedBar = (RatingBar) findViewById(R.id.ratingBar_dist_speed);
		attitudeBar = (RatingBar) findViewById(R.id.ratingBar_server_attitude);
		contentInput = (EditText) findViewById(R.id.editText_speak_content);
		submitView = (TextView) findViewById(R.id.textView_submit);
		
		// Return and submit handlers are separate listener classes, each given this activity.
		returnView.setOnClickListener(new FinishClickListener(this));
		submitView.setOnClickListener(new StartThreadClickListener(this));
	}
	
	/**
	 * Back closes the screen and consumes the key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
			
		}
	}
}
