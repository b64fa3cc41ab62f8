package com.caldarex.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;

import com.jph.takephoto.app.TakePhoto;

import java.io.File;

/**
 * Asks whether the photo comes from the camera or the gallery and starts the matching TakePhoto
 * pick; the result reaches the callback through TakePhoto.
 */
public class PhotoPickDialog
{
	private final Activity activity;
	private final TakePhoto takePhoto;
	private PhotoPickCallback callback;
	private AlertDialog dialog;

	public PhotoPickDialog(Activity activity, TakePhoto takePhoto)
	{
		this.activity = activity;
		this.takePhoto = takePhoto;
	}

	public void setCallback(PhotoPickCallback callback)
	{
		this.callback = callback;
	}

	public void show()
	{
		dialog = new AlertDialog.Builder(activity)
				.setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface d, int which)
					{
						// 0 is the first item (camera); any other index is the gallery.
						if (which == 0)
						{
							// The camera writes into a fresh file in the app's cache.
							File file = new File(activity.getExternalCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
							takePhoto.onPickFromCapture(Uri.fromFile(file));
						}
						else
						{
							takePhoto.onPickFromGallery();
						}
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface d, int which)
					{
						// No callback may have been set yet.
						if (callback != null)
						{
							callback.takeCancel();
						}
					}
				})
				.create();
		// Back key and outside taps cancel without the negative button, so both paths report
		// takeCancel. Dismissing via the button does not fire onCancel, so it is reported once.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface d)
			{
				if (callback != null)
				{
					callback.takeCancel();
				}
			}
		});
		dialog.show();
	}

	/**
	 * Closes the dialog if it is still showing, so a reused instance starts again from show().
	 */
	public void reset()
	{
		if (dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
		}
		// show() builds a new dialog each time.
		dialog = null;
	}
}
