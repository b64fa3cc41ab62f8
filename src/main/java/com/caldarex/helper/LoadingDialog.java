/*
 * Wraps an AlertDialog that shows a loading layout whose image loops around an oval path. The
 * constructor builds, shows and animates the dialog at once; show and dismiss then toggle that
 * same dialog.
 */
package com.caldarex.helper;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixrenor.caldarex.R;

public class LoadingDialog {
    Context context;
    Dialog dialog;
    View view;
    boolean initialized = false;
    ImageView loadingImage;

    public LoadingDialog(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        dialog = new AlertDialog.Builder(context).create();
        view = LayoutInflater.from(context).inflate(R.layout.dialog_add_card_load_layout, null);
        // The dialog is shown before the content and size are set, so its window already exists
        // when the custom view and the 156 by 80 dp size are applied.
        dialog.show();
        dialog.setContentView(view);
        // The back key can cancel the dialog, but touches outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(DensityUtil.dpToPx(156), DensityUtil.dpToPx(80));
        initialized = true;
        loadingImage = (ImageView) view.findViewById(R.id.img_dialog_loading_add_car);
        Path path = new Path();
        // Clockwise oval inside the box x 30 to 100, y 0 to 30.
        path.addOval(30F, 0F, 100F, 30F, Path.Direction.CW);
        // The path's x and y feed translationX and translationY together, so the image circles the
        // oval relative to its layout position.
        ObjectAnimator loadingAnimator = ObjectAnimator.ofFloat(loadingImage, View.TRANSLATION_X, View.TRANSLATION_Y, path);
        // One lap per second, repeated with no end, each lap starting over from the beginning.
        loadingAnimator.setDuration(1000).setRepeatCount(ValueAnimator.INFINITE);
        loadingAnimator.setRepeatMode(ValueAnimator.RESTART);
        loadingAnimator.start();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
