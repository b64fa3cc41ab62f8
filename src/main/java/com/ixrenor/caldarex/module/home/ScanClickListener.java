/*
 * Opens the scanner screen when storage write and camera permissions are both granted, and
 * otherwise requests the two permissions.
 */
package com.ixrenor.caldarex.module.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.ixrenor.caldarex.ui.Aty_Scan;

class ScanClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	ScanClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Both checks must pass. If either permission is missing, the pair is requested again,
		// including one that is already granted.
		if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
			PackageManager.PERMISSION_GRANTED &&
			ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CAMERA) ==
			PackageManager.PERMISSION_GRANTED) {
			Intent intent = new Intent(fragment.getActivity(), Aty_Scan.class);
			fragment.startActivity(intent);
		} else {
			// Storage and camera permission are both requested. The results come back to the
			// fragment with request code 101.
			String[] permissionslist = {
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA
			};
			// Calling requestPermissions on the fragment, not on its activity, routes the result
			// to the fragment's own result callback.
			fragment.requestPermissions(permissionslist, 101);
		}
	}
}
