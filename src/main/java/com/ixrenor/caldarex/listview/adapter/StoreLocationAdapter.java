/*
 * List adapter for nearby stores that shows each store's name, id, distance in metres, address and
 * image. Images come from an AsyncImageLoader: a cached drawable is set immediately, and otherwise
 * a StoreImageCallback later finds the row through its URL tag. The adapter also installs a
 * StoreItemClickListener on the list it was given, and that listener reads stores and context from
 * this adapter when a row is tapped.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.StoreList2;
import com.caldarex.helper.AsyncImageLoader;

import java.util.List;

/**
 * StoreLocationAdapter
 *
 */
public class StoreLocationAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Read by StoreItemClickListener to open the preferences and to finish the hosting activity.
	 */
	Context context;
	List<StoreList2> stores;
	private AsyncImageLoader imageLoader;
	/**
	 * Searched by StoreImageCallback for the tagged ImageView, and given this adapter's click
	 * listener.
	 */
	ListView listView;

	public StoreLocationAdapter(Context context, List<StoreList2> stores,
			ListView listView) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.stores = stores;
		// Asynchronous image loader
		imageLoader = new AsyncImageLoader();
		this.listView = listView;
	}

	public int getCount() {
		// A null list and an empty list both give zero rows.
		return (stores != null && stores.size() > 0) ? stores.size() : 0;
	}

	public Object getItem(int position) {
		return this.stores.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		StoreViewHolder storeViewHolder = null;
		// Once loading at the first time,initializing data
		if (convertView == null) {
			storeViewHolder = new StoreViewHolder(this);
			convertView = inflater.inflate(R.layout.item_dilaog_location_store,
					null);
			// Control table binding stores on the map.
			storeViewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.imageView_location);
			// Store name binding on the map.
			storeViewHolder.nameView = (TextView) convertView
					.findViewById(R.id.textView_storeName);
			// Store id binding on the map.
			storeViewHolder.idView = (TextView) convertView
					.findViewById(R.id.textview_storeId);
			// Distance from the store to the store binding on the map.
			storeViewHolder.distanceView = (TextView) convertView
					.findViewById(R.id.textView_distance);
			// Address binding store on the map
			storeViewHolder.addressView = (TextView) convertView
					.findViewById(R.id.textView_address);
			convertView.setTag(storeViewHolder);

		} else {
			storeViewHolder = (StoreViewHolder) convertView.getTag();
		}

		// Binding store name
		storeViewHolder.nameView.setText(this.stores.get(position)
				.getStoreName());

		// Binding store id
		storeViewHolder.idView.setText(this.stores.get(position).getStoreId());

		// Binding store's distance
		storeViewHolder.distanceView.setText("相距: "
				+ this.stores.get(position).getDistance() + " 米");

		// Binding store's detailed address
		storeViewHolder.addressView.setText(this.stores.get(position)
				.getAddress());

		String imageUrl = this.stores.get(position).getImgUrl();
		// Tagging before the load lets the callback match the image to this row. A recycled row
		// takes the new URL, so a late image for its old store no longer finds it.
		storeViewHolder.imageView.setTag(imageUrl);

		if (!"".equals(imageUrl)) {
			Drawable cacheImage = imageLoader.loadImage(imageUrl,
					new StoreImageCallback(this));
			// A null result means the image is not cached yet and will arrive through the
			// callback, so the view keeps whatever it showed before until then.
			if (cacheImage != null) {
				storeViewHolder.imageView.setImageDrawable(cacheImage);
			}
		} else {
			// An empty URL shows the loading drawable and starts no load.
			storeViewHolder.imageView.setImageResource(R.drawable.loading_diagram);
		}
		// A new listener is set on every getView call, and each one replaces the last; every one
		// behaves the same because it reads through this adapter.
		this.listView.setOnItemClickListener(new StoreItemClickListener(this));
		return convertView;
	}
}
