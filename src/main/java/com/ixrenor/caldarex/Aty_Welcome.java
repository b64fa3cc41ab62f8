/*
 * First-run guide: pages through guide images in a ViewPager, with a row of indicator dots and a
 * final page whose button opens Aty_Splash. The isFirstIn flag in prefs_log is read and then set
 * to false on the first run; when it is already false, the splash screen is started and this
 * activity is finished. The page listener and the dot listeners receive this activity so they can
 * reach its fields.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * App引导页
 * 
 */
@SuppressWarnings("deprecation")
public class Aty_Welcome extends Activity {

	ViewPager viewPager;
	private LinearLayout indicatorContainer;
	/**
	 * Its length sets the number of pages and of dots.
	 */
	int[] guideImages = { R.drawable.yindao1, R.drawable.yindao2, R.drawable.yindao3 };
	private List pages = null;
	ImageView[] dots = null;
	private SharedPreferences prefs = null;
	boolean isFirstIn = false;

	/**
	 * 初始化翻页指示器
	 */
	private void initIndicator() {
		indicatorContainer = (LinearLayout) findViewById(R.id.layout_container);
		dots = new ImageView[guideImages.length];
		for (int i = 0; i < guideImages.length; i++) {
			// Expects layout_container to hold at least guideImages.length children, one per dot.
			dots[i] = (ImageView) indicatorContainer.getChildAt(i);
			dots[i].setEnabled(true);
			// Stores the dot's page index in its tag so a listener can read it back.
			dots[i].setTag(Integer.valueOf(i));
			dots[i].setOnClickListener(new GuideDotClickListener(this));
		}
		// A disabled dot marks the current page; page 0 is current at start.
		dots[0].setEnabled(false);// 设置第一个圆点被选中
	}

	public void clickButton(View view) {
		switch (view.getId()) {
			case R.id.imageButton_item_lastpager:
				Intent intent = new Intent();
				intent.setClass(Aty_Welcome.this, Aty_Splash.class);
				startActivity(intent);
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// 取消标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_welcome);
		// 获取SharedPreferences对象
				// 获取第一次登陆的标记
		prefs = getSharedPreferences("prefs_log", Activity.MODE_PRIVATE);
		isFirstIn = prefs.getBoolean("isFirstIn", true);
		// 如果不是第一次登陆就直接跳转到闪屏页面
		if(!isFirstIn) {
		Intent intent = new Intent(Aty_Welcome.this, Aty_Splash.class);
		startActivity(intent);
		finish();
		} else {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("isFirstIn", false);
		// commit writes synchronously, so the flag is saved before the guide is shown.
		editor.commit();// 提交
		}
		pages = new ArrayList();
		// Image pages stop one short of the array: with three images, two ImageViews plus the
		// inflated last-page layout make three pages.
		for (int i = 0; i < guideImages.length - 1; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundResource(guideImages[i]);
			pages.add(imageView);
		}
		View view = getLayoutInflater().inflate(R.layout.item_viewpager_lastpager, null);
		pages.add(view);
		viewPager = (ViewPager) this.findViewById(R.id.viewPager_welcome);
		viewPager.setAdapter(new GuidePagerAdapter(this, pages));// 设置适配器
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this)); // 设置翻页监听器
		initIndicator();
	}
}
