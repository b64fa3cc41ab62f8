/*
 * Binds an order's products to rows showing quantity, price, title, an optional redemption label
 * and the product image. Images go through the Universal Image Loader singleton, which loads each
 * URL asynchronously straight into the given ImageView. Unlike GoodsAdapter, it therefore keeps no
 * callback or list reference. OrderGoodsViewHolder caches each row's child views between inflation
 * and later binds.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.ProdsList;
import com.caldarex.helper.AsyncImageLoader;
import com.caldarex.helper.GoodsHelper;

import java.util.List;

/**
 * 订单商品ListView适配器 
 */
public class OrderGoodsAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	
	private Context context;
	
	private AsyncImageLoader loader;
	
	private List<ProdsList> goods;
	
	/**
	 * The list comes first and the context second, the reverse of the other adapters in this
	 * package.
	 */
	public OrderGoodsAdapter(List<ProdsList> goods,Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.goods = goods;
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
		
		loader = new AsyncImageLoader();
		
		OrderGoodsViewHolder viewHolder = null;  
        
		// Rows are inflated only when nothing is recycled. A reused row brings back its cached
		// holder from the tag.
		if(null == convertView)
		{
			viewHolder = new OrderGoodsViewHolder(this);
			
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
			viewHolder = (OrderGoodsViewHolder) convertView.getTag();  
		}
		
		// A count of 3 displays as "x3", and the price is shown with a yuan sign in front.
		viewHolder.numberView.setText("x"+goods.get(position).getprod_buynum ());  
		
		viewHolder.priceView.setText("￥"+goods.get(position).getprod_price ());  
		
		viewHolder.titleView.setText(""+goods.get(position).getprod_Title ());  
                
        // Null and empty types hide the label, and only "2" shows it. Both branches run, so
        // recycled rows are always reset.
        if(!TextUtils.isEmpty(goods.get(position).getProm_type())&&goods.get(position).getProm_type().equals("2")){
        	viewHolder.redemptionView.setVisibility(View.VISIBLE);
        }else{
        	viewHolder.redemptionView.setVisibility(View.GONE);
        }
        
        GoodsHelper goodsHelper = new GoodsHelper();
        
        String imageUrl = goods.get(position).getprod_imgurl();
        // Tagging the view with its URL marks which image the row is currently meant to show.
        viewHolder.imageView.setTag(imageUrl);
        // The library singleton must have been initialised with a configuration before
        // displayImage runs; otherwise it throws an IllegalStateException.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, viewHolder.imageView);
        return convertView;  
	}
}
