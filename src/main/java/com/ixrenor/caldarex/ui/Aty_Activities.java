/*
 * Product list screen for a destination named in the launching intent, which supplies a title and
 * an interface name, with a cart icon and a cart animation. The constructor creates the ShopApi,
 * the handler and an empty token. onCreate reads the user token and store id from shared
 * preferences, binds the views and starts FetchProductsTask with this activity on a new thread.
 * onRestart rereads the preferences and rebuilds the adapter from the current product list, so a
 * changed login or store takes effect when the user comes back.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.control.PullRefreshListener;
import com.ixrenor.caldarex.control.myListView;
import com.ixrenor.caldarex.entity.ProdsList;
import com.ixrenor.caldarex.listview.adapter.ProdListAdapter;

import java.util.List;

public class Aty_Activities extends BaseActivity implements PullRefreshListener {
	
	private LinearLayout returnLayout;
	private TextView titleText;
	private ImageView cartIcon;
	myListView listView;
	
	SharedPreferences userPrefs;
	private SharedPreferences storePrefs;
	String storeId;
	String userToken;
	private String destTitle;
	String interfaceName;
	
	ProdListAdapter adapter;
	ShopApi dataHelper;
	List<ProdsList> prodsList;	
	
	Handler handler;
	
	// 购物车放入动画
	ImageView cartAnimIcon;
	Animation cartAnim;	
	
	/**
	 * Runs before onCreate, so dataHelper, handler and the empty userToken exist before any view
	 * is bound or the background task starts.
	 */
	public Aty_Activities() {
		dataHelper = new ShopApi();
		userToken = "";
		prodsList = null;
		
		handler = new ActivitiesHandler(this);
	}
	
	private void loadData() {
		new Thread(new FetchProductsTask(this)).start();
	}	
	
	@Override
	protected void initViews() {
		returnLayout = (LinearLayout)findViewById(R.id.linearLayout_Return);
		titleText = (TextView)findViewById(R.id.textView_dest_title);
		listView = (myListView)findViewById(R.id.myListView);
		cartIcon = (ImageView)findViewById(R.id.imageView_shopping_cart);
		
		// destTitle is read from the intent extras in onCreate, so initViews must run after that;
		// without a bundle the title is null.
		titleText.setText(destTitle);
		
		listView.setDivider(null);
		// Both pull gestures are switched off, and onRefresh and onLoadMore do nothing.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		
		// 购物车动画
		cartAnimIcon = (ImageView)findViewById(R.id.cart_anim_icon);
		cartAnim = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
		cartAnim.setAnimationListener(new ActivitiesAnimationListener(this));
		
		returnLayout.setOnClickListener(new FinishClickListener2(this));
		cartIcon.setOnClickListener(new ActivitiesCartClickListener(this));
		
	}

	@Override
	public void onRefresh() {
		
	}
	
	@Override
	public void onLoadMore() {
		
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
				
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_activities);
		
		// On API levels above 9, the main thread's StrictMode policy is set to permit all
		// operations, so disk and network access on it are not flagged.
		if (android.os.Build.VERSION.SDK_INT > 9) {
		    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy);
		}		
		
		userPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		if(userPrefs != null){
			userToken = userPrefs.getString("USER_TOKEN", "");
		}
		storePrefs = getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
		// With no stored store, the id defaults to "1".
		storeId = storePrefs.getString("STORE_ID", "1");
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if(bundle != null){
			destTitle = bundle.getString("dest_title");
			interfaceName = bundle.getString("interface_name");
		}
		
		initViews();
		
		loadData();		

	}
	

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		StatService.onPageEnd(this, this.getString(R.string.main_activities));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		
		userPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		if(userPrefs != null){
			userToken = userPrefs.getString("USER_TOKEN", "");
		}		
		storePrefs = getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
		storeId = storePrefs.getString("STORE_ID", "1");
		
		// The adapter is recreated, not refreshed, so it receives the reread storeId and
		// userToken. prodsList is passed as it stands and may be null.
		adapter = new ProdListAdapter(prodsList ,getLayoutInflater(),this,listView,storeId,userToken,handler);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		StatService.onPageStart(this, this.getString(R.string.main_activities));
	}
		

}
