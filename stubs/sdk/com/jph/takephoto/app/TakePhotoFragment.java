// Stand-in for the TakePhoto library's TakePhotoFragment: a support Fragment that owns a
// TakePhoto, passes activity results to it and receives its results (subclasses override them).
package com.jph.takephoto.app;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.jph.takephoto.model.TResult;

public class TakePhotoFragment extends Fragment implements TakePhoto.TakeResultListener {
	private static final String TAG = TakePhotoFragment.class.getName();
	private TakePhoto takePhoto;

	public TakePhoto getTakePhoto() {
		if (takePhoto == null) {
			takePhoto = new TakePhotoImpl(this, this);
		}
		return takePhoto;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		getTakePhoto().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void takeSuccess(TResult result) {
		Log.i(TAG, "takeSuccess: " + result.getImage().getCompressPath());
	}

	@Override
	public void takeFail(TResult result, String msg) {
		Log.i(TAG, "takeFail: " + msg);
	}

	@Override
	public void takeCancel() {
		Log.i(TAG, "takeCancel");
	}
}
