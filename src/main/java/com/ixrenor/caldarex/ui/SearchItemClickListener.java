/*
 * Reruns a search from history. The tapped row's position indexes page.historyList, and that entry
 * is sent with hot "0" to GenericActivity before the page closes.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixrenor.caldarex.manager.entity.Action;
import com.ixrenor.caldarex.module.GenericActivity;
import com.ixrenor.caldarex.module.home.ProdClassilyListFragment;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final Aty_SearchPage page;

	SearchItemClickListener(Aty_SearchPage page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent goIntent = new Intent(page, GenericActivity.class);
		Action action = new Action();
		// The position must match historyList order. An adapter showing a different list would
		// search the wrong entry or throw IndexOutOfBoundsException.
		action.put("searchContent", page.historyList.get(position));
		action.put("hot", "0");
		action.type = ProdClassilyListFragment.class.getSimpleName();
		goIntent.putExtra("android.intent.extra.ACTION", action);
		goIntent.putExtra("android.intent.extra.TITLE_NAME", "全部分类");
		page.startActivity(goIntent);
		page.finish();
	}
}
