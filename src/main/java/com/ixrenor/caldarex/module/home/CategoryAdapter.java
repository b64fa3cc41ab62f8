/*
 * Builds item holders for the category list of ProdClassilyListFragment. Only view type 1 is
 * handled: it inflates item_prodcategory_main and passes its text, image, divider and layout views
 * to GenericViewHolder. onCreateViewHolder only delegates to createItemHolder.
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

class CategoryAdapter extends GenericAdapter {
	final ProdClassilyListFragment fragment;

	CategoryAdapter(ProdClassilyListFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	public GenericViewHolder createItemHolder(ViewGroup parent, int viewType) {
		// Stays null for any view type other than 1, so every item shown through this adapter must
		// report type 1.
		GenericViewHolder viewHolder = null;
		switch (viewType) {
			case 1:
				// The null parent drops the item layout's own root size attributes, so the fixed
				// size set below is the one the RecyclerView uses.
				View view_main = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_prodcategory_main, null);
				TextView tv_main = (TextView) view_main.findViewById(R.id.text_itemCategory_main);
				TextView tv_nums = (TextView) view_main.findViewById(R.id.image_itemCategory_main);
				SimpleDraweeView img_icon = (SimpleDraweeView) view_main.findViewById(R.id.imageView_activity_ico);
				SimpleDraweeView img_con = (SimpleDraweeView) view_main.findViewById(R.id.image_itemCategory_icon);
				View relativeLayout = view_main.findViewById(R.id.relativeLayout);
				View line = view_main.findViewById(R.id.line);

				// Width and height come from prod_class_width and prod_class_height, which
				// getDimensionPixelSize converts to whole pixels. Every cell therefore has the
				// same size.
				int itemHeight = getContext().getResources().getDimensionPixelSize(R.dimen.prod_class_height);
				int itemWidth = getContext().getResources().getDimensionPixelSize(R.dimen.prod_class_width);
				view_main.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemHeight));

				// TopCategoryAdapter passes its views to GenericViewHolder in this same order.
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
