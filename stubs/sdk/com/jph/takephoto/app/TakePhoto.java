// Stand-in for the TakePhoto library's TakePhoto interface (com.jph.takephoto:takephoto_library,
// no longer served by any Maven registry): picks a photo from the gallery or the camera and
// reports it to a TakeResultListener.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import com.jph.takephoto.model.TResult;

public interface TakePhoto {
	void onPickFromGallery();

	void onPickFromCapture(Uri outPutUri);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	interface TakeResultListener {
		void takeSuccess(TResult result);

		void takeFail(TResult result, String msg);

		void takeCancel();
	}
}
