/*
 * Holds one menu row's icon, title and info views, looked up once from the inflated item layout so
 * that bindHolder can fill them directly.
 */
package com.ixrenor.caldarex.holder.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrenor.caldarex.R;

class MenuViewHolder extends RecyclerView.ViewHolder {
    final MenuAdapter adapter;
    ImageView icon;
    TextView title;
    TextView info;
    public MenuViewHolder(MenuAdapter adapter, View v) {
        super(v);
        this.adapter=adapter;
        icon=(ImageView)v.findViewById(R.id.ivIcon);
        title=(TextView)v.findViewById(R.id.tvTitles);
        info=(TextView)v.findViewById(R.id.tvInfo);
    }
}
