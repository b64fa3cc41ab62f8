/*
 * Starts a typed search when the keyboard's search action fires. The trimmed text goes with hot
 * "0" to GenericActivity, the page closes, and new non-empty text is saved as a history row
 * through couponDao.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixrenor.caldarex.greendao.entity.Coupon;
import com.ixrenor.caldarex.manager.entity.Action;
import com.ixrenor.caldarex.module.GenericActivity;
import com.ixrenor.caldarex.module.home.ProdClassilyListFragment;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final Aty_SearchPage page;

	SearchEditorActionListener(Aty_SearchPage page) {
		this.page = page;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only IME_ACTION_SEARCH returns true. Other actions return false and keep the editor's
		// default handling.
		boolean result = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String searchContent = page.searchEdit.getText().toString().trim();
			Intent goIntent = new Intent(page, GenericActivity.class);
			Action action = new Action();
			action.put("searchContent", searchContent);
			action.put("hot", "0");
			action.type = ProdClassilyListFragment.class.getSimpleName();
			goIntent.putExtra("android.intent.extra.ACTION", action);
			goIntent.putExtra("android.intent.extra.TITLE_NAME", "全部分类");
			page.startActivity(goIntent);
			page.finish();
			// Empty text and text already in historyList are not saved, so repeated searches add
			// no duplicate rows. The insert still runs after finish, which only schedules the
			// close.
			if (searchContent.length() != 0 && !page.historyList.contains(searchContent)) {
				page.couponDao.insert(new Coupon(null, searchContent, 0));
			}
			result = true;
		}
		return result;
	}
}
