/*
 * Application subclass that sets up process-wide services before any activity runs: Universal
 * Image Loader and Fresco for images, screen size and shared preferences in static fields, the
 * push SDK with credentials read from manifest meta-data, and a greenDAO session over the local
 * database. onCreate runs these steps in a fixed order and publishes the instance through static
 * fields. Other classes should read instance, appContext, screenWidth, screenHeight and
 * sharedPrefs only after onCreate has run. onTerminate shuts the Universal Image Loader down.
 */
package com.ixrenor.caldarex.push;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.quavilio.util.LolipopBitmapMemoryCacheSupplier;
import com.quavilio.util.Tools;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.greendao.gen.AppDaoMaster;
import com.ixrenor.caldarex.greendao.gen.AppDaoSession;
import com.ixrenor.caldarex.greendao.gen.DatabaseUpgradeHelper;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import okhttp3.OkHttpClient;

public class PushApplication extends Application {
	
	/**
	 * Pixel size of the default display, filled by initScreenMetrics during onCreate and zero
	 * until then.
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static PushApplication instance; // 单例模式
	public static SharedPreferences sharedPrefs;
	
	/**
	 * Returns the object stored in onCreate, so it is null if called before the application has
	 * been created.
	 */
	public static PushApplication getInstance() {
		return instance;
	}
	
	/**
	 * 初始化ImageLoader参数
	 */
	private void initImageLoader(Context context) {
		// Each image shows the loading_diagram drawable until it has loaded.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_diagram).build();
		// Four worker threads take requests first in, first out, and each image is kept in memory
		// at one size only. Disk cache files are named by the MD5 generator from the image URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(options).threadPriority(5).threadPoolSize(4).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.FIFO).build();
		ImageLoader.getInstance().init(config);
	}
	
	private static PushApplication appContext;
	
	public static Context getAppContext() {
		return appContext;
	}
	
	/**
	 * Builds a Fresco config that fetches over a new OkHttp client and sizes the bitmap memory
	 * cache through LolipopBitmapMemoryCacheSupplier from the ActivityManager. It enables
	 * downsampling and decodes bitmaps as RGB_565, which takes two bytes per pixel instead of four
	 * for ARGB_8888. An ApplicationRef is registered on the same registry that the config
	 * receives.
	 */
	private ImagePipelineConfig initFresco(Context context) {
		MemoryTrimmableRegistry fr = NoOpMemoryTrimmableRegistry.getInstance();
		
		ApplicationRef ref = new ApplicationRef(this);
		
		fr.registerMemoryTrimmable(ref);
		
		ImagePipelineConfig config = OkHttpImagePipelineConfigFactory.newBuilder(context, new OkHttpClient.Builder().build())
			.setBitmapMemoryCacheParamsSupplier(new LolipopBitmapMemoryCacheSupplier(
						(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)))
			.setDownsampleEnabled(true).setMemoryTrimmableRegistry(fr)
			.setBitmapsConfig(Bitmap.Config.RGB_565)
			.build();
		
		return config;
	}
	
	private void initScreenMetrics() {
		DisplayMetrics dm = this.getApplicationContext().getResources().getDisplayMetrics();
		screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        float density = dm.density;
        float densityDPI = dm.densityDpi;
	}
	
	private DatabaseUpgradeHelper dbHelper;
	private SQLiteDatabase database;
	private AppDaoMaster daoMaster;
	private AppDaoSession daoSession;
	
	/**
	 * Opens the database named car_db for writing through DatabaseUpgradeHelper and builds one
	 * greenDAO session over it; getDaoSession returns null until this has run.
	 */
	private void initDatabase() {
		dbHelper = new DatabaseUpgradeHelper(this, "car_db", null);
		
		database = dbHelper.getWritableDatabase();
		daoMaster = new AppDaoMaster(database);
		daoSession = daoMaster.createSession();
				
	}
	
	public AppDaoSession getDaoSession() {
		return daoSession;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		Context context = getApplicationContext();
		instance = this;
		
		initImageLoader(this);
		
		ImagePipelineConfig config = initFresco(context);
		// Fresco must be initialized before any Fresco view or image pipeline call, including the
		// one in ApplicationRef.trim. appContext is assigned only after this step.
		Fresco.initialize(this, config);
		
		appContext = this;
		initScreenMetrics();
		sharedPrefs = getSharedPreferences("meiya", Context.MODE_PRIVATE);
		Tools.init(context);
		
		// Reads the push credentials from the manifest meta-data. If the package lookup fails or
		// there is no meta-data, the fields keep their empty-string defaults. If a key is absent
		// from present meta-data, its field becomes null. PUSH_APPKEY is read with get and
		// toString, so a value the manifest stores as a number still becomes a string.
		String pkgName = getApplicationContext().getPackageName();
		ApplicationInfo appInfo;
		try {
			appInfo = getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
			if (appInfo.metaData != null) {
				pushAppId = appInfo.metaData.getString("PUSH_APPID");
				pushAppSecret = appInfo.metaData.getString("PUSH_APPSECRET");										
				if (appInfo.metaData.get("PUSH_APPKEY") != null) {
					pushAppKey = appInfo.metaData.get("PUSH_APPKEY").toString();
				} else {
					pushAppKey = null;
				}
				
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		PushManager.getInstance().initialize(getApplicationContext());		
				
		if(PushReceiver.messageLog != null){
		}
		
		// The database is opened last, so getDaoSession returns null to anything that runs during
		// the earlier steps.
		initDatabase();
			
	}
	
	
	@Override
	public void onTerminate() {
		// Releases the Universal Image Loader configured in initImageLoader.
		ImageLoader.getInstance().destroy();
		super.onTerminate();
	}
	
	private String pushAppKey = "";
	private String pushAppSecret = "";
	private String pushAppId = "";

}
