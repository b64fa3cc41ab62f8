/*
 * Shows a paged list of store products fetched through ProdApi, filtered by the search text and
 * categoryId and sorted by sortField and sortOrder. loadPage fetches one page into totalCount and
 * skuList. appendProducts turns that page into SkuItem rows in prodItems and advances pageNumber.
 * onLoadComplete stops the list indicators and disables paging once prodItems holds totalCount
 * rows. initListView and reloadData both run that append, adapter and completion sequence, and
 * reloadData first resets the paging state. Refresh and load-more gestures are deferred by one
 * second through the handler.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrenor.caldarex.api.ProdApi;
import com.ixrenor.caldarex.control.EditTextWithDel;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.control.MyListViewListener;
import com.ixrenor.caldarex.control.myListView;
import com.ixrenor.caldarex.entity.SkuItem;
import com.ixrenor.caldarex.ui.adapter.ProdCategoryAdapter;
import com.ixrenor.caldarex.ui.adapter.SkuListAdapter;
import com.ixrenor.caldarex.util.ApiClient;
import com.ixrenor.caldarex.util.NetworkChecker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Aty_Prod_list extends Activity implements MyListViewListener {
	private SharedPreferences defaultPrefs;
	String storeId;
	SharedPreferences userInfoPrefs;
	private LinearLayout classifyLayout;
	TextView classifyText;
	LinearLayout categoryContainer;
	ListView mainProdList;
	ListView subProdList;
	ArrayList selectedItems;
	ProdCategoryAdapter categoryAdapter;
	SkuListAdapter skuListAdapter;

	private void initViews() {
		classifyLayout = (LinearLayout) findViewById(R.id.lin_classify);
		classifyText = (TextView) findViewById(R.id.txtType);
		categoryContainer = (LinearLayout) findViewById(R.id.layout_containerCategory);
		categoryContainer.setVisibility(LinearLayout.GONE);
		mainProdList = (ListView) findViewById(R.id.listview_main_prodlist);
		subProdList = (ListView) findViewById(R.id.listview_sub_prodlist);
		classifyLayout.setOnClickListener(new ClassifyClickListener(this));
		mainProdList.setOnItemClickListener(new MainItemClickListener(this));
	}

	/**
	 * appendProducts runs before the adapter is created, so the adapter starts with page one
	 * already in prodItems. Registering this activity as the list's listener routes pull gestures
	 * to onRefresh and onLoadMore.
	 */
	final void initListView() {
		prodRepository = new ApiClient();
		prodListView = (myListView) findViewById(R.id.myLstView);
		prodListView.setDivider(null);
		prodListView.setPullLoadEnable(true);
		appendProducts();
		prodAdapter = new ProdItemAdapter(this, this, prodItems);
		prodListView.setAdapter(prodAdapter);
		prodListView.setmyListViewListener(this);
		onLoadComplete();
		afterLoad();
	}

	myListView prodListView;
	ProdItemAdapter prodAdapter;
	/**
	 * The adapter is built over this list; appendProducts adds to it and reloadData clears it.
	 */
	List prodItems = new ArrayList();
	List cartItems = new ArrayList();
	String sortOrder = "DESC";
	String sortField = "sku_id";
	int categoryId = 0;
	JSONObject lastResponse = null;
	Double totalPrice = 0.0;
	int cartCount = 0;
	int cartQuantity = 0;
	Handler handler = new ProdListHandler(this);

	private void afterLoad() {

	}

	/**
	 * Restarts from page 1. totalCount and skuList are reset so a first load that fails leaves no
	 * old count, and prodItems is cleared so old rows are not kept. The progress dialog is shown
	 * and cancelled inside this same call, around the synchronous load.
	 */
	final void reloadData() {
		pageNumber = 1;
		totalCount = 0;
		skuList = null;
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage(this.getApplication().getString(
				R.string.querying));
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.show();
		prodItems.clear();
		appendProducts();
		prodAdapter = new ProdItemAdapter(this, this, prodItems);
		prodListView.setAdapter(prodAdapter);
		// Pull-load is re-enabled because onLoadComplete may have turned it off for the previous
		// list.
		prodListView.setPullLoadEnable(true);
		onLoadComplete();
		afterLoad();
		loadingDialog.cancel();
	}

	/**
	 * Appends the page numbered pageNumber. On success pageNumber moves on, so the next call
	 * fetches the following page; on failure it stays, and the same page is asked for again. An
	 * element lacking any key read below throws JSONException and is skipped alone, while the rest
	 * of the page is still added, each with quantity 0.
	 */
	final void appendProducts() {
		if (this.loadPage(pageNumber)) {
			pageNumber++;
			for (int i = 0; i < skuList.length(); i++) {
				JSONObject jsonObj;
				try {
					jsonObj = (JSONObject) skuList.opt(i);
					SkuItem prod = new SkuItem();
					prod.setSkuId(jsonObj.getInt("sku_id"));
					prod.setImagesUrl(jsonObj.getString("images_url"));
					prod.setTitle(jsonObj.getString("title"));
					prod.setPrice(jsonObj.getString("price"));
					prod.setCategoryId(jsonObj.getString("category_id"));
					prod.setAmount(jsonObj.getInt("amount"));
					prod.setSortId(jsonObj.getInt("sort_id"));
					prod.setUnit(jsonObj.getString("unit"));
					prod.setQuantity(0);
					prodItems.add(prod);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Stamps the refresh time as hours, minutes and seconds, such as 14:05:09. Load-more is turned
	 * off once the rows held reach the server count: with count 23 and pages of 10 it stays on at
	 * 10 and 20 rows and goes off at 23. A totalCount of 0 turns it off at once.
	 */
	final void onLoadComplete() {
		prodListView.stopRefresh();
		prodListView.stopLoadMore();
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		prodListView.setRefreshTime(sdf.format(date));
		if (totalCount <= prodItems.size()) {
			prodListView.setPullLoadEnable(false);
		}
	}

	@Override
	public void onRefresh() {
		// The refresh work runs one second later on the handler rather than inline.
		handler.postDelayed(new ProdListRefreshTask(this), 1000);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	protected int totalCount = 0;
	protected int pageSize = 10;
	protected int pageNumber = 1;
	/**
	 * The last sku_list that parsed; appendProducts reads it only after loadPage returns true.
	 */
	protected JSONArray skuList;
	protected JSONObject response;

	/**
	 * Returns true only when the network is up, a response arrives and it parses with a non-zero
	 * count. Each failure shows a toast except a parse error, which just returns false. Needs
	 * searchEdit bound, since its text is read on every call.
	 */
	protected boolean loadPage(int page) {
		boolean blnRev = false;
		if (!new NetworkChecker(this).isNetworkAvailable()) {
			Toast.makeText(this, this.getString(R.string.public_network_error),
					Toast.LENGTH_SHORT).show();
		} else {
			ProdApi repository = new ProdApi();
			// Turns the 1-based page into a record range: page 3 with pageSize 10 gives recStart
			// 20 and recEnd 30.
			int recStart = (page - 1) * pageSize;
			int recEnd = recStart + pageSize;
			String strSearchKey = searchEdit.getText().toString();
			if (!strSearchKey.equals("")) {
				this.response = repository.getSkuList(categoryId, recStart,
						recEnd, sortField, sortOrder, strSearchKey, storeId);
			} else {
				this.response = repository.getSkuList(categoryId, recStart,
						recEnd, sortField, sortOrder, "", storeId);
			}
			if (this.response == null) {
				Toast.makeText(this, this.getString(R.string.public_nodata),
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					// count is stored before sku_list is read, so a response with count but no
					// sku_list updates totalCount, keeps the previous skuList and returns false.
					totalCount = response.getInt("count");
					skuList = response.getJSONArray("sku_list");
					if (totalCount == 0) {
						Toast.makeText(this,
								this.getString(R.string.public_nodata),
								Toast.LENGTH_SHORT).show();
					} else {
						blnRev = true;
					}
				} catch (JSONException e) {
				}
			}
		}
		return blnRev;
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new ProdListLoadMoreTask(this), 1000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prod_list);

		// permitAll lifts StrictMode's checks on this thread, including the network check that
		// newer Android versions turn on by default.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		defaultPrefs = getSharedPreferences("defaultStore",
				Context.MODE_PRIVATE);
		storeId = defaultPrefs.getString("STORE_ID", "");
		userInfoPrefs = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		if (this.getIntent().getExtras() != null) {
			Bundle bundle = this.getIntent().getExtras();
			prodId = bundle.getInt("prod_id", 0);
			categoryId = bundle.getInt("categoryId");
		}
		// keyListener is a field initializer, so it is already set when passed here.
		LoadingDialog.show(this, getString(R.string.public_loading), false,
				keyListener);
		searchEdit = (EditTextWithDel) findViewById(R.id.editSearch);
		searchBar = (LinearLayout) findViewById(R.id.linearLayout_Search);
		searchButton = (ImageView) findViewById(R.id.Img_btnSearch);
		prodCountText = (TextView) findViewById(R.id.txtProdNum); // 产品数量
		sumPriceText = (TextView) findViewById(R.id.txtProdSumPrice);
		checkoutButton = (ImageButton) findViewById(R.id.Img_btnCheckout);
		classifyIcon = (ImageView) findViewById(R.id.img_classify);
		priceDescText = (TextView) findViewById(R.id.txtPrice_desc);
		priceListLayout = (LinearLayout) findViewById(R.id.lin_price_list);
		priceListIcon = (ImageView) findViewById(R.id.img_price_list);
		salesText = (TextView) findViewById(R.id.txtSales);
		cartAnimIcon = (ImageView) findViewById(R.id.cart_anim_icon);
		cartAnim = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
		cartAnim.setAnimationListener(new CartAnimListener(this));
		defaultPrefs = getSharedPreferences("defaultStore",
				Context.MODE_PRIVATE);
		storeId = defaultPrefs.getString("STORE_ID", "");
		Timer timer = new Timer();
		// The task runs once, 500 ms from now, on the Timer's own background thread rather than
		// the UI thread.
		timer.schedule(new ProdListTimerTask(this), 500);
		// 搜索按钮
		searchBar.setOnClickListener(new SearchClickListener2(this));
		// checkout button click event
		checkoutButton.setOnClickListener(new CheckoutClickListener(this));
		priceListLayout.setOnClickListener(new PriceListClickListener(this));
		salesText.setOnClickListener(new SalesClickListener(this));
		initViews();
	}

	public void txtProd_Main_Click(View view) {
		Aty_Prod_list.this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean blnRev = false;
		switch (keyCode) {
		// Back finishes the activity and reports the key as handled; other keys get the default
		// handling.
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			blnRev = true;
			break;
		default:
			blnRev = super.onKeyDown(keyCode, event);
		}
		return blnRev;
	}

	// 加载产品对话框
	private ProgressDialog loadingDialog;

	// repository instance
	ApiClient prodRepository;

	@Override
	protected void onResume() {
		super.onResume();
		LoadingDialog.resume(this);
	}

	private DialogInterface.OnKeyListener keyListener = new ProdListKeyListener(
			this);

	protected int prodId;

	protected LinearLayout searchBar;
	protected ImageView classifyIcon;

	protected ImageView priceListIcon;
	protected TextView priceDescText;
	protected TextView salesText;
	protected LinearLayout priceListLayout;
	protected EditTextWithDel searchEdit;
	protected TextView prodCountText;
	protected TextView sumPriceText;
	protected ImageButton checkoutButton;

	ImageView cartAnimIcon;

	Animation cartAnim;
	protected ImageView searchButton;

}
