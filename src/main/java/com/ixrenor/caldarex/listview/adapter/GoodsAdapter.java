/*
 * Shows an order's products as rows with image, title, price, quantity and an optional redemption
 * label. Images load through AsyncImageLoader. A drawable returned at once is set directly;
 * otherwise GoodsImageCallback later finds the row's ImageView in listView by its URL tag. The tag
 * written in getView ties a late image to the row still showing that URL.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.MyListViewForScrollView;
import com.ixrenor.caldarex.entity.ProdsList;
import com.caldarex.helper.AsyncImageLoader;

import java.util.List;

/**
 * 订单商品ListView适配器 
 */
public class GoodsAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	
	private Context context;
	
	private AsyncImageLoader loader;
	
	/**
	 * Package-visible because GoodsImageCallback searches this list for the ImageView tagged with
	 * a loaded URL.
	 */
	MyListViewForScrollView listView;
	
	private List<ProdsList> goods;
	
	public GoodsAdapter(Context context,List<ProdsList> goods,MyListViewForScrollView listView) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.goods = goods;
		// A single loader serves every row of this adapter.
		this.loader = new AsyncImageLoader();
		this.listView = listView;
	}
	
	@Override
	public int getCount() {
		// A null list and an empty list both produce no rows.
		return (goods != null && goods.size() > 0 ) ? goods.size (): 0;
	}

	@Override 
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		  
		GoodsViewHolder viewHolder = null;  
        
		// A null convertView gets a freshly inflated row with its child views cached in a holder
		// tag. A recycled row reuses that holder.
		if(null == convertView)
		{
			viewHolder = new GoodsViewHolder(this);
			
            convertView = inflater.inflate(R.layout.item_myorder_goodlist, null);
            
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_goodsImage);  
            
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.text_goodsPrice);   
            
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.text_goodsTitle);   
            
            viewHolder.numberView = (TextView) convertView.findViewById(R.id.text_goodsNumber);   
            
            viewHolder.redemptionView = (TextView)convertView.findViewById(R.id.tvRedemption);//兑换卷
            
            convertView.setTag(viewHolder);  
		}
		else
		{
			viewHolder = (GoodsViewHolder) convertView.getTag();  
		}
		
		// The quantity is prefixed with "x", so a count of 2 reads "x2". The price below gets a
		// yuan sign in front.
		viewHolder.numberView.setText("x"+goods.get(position).getprod_buynum ());  
		
		viewHolder.priceView.setText("￥"+goods.get(position).getprod_price ());  
		
		// Concatenating with "" turns a null title into the text "null" instead of throwing.
		viewHolder.titleView.setText(""+goods.get(position).getprod_Title ());  
                
        // isEmpty covers both null and "", so only a promotion type of exactly "2" shows the
        // label. Both branches set visibility, so a recycled row never keeps the previous
        // product's label.
        if(!TextUtils.isEmpty(goods.get(position).getProm_type())&&goods.get(position).getProm_type().equals("2")){
        	viewHolder.redemptionView.setVisibility(View.VISIBLE);
        }else{
        	viewHolder.redemptionView.setVisibility(View.GONE);
        }
        
        String imageUrl = goods.get(position).getprod_imgurl();
        
        // Set before loading so the callback can find this view by URL. Once the row is rebound to
        // another product, its tag changes and a late image for the old URL no longer finds it.
        viewHolder.imageView.setTag(imageUrl);
        
        if(!"".equals(imageUrl))
        {
        	Drawable drawable = loader.loadImage (imageUrl, new GoodsImageCallback (this));
        	
        	// A null result means the image arrives later through the callback. Until then the
        	// view keeps whatever it showed before.
        	if(drawable != null){
            	viewHolder.imageView.setImageDrawable(drawable);
            }
        }
        else
        {
        	// An empty URL shows the loading placeholder and starts no load.
        	viewHolder.imageView.setImageResource(R.drawable.loading_diagram);
        }
        return convertView;  
	}
}
