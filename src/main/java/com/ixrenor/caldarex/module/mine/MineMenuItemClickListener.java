/*
 * Forwards a click on the menu set up by MineInfoCallback to that callback's MineFragment, calling
 * onMenuClick with the position and reaching the fragment through the callback.
 */
package com.ixrenor.caldarex.module.mine;

import android.view.View;

import com.ixrenor.caldarex.holder.adapter.OnMenuItemClickListener;

/**
 * Mine menu item click listener ({@link MineInfoCallback})
 *
 * fields :{@link #callback}<br></br>
 */
class MineMenuItemClickListener implements OnMenuItemClickListener {
    final MineInfoCallback callback;

    MineMenuItemClickListener(MineInfoCallback callback) {
	this.callback = callback;
    }

    @Override
    public void onItemClick(View view, int position) {
	callback.fragment.onMenuClick(position);
    }
}
