package com.quavilio.ui.wheelview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Items shown by a {@link WheelView}.
 */
public abstract class AbstractWheelAdapter {

    public abstract int getItemsCount();

    /**
     * @param cachedView a recycled item view to reuse, or null
     */
    public abstract View getItem(int index, View cachedView, ViewGroup parent);
}
