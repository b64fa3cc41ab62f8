/*
 * Shows one page of categories in a grid. The constructor copies at most eight entries, starting
 * at page index × 8, into a list of its own, and getView binds each cell's title, image and
 * activity icon. Images load through Universal Image Loader's shared ImageLoader, and cells are
 * reused through a CategoryGridViewHolder kept in the view tag.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.Category;
import com.caldarex.helper.AsyncImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类适配器
 */
public class CategoryGridAdapter extends BaseAdapter {

	private List<Category> categories;
	private LayoutInflater inflater;
	private Context context;
	private AsyncImageLoader imageLoader;
	private View parentView;

	public CategoryGridAdapter(List<Category> category, View parentView,
			int postion, Context context) {
		this.parentView = parentView;
		this.categories = new ArrayList<Category>();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);

		// 每页取8个分类
		if (category.size() > (postion + 1) * 8) {
			// With 20 categories, page 0 takes 0 to 7 here and page 1 takes 8 to 15. Page 2 fails
			// the size test, and the loop below takes 16 to 19.
			for (int i = postion * 8; i < (postion + 1) * 8; i++) {
				this.categories.add(category.get(i));
			}
		} else {
			// Also covers an exact fit: 16 categories on page 1 still give 8 to 15. A page
			// starting at or past the end gets an empty list.
			for (int i = postion * 8; i < category.size(); i++) {
				this.categories.add(category.get(i));
			}
		}
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CategoryGridViewHolder mainViewHolder = null;
		imageLoader = new AsyncImageLoader();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.girdviewitem_main, null);
			mainViewHolder = new CategoryGridViewHolder(
					CategoryGridAdapter.this);
			mainViewHolder.titleView = (TextView) convertView
					.findViewById(R.id.text_girdviewitem);
			mainViewHolder.image = (ImageView) convertView
					.findViewById(R.id.image_girdviewitem);
			mainViewHolder.activityIcon = (ImageView) convertView
					.findViewById(R.id.imageView_activity_ico);
			convertView.setTag(mainViewHolder);
		} else {
			mainViewHolder = (CategoryGridViewHolder) convertView.getTag();
		}
		mainViewHolder.titleView.setText(categories.get(position)
				.getImageName());

		String urlString = categories.get(position).getImageUrl();
		mainViewHolder.image.setTag(urlString);
		ImageLoader.getInstance().displayImage(urlString, mainViewHolder.image);

		String tagstring = categories.get(position).getTag();

		mainViewHolder.activityIcon.setTag(tagstring);

		// An empty tag string skips the icon load.
		if (!"".equals(tagstring)) {
			ImageLoader.getInstance().displayImage(tagstring, mainViewHolder.activityIcon);
		}

		return convertView;
	}

}
