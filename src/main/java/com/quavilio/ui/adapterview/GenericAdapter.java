/*
 * Keeps the rows in one list of its own. Every add or remove calls notifyDataSetChanged, so the
 * view redraws fully instead of animating single changes. Row type and binding are both delegated
 * by position to the DataHolder at that index in the list.
 */
package com.quavilio.ui.adapterview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of {@link DataHolder}s: each holder gives its row's view type
 * and binds its own row. Subclasses create the view holders.
 */
public abstract class GenericAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<DataHolder> dataHolders = new ArrayList<DataHolder>();

    public GenericAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addDataHolders(List<DataHolder> holders) {
        dataHolders.addAll(holders);
        notifyDataSetChanged();
    }

    /**
     * Pass false when new holders are added right after, since addDataHolders then notifies once
     * for both steps.
     */
    public void clearDataHolders(boolean notify) {
        dataHolders.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void removeDataHolder(int position) {
        dataHolders.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Removes the first equal holder. If the holder is absent, the list is unchanged but a notify
     * still happens.
     */
    public void removeDataHolder(DataHolder holder) {
        dataHolders.remove(holder);
        notifyDataSetChanged();
    }

    int getDataHolderCount() {
        return dataHolders.size();
    }

    @Override
    public int getItemCount() {
        return dataHolders.size();
    }

    @Override
    public int getItemViewType(int position) {
        return dataHolders.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataHolder dataHolder = dataHolders.get(position);
        // The cast requires every view holder a subclass creates to be a GenericViewHolder.
        dataHolder.onBindView(context, (GenericViewHolder) holder, position, dataHolder.getData());
    }
}
