/*
 * Runs on the UI thread and loads the image file written by its task into the activity's QR image
 * view.
 */
package com.ixrenor.caldarex.invitation;

import android.graphics.BitmapFactory;

class QrImageSetter implements Runnable {
    final QrGenerateTask task;

    QrImageSetter(QrGenerateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.qrCodeView.setImageBitmap(BitmapFactory.decodeFile(task.savePath));
    }
}
