/*
 * Process-wide setup that runs once when the app starts. onCreate installs CrashHandler as the
 * default handler for uncaught exceptions and runs initImageLoader. It then keeps this instance
 * for getAppContext, records the screen's pixel size and opens the private meiya preferences,
 * storing each in a public static field that other code reads. onTerminate calls f_2.a().b()
 * before the framework's own teardown.
 */
package com.ixrenor.caldarex.baiduPush;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.b.a.b.h;
import com.b.a.b.i;
import com.ixrenor.caldarex.R;

/**
 * 进程常量、全局变量、初始化
 * 
 */

public class PushApplication extends Application{		
	public static SharedPreferences prefs;		//SharedPreferences
	public static int screenHeight;			//屏幕高
	public static int screenWidth;	
	private static PushApplication instance;
	public static Context getAppContext() {
		return instance;
	}
	private void initImageLoader(Context context) {
		// 创建图片显示选项
		d_2 options = new e_2().a(R.drawable.loading_diagram) // 设置图片在下载期间显示的图片
				.a() // 构建
				;

		// 创建图片加载配置
		h config = new i(context).a(options)
				.b(5).a(4).a().a(new com.b.a.a.a.b.c())
				.a(com.b.a.b.a.h.FIFO) // 设置图片下载和显示的工作队列排序
				.b(); // 开始构建
		// 全局初始化此配置
		f_2.a().a(config);
	}
	private void initScreenSize(){
		DisplayMetrics dm = new DisplayMetrics();
		dm= this.getApplicationContext().getResources().getDisplayMetrics();
		// Read once here; nothing in this class refreshes them later, for example after rotation.
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		float density = dm.density;
		float densityDpi = dm.densityDpi;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		CrashHandler handler = CrashHandler.getInstance();
		handler.init(getApplicationContext());
		// Installed before the later setup steps, so an exception thrown by any of them already
		// reaches CrashHandler.
		Thread.setDefaultUncaughtExceptionHandler(handler);
		
		initImageLoader(this);
		// getAppContext returns null until this line, including while initImageLoader runs.
		instance=this;
		initScreenSize();	//初始化屏幕尺寸
		
	    prefs = this.getSharedPreferences("meiya",MODE_PRIVATE);
	}
	@Override
	public void onTerminate() {
		f_2.a().b(); //程序终止的时候执行
		super.onTerminate(); 
	}
}
