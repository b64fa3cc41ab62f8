/*
 * Start-up screen that finds imageView_startAD and runs adRunnable on a new thread; adRunnable and
 * handler are both built with this activity, so they can reach adView.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

/**
 * App启动开屏引导页
 * 
 */
public class Aty_StartAD extends Activity {
	private ImageView adView;
	Handler handler = new AdHandler(this);
	Runnable adRunnable = new AdTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_start_ad);
		adView = (ImageView) findViewById(R.id.imageView_startAD);
		new Thread(adRunnable).start();
	}
}
