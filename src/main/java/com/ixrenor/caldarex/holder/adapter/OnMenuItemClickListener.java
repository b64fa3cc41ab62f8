/*
 * Callback that MenuAdapter invokes with the clicked row view and its position.
 */
package com.ixrenor.caldarex.holder.adapter;

import android.view.View;

public interface OnMenuItemClickListener {
    void onItemClick(View view, int position);
}
