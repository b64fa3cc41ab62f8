package com.ixrenor.caldarex.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.ImageView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.manager.entity.Action;
import com.ixrenor.caldarex.module.GenericActivity;
import com.ixrenor.caldarex.module.home.ProdClassilyListFragment;

import org.json.JSONObject;

public class Aty_Splash extends BaseActivity {
	public static Handler splashHandler;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);

		// 实例化全局上下文
		splashContext = this;

		// Lifts StrictMode's thread checks so disk and network calls made on the UI thread are not
		// flagged.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		defaultPrefs = getSharedPreferences("defaultStore", MODE_PRIVATE);
		// Falls back to store "1" when no store id has been saved yet.
		storeId = defaultPrefs.getString("STORE_ID", "1");
		
		userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		
		clientPrefs = getSharedPreferences("clientid", MODE_PRIVATE);
		
        logPrefs = getSharedPreferences("prefs_log", MODE_PRIVATE);
        SharedPreferences.Editor editor = logPrefs.edit();
		// Writing false here is what makes Aty_Welcome skip the guide pages and open this screen
		// directly on every later launch.
		editor.putBoolean("isFirstIn", false);
		editor.commit();
		
        // Kept in a static field so it can be reached without a reference to this activity; each
        // onCreate replaces it with a handler bound to the new instance.
        splashHandler = new SplashHandler(this);
		initViews();
		
        //获取显示分辨率
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;	//屏幕宽度(像素)
        screenHeight = metric.heightPixels;	//屏幕高度(像素)
        // 按时间间隔发送日志策略   --百度统计
        StatService.setLogSenderDelayed(0);
        StatService.setSendLogStrategy(this, SendStrategyEnum.SET_TIME_INTERVAL, 1, false);
        StatService.setAppChannel(this, "", true);
	}
	@Override
	protected void initViews() {
		adView = (ImageView)findViewById(R.id.ImgView_AD);
		// The load task runs on its own thread, so starting it does not hold up the UI thread
		// while the layout and location client are set up.
		Thread loadThread = new Thread(loadTask);
		loadThread.start();
		
	    locationClient = new LocationClient(this);     //声明LocationClient类

        //设置定位选项
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(locationMode);		//定位模式
        option.setCoorType(coorType);				//坐标系参数
        option.setIsNeedAddress(true);				//逆地址解析请求
        locationClient.setLocOption(option);		//设置定位选项
        
		// Creates a second client that replaces the one just configured, so the options set above
		// are applied to it as well before it gets started.
		locationClient = new LocationClient(this);				//实例化定位客户端
		locationClient.setLocOption(option);
        // Registered before start() so the first location result is delivered to this receiver.
        locationListener = new SplashLocationReceiver(this);                        //实例化定位监听器
        locationClient.registerLocationListener(locationListener);      			//注册定位监听
		locationClient.start();	
		
	}
	@Override
	protected void onStop() {
		// Stops location updates whenever the splash leaves the screen; initViews, called from
		// onCreate, always sets locationClient first, so it is not null here.
		locationClient.stop();		//关闭定位服务
		super.onStop();
	}	
	
    Runnable mainTask = new SplashCountdownRunnable(this);
    
    Runnable loadTask = new SplashLoadRunnable(this);	
    
	/**
	 * 显示通知信息。并指向指定的页面。
	 * @param intent
	 */
	private void showNotification(Intent intent) {
		// Casting the millisecond clock to int keeps only its low 32 bits; the value is used as
		// both the notification id and the PendingIntent request code, so calls in different
		// milliseconds get separate entries and separate PendingIntents instead of replacing
		// earlier ones.
		notifId = (int) System.currentTimeMillis();
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		String title = notifTitle; 
		String content = notifContent;
		
		Notification.Builder builder = new Notification.Builder(this);
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setContentTitle(title);
		builder.setContentText(content);
		builder.setWhen(System.currentTimeMillis());
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setAutoCancel(true); // Hide the notification after its selected
		// FLAG_ONE_SHOT lets the PendingIntent fire only once, and auto-cancel removes the entry
		// when it is tapped.
		builder.setContentIntent(PendingIntent.getActivity(this, notifId, intent,
						PendingIntent.FLAG_ONE_SHOT));
		Notification iNotiMessage = builder.build();
		// 在通知栏显示定制好的Notification
		manager.notify(notifId, iNotiMessage);
	}
	/**
	 * 统一处理外部打开应用时传递的链接
	 * @param deepLinkUrl
	 */
	void handleDeepLink(String deepLinkUrl) {
		int appFlagPosition = deepLinkUrl.toLowerCase().indexOf("caldarex://");
		if (appFlagPosition == -1)
			return;
		
		String linkPath = deepLinkUrl.substring(appFlagPosition, deepLinkUrl.length());
		int qMarkPosition = linkPath.toLowerCase().indexOf("?");
		if (qMarkPosition != -1) {
			linkPath = linkPath.substring(0, qMarkPosition);
		}
		
		switch (linkPath) {
			case "caldarex://none":
				break;
			case "caldarex://home":
				// Closes the activity held in Aty_Open_BannerWeb's static field; no notification
				// is posted for this link.
				Aty_Open_BannerWeb.activity.finish();
				break;
			case "caldarex://productList":
				// Takes the text between the first "id=" and the next "_" after it, or the end when
				// there is none; for "...?id=12_x" this gives "12".
				int idStart = deepLinkUrl.toLowerCase().indexOf("id=") + 3;
				int idEnd = deepLinkUrl.indexOf("_", idStart);
				if (idEnd == -1) {
					idEnd = deepLinkUrl.length();
				}
				String categoryId = deepLinkUrl.substring(idStart, idEnd);
				
				// The category screen is opened through GenericActivity, which receives an Action
				// naming ProdClassilyListFragment and carrying the category id.
				Intent productList = new Intent(this, GenericActivity.class);
				Action act = new Action();
				act.put("categoryId", categoryId);
				act.type = ProdClassilyListFragment.class.getSimpleName();
				productList.putExtra("android.intent.extra.ACTION", act);
				productList.putExtra("android.intent.extra.TITLE_NAME", "全部分类");

				showNotification(productList);
				// Only this branch also finishes the splash after posting its notification.
				this.finish();
				break;
			case "caldarex://productDetail":
				// The text after "id=", up to any following "&", must be an integer, or parseInt throws
				// NumberFormatException.
				String productId = deepLinkUrl.substring(deepLinkUrl.toLowerCase().indexOf("id=") + 3, deepLinkUrl.length());
				if (productId.indexOf("&") != -1) {
					productId = productId.substring(0, productId.indexOf("&"));
				}
				
				Intent productDetail = new Intent(this, Aty_Prod_Details.class);
				Bundle bundle = new Bundle();
				bundle.putInt("prod_id", Integer.parseInt(productId));
				productDetail.putExtras(bundle);
				showNotification(productDetail);
				break;
			case "caldarex://web":
				// The web and profile links both hand the full original link, query included, to
				// Aty_Open_BannerWeb as webUrl.
				Intent web = new Intent(this, Aty_Open_BannerWeb.class);
				bundle = new Bundle();
				bundle.putString("webUrl", deepLinkUrl);
				web.putExtras(bundle);

				showNotification(web);
				break;
			case "caldarex://profile":
				Intent profile = new Intent(this, Aty_Open_BannerWeb.class);
				bundle = new Bundle();
				bundle.putString("webUrl", deepLinkUrl);
				profile.putExtras(bundle);

				showNotification(profile);
				break;
		}
	}
	/**
	 * 成员变量
	 */
	static Context splashContext;
	int waitCount;
	public SplashLocationReceiver locationListener;			//定位监听
	String notifTitle;									//通知标题
	String notifContent;								//通知内容
	SharedPreferences defaultPrefs, userPrefs, clientPrefs;		//本地存储
	String storeId;										//预配置默认门店
	
    private LocationClientOption.LocationMode locationMode = LocationMode.Hight_Accuracy;	//高精度定位模式
    private String coorType = "gcj02";													//返回的定位结果是经过加密处理的国测局坐标系，可以用于大部分地图SDK
    int screenWidth = 0;
    int screenHeight = 0;
    //定位服务客户端
    private LocationClient locationClient;
	/**
	 * Static, so it holds the ImageView of the most recently created splash instance.
	 */
	static ImageView adView;
	ShopApi api = new ShopApi();
	private SharedPreferences.Editor prefsEditor = null;
	String extraStrOne = "";
	String extraStrTwo = "";
	private int notifId = 0;
	private SharedPreferences logPrefs = null;
	boolean isLaunched = false;
	String pendingUrl;
	JSONObject pendingJson;
}
