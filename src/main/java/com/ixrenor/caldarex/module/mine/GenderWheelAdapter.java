/*
 * Supplies exactly two gender rows for a wheel view in the account fragment. Index 0 reads 男 and
 * any other index reads 女, the same mapping GenderSelectListener applies when a choice is made.
 */
package com.ixrenor.caldarex.module.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavilio.ui.wheelview.AbstractWheelAdapter;
import com.ixrenor.caldarex.R;

/**
 * Gender wheel adapter ({@link AccountSettingFragment})<br></br>
 *
 * fields :{@link #fragment}<br></br>
 */
class GenderWheelAdapter extends AbstractWheelAdapter {
    final AccountSettingFragment fragment;

    GenderWheelAdapter(AccountSettingFragment fragment) {
	super();
	this.fragment = fragment;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
	// A recycled row is reused as is and only a missing one is inflated; the text is set in both
	// cases, so a reused row never keeps its old label.
	if (cachedView == null) {
	    cachedView = LayoutInflater.from(fragment.getActivity())
		    .inflate(R.layout.wheel_text_item,
			    null);
	}
	TextView tvName = (TextView) cachedView.findViewById(R.id.tvName);
	if (index == 0) {
	    tvName.setText("男");
	} else {
	    tvName.setText("女");
	}

	return cachedView;
    }

    @Override
    public int getItemsCount() {
	return 2;
    }
}
