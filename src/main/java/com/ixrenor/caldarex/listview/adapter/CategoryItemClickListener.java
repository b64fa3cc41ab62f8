/*
 * Opens a generic activity for a tapped category in one page of a paged category grid, passing the
 * category id inside an Action and using the category's image name as the screen title.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixrenor.caldarex.manager.entity.Action;
import com.ixrenor.caldarex.module.GenericActivity;
import com.ixrenor.caldarex.module.home.ProdClassilyListFragment;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	final Adapter_ViewPager pager;
	final int page;

	CategoryItemClickListener(Adapter_ViewPager pager, int page) {
		this.pager = pager;
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Jump to product classify list activity.
		Intent intent = new Intent(pager.context, GenericActivity.class);
		Action action = new Action();
		// Transfer the categoryId to product classify activity.
		action.put("categoryId", String.valueOf(pager.categories.get(page * 8 + position).getCategoryId()));
		action.type = ProdClassilyListFragment.class.getSimpleName();
		intent.putExtra("android.intent.extra.ACTION", action);
		intent.putExtra("android.intent.extra.TITLE_NAME", pager.categories.get(page * 8 + position).getImageName());
		pager.context.startActivity(intent);
	}
}
