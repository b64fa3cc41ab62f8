/*
 * Shows a list of search strings, one text view per row, reusing rows through a SearchViewHolder
 * stored in each view's tag.
 */
package com.ixrenor.caldarex.holder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrenor.caldarex.R;

import java.util.ArrayList;
import java.util.List;

public class SearchStringAdapter extends BaseAdapter {

    Context context;
    /**
     * The constructor replaces this empty list with the caller's list, and rows are read from that
     * list directly.
     */
    List<String> items = new ArrayList<String>();

    public SearchStringAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not follow a string when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchViewHolder holder;
        // Inflation and the text view lookup happen only for new rows; recycled rows get their
        // holder back from the tag.
        if (null == convertView) {
            holder = new SearchViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_array_search_layout, null);
            holder.textView = (TextView) convertView.findViewById(R.id.adapter_search_details_txt);
            convertView.setTag(holder);
        } else {
            holder = (SearchViewHolder) convertView.getTag();
        }

        final String s = items.get(position);
        holder.textView.setText(s);
        return convertView;
    }
}
