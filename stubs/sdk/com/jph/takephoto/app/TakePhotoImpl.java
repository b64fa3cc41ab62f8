// Stand-in for the TakePhoto library's TakePhotoImpl: starts the system gallery or camera from a
// fragment and, on the result, copies the chosen image into the app's cache and reports its path.
// This stand-in does not compress: the image's compressed path names that copy as well.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
	private static final int RC_PICK_FROM_GALLERY = 1001;
	private static final int RC_PICK_FROM_CAPTURE = 1002;
	private final Fragment fragment;
	private final TakeResultListener listener;
	private Uri outPutUri;

	public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
		this.fragment = fragment;
		this.listener = listener;
	}

	@Override
	public void onPickFromGallery() {
		fragment.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), RC_PICK_FROM_GALLERY);
	}

	@Override
	public void onPickFromCapture(Uri outPutUri) {
		this.outPutUri = outPutUri;
		fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
				.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri), RC_PICK_FROM_CAPTURE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != RC_PICK_FROM_GALLERY && requestCode != RC_PICK_FROM_CAPTURE) {
			return;
		}
		if (resultCode != Activity.RESULT_OK) {
			listener.takeCancel();
			return;
		}
		Uri uri = requestCode == RC_PICK_FROM_GALLERY ? (data == null ? null : data.getData()) : outPutUri;
		if (uri == null) {
			listener.takeFail(TResult.of(TImage.of(null)), "no image was returned");
			return;
		}
		try {
			listener.takeSuccess(TResult.of(TImage.of(copyToCache(fragment.getActivity(), uri))));
		} catch (IOException e) {
			listener.takeFail(TResult.of(TImage.of(null)), e.getMessage());
		}
	}

	private static String copyToCache(Context context, Uri uri) throws IOException {
		File file = new File(context.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
		InputStream in = context.getContentResolver().openInputStream(uri);
		if (in == null) {
			throw new IOException("cannot read " + uri);
		}
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1; ) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
		return file.getPath();
	}
}
