/*
 * Caches the time, money and remark views of one RechargeDetailAdapter row, kept as its tag.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.widget.TextView;

/**
 * 交易详情容器
 */
class RechargeDetailViewHolder {
	final RechargeDetailAdapter adapter;
	TextView timeView;
	TextView moneyView;
	TextView remarkView;

	RechargeDetailViewHolder(RechargeDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
