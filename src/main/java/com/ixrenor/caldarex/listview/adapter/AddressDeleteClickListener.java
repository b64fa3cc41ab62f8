/*
 * Handles a tap on an AddressAdapter row's delete text by showing a confirmation dialog. Confirm
 * hands this listener to DeleteConfirmListener, which reads its adapter and position to delete the
 * entry. Cancel only dismisses the dialog.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixrenor.caldarex.R;

class AddressDeleteClickListener implements OnClickListener {
    final AddressAdapter adapter;

    final int position;

    AddressDeleteClickListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
	public void onClick(View v) {
		new AlertDialog.Builder(adapter.context)
		        .setMessage(adapter.context.getString(R.string.address_confirm_delete_addr))
		        .setPositiveButton(adapter.context.getString( R.string.public_confirm), new DeleteConfirmListener(this))
		        .setNegativeButton(adapter.context.getString(R.string.public_cancel), new DeleteCancelListener(this)).create()
		        .show(); //显示对话框
		
	}
}
