/*
 * Activity recommendation adapter: each cell shows an activity's title and an image loaded with
 * Universal Image Loader. The screen size is passed in once at construction. On every bind it sets
 * the image size, so cells stay the same size whatever the picture is. Rows are reused via
 * convertView.
 */
package com.ixrenor.caldarex.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.Activities;
import com.ixrenor.caldarex.ui.Aty_MainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 活动推荐：图片和标题，图片按屏幕大小排成两列
 */
public class ProductAdapter extends BaseAdapter {
	private final Aty_MainActivity activity;
	private final ArrayList<Activities> products;
	/**
	 * Both sizes are in pixels as given by the caller. On a 1080 by 1920 screen the image becomes
	 * 540 wide and 384 high.
	 */
	private final int screenWidth;
	private final int screenHeight;

	public ProductAdapter(Aty_MainActivity activity, ArrayList<Activities> products, int screenWidth, int screenHeight) {
		this.activity = activity;
		this.products = products;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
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
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_main_product, null);
		}
		Activities item = products.get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.imageView_product);
		// Half the screen wide and a fifth of it high.
		image.getLayoutParams().width = screenWidth / 2;
		// Integer division drops the remainder, so a height of 1921 still gives 384.
		image.getLayoutParams().height = screenHeight / 5;
		((TextView) convertView.findViewById(R.id.textView_productTitle)).setText(item.getTitle());
		ImageLoader.getInstance().displayImage(item.getImage_url(), image);
		return convertView;
	}
}
