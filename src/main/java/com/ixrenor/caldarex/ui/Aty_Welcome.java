/*
 * First-run guide: shows a pager of guide pages with clickable indicator dots, or forwards
 * straight to Aty_Splash when the isFirstIn flag in prefs_log is false. Aty_Splash writes that
 * flag as false, so the guide appears until the splash has run once. onClick opens the splash and
 * closes this screen when imageView1 is clicked.
 */
package com.ixrenor.caldarex.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrenor.caldarex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用引导页
 */
public class Aty_Welcome extends Activity {
	ViewPager viewPager;	//页面容器
	
	
	private LinearLayout indicatorContainer;	//底部指示点容器
	
	/**
	 * 初始化指示点
	 */
	private void initIndicators() { 	 
		//初始化指示器
		indicatorContainer = (LinearLayout)findViewById(R.id.layout_container);
        
		// The dot container must hold at least one child per guide image; each child is taken by
		// index, tagged with that index and given a click listener.
		int count = guideImages.length;		//图片数量
        indicators = new ImageView[count];  //按数量初始化指示器
        for (int i = 0; i < count; i++) {
            indicators[i] = (ImageView)indicatorContainer.getChildAt(i);
            indicators[i].setEnabled(true); //初始指示点状态均为可用
            indicators[i].setTag(i); 		//用于识别当前指示点
            indicators[i].setOnClickListener(new WelcomePageClickListener(this));
        }
        // Only the first dot starts disabled, marking the first page.
        indicators[0].setEnabled(false);	//第一张
	}

	int[] guideImages = new int[] {R.drawable.yindao1, R.drawable.yindao2};	//引导页图片
	private List<View> pageViews = null;	//页面集合
	ImageView[] indicators = null;
	private SharedPreferences logPrefs = null;	
	boolean isFirstIn = false;	//是否首次运行
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView1:
			Intent intent = new Intent();
			intent.setClass(this, Aty_Splash.class);	// 启动
			startActivity(intent);	//开启闪屏界面
			finish();
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置窗口没有标题栏
		setContentView(R.layout.activity_welcome);		
		
		//判断是否首次运行
		logPrefs = getSharedPreferences("prefs_log", MODE_PRIVATE);
		// Defaults to true, so a fresh install shows the guide.
		isFirstIn = logPrefs.getBoolean("isFirstIn", true);
		
		// 判断程序是否第一次运行
        if (!isFirstIn) {
            // 程序不是第一次运行，启动闪屏界面
            startActivity(new Intent(this, Aty_Splash.class));
            finish();
        } else {
        	
        	SharedPreferences.Editor editor = logPrefs.edit();
			// The flag is written as true again here; only Aty_Splash sets it to false.
			editor.putBoolean("isFirstIn", true);
			editor.commit();
        	
        	//加载引导页图片集合
    		pageViews = new ArrayList<View>();  
    		View view = null;
    		// All guide images except the last become plain ImageView pages, and the last slot is
    		// the inflated layout instead, so two images give two pages.
    		for (int i = 0; i < guideImages.length - 1; i++) {
    			ImageView iv = new ImageView(this);
    			iv.setBackgroundResource(guideImages[i]);	//背景为引导页图片
    			pageViews.add(iv);
    		}
    		view = getLayoutInflater().inflate(R.layout.item_viewpager_lastpager, null);
    		pageViews.add(view);		// 最后一页
    	
    		//初始化控件
    		viewPager = (ViewPager)findViewById(R.id.viewPager_welcome);
    		viewPager.setAdapter(new WelcomePagerAdapter(this, pageViews));
    		viewPager.setOnPageChangeListener(new WelcomePageChangeListener(this));
    	
    		//初始化指示器
    		initIndicators(); 
        }
 	}
}
