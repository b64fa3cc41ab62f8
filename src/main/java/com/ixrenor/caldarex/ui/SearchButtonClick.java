/*
 * Builds an Action for ProdClassilyListFragment with the trimmed keyword and "hot" set to "0". It
 * passes the Action to GenericActivity under the action extra with a fixed title, then finishes
 * the search screen. SearchItemClick reuses this by calling onClick directly.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.view.View;

import com.ixrenor.caldarex.manager.entity.Action;
import com.ixrenor.caldarex.module.GenericActivity;
import com.ixrenor.caldarex.module.home.ProdClassilyListFragment;

/**
 * Search button of Aty_Search: opens the product list for the typed keyword.
 */
class SearchButtonClick implements View.OnClickListener {
	final Aty_Search activity;

	SearchButtonClick(Aty_Search activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent goIntent = new Intent(activity, GenericActivity.class);
		Action action = new Action();
		// An empty box still opens the list, with an empty keyword.
		action.put("searchContent", activity.searchInput.getText().toString().trim());
		action.put("hot", "0");
		action.type = ProdClassilyListFragment.class.getSimpleName();
		goIntent.putExtra("android.intent.extra.ACTION", action);
		goIntent.putExtra("android.intent.extra.TITLE_NAME", "全部分类");
		activity.startActivity(goIntent);
		// Finishing means back from the product list skips the search screen.
		activity.finish();
	}
}
