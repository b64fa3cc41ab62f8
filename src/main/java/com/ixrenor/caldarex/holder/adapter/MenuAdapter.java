/*
 * Shows a menu in a RecyclerView from three parallel resources: titles, infos and an icon
 * TypedArray, all indexed by position. The row count comes from titles. Each row is one third of
 * the screen width tall and stores its position as its tag. Clicks go to this adapter, which
 * forwards the view and position to the registered OnMenuItemClickListener.
 */
package com.ixrenor.caldarex.holder.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.ixrenor.caldarex.R;

public class MenuAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    Context context;
    String[] titles;
    String[] infos;
    TypedArray icons;
    public MenuAdapter(Context context,String[] titles,String[] infos,TypedArray icons) {
        this.context=context;
        this.titles=titles;
        this.infos=infos;
        this.icons=icons;
    }
    private OnMenuItemClickListener listener=null;
    public MenuViewHolder createHolder(ViewGroup parent, int viewType) {
        DisplayMetrics metrics=context.getResources().getDisplayMetrics();
        int sWidth=metrics.widthPixels;
        // Row height is screen width divided by three: a 1080 px wide screen gives 360 px rows.
        // The width of -1 means match parent.
        int column=3;
        int width=sWidth/column;
        View view= LayoutInflater.from(context).inflate(R.layout.fragment_mine_item,parent,false);
        AbsListView.LayoutParams params=new AbsListView.LayoutParams(-1,width);
        view.setLayoutParams(params);
        MenuViewHolder holde=new MenuViewHolder(this,view);

        // The adapter itself is the click listener for every row and tells rows apart by their
        // tag.
        view.setOnClickListener(this);
        return holde;
    }

    public void bindHolder(MenuViewHolder holder, int position) {
        // getResourceId returns the fallback 1 when the entry has no resource. infos and icons
        // need at least as many entries as titles, or indexing fails.
        int iconId=icons.getResourceId(position,1);
        holder.icon.setImageResource(iconId);
        holder.title.setText(titles[position]);
        holder.info.setText(infos[position]);
        // onClick reads this position back. It is set on every bind, so a recycled view reports
        // its current position.
        holder.itemView.setTag(position);
    }
    public void setListener(OnMenuItemClickListener listener)
    {
        this.listener=listener;
    }
    @Override
    public int getItemCount() {
        return titles.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MenuViewHolder) holder,position);
    }

    @Override
    public void onClick(View v) {
        // Clicks made before setListener is called are ignored.
        if (listener!=null)
        {
            listener.onItemClick(v,(Integer)v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

}
