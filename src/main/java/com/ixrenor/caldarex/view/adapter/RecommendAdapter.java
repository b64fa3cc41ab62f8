/*
 * Single-product recommendation adapter that reuses the activity product row layout. Each row
 * shows a recommendation's title and its image, which Universal Image Loader fetches into the
 * row's image view. Unlike the activity adapter, it does not resize the image, so the size set in
 * the layout is kept. Ids are the positions.
 */
package com.ixrenor.caldarex.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.Recommends;
import com.ixrenor.caldarex.ui.Aty_MainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 单品推荐：图片和标题
 */
public class RecommendAdapter extends BaseAdapter {
	private final Aty_MainActivity activity;
	private final ArrayList<Recommends> recommends;

	public RecommendAdapter(Aty_MainActivity activity, ArrayList<Recommends> recommends) {
		this.activity = activity;
		this.recommends = recommends;
	}

	@Override
	public int getCount() {
		return recommends.size();
	}

	@Override
	public Object getItem(int position) {
		return recommends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent and then reused via convertView, so each bind only rewrites
			// the title and the image.
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_main_product, null);
		}
		Recommends item = recommends.get(position);
		((TextView) convertView.findViewById(R.id.textView_productTitle)).setText(item.getRec_title());
		ImageLoader.getInstance().displayImage(item.getRec_image_url(), (ImageView) convertView.findViewById(R.id.imageView_product));
		return convertView;
	}
}
