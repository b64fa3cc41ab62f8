/*
 * Holds a city cell's id and name views so recycled cells skip findViewById.
 */
package com.ixrenor.caldarex.ui;

import android.widget.TextView;

class CityViewHolder {
    TextView cityIdView;
    TextView cityNameView;

    final CityListAdapter adapter;

    CityViewHolder(CityListAdapter cityListAdapter){

        adapter = cityListAdapter;
    }
}
