/*
 * Shows a live camera preview for scanning codes, and on each decode it beeps, vibrates and shows
 * a result dialog. The camera opens only once onResume has built a new CameraManager and the
 * preview surface exists. So initCamera is reached from onResume if the surface survived, or from
 * surfaceCreated otherwise, and hasSurface records which. A CaptureHandler is created after the
 * driver opens and is torn down with the driver in onPause.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixrenor.caldarex.android.camera.CameraManager;
import com.ixrenor.caldarex.android.capture.CaptureHandler;
import com.ixrenor.caldarex.android.capture.InactivityTimer;
import com.ixrenor.caldarex.android.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

public class Aty_Scan extends Activity implements SurfaceHolder.Callback {
	Handler handler = new ScanHandler(this);
	Runnable restartTask = new ScanTaskA(this);

	Runnable clearTask = new ScanTaskB(this);

	CameraManager cameraManager;
	private CaptureHandler captureHandler;
	private ViewfinderView viewfinder;
	private boolean hasSurface;
	private Vector decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;
	private Button returnButton;
	private SurfaceView surfaceView;
	private SharedPreferences defaultPrefs;
	String storeId;
	SharedPreferences userInfoPrefs;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_scan);
		defaultPrefs = getSharedPreferences("defaultStore",
				Context.MODE_PRIVATE);
		storeId = defaultPrefs.getString("STORE_ID", "");
		userInfoPrefs = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		// 返回按钮
		returnButton = (Button) findViewById(R.id.button_return_scan);
		returnButton.setOnClickListener(new ScanBackListener(this));
		surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
		viewfinder = (ViewfinderView) findViewById(R.id.viewfinderview);
		// Keeps the screen on while this activity's window is visible, so the display does not dim
		// mid-scan.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	/**
	 * If opening the driver throws, the method returns before a CaptureHandler exists, so
	 * getHandler stays null and restartPreviewAfterDelay does nothing. The null check stops a
	 * second handler from being made if this runs twice between pauses.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			cameraManager.openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (captureHandler == null) {
			captureHandler = new CaptureHandler(this, decodeFormats,
					characterSet);
		}
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			setResult(RESULT_CANCELED);
			onBackPressed();
			return true;
		case KeyEvent.KEYCODE_FOCUS:
		case KeyEvent.KEYCODE_CAMERA:
			// consume focus and camera keys
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The capture handler is stopped and dropped before the camera is closed, so the next
		// initCamera builds a fresh one for the CameraManager that onResume creates.
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		cameraManager.closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// A new CameraManager is made on every resume, since onPause closed the previous driver,
		// and the viewfinder is pointed at it.
		cameraManager = new CameraManager(getApplication());
		viewfinder.setCameraManager(cameraManager);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// If the surface outlived the pause, surfaceCreated will not fire again, so the camera is
		// opened now; otherwise the activity waits for that callback.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Beeping is turned off whenever the ringer is silent or on vibrate, that is, in any mode
		// other than normal.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeep();
		vibrate = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The hasSurface guard keeps a repeated surfaceCreated from opening the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag makes the next onResume wait for surfaceCreated again.
		hasSurface = false;
	}

	public ViewfinderView getViewfinder() {
		return viewfinder;
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	public Handler getHandler() {
		return captureHandler;
	}

	public void drawViewfinder() {
		viewfinder.drawViewfinder();
	}

	public void restartPreviewAfterDelay(long delayMS) {
		if (captureHandler != null) {
			captureHandler.sendEmptyMessageDelayed(8, delayMS);
		}
	}

	public void handleDecode(com.a.a.l rawResult, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		showResultDialog(rawResult, barcode);
	}

	String lastResult;

	/**
	 * The dialog cannot be dismissed by back or by outside taps, so one of its two buttons must be
	 * chosen. lastResult keeps the same value shown at the end of the title.
	 */
	private void showResultDialog(com.a.a.l rawResult, Bitmap barcode) {
		AlertDialog.Builder mDialog = new AlertDialog.Builder(this);
		mDialog.setIcon(new BitmapDrawable(barcode));
		mDialog.setTitle("类型:" + rawResult.c() + "\n 结果："
				+ rawResult.a());
		lastResult = rawResult.a();
		mDialog.setPositiveButton("确定", new ResultOkListener(this, rawResult));
		mDialog.setNegativeButton("重新扫描", new RescanListener(this));
		mDialog.setCancelable(false);
		mDialog.show();
	}

	private void initBeep() {
		// The player is built at most once per instance, and only while beeping is allowed. If the
		// asset cannot be opened, mediaPlayer goes back to null and scans stay silent. Volume is
		// set to a tenth on both channels.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepCompletionListener);
			try {
				AssetFileDescriptor file = getAssets().openFd("qrbeep.ogg");
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			// A 200 ms vibration; vibrate is set back to true on every resume.
			vibrator.vibrate(200);
		}
	}

	/**
	 * A field initializer, so it exists before initBeep in onResume attaches it.
	 */
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new BeepCompletionListener(
			this);
}
