/*
 * Background job that asks QrCodeGenerator to render the URL as a 480 by 480 QR image with the
 * given logo and write it to savePath. Only when that call returns true does it post QrImageSetter
 * to the UI thread. On false the image view is left unchanged.
 */
package com.ixrenor.caldarex.invitation;

import android.graphics.BitmapFactory;

import com.ixrenor.caldarex.helper.util.QrCodeGenerator;

class QrGenerateTask implements Runnable {
    final FaceToFaceActivity activity;
    final String url;
    final int logoResId;
    final String savePath;

    QrGenerateTask(final FaceToFaceActivity activity, final String url, final int logoResId,
                   final String savePath) {
        this.activity = activity;
        this.url = url;
        this.logoResId = logoResId;
        this.savePath = savePath;
    }

    @Override
    public void run() {
        if (QrCodeGenerator.createQrCode(url, 480, 480,
                BitmapFactory.decodeResource(activity.getResources(), logoResId), savePath)) {
            activity.runOnUiThread(new QrImageSetter(this));
        }
    }
}
