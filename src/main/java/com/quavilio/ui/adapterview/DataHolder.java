package com.quavilio.ui.adapterview;

import android.content.Context;

/**
 * One row of a {@link GenericAdapter}: the row's data and its view type, which the adapter's
 * onCreateViewHolder switches on. The adapter calls {@link #onBindView} to fill the row.
 */
public abstract class DataHolder {
    private final Object data;
    private final int viewType;

    public DataHolder(Object data, int viewType) {
        this.data = data;
        // In GenericRefreshAdapter -1 is the footer type, so rows shown there should use other
        // values.
        this.viewType = viewType;
    }

    public Object getData() {
        return data;
    }

    public int getType() {
        return viewType;
    }

    /**
     * position is the adapter position; data is the same object getData returns.
     */
    public abstract void onBindView(Context context, GenericViewHolder holder, int position, Object data);
}
