/*
 * Lists coupons in a dialog, one row per CouponPromitBean, reusing rows through a holder stored in
 * each view's tag. Each row's use button gets a CouponUseClickListener, which calls loadCategory
 * with the coupon's first related id. The reply goes to CategoryResponseCallback, which reads
 * context and callback from this adapter to open the category screen and dismiss the
 * NewUserCouponDialog.
 */
package com.ixrenor.caldarex.holder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavilio.net.HttpManager;
import com.quavilio.util.PrefUtil;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.CouponPromitBean;
import com.ixrenor.caldarex.helper.dialogs.NewUserCouponDialog;
import com.ixrenor.caldarex.push.PushApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CouponListAdapter extends BaseAdapter {
    Context context;
    /**
     * The constructor replaces this empty list with the caller's list, which is then read
     * directly; a null list fails in getCount.
     */
    List<CouponPromitBean> coupons = new ArrayList<CouponPromitBean>();
    NewUserCouponDialog callback;

    public CouponListAdapter(Context context, List<CouponPromitBean> coupons, NewUserCouponDialog callback) {
        this.context = context;
        this.coupons = coupons;
        this.callback = callback;
    }

    /**
     * Posts the type id with the chosen store (default "1") and the saved token, so the reply can
     * be handled by CategoryResponseCallback.
     */
    final void loadCategory(String id) {
        String STORE_ID = PushApplication.getAppContext().getSharedPreferences("defaultStore", Context.MODE_PRIVATE).getString("STORE_ID", "1");

        //组织参数
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("typeId", id);
        params.put("shopId", STORE_ID);
        String token = PrefUtil.getString("token");
        params.put("token", token);
        HttpManager.getHttpsInstance("https://api.store.example/v1/category/fetchCategoryByTypeId").doAsynPost("https://api.store.example/v1/category/fetchCategoryByTypeId", params, new CategoryResponseCallback(this));
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as row ids, so ids do not follow a coupon if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        // A new row is inflated and its views looked up once. Recycled rows get that holder back
        // from the view's tag.
        if (null == convertView) {
            holder = new CouponViewHolder(this);
            // With a null parent, the root layout params declared in the layout are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_new_user_layout, null);
            holder.priceView = (TextView) convertView.findViewById(R.id.adapter_new_user_price);
            holder.titleView = (TextView) convertView.findViewById(R.id.adapter_new_user_title);
            holder.dateView = (TextView) convertView.findViewById(R.id.adapter_new_user_date);
            holder.exchangeView = (TextView) convertView.findViewById(R.id.adapter_new_user_exchange);
            holder.useView = (TextView) convertView.findViewById(R.id.adapter_new_user_use);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }

        final CouponPromitBean couponPromitBean = coupons.get(position);
        holder.priceView.setText("￥" + couponPromitBean.price);
        holder.titleView.setText(couponPromitBean.title);

        // An expired value of 2 shows a fixed notice; any other value shows endTime followed by
        // the use-before suffix.
        if (2 == couponPromitBean.expired) {
            holder.dateView.setText("今天即将过期");
        } else {
            holder.dateView.setText(couponPromitBean.endTime + " 前使用");
        }

        // Only the first related name is shown. An empty list or an empty first name hides the
        // view with INVISIBLE, which keeps its space in the layout.
        if (couponPromitBean.relevanceNames.size() != 0) {
            String sss = couponPromitBean.relevanceNames.get(0);
            if (!"".equals(sss)) {
                holder.exchangeView.setText(couponPromitBean.relevanceNames.get(0));
            } else {
                holder.exchangeView.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.exchangeView.setVisibility(View.INVISIBLE);
        }

        // A fresh listener on each bind ties the button to this position's coupon even when
        // convertView was last used for another one.
        holder.useView.setOnClickListener(new CouponUseClickListener(this, couponPromitBean));

        return convertView;
    }
}
