/*
 * Built on a single-choice ListView. A tap marks that row as checked and maps its list position
 * back to an adapter index. The wheel adapter is wrapped in a BaseAdapter that reports a huge
 * count when cyclic. Every position is reduced modulo the real item count, so positions past the
 * end show items from the start again. currentItem holds that reduced index and starts at 0.
 */
package com.quavilio.ui.wheelview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling list of an {@link AbstractWheelAdapter}'s items with one current item (first 0).
 * Tapping an item makes it current; changing listeners are told the old and new index. A cyclic
 * wheel repeats its items endlessly.
 */
public class WheelView extends ListView {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private AbstractWheelAdapter viewAdapter;
    private boolean cyclic;
    private int currentItem;

    public WheelView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setCurrentItem(position);
            }
        });
    }

    /**
     * Wraps the adapter again so the list picks up the new count. If no adapter has been set yet,
     * the flag only takes effect at setViewAdapter.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        if (viewAdapter != null) {
            setViewAdapter(viewAdapter);
        }
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        viewAdapter = adapter;
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                int count = viewAdapter.getItemsCount();
                // An empty cyclic adapter reports 0 rather than Integer.MAX_VALUE, so no position
                // is reduced modulo zero.
                return cyclic && count > 0 ? Integer.MAX_VALUE : count;
            }

            @Override
            public Object getItem(int position) {
                return position % viewAdapter.getItemsCount();
            }

            @Override
            public long getItemId(int position) {
                return position % viewAdapter.getItemsCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return viewAdapter.getItem(position % viewAdapter.getItemsCount(), convertView, parent);
            }
        });
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void setCurrentItem(int position) {
        setItemChecked(position, true);
        // On a cyclic wheel with five items, tapping position 12 gives index 2. Listeners run only
        // when the index changes, so a first tap on index 0 notifies no one.
        int index = position % viewAdapter.getItemsCount();
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }
}
