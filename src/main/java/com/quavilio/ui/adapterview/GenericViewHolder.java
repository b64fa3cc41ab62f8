package com.quavilio.ui.adapterview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder that keeps the row's child views in the order they were passed; binding code reads
 * them back by index from {@link #getParams()}.
 */
public class GenericViewHolder extends RecyclerView.ViewHolder {
    private final View[] params;

    public GenericViewHolder(View itemView, View... params) {
        super(itemView);
        // The array is kept as passed; its index order must match what the binding code reads.
        this.params = params;
    }

    public View[] getParams() {
        return params;
    }
}
