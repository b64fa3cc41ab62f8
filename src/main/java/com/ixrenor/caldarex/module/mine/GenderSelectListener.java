/*
 * Writes the chosen gender into the account fragment's sex label. Index 0 sets 男 and any other
 * index sets 女, the same order in which GenderWheelAdapter shows its two items.
 */
package com.ixrenor.caldarex.module.mine;

import com.caldarex.helper.IndexClickListener;

/**
 * Gender select listener ({@link AccountSettingFragment})
 *
 * fields :{@link #fragment}<br></br>
 */
class GenderSelectListener implements IndexClickListener {
    final AccountSettingFragment fragment;

    GenderSelectListener(AccountSettingFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(int index) {
	if (index == 0) {
	    fragment.sexText.setText("男");
	} else {
	    fragment.sexText.setText("女");
	}
    }
}
