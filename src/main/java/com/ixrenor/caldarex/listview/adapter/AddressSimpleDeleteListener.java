/*
 * Handles a tap on an AddressSimpleAdapter row's delete text by showing a confirmation dialog.
 * Confirm hands this listener to SimpleDeleteConfirmListener, which uses its adapter and position
 * to delete the entry. Cancel hands it to SimpleDeleteCancelListener, which only dismisses the
 * dialog.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixrenor.caldarex.R;

class AddressSimpleDeleteListener implements OnClickListener {
    final AddressSimpleAdapter adapter;

    final int position;

    AddressSimpleDeleteListener(AddressSimpleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
	public void onClick(View v) {
		new AlertDialog.Builder(adapter.context)
		        .setMessage(adapter.context.getString(R.string.address_confirm_delete_addr))
		        .setPositiveButton(adapter.context.getString(R.string.public_confirm), new SimpleDeleteConfirmListener(this))
		        .setNegativeButton(adapter.context.getString(R.string.public_cancel), new SimpleDeleteCancelListener(this)).create()
		        .show(); //显示对话框
		
	}
	
}
