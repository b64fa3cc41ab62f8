/*
 * When a city cell in the grid is tapped, uses its city id as the store search keyword, re-enables
 * paging and reloads the store list, then marks the cell as selected and redraws the grid.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;
import android.widget.AdapterView;

import com.ixrenor.caldarex.R;

class CityItemClickListener implements AdapterView.OnItemClickListener {

    final CityListAdapter adapter;

    CityItemClickListener(CityListAdapter cityListAdapter){

        adapter = cityListAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

        adapter.activity.keyword = adapter.cities.get(position).getCityId();
        adapter.activity.storeListView.setPullLoadEnable(true);
        adapter.activity.reloadStores(adapter.activity.keyword);

        if (adapter.selectedPosition == position){
            view.setBackgroundResource(R.drawable.text_view_border_store_item_citys_item_selected);
        } else {
            // selectedPosition records the last tapped cell on the adapter.
            adapter.selectedPosition = position;
            view.setBackgroundResource(R.drawable.text_view_border_store_item_citys_item_selected);
        }

        // The redraw goes through the activity's cityAdapter field, so it refreshes the grid only
        // if that field holds this same adapter.
        adapter.activity.cityAdapter.notifyDataSetChanged();
    }
}
