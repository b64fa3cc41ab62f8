package com.ixrenor.caldarex.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Result row of Aty_Search: takes the row's text into the input box and searches for it.
 */
class SearchItemClick implements AdapterView.OnItemClickListener {
	final Aty_Search activity;

	SearchItemClick(Aty_Search activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row layout must contain android.R.id.text1, or text is null here.
		TextView text = (TextView) view.findViewById(android.R.id.text1);
		activity.searchInput.setText(text.getText());
		// Reuses the button's logic, which reads the text just set and also finishes the screen.
		new SearchButtonClick(activity).onClick(view);
	}
}
