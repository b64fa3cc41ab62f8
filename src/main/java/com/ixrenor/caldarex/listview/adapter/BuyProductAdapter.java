/*
 * Binds cart items (ProdsBuyList) into ListView rows and keeps each row's child views in a
 * BuyProductViewHolder stored as the row tag. getView sets visibility, the strike-through flag and
 * the click listener on every call, because a recycled row still carries the last item's state.
 * Rows whose coupon-code flag is not "0" get a BuyProductClickListener, which reads items and
 * context back from this adapter.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.ProdsBuyList;
import com.caldarex.helper.AsyncImageLoader;
import com.caldarex.helper.ImageHelper;

import java.util.ArrayList;

/**
 * 商品列表Adapter
 */
public class BuyProductAdapter extends BaseAdapter {

	ArrayList<ProdsBuyList> items;
	private LayoutInflater inflater;
	Context context;
	private ListView listView;
	private AsyncImageLoader imageLoader;

	public BuyProductAdapter(Context context,
			ArrayList<ProdsBuyList> items, ListView listView) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
		this.listView = listView;
		this.imageLoader = new AsyncImageLoader();
	}

	@Override
	public int getCount() {
		// A null list and an empty list both report zero rows.
		if (null != items && items.size() > 0)
			return items.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {

		final BuyProductViewHolder holder;

		// Only a fresh row inflates the layout and looks up its views; a recycled row gets its
		// holder back from the tag.
		if (convertView == null) {
			holder = new BuyProductViewHolder(BuyProductAdapter.this);
			// 获得layout文件
			convertView = inflater.inflate(R.layout.item_o2o_product_list_clear,
					null);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_item);
			holder.image = (SimpleDraweeView) convertView
					.findViewById(R.id.imageView_img);//商品图片
			holder.nameView = (TextView) convertView.findViewById(R.id.textView_name);//商品名称
			holder.numberView = (TextView) convertView
					.findViewById(R.id.textView_number);//购买数量
			holder.priceView = (TextView) convertView.findViewById(R.id.textView_price);//原价
			holder.discountPriceView = (TextView) convertView
					.findViewById(R.id.textView_discount_price);//特价
			holder.saleNoticeView = (TextView) convertView
					.findViewById(R.id.textView_sku_sale_notice);//特价活动
			holder.stockNoticeView = (TextView) convertView
					.findViewById(R.id.textView_stock_not);//库存不足提示
			holder.linkLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_link);
			holder.redemptionView = (TextView) convertView.findViewById(R.id.tvRedemption);
			convertView.setTag(holder);
		} else {
			holder = (BuyProductViewHolder) convertView.getTag();
		}
		/**
		 * 判断商品是不是兑换商品,是则显示兑换标示
		 */
		if(TextUtils.isEmpty(items.get(position).getProm_type())) {
			// An empty or null promotion type hides the redemption mark, type "2" shows it and any
			// other value hides it. Every branch sets visibility, so a reused row never keeps the
			// old mark.
			holder.redemptionView.setVisibility(View.GONE);
		}else if (items.get(position).getProm_type().equals("2")){
			holder.redemptionView.setVisibility(View.VISIBLE);
		} else {
			holder.redemptionView.setVisibility(View.GONE);
		}
		String images_url = items.get(position).getImages_url();
		ImageHelper.showImage(holder.image, images_url);
		holder.nameView.setText(items.get(position).getTitle());
		// A buy number of 3 shows as "x3".
		holder.numberView.setText("x"
				+ items.get(position).getProd_buynum());
		// An empty description and the literal text "null" both blank the sale notice.
		if (!"".equals(items.get(position).getCoupon_desc())
				&& !"null".equals(items.get(position).getCoupon_desc())) {
			holder.saleNoticeView.setText(items.get(position).getCoupon_desc());
		} else {
			holder.saleNoticeView.setText("");
		}
		
		holder.priceView.setText(context.getString(R.string.order_rmb)
				+ items.get(position).getOriginal_price());//原价

		holder.discountPriceView.setText(context.getString(R.string.order_rmb)//价格
				+ items.get(position).getPrice());
		
		// Equal prices show a single price. The original is hidden, and setFlags(0) drops any
		// strike-through a reused row may still have. setFlags replaces every paint flag, not only
		// that one.
		if (items.get(position).getPrice().equals(items.get(position).getOriginal_price())) {
			holder.priceView.setVisibility(View.GONE);
			holder.discountPriceView.setVisibility(View.VISIBLE);
			holder.discountPriceView.setTextColor(context.getResources()
					.getColor(R.color.Top_Font_Yellow));
			holder.priceView.getPaint().setFlags(0);
		} else {
			// Different prices show the original in grey and struck through, beside the special
			// price in yellow.
			holder.priceView.setVisibility(View.VISIBLE);
			holder.discountPriceView.setVisibility(View.VISIBLE);
			holder.priceView.setTextColor(context.getResources()
					.getColor(R.color.gray));
			holder.priceView.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			holder.discountPriceView.setTextColor(context.getResources()
					.getColor(R.color.Top_Font_Yellow));
		}
		// Only the exact string "true" shows the low-stock notice.
		if("true".equals(items.get(position).getShow_stock_less())){
			holder.stockNoticeView.setVisibility(View.VISIBLE);
		}else{
			holder.stockNoticeView.setVisibility(View.GONE);
		}
		// With "0" the link area stays in the layout but is hidden, and the row's click
		// listener is cleared.
		if("0".equals(items.get(position).getUseCouponCode())){
			holder.linkLayout.setVisibility(View.INVISIBLE);
			holder.layout.setOnClickListener(null);
		}else{
			holder.linkLayout.setVisibility(View.VISIBLE);
			// The listener is rebuilt on each bind so it always carries this row's position.
			holder.layout.setOnClickListener(new BuyProductClickListener(BuyProductAdapter.this,position));
		}
		
		return convertView;
	}
}
