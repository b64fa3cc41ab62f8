/*
 * Binds each in-delivery order to a row showing its number, time, price and state, with a nested
 * list of that order's goods. Rows are recycled through a holder kept in the view's tag. Each bind
 * resets the texts, replaces the nested adapter when goods exist, resizes the nested list to the
 * full height of its rows, and attaches fresh listeners for the urge button, the details area and
 * the goods rows.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.OrderInfo;
import com.ixrenor.caldarex.entity.ProdsList;
import com.ixrenor.caldarex.listview.adapter.OrderGoodsAdapter;

import java.util.List;

class OrderInDistributionAdapter extends BaseAdapter {
    public OrderInDistributionAdapter(Aty_Order_In_Distribution activity, Context c, List o) {
        this.distribution = activity;
        orders = o;
        context = c;
        inflater = LayoutInflater.from(context);
    }
    final Aty_Order_In_Distribution distribution;

    Context context;
    private LayoutInflater inflater;

    /**
     * Holds the caller's list itself; the refresh task clears and refills the same list this
     * adapter reads.
     */
    List<OrderInfo> orders;

    public int getCount() {

        // Reads the list's current size, so changes to the shared list show after
        // notifyDataSetChanged.
        return orders.size();
    }

    public Object getItem(int position) {
        return orders.get(position);
    }

    public long getItemId(int position) {

        // The position doubles as the id, so ids shift when orders are added or removed.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        OrderInDistributionHolder holder;

        if (convertView == null) {
            holder = new OrderInDistributionHolder(this);
            // Inflated with a null parent, so the layout parameters on the row's XML root are not
            // applied.
            convertView = inflater.inflate(
                    R.layout.order_in_distribution_item, null);
            holder.detailsLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout_details);
            holder.stateImage = (ImageView)convertView.findViewById(R.id.text_in_UrgeOrder);
            holder.orderNumberText = (TextView) convertView
                    .findViewById(R.id.text_in_order_number);
            holder.orderTimeText = (TextView) convertView
                    .findViewById(R.id.text_in_order_time);
            holder.priceText = (TextView) convertView
                    .findViewById(R.id.text_in_order_price);
            holder.payTypeText = (TextView) convertView
                    .findViewById(R.id.text_in_order_state);
            holder.productList = (ListView) convertView
                    .findViewById(R.id.listView_distribution);
            // The holder stored in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (OrderInDistributionHolder) convertView.getTag();
        }
        // Every text is set on each bind, so a recycled row never shows the previous order's
        // values.
        holder.orderNumberText.setText(orders.get(position).getOrderNumber());
        holder.orderTimeText.setText(orders.get(position).getOrderTime());
        holder.priceText.setText(orders.get(position).getOrderPrice());
        holder.payTypeText.setText(orders.get(position).getOrderState());

        List<ProdsList> list_goods = orders.get(position).getList_goods();
        // When list_goods is null, a reused row keeps its old nested adapter. A fresh row has
        // none, and is then sized as an empty list.
        if (list_goods != null) {
            OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(
                    list_goods, context);
            holder.productList.setAdapter(orderGoodsAdapter);
        }

        // Size the nested list so all of its rows show inside the outer list
        ListAdapter listAdapter = holder.productList.getAdapter();
        int count = listAdapter == null ? 0 : listAdapter.getCount();
        // For example, three rows of 60 px each sum to 180 here, and with a 2 px divider end as
        // 180 + 2 × 2 = 184 px.
        int totalHeight = 0;
        for (int i = 0, len = count; i < len; i++) {
            View listItem = listAdapter.getView(i, null, holder.productList);
            // measure(0, 0) passes an UNSPECIFIED spec of size 0, so each row reports its natural
            // height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = holder.productList
                .getLayoutParams();
        // An empty list gives count 0 and no divider.
        params.height = totalHeight
                + (holder.productList.getDividerHeight() * Math.max(count - 1, 0));
        holder.productList.setLayoutParams(params);
        // New listeners are built on every bind, so each holds the current position rather than
        // the one the recycled row first had.
        holder.stateImage.setOnClickListener(new UrgeOrderClickListener(this, position));
        holder.detailsLayout.setOnClickListener(new DistributionDetailsClickListener(this, position));
        // list_goods may be null here and is passed to the listener as is.
        holder.productList.setOnItemClickListener(new DistributionProductClickListener(
                this, list_goods));
        return convertView;
    }

}
