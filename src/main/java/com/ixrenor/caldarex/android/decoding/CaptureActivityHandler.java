/*
 * Drives the scan loop between the camera and a "decode" HandlerThread. A preview frame arrives on
 * that thread as DECODE and is decoded there, and the outcome comes back to this handler as
 * DECODE_SUCCEEDED or DECODE_FAILED. A failure requests the next frame while decoding is on. A
 * success turns decoding off and passes the result to the screen, which must be an Aty_Scan, until
 * restartPreviewAndDecode runs again. quitSynchronously stops the loop.
 */
package com.ixrenor.caldarex.android.decoding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ixrenor.caldarex.android.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Decodes camera preview frames on a background thread and hands each result to the scan screen.
 * Message 8 restarts preview and decoding.
 */
public final class CaptureActivityHandler extends Handler {

	private static final int DECODE = 1;
	private static final int DECODE_SUCCEEDED = 2;
	private static final int DECODE_FAILED = 3;
	private static final int RESTART_PREVIEW = 8;

	private final Activity activity;
	private final CameraManager cameraManager;
	/**
	 * The constructor sets its hints once; after that only the decode thread uses it.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();
	private final HandlerThread decodeThread = new HandlerThread("decode");
	private final Handler decodeHandler;
	private boolean decoding;

	public CaptureActivityHandler(Activity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		this.activity = activity;
		this.cameraManager = CameraManager.getInstance();
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		decodeThread.start();
		// This handler runs on the decode thread's looper, so decoding never blocks the thread
		// that owns this handler.
		decodeHandler = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == DECODE) {
					decode((byte[]) msg.obj, msg.arg1, msg.arg2);
				}
			}
		};
		cameraManager.startPreview();
		restartPreviewAndDecode();
	}

	private void decode(byte[] data, int width, int height) {
		// Covers the whole frame (origin 0,0, full width and height), not just the framing
		// rectangle.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		try {
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
					source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
			obtainMessage(DECODE_SUCCEEDED, new Object[]{result, barcode}).sendToTarget();
		} catch (ReaderException e) {
			obtainMessage(DECODE_FAILED).sendToTarget();
		} finally {
			// Clears the reader's state so the next decodeWithState starts fresh.
			reader.reset();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case DECODE_SUCCEEDED:
				decoding = false;
				Object[] decoded = (Object[]) msg.obj;
				((com.ixrenor.caldarex.ui.Aty_Scan) activity).handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
				break;
			case DECODE_FAILED:
				// Once decoding is off, for example after quitSynchronously, a late failure
				// requests no more frames.
				if (decoding) {
					cameraManager.requestPreviewFrame(decodeHandler, DECODE);
				}
				break;
			case RESTART_PREVIEW:
				restartPreviewAndDecode();
				break;
		}
	}

	public void restartPreviewAndDecode() {
		if (!decoding) {
			// The flag keeps repeated calls from requesting a second frame while one is pending.
			decoding = true;
			cameraManager.requestPreviewFrame(decodeHandler, DECODE);
			((com.ixrenor.caldarex.ui.Aty_Scan) activity).drawViewfinder();
		}
	}

	public void quitSynchronously() {
		decoding = false;
		cameraManager.stopPreview();
		decodeThread.quit();
		try {
			// Waits at most 500 ms for the decode thread. The removals below then drop any result
			// it posted, so none reaches the closing screen.
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// continue
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
		removeMessages(RESTART_PREVIEW);
	}
}
