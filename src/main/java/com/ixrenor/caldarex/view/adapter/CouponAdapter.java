/*
 * ListView adapter over a raw list whose items are cast to Coupon only when a row is drawn. Rows
 * are inflated once and then reused through convertView. getView rewrites every text and the
 * expired mark on each call, so a reused row never keeps the previous coupon's values. Item ids
 * are simply the positions.
 */
package com.ixrenor.caldarex.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.Coupon;

import java.util.List;

/**
 * 我的优惠券列表：每行显示面额、种类、数目、适用范围和到期时间，过期的券带过期标记
 */
public class CouponAdapter extends BaseAdapter {
	private final Context context;
	private List data;

	public CouponAdapter(Context context, List data) {
		this.context = context;
		this.data = data;
	}

	/**
	 * Only swaps the list; the caller must call notifyDataSetChanged for the view to pick up the
	 * change.
	 */
	public void setData(List data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_listview, null);
		}
		// An item that is not a Coupon fails here with a ClassCastException.
		Coupon coupon = (Coupon) data.get(position);
		// Type "2" and "3" are money coupons; the others show their relevance text as the value.
		boolean money = "2".equals(coupon.getType()) || "3".equals(coupon.getType());
		((TextView) convertView.findViewById(R.id.textView_name)).setText(money ? "￥" + coupon.getPrice() : coupon.getRelevanceDesc());
		((TextView) convertView.findViewById(R.id.textView_type)).setText(coupon.getTypeDesc());
		((TextView) convertView.findViewById(R.id.textView_num)).setText("x " + coupon.getAvailableNum());
		((TextView) convertView.findViewById(R.id.textView_exchange_product)).setText(coupon.getRelevanceDesc());
		((TextView) convertView.findViewById(R.id.textView_apply_store)).setText(coupon.getShopName());
		((TextView) convertView.findViewById(R.id.textView_source)).setText(coupon.getForm());
		((TextView) convertView.findViewById(R.id.textView_overdue_time)).setText(coupon.getExpiredTime());
		// The mark is set in both directions because the view may come from an expired row; any
		// value other than "true" hides it.
		convertView.findViewById(R.id.imageView1).setVisibility("true".equals(coupon.getExpired()) ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
