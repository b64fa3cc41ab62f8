/*
 * Grid adapter over the store screen's city list: each cell shows a city id and name through a
 * view holder reused from the view tag. Every getView call also installs a fresh
 * CityItemClickListener on the activity's grid, and that listener reaches back into this adapter
 * for the city list and selectedPosition.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.CityList;

import java.util.ArrayList;
import java.util.List;

class CityListAdapter extends BaseAdapter {

    final Aty_Store_List activity;
    /**
     * -1 means no city has been tapped yet; CityItemClickListener updates it.
     */
    int selectedPosition = -1;
    private LayoutInflater inflater;
    Context context;
    List<CityList> cities;

    public CityListAdapter(Aty_Store_List aty_Store_List,Context context, ArrayList city) {
        super();
        activity = aty_Store_List;
        this.cities = city;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero cells, so the grid can be bound before cities load.
        return (cities!=null && cities.size()>0)?cities.size():0;
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder cvh = null;
        // Only new cells are inflated and have their two text views looked up; recycled cells take
        // their holder from the tag.
        if (convertView == null) {
            cvh = new CityViewHolder(this);
            convertView = inflater.inflate(R.layout.store_item_citys_item, null);
            cvh.cityIdView = (TextView) convertView.findViewById(R.id.textView_cityId);
            cvh.cityNameView = (TextView) convertView.findViewById(R.id.textView_city);
            convertView.setTag(cvh);
        } else {
            cvh = (CityViewHolder) convertView.getTag();
        }

        cvh.cityIdView.setText(cities.get(position).getCityId());
        cvh.cityNameView.setText(cities.get(position).getCityName());

        activity.cityGrid.setOnItemClickListener(new CityItemClickListener(this));

        return convertView;
    }


}
