/*
 * Adds paging on top of the generic adapter. While showFooter is true, one extra footer row is
 * counted after the data. A bound scroll listener requests the next page when the last position
 * becomes visible, and pull-to-refresh requests page 1 with step 0. Each request runs on a new
 * thread, and its result is posted to the main looper. The result is applied only if no newer
 * request started in the meantime. bindLazyLoading must be called first, since it sets the page
 * size and both listeners.
 */
package com.quavilio.ui.adapterview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

/**
 * {@link GenericAdapter} with paging: pull-to-refresh reloads page 1 (step 0) in place of the
 * rows, and scrolling to the footer row loads the next page. Pages are loaded off the main thread
 * by the {@link LoadCallback}; {@link #onHandleHolder} turns a result into {raw item count, rows}
 * (or null for none) on the main thread. A page with fewer items than the page size ends paging.
 * A failed load reports onFailure(-1).
 */
public abstract class GenericRefreshAdapter extends GenericAdapter {
    private static final int TYPE_FOOTER = -1;

    public static abstract class LoadCallback {
        public abstract Object onLoad(int from, int step) throws IOException, InterruptedException, JSONException;
    }

    private final LoadCallback loadCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SwipeRefreshLayout refreshLayout;
    private int page;
    private int pageSize;
    /**
     * Set once a short or empty page arrives; while it is true, the scroll listener loads nothing.
     */
    private boolean noMore;
    /**
     * Blocks further scroll-triggered loads while one is running; pull-to-refresh does not check
     * it.
     */
    private boolean loading;
    private boolean showFooter = true;
    /**
     * Bumped by every load. A finished load whose number is no longer current is dropped, so a
     * refresh started during a page load wins.
     */
    private int loadGeneration;

    public GenericRefreshAdapter(Context context, LoadCallback loadCallback) {
        super(context);
        this.loadCallback = loadCallback;
    }

    protected abstract Object[] onHandleHolder(int from, int step, Object result);

    protected abstract void onFailure(int statusCode);

    public void setPage(int page) {
        this.page = page;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    public void removeFooterView() {
        showFooter = false;
        notifyDataSetChanged();
    }

    public void bindLazyLoading(SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, int pageSize) {
        this.refreshLayout = refreshLayout;
        this.pageSize = pageSize;
        refreshLayout.setOnRefreshListener(() -> load(1, 0));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager manager = rv.getLayoutManager();
                // Works only with a LinearLayoutManager. When the footer is shown, the last
                // position is the footer, so reaching it starts the next page.
                if (!noMore && !loading && manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() == getItemCount() - 1) {
                    load(page + 1, GenericRefreshAdapter.this.pageSize);
                }
            }
        });
    }

    private void load(final int from, final int step) {
        loading = true;
        final int generation = ++loadGeneration;
        new Thread(() -> {
            try {
                final Object result = loadCallback.onLoad(from, step);
                handler.post(() -> {
                    if (generation == loadGeneration) {
                        onLoaded(from, step, result);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                handler.post(() -> {
                    if (generation != loadGeneration) {
                        return;
                    }
                    // A failure leaves page and noMore unchanged, so scrolling to the end again
                    // retries the same page.
                    stopLoading();
                    onFailure(-1); // no HTTP status is known here
                });
            }
        }).start();
    }

    private void onLoaded(int from, int step, Object result) {
        stopLoading();
        Object[] handled = onHandleHolder(from, step, result);
        // Clearing without a notify is enough, because addDataHolders or removeFooterView notifies
        // right after.
        if (step == 0) {
            clearDataHolders(false);
        }
        page = from;
        if (handled == null) {
            noMore = true;
            removeFooterView();
            return;
        }
        // The raw item count is compared, not the number of rows. With a page size of 10, a page
        // of 7 items sets noMore and hides the footer, while a page of 10 keeps both paging and
        // the footer.
        int count = (Integer) handled[0];
        noMore = count < pageSize;
        showFooter = !noMore;
        @SuppressWarnings("unchecked")
        List<DataHolder> holders = (List<DataHolder>) handled[1];
        addDataHolders(holders);
    }

    private void stopLoading() {
        loading = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (showFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer takes the index just past the data. When the footer is hidden, that index is
        // outside getItemCount and is never requested.
        return position == getDataHolderCount() ? TYPE_FOOTER : super.getItemViewType(position);
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Builds the centered loading text row without looking at the view type passed in.
        TextView footer = new TextView(getContext());
        footer.setText("加载中…");
        footer.setGravity(Gravity.CENTER);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new GenericViewHolder(footer);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer position has no data holder, so it is left as built.
        if (position < getDataHolderCount()) {
            super.onBindViewHolder(holder, position);
        }
    }
}
