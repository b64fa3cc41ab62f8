/*
 * Shows products in a grid of cells, each with a title and a logo. Each logo is loaded from its
 * URL through the Universal Image Loader singleton. Cells are recycled, and ProductGridViewHolder,
 * kept as the cell's tag, carries the title and logo views between binds.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.Product_GridView;
import com.caldarex.helper.AsyncImageLoader;

import java.util.ArrayList;

/**
 * Grid适配器
 *
 */
public class ProductGridAdapter extends BaseAdapter {
	
	private Context context;
	
	private ArrayList<Product_GridView> products;
	
	private LayoutInflater inflater;
	
	private GridView gridView;
	
	private AsyncImageLoader loader;
	
	public ProductGridAdapter(Context context,ArrayList<Product_GridView> products,GridView gridView)
	{
		this.context = context;
		this.products = products;
		this.inflater = LayoutInflater.from(this.context);
		this.gridView = gridView;
		this.loader = new AsyncImageLoader();
	}
	
	@Override
	public int getCount () {
		// A null list and an empty list both produce an empty grid.
		return (products != null && products.size () > 0) ? products.size () : 0;
	}

	@Override
	public Object getItem (int position) {
		
		return products.get (position);
	}

	@Override
	public long getItemId (int position) {
		
		return position;
	}

	@Override
	public View getView (int position, View convertView, ViewGroup parent) {
		
		ProductGridViewHolder viewHolder = null;
		
		// A cell is inflated only when none is recycled. Its title and logo views are then cached
		// in a holder stored as the tag.
		if(null == convertView)
		{
			convertView = inflater.inflate(R.layout.activity_main_order_evaluate_gridview_item, null);
			
            viewHolder = new ProductGridViewHolder(this);
            
            viewHolder.titleView = (TextView)convertView.findViewById(R.id.itemText_title);
            
            viewHolder.logoView = (ImageView)convertView.findViewById(R.id.ImageView_logo);
            
            convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ProductGridViewHolder)convertView.getTag();
		}
		
		viewHolder.titleView.setText(products.get(position).getTitle());
		
		String imageUrl = products.get(position).getImageUrl();
		
		// Tagging the logo with its URL marks which image the cell currently shows.
		viewHolder.logoView.setTag(imageUrl);
		
		// displayImage loads the URL asynchronously into the logo view. The singleton must be
		// initialised with a configuration before this first runs.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, viewHolder.logoView);
		
		return convertView;
	}
}
