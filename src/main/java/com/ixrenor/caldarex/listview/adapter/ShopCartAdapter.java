/*
 * Binds cart products to rows of a ListView, one row per product, and reuses inflated rows through
 * a holder stored in each row's tag. Each bind resets every view a row can change, because a
 * recycled row still shows the previous product's image, prices, stock notice and click handler.
 * Images come from an AsyncImageLoader. ShopCartImageCallback later finds a row's ImageView again
 * by its URL tag through the listView field. ShopCartItemClickListener reads context and products
 * when a coupon row is tapped, so these package-visible fields are state shared with both helpers.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.ProdsBuyList_B2C;
import com.caldarex.helper.AsyncImageLoader;

import java.util.ArrayList;

public class ShopCartAdapter extends BaseAdapter{
	
	Context context;
	ArrayList<ProdsBuyList_B2C> products;
	private LayoutInflater inflater;
	private AsyncImageLoader imageLoader;
	/**
	 * ShopCartImageCallback searches this list by tag, so it must be the ListView that shows these
	 * rows.
	 */
	ListView listView;
	
	public ShopCartAdapter(Context context, ArrayList<ProdsBuyList_B2C> prodctList, ListView listView){
		this.context = context;
		this.products = prodctList;
		inflater = LayoutInflater.from(context);
		this.listView = listView;
		// One loader for the adapter, shared by every row's image request.
		imageLoader = new AsyncImageLoader();
	}
	
	@Override
	public int getCount() {
		// A null list and an empty list both give 0 rows.
		if(products !=null && products.size() > 0){
			return products.size();
		}
			return 0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ProdViewHolder holder;
		// With no view to reuse, inflate the row layout and cache its child views in a holder, so
		// later binds skip findViewById.
		if(convertView == null){
			holder = new ProdViewHolder(this);
			convertView = inflater.inflate(R.layout.item_b2c_product_list_clear, null);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_item);
			holder.image = (ImageView)convertView.findViewById(R.id.imageView_img);
			holder.titleView = (TextView) convertView.findViewById(R.id.textView_name);
			holder.introView = (TextView) convertView.findViewById(R.id.textView_number);
			holder.priceView = (TextView) convertView.findViewById(R.id.textView_price);
			holder.discountPriceView = (TextView) convertView.findViewById(R.id.textView_discount_price);
			holder.saleNoticeView = (TextView) convertView.findViewById(R.id.textView_sku_sale_notice);
			holder.stockView = (TextView) convertView.findViewById(R.id.textView_stock_not);
			holder.linkLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_link);
			// The holder rides on the row, and the else branch reads it back when the row is
			// recycled.
			convertView.setTag(holder);
		}else{
			holder = (ProdViewHolder) convertView.getTag();
		}		
		//图片路径
		String images_url = products.get(position).getImages_url();		

		// The URL is set as the tag before loading, so the callback can find this view by URL;
		// rebinding the row to another URL moves the tag, and an image that arrives late no longer
		// matches it.
		holder.image.setTag(images_url);
		// The placeholder goes in first, so a recycled row never shows the previous product's
		// picture.
		holder.image.setImageResource(R.drawable.loading_diagram);
		if(!"".equals(images_url)){
			// A drawable returned here is shown at once; on null the placeholder stays and the
			// callback may fill the image in later.
			Drawable cacheImage = imageLoader.loadImage(images_url, new ShopCartImageCallback(this));
			if(cacheImage!=null){
				holder.image.setImageDrawable(cacheImage);
		}
		}else{
			holder.image.setImageResource(R.drawable.loading_diagram);
		}		
		holder.titleView.setText(products.get(position).getTitle());
		// The quantity is shown with an x prefix, e.g. a buy count of 3 shows as x3.
		holder.introView.setText("x"+products.get(position).getProd_buynum());
		
		//优惠券title
		String couponStr = products.get(position).getCoupon_desc();
		// The literal text "null" is handled like an empty description, so the notice is blanked
		// instead of showing that word.
		if(!"".equals(couponStr) && !"null".equals(couponStr)) {
			holder.saleNoticeView.setText(products.get(position).getCoupon_desc());
		}else{
			holder.saleNoticeView.setText("");
		}
		// Both prices get the order_rmb string as a prefix.
		holder.priceView.setText(context.getString(R.string.order_rmb)+products.get(position).getOriginal_price());
		holder.discountPriceView.setText(context.getString(R.string.order_rmb)+products.get(position).getPrice());
		//如果没有原价，则打折价显示为黄色
		if(products.get(position).getPrice().equals(products.get(position).getOriginal_price())){
			// Equal prices mean there is no discount: price 9.9 and original 9.9 show only a
			// yellow 9.9.
			holder.priceView.setVisibility(View.GONE);
			holder.discountPriceView.setVisibility(View.VISIBLE);
			holder.discountPriceView.setTextColor(context.getResources().getColor(R.color.Top_Font_Yellow));
			// Clears the strike-through that a recycled row may still carry from the discounted
			// branch.
			holder.priceView.getPaint().setFlags(0);
		}else{
			// Prices differ: e.g. original 12 shows gray and struck through beside the yellow
			// price 9.9.
			holder.priceView.setVisibility(View.VISIBLE);
			holder.discountPriceView.setVisibility(View.VISIBLE);
			holder.priceView.setTextColor(context.getResources().getColor(R.color.gray));
			holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			holder.discountPriceView.setTextColor(context.getResources().getColor(R.color.Top_Font_Yellow));
		}
		
		//库存不足状态
		if("true".equals(products.get(position).getShow_stock_less())){
			// Only the exact string "true" shows the low-stock notice; any other value hides it.
			holder.stockView.setVisibility(View.VISIBLE);
		}else{
			holder.stockView.setVisibility(View.GONE);
		}
		
		//是否有优惠券
		if("0".equals(products.get(position).getUseCouponCode())) {
			// A coupon code of "0" hides the link and removes both the handler and clickability,
			// so a recycled row can't keep another row's listener.
			holder.linkLayout.setVisibility(View.GONE);
			holder.layout.setOnClickListener(null);
			holder.layout.setClickable(false);
		}else{
			// Any other value shows the link, and the listener captures this row's position.
			holder.linkLayout.setVisibility(View.VISIBLE);
			//优惠券的点击事件：
			holder.layout.setOnClickListener(new ShopCartItemClickListener(this, position));
		}	
		
		
		return convertView;
	}
	
	

}
