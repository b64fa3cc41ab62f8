/*
 * Builds item holders for ProdClassilyListFragment's top category row. Like CategoryAdapter, it
 * handles only view type 1, here using item_prodcategory_main_top and its _top view IDs.
 */
package com.ixrenor.caldarex.module.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavilio.ui.adapterview.GenericAdapter;
import com.quavilio.ui.adapterview.GenericViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixrenor.caldarex.R;

class TopCategoryAdapter extends GenericAdapter {
	final ProdClassilyListFragment fragment;

	TopCategoryAdapter(ProdClassilyListFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	public GenericViewHolder createItemHolder(ViewGroup parent, int viewType) {
		// Stays null for any type other than 1, so items here must use type 1.
		GenericViewHolder viewHolder = null;
		switch (viewType) {
			case 1:
				// The null parent drops the root size attributes in the layout, so the layout
				// params set below decide the cell size.
				View view_main = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_prodcategory_main_top, null);
				TextView tv_main = (TextView) view_main.findViewById(R.id.text_itemCategory_main_top);
				TextView tv_nums = (TextView) view_main.findViewById(R.id.image_itemCategory_main_top);
				SimpleDraweeView img_icon = (SimpleDraweeView) view_main.findViewById(R.id.imageView_activity_ico_top);
				SimpleDraweeView img_con = (SimpleDraweeView) view_main.findViewById(R.id.image_itemCategory_icon_top);
				View relativeLayout = view_main.findViewById(R.id.relativeLayout_top);
				View line = view_main.findViewById(R.id.line_top);

				int itemHeight = getContext().getResources().getDimensionPixelSize(R.dimen.prod_class_height_top);
				// Width wraps the content and height is fixed by prod_class_height_top, so cells
				// widen with their content but share one height.
				view_main.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, itemHeight));
				// Views go to GenericViewHolder in the same order as in CategoryAdapter.
				viewHolder = new GenericViewHolder(view_main, tv_main, tv_nums, img_icon, line, relativeLayout, img_con);
				break;
			default:
				break;
		}
		return viewHolder;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}
}
