/*
 * Opens the fragment's photo pick dialog only when both storage-write and camera permissions are
 * granted. Otherwise it asks the fragment to request camera, storage-read and storage-write
 * permissions with request code 101.
 */
package com.ixrenor.caldarex.module.mine;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.caldarex.helper.PhotoPickDialog;

/**
 * Avatar pick click listener ({@link AccountSettingFragment})
 *
 * fields :{@link #fragment}<br></br>
 */
class AvatarPickClickListener implements View.OnClickListener {
    final AccountSettingFragment fragment;

    AvatarPickClickListener(AccountSettingFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
	if (ContextCompat.checkSelfPermission(fragment.getActivity(),
		android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
		== PackageManager.PERMISSION_GRANTED
		&& ContextCompat.checkSelfPermission(fragment.getActivity(),
		android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
	    // The dialog is built once, with the fragment as its callback, and kept on the fragment;
	    // later clicks call reset on it instead of building a new one.
	    if (fragment.photoDialog == null) {
		fragment.photoDialog = new PhotoPickDialog(fragment
			.getActivity(), fragment.getTakePhoto());
		fragment.photoDialog
			.setCallback(fragment);
	    } else {
		fragment.photoDialog.reset();
	    }
	    fragment.photoDialog.show();
	} else {
	    String[] permissions = {android.Manifest.permission.CAMERA,
		    android.Manifest.permission.READ_EXTERNAL_STORAGE,
		    android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
	    // The permission result is delivered back to the fragment carrying request code 101.
	    fragment.requestPermissions(permissions,
		    101);
	}
    }
}
