/*
 * Copies an HTTP response body into caldarex.apk under the external storage download folder on a
 * background thread, sharing state with its UpdateChecker. The thread writes apkDir and progress
 * and reads cancelled. It posts message 1 for progress and message 2 at end of stream to the
 * checker's handler, so the progress bar update and the install run on that handler's thread. The
 * progress dialog is dismissed as the last step of run, after a finished, cancelled or failed
 * copy.
 */
package com.caldarex.helper;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads the APK to external download/caldarex.apk, posting progress, then install, then
 * dismisses the progress dialog.
 */
class ApkDownloadThread extends Thread {
    final UpdateChecker checker;

    ApkDownloadThread(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        try {
            // When external storage is not mounted, nothing is downloaded, but the dialog is still
            // dismissed at the end.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String apkUrl = "https://www.shop.example/download/app.apk";
                String sdcard = Environment.getExternalStorageDirectory() + "/";
                // installApk later reads apkDir to find the file, so it depends on this assignment
                // having run first.
                checker.apkDir = sdcard + "download";
                URL url = new URL(apkUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();

                // Used below as the denominator of the percentage.
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();

                File file = new File(checker.apkDir);
                if (!file.exists()) {
                    // mkdir creates only the last folder of the path.
                    file.mkdir();
                }
                File apkFile = new File(checker.apkDir, "caldarex.apk");
                FileOutputStream fos = new FileOutputStream(apkFile);

                int count = 0;
                byte[] buffer = new byte[1024];
                // Each pass reads up to 1024 bytes; the loop stops at end of stream or once
                // CancelDownloadListener has set cancelled, which is checked only after a chunk is
                // written.
                do {
                    int numread = is.read(buffer);
                    count += numread;
                    // Example: 51200 bytes read of a 102400-byte body gives (0.5 * 100) = 50.
                    checker.progress = (int) (((float) count / length) * 100);
                    checker.handler.sendEmptyMessage(1);
                    // read returns -1 at end of stream, so message 2 is sent, which makes
                    // UpdateHandler call installApk.
                    if (numread <= 0) {
                        checker.handler.sendEmptyMessage(2);
                        break;
                    }
                    fos.write(buffer, 0, numread);
                } while (!checker.cancelled);

                fos.close();
                is.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        checker.progressDialog.dismiss();
    }
}
