/*
 * Turns a tap on a hot keyword into a product search. The text of the TextView given at
 * construction goes into an Action marked hot "1", and GenericActivity is started with it before
 * the search page closes.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixrenor.caldarex.manager.entity.Action;
import com.ixrenor.caldarex.module.GenericActivity;
import com.ixrenor.caldarex.module.home.ProdClassilyListFragment;

class HotSearchClickListener implements View.OnClickListener {
	final Aty_SearchPage page;
	final TextView view;

	HotSearchClickListener(Aty_SearchPage page, TextView view) {
		this.page = page;
		this.view = view;
	}

	public void onClick(View v) {
		Intent goIntent = new Intent(page, GenericActivity.class);
		Action action = new Action();
		action.put("searchContent", view.getText());
		action.put("hot", "1");
		// The type is the fragment's simple class name, so renaming that class changes the value
		// sent.
		action.type = ProdClassilyListFragment.class.getSimpleName();
		goIntent.putExtra("android.intent.extra.ACTION", action);
		goIntent.putExtra("android.intent.extra.TITLE_NAME", "全部分类");
		page.startActivity(goIntent);
		page.finish();
	}
}
