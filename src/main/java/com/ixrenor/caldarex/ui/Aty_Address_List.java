/*
 * Address screen with two tabs, store addresses and home addresses, each with its own list and
 * adapter. The tab named by the "flag" extra, store by default, is shown, and its addresses are
 * loaded on a new thread through AddressListLoadTask, with type "1" for store and "2" for home.
 * Tapping a tab does the same. Add buttons open Aty_Address_Add with the matching typeId, and on
 * return both types are reloaded. A loading dialog is shown before the first load starts.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.control.MyListViewForScrollView;
import com.ixrenor.caldarex.entity.AddressObj;
import com.ixrenor.caldarex.listview.adapter.AddressAdapter;
import com.ixrenor.caldarex.listview.adapter.AddressSimpleAdapter;

import java.util.List;

public class Aty_Address_List extends BaseActivity {
	
	private TextView storeTabText;
	private TextView homeTabText;
	private View storeTabLine;
	private View homeTabLine;
	
	MyListViewForScrollView storeList;
	MyListViewForScrollView homeList;
	private RelativeLayout storeLayout;
	private RelativeLayout homeLayout;
	
	private String tabFlag;
	
	// tab1: store address
	List<AddressObj> addresses;
	AddressSimpleAdapter addressAdapter;
	
	// tab2: home address
	AddressAdapter homeAdapter;
	
	ShopApi dataHelper;
	
	Handler handler;
	
	private SharedPreferences storePrefs;
	String storeId;
	
	SharedPreferences userPrefs;
	
	DialogInterface.OnKeyListener keyListener;
	
	/**
	 * tabFlag defaults to "store". The handler and key listener are created here so they exist
	 * before onCreate shows the dialog.
	 */
	public Aty_Address_List() {
		tabFlag = "store";
		dataHelper = new ShopApi() ;
		handler = new AddressListHandler(this);
		keyListener = new AddressListKeyListener(this);
	}
	
	/**
	 * Each call starts its own thread, so loads of both types can run at the same time, as they do
	 * in onRestart.
	 */
	final void loadAddresses(final String type) {
		Thread thread = new Thread(new AddressListLoadTask(this, type));
		thread.start();
	}
	
	/**
	 * showStoreTab and showHomeTab mirror each other. The active tab's text and underline take
	 * store_doing_color and the other's take light_grey, and only the active layout is visible.
	 * INVISIBLE still reserves the hidden layout's space.
	 */
	private void showStoreTab(){
		storeTabText.setTextColor(getResources().getColor(R.color.store_doing_color));
		homeTabText.setTextColor(getResources().getColor(R.color.light_grey));
		
		storeTabLine.setBackgroundColor(getResources().getColor(R.color.store_doing_color));
		homeTabLine.setBackgroundColor(getResources().getColor(R.color.light_grey));
		
		storeLayout.setVisibility(View.VISIBLE);
		homeLayout.setVisibility(View.INVISIBLE);
	}
	
	private void showHomeTab(){
		storeTabText.setTextColor(getResources().getColor(R.color.light_grey));
		homeTabText.setTextColor(getResources().getColor(R.color.store_doing_color));
		
		storeTabLine.setBackgroundColor(getResources().getColor(R.color.light_grey));
		homeTabLine.setBackgroundColor(getResources().getColor(R.color.store_doing_color));
		
		storeLayout.setVisibility(View.INVISIBLE);
		homeLayout.setVisibility(View.VISIBLE);
		
	}	
	
	@Override
	protected void initViews() {
		storeTabText = (TextView)findViewById(R.id.textView_store_list);
		homeTabText = (TextView)findViewById(R.id.textView_home_list);
		storeTabLine = (View)findViewById(R.id.View2);
		homeTabLine = (View)findViewById(R.id.View3);
		
		storeList = (MyListViewForScrollView)findViewById(R.id.listView_store_list);
		homeList = (MyListViewForScrollView)findViewById(R.id.listView_home_list);
		storeLayout = (RelativeLayout)findViewById(R.id.relativeLayout_store_list);
		homeLayout = (RelativeLayout)findViewById(R.id.relativeLayout_home_list);
		
		// A flag other than "store" or "home" changes no tab and starts no load; a missing bundle
		// falls back to the store tab.
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if(bundle != null){
			tabFlag = bundle.getString("flag", tabFlag);
			if("store".equals(tabFlag)){
				showStoreTab();
				
				loadAddresses("1");
			}else if("home".equals(tabFlag)){
				showHomeTab();
				
				loadAddresses("2");
			}
		} else {
			showStoreTab();
			
			loadAddresses("1");
		}
		
		
		
	}
	
	/**
	 * Public and taking a View, as a layout android:onClick handler requires; the clicked view's
	 * id picks the action.
	 */
	public void onClick(View v){
		Intent intent;
		Bundle extras;
		
		switch(v.getId()){
		case R.id.textView_return:
			finish();
			break;
		case R.id.linearLayout_tab1: // store address tab
			showStoreTab();
			
			loadAddresses("1");
			
			break;
		case R.id.linearLayout_tab2: // home address tab
			showHomeTab();
			loadAddresses("2");
			
			break;
		case R.id.textView_add_store:
			// typeId "1" makes Aty_Address_Add preselect a province and hide its store row, while
			// "2" keeps that row visible.
			intent = new Intent(this, Aty_Address_Add.class);
			extras = new Bundle();
			extras.putString("typeId", "1");
			intent.putExtras(extras);
			startActivity(intent);
			
			break;
		case R.id.textView_add_home:
			intent = new Intent(this, Aty_Address_Add.class);
			extras = new Bundle();
			extras.putString("typeId", "2");
			intent.putExtras(extras);
			startActivity(intent);
			
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_address_list);
		
		storePrefs = getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
		storeId = storePrefs.getString("STORE_ID", "");
		
		userPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		
		// The dialog is shown before initViews, which starts the first load; keyListener receives
		// key events while the dialog is up.
		LoadingDialog.show(this, getString(R.string.public_loading), false, keyListener);
		
		initViews();
		
		// Both lists have dividers and pull gestures switched off.
		storeList.setDivider(null);
		storeList.setPullLoadEnable(false);
		storeList.setPullRefreshEnable(false);
		
		homeList.setDivider(null);
		homeList.setPullLoadEnable(false);
		homeList.setPullRefreshEnable(false);		

	}
	
	@Override
	protected void onPause(){
		super.onPause();
		
		StatService.onPageEnd(this, this.getString(R.string.address_list));
	}
	
	@Override
	protected void onRestart() {
		// Returning to this screen, for example after adding an address, reloads both types
		// whichever tab is visible.
		super.onRestart();
		
		// tab1
		loadAddresses("1");
		
		// tab2
		loadAddresses("2");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		StatService.onPageStart(this, this.getString(R.string.address_list));
	}
	

}
