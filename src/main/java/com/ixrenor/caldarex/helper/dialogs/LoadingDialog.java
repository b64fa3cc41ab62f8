/*
 * Small spinner dialog. The constructor creates and shows an AlertDialog with the loading layout
 * and prepares a linearly interpolated rotation. startLoading and stopLoading then run or clear
 * that animation while showing or dismissing the same dialog, so the pair can be repeated.
 */
package com.ixrenor.caldarex.helper.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.ixrenor.caldarex.R;
import com.caldarex.helper.DensityUtil;

public class LoadingDialog
{
	Dialog dialog;
	View view;
	ImageView loadingImage;
	Animation rotateAnimation;
	Context context;
	boolean ready = false;

	public LoadingDialog(Context context)
	{
		this.context = context;
		init();
	}


	private void init()
	{
		dialog = new AlertDialog.Builder(context).create();
		view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
		// Shown first so the AlertDialog's own layout does not overwrite the view, and so the
		// window size below takes effect.
		dialog.show();
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		// Fixed window of 156 by 80 dp, converted to pixels by DensityUtil.
		dialog.getWindow().setLayout(DensityUtil.dpToPx(156.0F), DensityUtil.dpToPx(80.0F));
		ready = true;
		loadingImage = (ImageView) view.findViewById(R.id.img_dialog_loading);
		rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_anim);
		// Linear interpolation gives a constant spin speed instead of easing at the ends of each
		// cycle.
		LinearInterpolator lin = new LinearInterpolator();
		rotateAnimation.setInterpolator(lin);
	}

	public void startLoading()
	{
		loadingImage.startAnimation(rotateAnimation);
		dialog.show();
	}

	public void stopLoading()
	{
		loadingImage.clearAnimation();
		dialog.dismiss();
	}

}
