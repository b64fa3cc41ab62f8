/*
 * Shows a QR code for the URL passed in the launching intent under the "url" extra, in a screen
 * that stays open when touched outside. onCreate binds the views and then calls generateQrCode,
 * which builds a timestamped file path in app storage and starts a QrGenerateTask on a new thread.
 * When that task succeeds, it hands back to the UI thread through QrImageSetter, which loads the
 * file into qrCodeView. The close icon finishes the activity through FaceToFaceCloseListener.
 */
package com.ixrenor.caldarex.invitation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import com.ixrenor.caldarex.R;

import java.io.File;

/**
 * 面对面赚钱
 */
public class FaceToFaceActivity extends Activity {

    Context context;
    ImageView qrCodeView;
    ImageView closeView;

    /**
     * Prefers the app-specific external files directory when external storage is mounted and that
     * directory is available, and otherwise falls back to internal files, so some path is always
     * returned.
     */
    private String getSaveDirectory(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                return externalFilesDir.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    private void generateQrCode(final String content, final int logoRes) {
        String DEFAULT_SAVE_DIRECTORY = getSaveDirectory(context);
        // The millisecond timestamp gives each generated image a new file name, so an earlier one
        // is not overwritten.
        final String imageSavePath = DEFAULT_SAVE_DIRECTORY + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        try {
            // Generation runs off the main thread, and the task later writes into qrCodeView, so
            // this is called only after the views are bound in onCreate.
            new Thread(new QrGenerateTask(this, content, logoRes, imageSavePath)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_to_face);
        // Must be set before generateQrCode, which reads context to choose the save directory.
        context = this;
        setFinishOnTouchOutside(false);
        Intent intent = getIntent();
        String qrContent = intent.getStringExtra("url");
        qrCodeView = (ImageView) findViewById(R.id.view_get_money_qr_code);
        closeView = (ImageView) findViewById(R.id.activity_face_to_face_close_dialog);
        generateQrCode(qrContent, R.drawable.ic_launcher);
        closeView.setOnClickListener(new FaceToFaceCloseListener(this));
    }
}
