/*
 * Runs the camera barcode and QR scanner screen and routes each decoded code to a background task,
 * but only for a logged-in user. Lifecycle callbacks open the camera once the preview surface
 * exists and release it on pause, while handleDecode is the entry point for each decoded result.
 * The hasSurface flag and the handler field carry state across pause and resume: onPause nulls the
 * handler so that the next initCamera builds a fresh one. queryProduct and addToCart post shop
 * requests whose replies go to the callback objects built with this activity.
 */
package com.ixrenor.caldarex.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.LinearLayout;

import com.quavilio.net.HttpManager;
import com.quavilio.util.PrefUtil;
import com.baidu.mobstat.StatService;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.android.camera.CameraManager;
import com.ixrenor.caldarex.android.decoding.CaptureActivityHandler;
import com.ixrenor.caldarex.android.decoding.InactivityTimer;
import com.ixrenor.caldarex.android.view.ViewfinderView;
import com.ixrenor.caldarex.api.ShopApi;
import com.caldarex.helper.NetworkChecker;
import com.ixrenor.caldarex.push.PushApplication;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Vector;

public class Aty_Scan extends BaseActivity implements
        SurfaceHolder.Callback {
    /**
     * Set by initCamera and cleared in onPause; it stays null when opening the camera fails, so
     * getHandler can return null.
     */
    CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;

    /**
     * Records whether the preview surface currently exists, so onResume knows whether to open the
     * camera now or wait for surfaceCreated.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;

    private LinearLayout returnLayout;
    private SurfaceView surfaceView;

    private SharedPreferences storePrefs;
    SharedPreferences userPrefs;
    /**
     * Read with an empty default here, while the request methods read the same preference again
     * with a default of "1".
     */
    String storeId;
    String resultText;

    ShopApi dataHelper = new ShopApi();

    Handler messageHandler = new ScanHandler(this);
    /**
     * Holds the part of a QR result after its first "=", for the QR task to use.
     */
    String productCode = "";

    Runnable qrRunnable = new ScanPayTask(this);

    Runnable pendingRunnable = new OrangePayTask(this);

    Runnable barcodeRunnable = new ScanCheckTask(this);

    /**
     * 新增至购物车
     */
    void addToCart(final int onlineId) {
        // Reads the store id afresh for each call, falling back to "1" when none is saved.
        String shopId = PushApplication.getAppContext().getSharedPreferences("defaultStore",
                MODE_PRIVATE).getString("STORE_ID", "1");
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", PrefUtil.getString("token"));
        // Always adds a quantity of one per call.
        params.put("buyNum", "1");
        params.put("shopId", shopId);
        params.put("onlineId", "" + onlineId);
        String url = "https://api.shop.example/v1/shopcart/add";

        // Posts asynchronously; the reply is handled by the ScanPayCallback built with this
        // activity, not here.
        HttpManager.getHttpsInstance(url).doAsynPost(url, params, new ScanPayCallback(this));
    }

    /**
     * @param productCode 查询条形码
     */
    void queryProduct(String productCode) {
        String shopId = PushApplication.getAppContext().getSharedPreferences("defaultStore",
                MODE_PRIVATE).getString("STORE_ID", "1");
        String url = "https://www.shop.example/mobile/android_api/query_product_by_code";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", PrefUtil.getString("token"));

        params.put("shopId", shopId);
        params.put("code", productCode);
        // The matching product reply goes to the ScanCallback built with this activity.
        HttpManager.getHttpsInstance(url).doAsynPost(url, params, new ScanCallback(this));
    }

    @Override
    protected void initViews() {
    }

    public void handleDecode(Result rawResult, Bitmap barcode) {
        // Resets the inactivity timer, then gives beep and vibration feedback before the result is
        // routed, so the user gets feedback even when routing stops at the login check.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        handleResult(rawResult, barcode);
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_scan);

        // 初始化 CameraManager
        CameraManager.init(getApplication());
        // CameraManager.init must run before getInstance is used in onResume and initCamera.
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinderview);

        // Starts false; surfaceCreated or a later resume with an existing surface will open the
        // camera.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        storePrefs = getSharedPreferences("defaultStore", MODE_PRIVATE);
        storeId = storePrefs.getString("STORE_ID", "");
        userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
        returnLayout = (LinearLayout) findViewById(R.id.linearLayout_return);
        // The return area closes the screen through the listener built with this activity.
        returnLayout.setOnClickListener(new CloseClickListener(this));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Handler scan result
     */
    private void handleResult(Result result, Bitmap barcode) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).setIcon(new BitmapDrawable(barcode));

        resultText = result.getText();
        // A non-empty USER_NAME counts as logged in; otherwise the code is ignored and the login
        // screen opens.
        if (!"".equals(userPrefs.getString("USER_NAME", ""))) {
            // Compares the format name against the four linear retail product formats, which start
            // barcodeRunnable on a new thread.
            if (result.getBarcodeFormat().toString() == "EAN_13" || result.getBarcodeFormat().toString()
                    == "EAN_8" || result.getBarcodeFormat().toString() == "UPC_A" ||
                    result.getBarcodeFormat().toString() == "UPC_E") {

                new Thread(barcodeRunnable).start();
            } else if (result.getBarcodeFormat().toString() == "QR_CODE") {
                // Takes everything after the first "=": "a?code=123" gives "123"; with no "=",
                // indexOf is -1, so the whole text is kept.
                productCode = resultText.substring(resultText.indexOf("=") + 1);

                // The network check runs before any QR work; offline, only a toast is shown.
                if (!new NetworkChecker(this).isConnected()) {
                    showToast(getString(R.string.public_network_error));
                    return;
                }

                // An empty code, as from a text ending in "=", starts no task.
                if (!"".equals(productCode)) {
                    new Thread(qrRunnable).start();
                    return;
                }
            }
        } else {
            showToast(getString(R.string.public_nologin));

            Intent intent = new Intent(this, Aty_Login.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the inactivity timer so it does not outlive the screen.
        inactivityTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts true so that focus and camera keys are reported as consumed without reaching the
        // superclass.
        boolean error = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back reports RESULT_CANCELED to any caller before closing.
            setResult(RESULT_CANCELED);
            onBackPressed();
        } else if (keyCode != KeyEvent.KEYCODE_FOCUS && keyCode != KeyEvent.KEYCODE_CAMERA) {
            error = super.onKeyDown(keyCode, event);
        }
        return error;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            // Stops the decode handler before the camera driver closes below; nulling it makes the
            // next initCamera create a new one.
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.getInstance().closeDriver();

        StatService.onPageEnd(this, getString(R.string.product_scan));
    }

    @Override
    protected void onResume() {
        super.onResume();
        surfaceView = ((SurfaceView) findViewById(R.id.surfaceview));
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // After a pause the surface may still exist, and surfaceCreated would not fire again, so
        // the camera is opened here directly.
        if (hasSurface) {
            // Camera
            initCamera(surfaceHolder);
        } else {

            // Otherwise the camera waits for surfaceCreated.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // These stay null at every initCamera call, because nothing else assigns them.
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate ringer modes turn off the beep; vibration stays on either way.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;

        StatService.onPageStart(this, getString(R.string.product_scan));
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag stops a second openDriver if the camera was already started from onResume.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Makes the next onResume wait for a new surface instead of opening the camera.
        hasSurface = false;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // If opening fails, the method returns early, no handler is created and nothing is
        // decoded.
        try {
            CameraManager.getInstance().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    private void initBeepSound() {
        // Builds the player only once; later resumes reuse it.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
                        file.getLength());
                file.close();
                mediaPlayer.setVolume(0.1f, 0.1f);
                // If loading or preparing the sound fails, the player is dropped, and
                // playBeepAndVibrate then skips the beep.
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Vibration length in milliseconds for each decoded code.
     */
    private static final long VIBRATE_DURATION = 200L;

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Gets the completion listener built with this activity; initBeepSound attaches it to the
     * player.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new ReplayOnCompletionListener(this);
}
