/*
 * Binds a ProdCategory to a list row whose look depends on the holder's side field and the
 * category's bgWhite flag. bgWhite picks red or grey text. On the left side it also picks a white
 * or grey background, with the side bar shown or hidden. The side alone picks the divider or the
 * icon. Each bind attaches a CategoryClickListener that reads side again when the row is clicked.
 */
package com.ixrenor.caldarex.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavilio.ui.adapterview.DataHolder;
import com.quavilio.ui.adapterview.GenericViewHolder;
import com.quavilio.util.Tools;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.manager.entity.ProdCategory;

public class CategoryHolder extends DataHolder {

	/**
	 * Set by the caller. Only the exact string "Left" selects the left-side layout; any other
	 * value, including null, gives the other layout.
	 */
	public String side;
	public CategoryHolder(Object data, int layoutId) {
		super(data, layoutId);
	}

	@Override
	public void onBindView(Context context, GenericViewHolder viewHolder,int position, Object data) {
		// The casts below need the holder's views in this order: name, side bar, tag image,
		// divider, background layout, icon. A different order makes them throw ClassCastException.
		View[] params = viewHolder.getParams();
		TextView name = (TextView) params[0];
		TextView leftbar = (TextView) params[1];
		SimpleDraweeView tag =(SimpleDraweeView) params[2];
		View divid = (View) params[3];
		View classlay = (View) params[4];
		SimpleDraweeView icon =(SimpleDraweeView) params[5];
		final ProdCategory pc = (ProdCategory) data;
		name.setText(pc.name);
		Tools.setImage(tag,pc.tag);
		Tools.setImage(icon,pc.icon);
		if(pc.bgWhite)
		{
			if("Left".equals(side))
			{
				classlay.setBackgroundColor(context.getResources().getColor(R.color.backgroudwhite));
				leftbar.setVisibility(View.VISIBLE);
			}
			name.setTextColor(context.getResources().getColor(R.color.red));
		}else {
			if("Left".equals(side))
				classlay.setBackgroundColor(context.getResources().getColor(R.color.background_grey));
			name.setTextColor(context.getResources().getColor(R.color.pure_grey));
			leftbar.setVisibility(View.GONE);
		}
		if("Left".equals(side))
		{
			divid.setVisibility(View.VISIBLE);
			icon.setVisibility(View.GONE);
		}else {
			icon.setVisibility(View.VISIBLE);
			divid.setVisibility(View.GONE);
		}

		// A new listener is built on every bind, so it holds this bind's category.
		viewHolder.itemView.setOnClickListener(new CategoryClickListener(this,pc));
	}

}
