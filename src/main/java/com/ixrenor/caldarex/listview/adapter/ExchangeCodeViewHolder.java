package com.ixrenor.caldarex.listview.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 兑换码容器
 */
public class ExchangeCodeViewHolder {
	/**
	 * View holder for one exchange code row; unlike the others it holds no adapter reference.
	 */
	TextView codeView;//兑换码
	TextView storeView;//适用门店
	TextView productView;//兑换商品
	TextView useStateView;//是否使用
	TextView typeView;//兑换码类型
	TextView overdueTimeView;//过期时间
	ImageView imageView;//过期图标
}
