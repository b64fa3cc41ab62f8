/*
 * Binds one shopping-cart entry to a list row and holds the server calls that the row's listeners
 * trigger. onBindView stores the ShopCar and its ProductDetail in fields, fills texts, the price
 * pair, badges and the checkbox, then attaches long-press, checkbox, increase, decrease and
 * picture listeners. Each of those listeners receives this holder. deleteCartItem and changeBuyNum
 * post to the cart endpoints with the selected store id and saved token; the replies go to
 * DeleteItemCallback and CartItemQuantityCallback. Because shopCar and product are reassigned on
 * each bind, listeners act on whatever entry this holder bound last.
 */
package com.ixrenor.caldarex.holder;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavilio.net.HttpManager;
import com.quavilio.ui.adapterview.DataHolder;
import com.quavilio.ui.adapterview.GenericRefreshAdapter;
import com.quavilio.ui.adapterview.GenericViewHolder;
import com.quavilio.util.PrefUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.greendao.gen.CarDao;
import com.caldarex.helper.ImageHelper;
import com.ixrenor.caldarex.manager.entity.ProductDetail;
import com.ixrenor.caldarex.manager.entity.ShopCar;
import com.ixrenor.caldarex.push.PushApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ShopCarHolder extends DataHolder
{

	/**
	 * Reassigned from the application's DAO session on each bind.
	 */
	CarDao carDao;

	public ShopCar selectedCar;

	/**
	 * Entry from the latest onBindView; the listeners created during that bind read it through
	 * this holder.
	 */
	ShopCar shopCar;
	ProductDetail product;
	GenericRefreshAdapter adapter;
	/**
	 * Ids accumulate across calls until a delete succeeds; DeleteItemCallback then clears them.
	 */
	ArrayList<String> recordIds = new ArrayList<String>();


	public ShopCarHolder(Object data, int layoutId, GenericRefreshAdapter adapter)
	{
		super(data, layoutId);
		this.adapter = adapter;
	}

	final void deleteCartItem(final Context context, String recordId, final int position)
	{
		recordIds.add(recordId);
		// The store id comes from the "defaultStore" preferences and falls back to "1" when none
		// is saved.
		String STORE_ID = context.getSharedPreferences("defaultStore", Context.MODE_PRIVATE).getString("STORE_ID", "1");
		//组织参数
		LinkedHashMap<Object, Object> params = new LinkedHashMap<Object, Object>();
		params.put("shopId", STORE_ID);
		// The whole accumulated list is sent. For example, if a delete of A did not clear the
		// list, a later delete of B posts [A, B].
		params.put("recordIds", recordIds);
		String token = PrefUtil.getString("token");
		params.put("token", token);
		// position and context travel inside DeleteItemCallback so the reply can be applied to
		// this row.
		HttpManager.getHttpsInstance("https://api.store.example/v1/shopcart/delete").deleteProdPost("https://api.store.example/v1/shopcart/delete", params, new DeleteItemCallback(this, position, context));
	}

	/**
	 * Posts amount as buyNum for one cart record. CartItemQuantityCallback receives isIncrease,
	 * amount and the count view to update when the server answers.
	 */
	final void changeBuyNum(final Context context, String recordId, int amount, final TextView txt_prod_amount, final boolean isIncrease)
	{
		String STORE_ID = context.getSharedPreferences("defaultStore", Context.MODE_PRIVATE).getString("STORE_ID", "1");

		//组织参数
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		String token = PrefUtil.getString("token");
		params.put("token", token);
		params.put("recordId", recordId);
		params.put("shopId", STORE_ID);
		params.put("buyNum", "" + amount);
		HttpManager.getHttpsInstance("https://api.store.example/v1/shopcart/changeBuyNum").doAsynPost("https://api.store.example/v1/shopcart/changeBuyNum", params, new CartItemQuantityCallback(this, context, isIncrease, amount, txt_prod_amount));
	}

	@Override
	public void onBindView(final Context context, final GenericViewHolder holder, int position, Object data)
	{
		View[] params = holder.getParams();
		carDao = PushApplication.getInstance().getDaoSession().getCarDao();
		TextView prod_name = (TextView) params[0];
		TextView prod_desc = (TextView) params[1];
		// The old price sits at index 2 and the new price at index 3; this order must match the
		// view holder's collection.
		TextView prod_new_price = (TextView) params[3];
		TextView prod_old_price = (TextView) params[2];
		SimpleDraweeView prod_picture = (SimpleDraweeView) params[4];
		CheckBox prod_select = (CheckBox) params[5];
		TextView prod_amount = (TextView) params[6];
		ImageView item_add = (ImageView) params[7];
		ImageView item_delete = (ImageView) params[8];
		TextView prod_stockless = (TextView) params[9];
		TextView prod_type = (TextView) params[10];
		TextView prod_priceless = (TextView) params[11];
		TextView prod_promtype = (TextView) params[12];
		shopCar = (ShopCar) data;
		product = shopCar.product;

		// Concatenating with an empty string turns buyNumber into text before it reaches setText.
		prod_amount.setText("" + shopCar.buyNumber);

		if (!TextUtils.isEmpty(product.title))
			prod_name.setText(product.title);
		if (!TextUtils.isEmpty(product.desc))
			prod_desc.setText(product.desc);
		if ("2".equals(product.type))
			prod_type.setVisibility(View.VISIBLE);
		else
			prod_type.setVisibility(View.GONE);

		// The struck-through view shows the original price.
		String originalPrice = String.valueOf(product.original_price);
		String price = String.valueOf(product.price);

		// Prices are compared as their String.valueOf text. When the texts are equal, for example
		// "9.9" and "9.9", a single plain price in the highlight colour appears in the old-price
		// view, and the new-price view is hidden.
		if (originalPrice.equals(price)) {
			prod_old_price.setText("￥ " + originalPrice);
			prod_old_price.setTextColor(context.getResources().getColor(R.color.Top_Font_Yellow));
			prod_new_price.setVisibility(View.GONE);
			prod_old_price.getPaint().setFlags(0);
		} else if (originalPrice != price) {
			prod_old_price.setText("￥ " + originalPrice);
			prod_new_price.setText("￥ " + price);
			prod_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			prod_old_price.setTextColor(context.getResources().getColor(R.color.gray));
			prod_new_price.setVisibility(View.VISIBLE);

		}

		// The notice shows unless show is exactly "1", so a null show also displays it.
		if (!"1".equals(shopCar.show))
			prod_priceless.setVisibility(View.VISIBLE);
		else
			prod_priceless.setVisibility(View.GONE);
		// Every branch sets a background colour, so a highlight from an earlier bind of this view
		// never lingers on a plain entry.
		if (!TextUtils.isEmpty(product.promType) && product.promType.equals("2")) {
			prod_promtype.setVisibility(View.VISIBLE);
			holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_commodity_yellow));
		} else {
			prod_promtype.setVisibility(View.GONE);
			holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.backgroudwhite));
		}
		// show_stock_less is a string compared against "true"; any other value, including null,
		// hides the notice.
		if ("true".equals(shopCar.show_stock_less))
			prod_stockless.setVisibility(View.VISIBLE);
		else
			prod_stockless.setVisibility(View.GONE);

		// The checkbox mirrors the entry's checkBox_shoppcar flag, and CheckBoxClickListener gets
		// this holder to act on the current entry.
		prod_select.setChecked(shopCar.checkBox_shoppcar);
		ImageHelper.displayImage(prod_picture, product.images_url);

		// Each listener receives this holder, and through it reaches shopCar, product and the
		// request methods above.
		holder.itemView.setOnLongClickListener(new CartLongClickListener(this, context, holder));

		prod_select.setOnClickListener(new CheckBoxClickListener(this));

		item_add.setOnClickListener(new CartItemIncreaseListener(this, context, prod_amount));

		item_delete.setOnClickListener(new CartItemDecreaseListener(this, context, prod_amount, holder));

		prod_picture.setOnClickListener(new OpenProductDetailListener(this, context));
	}
}
