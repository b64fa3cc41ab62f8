/*
 * Lists an order's products, each row showing name, price with a "￥" prefix, "x" plus quantity,
 * and an image. Images come from activity.loadingHelper: its return value is shown at once, and
 * its callback later sets the drawable on whichever view in listView still carries that URL as its
 * tag.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.OrderProduct;

import java.util.List;

/**
 * Rows of the order's products: image, name, price and quantity.
 */
class OrderDetailAdapter extends BaseAdapter {
	final Aty_My_order_details activity;
	private LayoutInflater inflater;
	private List products;

	/**
	 * The context is used only to get the inflater; the activity supplies the image loader and the
	 * list view the callback searches.
	 */
	OrderDetailAdapter(Aty_My_order_details activity, Context context, List products) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.products = products;
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled row is offered; a reused row has every field, tag and
			// image overwritten below.
			convertView = inflater.inflate(R.layout.item_myorder_goodlist, null);
		}
		OrderProduct product = (OrderProduct) products.get(position);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.image_goodsImage);
		((TextView) convertView.findViewById(R.id.text_goodsTitle)).setText(product.getName());
		((TextView) convertView.findViewById(R.id.text_goodsPrice)).setText("￥" + product.getPrice());
		((TextView) convertView.findViewById(R.id.text_goodsNumber)).setText("x" + product.getBuyNumber());
		// The tag lets the callback find the view still showing this URL.
		imageView.setTag(product.getImageUrl());
		// The callback searches listView by tag instead of using imageView, because by the time it
		// runs this row may have been recycled for another product with another URL.
		Drawable cached = activity.loadingHelper.loadImage(product.getImageUrl(), (drawable, url) -> {
			ImageView tagged = (ImageView) activity.listView.findViewWithTag(url);
			// No view with that tag means the row left the screen or now shows another URL, so the
			// drawable is dropped.
			if (tagged != null) {
				tagged.setImageDrawable(drawable);
			}
		});
		// A null return clears the old image of a recycled row until the callback fills it.
		imageView.setImageDrawable(cached);
		return convertView;
	}
}
