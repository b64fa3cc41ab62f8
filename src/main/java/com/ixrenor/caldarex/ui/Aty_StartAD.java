/*
 * Splash screen that shows an ad image without a title bar and runs StartJumpTask on a separate
 * thread as soon as it is created; both that task and StartHandler are given this activity.
 */
package com.ixrenor.caldarex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import com.ixrenor.caldarex.R;

public class Aty_StartAD extends Activity {
	// 广告图
	private ImageView adImage;

	// 延时跳转
	Handler handler = new StartHandler(this);

	// 跳转的Runnable
	Runnable jumpTask = new StartJumpTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_start_ad);
		this.adImage = (ImageView) findViewById(R.id.imageView_startAD);
		// 启动跳转线程
		new Thread(jumpTask).start();
	}



}
