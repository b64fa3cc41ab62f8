/*
 * Forwards each menu item click to the mine fragment's onMenuClick, passing the item's position
 * unchanged and ignoring the clicked view, so the menu's behaviour lives in the fragment.
 */
package com.ixrenor.caldarex.module.mine;

import android.view.View;

import com.ixrenor.caldarex.holder.adapter.OnMenuItemClickListener;

/**
 * Fragment menu item click listener ({@link MineFragment})
 *
 * fields :{@link #fragment}<br></br>
 */
class FragmentMenuItemClickListener implements OnMenuItemClickListener {
    final MineFragment fragment;

    FragmentMenuItemClickListener(MineFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
	fragment.onMenuClick(position);
    }
}
