/*
 * Grid adapter that keeps a reference to the interested-product list and reads it when drawing, so
 * changes appear after notifyDataSetChanged. Each cell is inflated once and reused via
 * convertView. On every bind it is refilled with the title, the price after the ￥ sign, and the
 * picture loaded through ImageHelper. Ids are the positions.
 */
package com.ixrenor.caldarex.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldarex.helper.ImageHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.Interested_Entity;

import java.util.ArrayList;

/**
 * Grid cells of the "you may be interested" products in the cart: picture, title and price.
 */
public class InterestedAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<Interested_Entity> items;

	public InterestedAdapter(Context context, ArrayList<Interested_Entity> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so the layout_ attributes on the row's root element are
			// ignored.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_prod_grid_item, null);
		}
		Interested_Entity item = items.get(position);
		((TextView) convertView.findViewById(R.id.txtTitle_grid)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.txtPrice_grid)).setText("￥" + item.getPrice());
		ImageHelper.load((SimpleDraweeView) convertView.findViewById(R.id.imgLogo_grid), item.getUrl());
		return convertView;
	}
}
