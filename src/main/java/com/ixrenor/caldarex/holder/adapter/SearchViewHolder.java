/*
 * Caches a search row's text view so recycled rows skip findViewById.
 */
package com.ixrenor.caldarex.holder.adapter;

import android.widget.TextView;

class SearchViewHolder
{
	final SearchStringAdapter adapter;
	TextView textView;

	SearchViewHolder(SearchStringAdapter adapter)
	{
		this.adapter = adapter;
	}
}
