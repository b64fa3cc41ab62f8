/*
 * Binds ProdsList entries into product rows: title, selling point, purchase-limit text, a price
 * pair, coupon-code labels, a product image and an optional activity icon. Row views are cached in
 * a ProdViewHolder2 kept as the row tag. Every bind attaches fresh click listeners for the image
 * (ProdItemClickListener) and the cart button (ProdBuyClickListener) that carry the row's
 * position. Images come from one AsyncImageLoader per adapter, and a drawable it returns at once
 * is shown straight away.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.myListView;
import com.ixrenor.caldarex.entity.ProdsList;
import com.caldarex.helper.AsyncImageLoader;

import java.util.List;

/**
 * listview适配器
 */
public class ProdListAdapter extends BaseAdapter {

	List<ProdsList> prods = null;
	private LayoutInflater inflater;
	myListView listView;
	Context context;
	/**
	 * While it is -1 no row matches, so every row is drawn with a white background.
	 */
	private int selectedPosition = -1;
	String keyword;
	String label;
	private AsyncImageLoader imageLoader;
	Handler handler;

	public ProdListAdapter(List<ProdsList> prods, LayoutInflater inflater, Context context,
			myListView listView, String keyword, String label, Handler handler) {
		this.prods = prods;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.listView = listView;
		this.keyword = keyword;
		this.label = label;
		this.handler = handler;
		this.imageLoader = new AsyncImageLoader();
	}

	@Override
	public int getCount() {
		if (null != prods && prods.size() > 0)
			return prods.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		return prods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		final ProdViewHolder2 holder;
		
		if (convertView == null) {
			holder = new ProdViewHolder2(ProdListAdapter.this);
			// 获得layout文件
			convertView = inflater.inflate(R.layout.item_prod_list_item, null);
			
			holder.titleView = (TextView) convertView.findViewById(R.id.txtTitle);
			holder.priceView =(TextView) convertView.findViewById(R.id.textView_intro);//售点
			// subtitleView holds the original price and countView holds the discount price, as the
			// binding below uses them.
			holder.subtitleView = (TextView) convertView.findViewById(R.id.txtPrice);
			holder.labelView = (TextView) convertView
					.findViewById(R.id.txtStock);
			holder.countView = (TextView) convertView.findViewById(R.id.txtDiscountPrice);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imgLogo);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.button_addCart);//购物车
			holder.nameView =(TextView) convertView.findViewById(R.id.textView_useCoupon);
			holder.infoView =(TextView) convertView.findViewById(R.id.textView_useCode);
			holder.containerLayout =(LinearLayout) convertView.findViewById(R.id.linearlayout1);
			
			//设置Tag
			holder.subtitleView.setTag(position);
			holder.countView.setTag(position);
			
			holder.arrowImage = (ImageView) convertView.findViewById(R.id.imageView_activity_ico);
			convertView.setTag(holder);
		} else {
			holder = (ProdViewHolder2) convertView.getTag();
			//获取Tag
			holder.subtitleView.getTag(position);
			holder.countView.getTag(position);
		}
		// Both branches set the background, since a reused row keeps the previous one.
		if(selectedPosition == position) {
			holder.containerLayout.setBackgroundResource(
					R.drawable.background);
		}else{
			holder.containerLayout.setBackgroundColor(Color.WHITE);
		}
		String title = prods.get(position).getprod_Title();
		holder.titleView.setText(title);
		
		//售点
		String prod_intro = prods.get(position).getProd_intro();
		holder.priceView.setText(prod_intro);
		
		//限购
		String prod_amount_state = prods.get(position).getProd_amount_state();
		holder.labelView.setText(prod_amount_state);
		
		
		String prodPrice = prods.get(position).getprod_price();
		
		String prodDiscountPrice = prods.get(position).getProd_discountPrice();
		
		
		// Price "25" with discount "25" or "" gives one yellow "￥25" and hides the discount view.
		// Price "25" with discount "19" gives a grey, struck-through "￥25" beside "￥19".
		// setFlags(0) clears any strike-through left on a reused row.
		if (prodPrice.equals(prodDiscountPrice)||"".equals(prodDiscountPrice)) {
			holder.subtitleView.setText("￥"+prodPrice);
			holder.subtitleView.setTextColor(context.getResources().getColor(
					R.color.Top_Font_Yellow));
			holder.countView.setVisibility(View.GONE);
			holder.subtitleView.getPaint().setFlags(0);
		}else if(prodPrice!=prodDiscountPrice) {
			holder.subtitleView.setText("￥"+prodPrice);
			holder.countView.setText("￥"+prodDiscountPrice);
			holder.subtitleView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			holder.subtitleView.setTextColor(context.getResources()
					.getColor(R.color.gray));
			holder.countView.setVisibility(View.VISIBLE);
		}

		
		
		//优惠码
		String prod_useCouponCode = prods.get(position).getProd_useCouponCode();
		// "0" hides both coupon labels and "1" shows them; any other value, null included, leaves
		// them as they were.
		if("0".equals(prod_useCouponCode)){
			holder.nameView.setVisibility(View.GONE);
			holder.infoView.setVisibility(View.GONE);
		}else if("1".equals(prod_useCouponCode)){
			holder.nameView.setVisibility(View.VISIBLE);
			holder.infoView.setVisibility(View.VISIBLE);
		}
		
		String imgUrl = prods.get(position).getprod_imgurl();
		holder.imageView.setTag(imgUrl);
		// The placeholder goes in before the load so a reused row does not keep the last product's
		// picture.
		holder.imageView.setImageResource(R.drawable.loading_diagram);
		if (!"".equals(imgUrl)) {
			// loadImage returns a drawable or null. Only a non-null result replaces the
			// placeholder here, and ImageTagCallback is built with this adapter for the load.
			Drawable cacheImage = imageLoader.loadImage(imgUrl,
					new ImageTagCallback(ProdListAdapter.this));
			if (null != cacheImage) {
				holder.imageView.setImageDrawable(cacheImage);
			}
		}else{
			holder.imageView.setImageResource(R.drawable.loading_diagram);
		}
		
		String tag = prods.get(position).getTag();
		holder.arrowImage.setTag(tag);
		// The icon shows only for a tag that is non-null, non-empty and not the literal text
		// "null"; otherwise GONE removes it from the layout.
		if(tag!=null&&!"".equals(tag)&&!"null".equals(tag)){
			holder.arrowImage.setVisibility(View.VISIBLE);
			Drawable cacheImage = imageLoader.loadImage(tag,
					new PagerImageCallback(ProdListAdapter.this));
			if (null != cacheImage) {
				holder.arrowImage.setImageDrawable(cacheImage);
			}
		}else{
			holder.arrowImage.setVisibility(View.GONE);
		}
		// New listeners on each bind keep the position right when the row is reused.
		holder.imageView.setOnClickListener(new ProdItemClickListener(ProdListAdapter.this,position));
		holder.thumbView.setOnClickListener(new ProdBuyClickListener(ProdListAdapter.this,position));
		
		return convertView;
	}
}
