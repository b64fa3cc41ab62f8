/*
 * Home screen that ties the app to a chosen store and fills store-dependent sections. onCreate
 * reads the saved store from the "defaultStore" preferences. With no saved store it opens the
 * store list for a result; otherwise it fills the store labels and loads the banner pager and the
 * ad web view. Three worker threads fetch themes, recommendations, notices and activity products,
 * and post the results with codes 1 to 4 to one main-thread handler. The handler binds each list
 * to its adapter, or hides that section when the list is empty. A store picked later (result 1001)
 * is saved and the store-dependent content is loaded again.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.OrderApi;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.control.MyGridView;
import com.ixrenor.caldarex.control.ScrollTopView;
import com.ixrenor.caldarex.entity.Activities;
import com.ixrenor.caldarex.entity.FashionThemes;
import com.ixrenor.caldarex.entity.Notice;
import com.ixrenor.caldarex.entity.Recommends;
import com.ixrenor.caldarex.view.adapter.ProductAdapter;
import com.ixrenor.caldarex.view.adapter.RecommendAdapter;
import com.ixrenor.caldarex.view.adapter.ThemeAdapter;

import java.util.ArrayList;
import java.util.List;

public class Aty_MainActivity extends BaseActivity implements View.OnClickListener
{
	ListView fashionListView ;
	ThemeAdapter themeAdapter ;
	
	RelativeLayout activitiesLayout ;
	MyGridView activitiesGrid ;
	ProductAdapter productAdapter ;
	LinearLayout noticeLayout;
	ScrollTopView noticeView;
	private ImageView scanImage;
	private InputMethodManager inputMethodManager;
	private EditText searchInput; 
	private TextView officeAroundText ;
	private TextView storeIdText ;
	private WebView adWebView;
	private SharedPreferences preferences;
	SharedPreferences userInfoPreferences ;
	String storeId;
	private String storeName;

	ViewPager viewPager;//图片滚动控件
	/**
	 * Recreated on every loadHomeData call and passed both to getHomePage and to DisplayImages, so
	 * the request and the pager share the same list instance.
	 */
	List list1; //图片数组
	List list2; //点数组
	ViewGroup imageContainer;//图片容器
	ImageView[] imageViews;//图片点
	
	RelativeLayout recommendsLayout;
	MyGridView recommendsGrid;
	RecommendAdapter recommendAdapter ;
	
	/**
	 * list3 to list5 stay null until the handler receives codes 1 to 3; list6 starts empty and is
	 * replaced by the code 4 result.
	 */
	ArrayList list3 = null;
	ArrayList list4 = null;
	ArrayList list5 = null;
	ArrayList list6 = new ArrayList();
	RelativeLayout fashionLayout;
	
	/**
	 * Filled once in onCreate from the display metrics and handed to ProductAdapter when activity
	 * products arrive.
	 */
	int screenWidth = 0;
    int screenHeight = 0;
	
	/**
	 * One client instance is shared by the UI thread and every worker thread started here.
	 */
	OrderApi apiClient = new OrderApi();
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window features requested after content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        
		// Must run before the branch below, which writes to storeIdText and officeAroundText.
		initViews();
		preferences = getSharedPreferences("defaultStore",MODE_PRIVATE); 
		storeId = preferences.getString("STORE_ID", "");
		userInfoPreferences = getSharedPreferences("userInfo",MODE_PRIVATE); 
		if("".equals(storeId)||storeId==null)
		{
			// Request code 1000 is shared by every screen started here; onActivityResult acts only
			// when the result code is 1001.
			Intent startIntent = new Intent(Aty_MainActivity.this,com.ixrenor.caldarex.ui.Aty_Store_List.class);    
	        Aty_MainActivity.this.startActivityForResult(startIntent,1000);
		}
		else
		{
			storeIdText.setText(preferences.getString("STORE_ID", ""));
	        officeAroundText.setText(preferences.getString("STORE_NAME", ""));
			loadHomeData();
	        loadAd();
		}
		officeAroundText.setOnClickListener(new View.OnClickListener()
		{
			@Override
		    public void onClick(View v) 
		    {
				Intent startIntent = new Intent(Aty_MainActivity.this,com.ixrenor.caldarex.ui.Aty_Store_List.class);    
                Aty_MainActivity.this.startActivityForResult(startIntent,1000);
			}
		});
		scanImage=(ImageView)findViewById(R.id.image_scan_MainActivity);
        scanImage.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View v) 
			{
				Intent startIntent = new Intent(Aty_MainActivity.this,com.ixrenor.caldarex.ui.Aty_Scan.class);    
                Aty_MainActivity.this.startActivityForResult(startIntent,1000);
			}
        });
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        
			// Started in both branches, so activitiesTask may first run with storeId still empty;
			// onActivityResult starts it again once a store is chosen.
			new Thread(fashionTask).start();
			new Thread(recommendTask).start();
			new Thread(activitiesTask).start();
		
	}

	/**
	 * Binds the ad web view to a page whose address ends with the current storeId. The view is
	 * found again on each call, so a store change reloads the same view with the new id. Passing 0
	 * to setBackgroundColor makes the background fully transparent.
	 */
	private void loadAd() 
    {
		adWebView = (WebView)findViewById(R.id.webViewAD);
	    WebSettings webSettings = adWebView.getSettings();
	    webSettings.setDefaultTextEncodingName("utf-8");
	    webSettings.setJavaScriptEnabled(true);
	    adWebView.setBackgroundColor(0); // 设置背景色 
	    String adUrl = "http://www.store.example/mobile/android_api/android_top_ad/"+storeId;
	    adWebView.loadUrl(adUrl);
	    adWebView.setWebChromeClient(new WebChromeClient()
	    {
	        @Override
	        public void onProgressChanged(WebView view, int newProgress) 
	        {
	            // Progress is passed to the superclass only when loading completes; intermediate
	            // values are dropped.
	            if(newProgress == 100)
	            {
	                super.onProgressChanged(view, newProgress);
	            }
	        }    
	    });
    }

	protected void initViews()
	{
		
		storeIdText = (TextView)findViewById(R.id.textView_storeId);
		officeAroundText = (TextView)findViewById(R.id.text_officeAroundInMyself_MainActivity);
		searchInput = (EditText)findViewById(R.id.edit_inputSearchGoods_MainActivity);
		// A tap opens the search page under request code 1000, so the field acts as a button
		// instead of taking typed input here.
		searchInput.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				Intent startIntent=new Intent(Aty_MainActivity.this,com.ixrenor.caldarex.ui.Aty_SearchPage.class);
				Aty_MainActivity.this.startActivityForResult(startIntent, 1000);
			}
		});
		
		fashionLayout = (android.widget.RelativeLayout) findViewById(R.id.relativeLayout_fashionThemes);
		
		fashionListView = (ListView) findViewById(R.id.listview_fashionThemes);
		
		recommendsLayout = (RelativeLayout) findViewById(R.id.relativeLayout_recommends);
		
		recommendsGrid = (MyGridView) findViewById(R.id.gridview_recommends);
		
		activitiesLayout = (RelativeLayout) findViewById(R.id.relativeLayout_activities);
		
		activitiesGrid = (MyGridView) findViewById(R.id.gridview_activities);
		noticeLayout = (LinearLayout)findViewById(R.id.linearLayout_notice);
		noticeView = (ScrollTopView) this.findViewById(R.id.textView_notice);
	}
	
	/**
	 * Built as a field while the activity is constructed on the main thread, so every
	 * handleMessage call runs on the UI thread and may touch views. Codes are 1 for themes, 2 for
	 * notices, 3 for recommendations and 4 for activity products.
	 */
	Handler getFashionHandler = new Handler(){
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) 
		{
			switch (msg.what) 
			{
				case 1:
				{	
					list3 = (ArrayList<FashionThemes>)msg.obj;
					if(list3.size()>0)
					{
						themeAdapter = new ThemeAdapter(Aty_MainActivity.this, list3);
						fashionListView.setAdapter(themeAdapter);
				    	fashionListView.setSelection(0);
				    	themeAdapter.notifyDataSetChanged();
					}else{
						fashionLayout.setVisibility(RelativeLayout.GONE);
					}
					
					break;
				}
				case 2:
				{	
					list4 = (ArrayList<Notice>)msg.obj;
					if(list4.size()>0){
						 noticeView.setMovementMethod(LinkMovementMethod.getInstance());    
						 // Only the first notice is shown; its content is parsed as HTML, and the
						 // movement method set just above makes any links in it clickable.
						 noticeView.setText(Html.fromHtml(((Notice) list4.get(0)).getNoticeContent()));    
						 // The scrolling view is given the window manager before startScroll is
						 // called.
						 noticeView.init(getWindowManager());    
						 
						 noticeView.startScroll();
					}else{
						noticeLayout.setVisibility(LinearLayout.GONE);
					}
					break;		 
				}
				case 3:
				{
					list5 =(ArrayList<Recommends>)msg.obj;
					
					if(list5.size()>0){
						recommendAdapter = new RecommendAdapter(Aty_MainActivity.this, list5);
						recommendsGrid.setAdapter(recommendAdapter);
						// A transparent selector hides the grid's own highlight. The grid is
						// disabled while item views may still take focus, so the grid draws no
						// pressed state itself.
						recommendsGrid.setSelector(new ColorDrawable(Color.TRANSPARENT)); 
					    recommendsGrid.setItemsCanFocus(true); 
					    recommendsGrid.setEnabled(false); 
						recommendAdapter.notifyDataSetChanged();
						
					}else{
						recommendsLayout.setVisibility(RelativeLayout.GONE);
					}
					
					break;
				}
				case 4:
				{
					list6 =(ArrayList<Activities>)msg.obj;
					if(list6.size()>0)
					{
					    // ProductAdapter also receives the screen size taken in onCreate.
					    productAdapter = new ProductAdapter(Aty_MainActivity.this, list6,screenWidth,screenHeight);
					    activitiesGrid.setAdapter(productAdapter);
						activitiesGrid.setSelector(new ColorDrawable(Color.TRANSPARENT)); 
					    activitiesGrid.setItemsCanFocus(true); 
					    activitiesGrid.setEnabled(false); 
				    	productAdapter.notifyDataSetChanged();
					}else{
						activitiesLayout.setVisibility(RelativeLayout.GONE);
					}
			    	break;
				}
			}
		}
	};
	
	// 时尚精选
	Runnable fashionTask = new Runnable() 
	{
	   @Override
	   public void run() 
	   {
		Message msg = new Message();
		msg.what = 1;
		// getThemes takes no store id, so this result does not depend on the chosen store.
		msg.obj = apiClient.getThemes();
		getFashionHandler.sendMessage(msg);
	   }
	};

	// 单品推荐
	Runnable recommendTask = new Runnable() 
	{
	   @Override
	   public void run() 
	   {
		   Message msg = new Message();
		   msg.what= 3;
		   // getFocuses takes no store id either, which is why a store change does not start this
		   // task again.
		   msg.obj= apiClient.getFocuses();
		   getFashionHandler.sendMessage(msg);
		  
	   }
	};
	
	// 公告和活动推荐
	Runnable activitiesTask = new Runnable() 
	{
	  @Override
	  public void run() 
	  {
		  	// Notices and products are fetched one after the other on this thread and posted as
		  	// two separate messages, so code 2 always reaches the handler before code 4.
		  	Message msg_Notice_Announcement = new Message();
			msg_Notice_Announcement.what= 2;
			msg_Notice_Announcement.obj=apiClient.getNoticeAnnouncement(storeId);
			getFashionHandler.sendMessage(msg_Notice_Announcement);
			
			Message msg = new Message();
			msg.what = 4;
			// Products are always requested with the fixed argument "1".
			msg.obj = apiClient.getProducts("1");
			getFashionHandler.sendMessage(msg);
			
			  
	  }
	};
	
	/**
	 * Shows the loading dialog, then fetches banner images on a worker thread. getHomePage is
	 * given list1 and returns the images. When the result is non-empty, DisplayImages is built
	 * with both lists and the container and asked to display. The dialog is dismissed from the
	 * worker thread whether or not any images came back.
	 */
	public void loadHomeData()
	{
		//主页广告条
		imageContainer = (ViewGroup) findViewById(R.id.layout_conainerImage);
		list1 = new ArrayList();
		list2 = new ArrayList();
		viewPager = (ViewPager) findViewById(R.id.viewPager_mainGirdView);
		LoadingDialog.show(Aty_MainActivity.this, getString(R.string.public_loading), false,keyListener);
		new Thread(new Runnable()
		{
			
			public void run()
			{
				
				ArrayList  images = apiClient.getHomePage(list1);
		        if(images.size()>0){
		           // The focus change is posted to the UI thread because this code runs on the
		           // worker.
		           runOnUiThread(new Runnable()
		           {
		        	   public void run()
		        	   {
		        		   viewPager.setFocusableInTouchMode(true);
		        	   }
		           });
	    	   	   DisplayImages display = new DisplayImages(
	    	    		   viewPager, imageContainer,
		    			   list1, list2, images, getApplicationContext());
		    	   display.display();
		    	   }
		        LoadingDialog.dismiss(Aty_MainActivity.this);
		    	 }
	    	
		}).start();;
		
	}

	@Override
	public void onClick(View v) 
	{
	}
	
	/**
	 *功能:我的信息
	*/
	public void myInfo_Click(View v)
	{
		Intent startIntent = new Intent(Aty_MainActivity.this, Aty_Myinfocenter.class);       
        startActivity(startIntent);
	}
	
	@Override  
    protected void onActivityResult(int requestCode,int resultCode, Intent data) 
    {  
	    	super.onActivityResult(requestCode, resultCode, data);
	        if(requestCode == 1000 && resultCode == 1001)
	        {	
	        	// The picker must return the id and name under the extras "storeId" and
	        	// "storeName".
	        	storeId = data.getStringExtra("storeId");
	        	storeName = data.getStringExtra("storeName");
	        	storeIdText.setText(storeId);
	        	officeAroundText.setText(storeName);
	        	preferences = getSharedPreferences("defaultStore",MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("STORE_ID", storeId);
				editor.putString("STORE_NAME", storeName);
				// commit writes synchronously, so the new store is stored before the reloads below
				// run.
				editor.commit();
				// imageContainer is only assigned inside loadHomeData, so it is null when no store
				// had been loaded yet. Clearing it stops the old indicator views from piling up
				// next to the new ones.
				if(null != imageContainer)
				{
					imageContainer.removeAllViews();
				}
				loadHomeData();
				loadAd();
				// Only the store-dependent task runs again; the themes and recommendations already
				// shown are kept.
				new Thread(activitiesTask).start();
	        }
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// On any touch that reaches the activity, the soft keyboard is hidden if a focused view
		// holds a window token.
		if(event.getAction()==MotionEvent.ACTION_DOWN)
		{
			if(getCurrentFocus()!=null&&getCurrentFocus().getWindowToken()!=null){
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * Returns true for every key, so back cannot cancel the loading dialog; only the search key
	 * dismisses it.
	 */
	private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() 
 	{
 		public boolean onKey(DialogInterface dialog, int keyCode,
 		            KeyEvent event)
 		{
 		         if (keyCode == KeyEvent.KEYCODE_SEARCH) 
 		         {
 		        	 dialog.dismiss();                       
 		         }
 		         return true;
 		}
 	};
}
