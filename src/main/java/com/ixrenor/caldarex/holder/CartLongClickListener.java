/*
 * Handles a long press on a cart row by asking the user to confirm removing the product. The
 * confirm button gets a ConfirmDeleteListener and the cancel button a DismissDialogListener. Each
 * receives this listener, so it can reach the owning holder, the context and the view holder.
 */
package com.ixrenor.caldarex.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quavilio.ui.adapterview.GenericViewHolder;
import com.ixrenor.caldarex.R;

class CartLongClickListener implements View.OnLongClickListener
{
	final ShopCarHolder owner;
	final Context context;
	final GenericViewHolder holder;

	CartLongClickListener(ShopCarHolder owner, Context context, GenericViewHolder holder)
	{
		this.owner = owner;
		this.context = context;
		this.holder = holder;
	}

	@Override
	public boolean onLongClick(View v)
	{
		// No dialog opens when promType is empty, "2" or "3". Every path returns false, so the
		// long press is never reported as consumed.
		if (!TextUtils.isEmpty(owner.product.promType))
			if (!owner.product.promType.equals("2") && !owner.product.promType.equals("3"))
				new AlertDialog.Builder(context)
						.setMessage(context.getString(R.string.shoppingcart_confirm_delete_product))
						.setPositiveButton(context.getString(R.string.public_confirm),
								new ConfirmDeleteListener(this))
						.setNegativeButton(context.getString(R.string.public_cancel),
								new DismissDialogListener(this))
						.create().show();
		return false;
	}
}
