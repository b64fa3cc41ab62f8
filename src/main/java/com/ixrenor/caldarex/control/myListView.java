/*
 * ListView with a pull-down header that triggers a refresh and a pull-up footer that triggers a
 * load-more. While dragging, the header's visible height or the footer's bottom margin grows by
 * the finger travel divided by 1.8. On release past a threshold, the listener is called: the
 * header threshold is the header content height, the footer threshold is 50 px. A Scroller then
 * eases the header or footer back, stepped in computeScroll. The caller must end work with
 * stopRefresh or stopLoadMore.
 */
package com.ixrenor.caldarex.control;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.ixrenor.caldarex.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class myListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Copied from onScroll; it counts header and footer rows too, and touch handling uses it to
     * tell when the last row is visible.
     */
    private int totalItemCount;
    /**
     * Raw screen y of the previous touch event; -1 means no touch is being tracked.
     */
    private float lastY = -1;
    private Scroller scroller;

    /**
     * The client's scroll listener, kept here because this view registers itself as the real one.
     */
    private OnScrollListener scrollListener;
    private PullRefreshListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean refreshing = false;
    private boolean loading;
    private RefreshHeader headerView;
    RelativeLayout headerContent;
    private TextView headerTime;
    /**
     * Set once by ListViewHeightListener after the first layout; it stays 0 until then.
     */
    int headerHeight;

    private LoadMoreFooter footerView;
    private RelativeLayout footerContent;

    /**
     * Makes sure the footer is added only on the first setAdapter call.
     */
    private boolean footerAdded = false;
    // 0 while the header scrolls back, 1 while the footer does
    private int scrollTarget;

    public myListView(Context context) {
        super(context);
        this.initView(context);
    }

    public myListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public myListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView(context);
    }

    /**
     * Adds delta to the current visible height. Unless a refresh is running, the header shows
     * state 1 above headerHeight and 0 otherwise. setSelection(0) keeps the top row pinned while
     * dragging.
     */
    private void updateHeaderHeight(float delta) {
        this.headerView.setVisiableHeight((int) delta + this.headerView.getVisiableHeight());
        if (this.pullRefreshEnabled && !this.refreshing) {
            if (this.headerView.getVisiableHeight() > this.headerHeight) {
                this.headerView.setState(1);
            } else {
                this.headerView.setState(0);
            }
        }

        this.setSelection(0);
    }

    private void initView(Context context) {
        this.scroller = new Scroller(context, new DecelerateInterpolator());
        // Goes to super, because this class's own setOnScrollListener only stores the client
        // listener.
        super.setOnScrollListener(this);
        this.headerView = new RefreshHeader(context);
        this.headerContent = (RelativeLayout) this.headerView.findViewById(R.id.mylistview_header_content);
        this.headerTime = (TextView) this.headerView.findViewById(R.id.mylistview_header_time);
        Date dt = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String sysDate = sdf.format(dt);
        this.headerTime.setText(sysDate);
        this.addHeaderView(this.headerView);
        // The footer is created here but added to the list only in setAdapter.
        this.footerView = new LoadMoreFooter(context);
        this.footerContent = (RelativeLayout) this.footerView.findViewById(R.id.mylistview_footer_content);
        // headerHeight can only be read after layout, so the listener fills it in later.
        this.headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ListViewHeightListener(this));
    }

    /**
     * Example: a margin of 40 and a delta of 15 give 55, above 50, so the footer shows state 1.
     * setSelection keeps the last row in view.
     */
    private void updateFooterMargin(float delta) {
        int bottomMargin = this.footerView.getBottomMargin() + (int) delta;
        if (this.pullLoadEnabled && !this.loading) {
            if (bottomMargin > 50) {
                this.footerView.setState(1);
            } else {
                this.footerView.setState(0);
            }
        }
        this.footerView.setBottomMargin(bottomMargin);
        this.setSelection(this.totalItemCount - 1);
    }

    private void notifyScrollListener() {
        if (this.scrollListener instanceof ScrollViewAttachListener) {
            ((ScrollViewAttachListener) this.scrollListener).onAttach(this);
        }

    }

    /**
     * Cases: when not refreshing, the header eases to 0. When refreshing and taller than
     * headerHeight, it eases down to headerHeight. When refreshing at or below headerHeight, it
     * stays put. Example: height 250, headerHeight 100, refreshing, so the scroll runs from 250 by
     * -150 over 400 ms.
     */
    private void resetHeader() {
        int height = this.headerView.getVisiableHeight();
        if (height != 0) {
            if (!this.refreshing || height > this.headerHeight) {
                int finalHeight = 0;
                if (this.refreshing && height > this.headerHeight) {
                    finalHeight = this.headerHeight;
                }

                this.scrollTarget = 0;
                this.scroller.startScroll(0, height, 0, finalHeight - height, 400);
                this.invalidate();
            }
        }
    }

    /**
     * Eases the margin from its current value back to 0 over 400 ms.
     */
    private void resetFooter() {
        int bottomMargin = this.footerView.getBottomMargin();
        if (bottomMargin > 0) {
            this.scrollTarget = 1;
            this.scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
            this.invalidate();
        }
    }

    /**
     * Also called from LoadMoreClickListener. Setting loading stops further pulls from triggering
     * another load until stopLoadMore.
     */
    final void startLoadMore() {
        this.loading = true;
        this.footerView.setState(2);
        if (this.listener != null) {
            this.listener.onLoadMore();
        }
    }

    /**
     * Clears refreshing before resetHeader, so the header eases fully to 0.
     */
    public void stopRefresh() {
        if (this.refreshing) {
            this.refreshing = false;
            this.resetHeader();
        }
    }

    /**
     * Only resets the flag and hint; the footer margin has already been eased back on release.
     */
    public void stopLoadMore() {
        if (this.loading) {
            this.loading = false;
            this.footerView.setState(0);
        }
    }

    /**
     * Called during drawing; each step applies the scroller's current y to whichever part
     * scrollTarget names, and postInvalidate keeps frames coming until the scroll finishes.
     */
    public void computeScroll() {
        if (this.scroller.computeScrollOffset()) {
            if (this.scrollTarget == 0) {
                this.headerView.setVisiableHeight(this.scroller.getCurrY());
            } else {
                this.footerView.setBottomMargin(this.scroller.getCurrY());
            }

            this.postInvalidate();
            this.notifyScrollListener();
        }

        super.computeScroll();
    }

    /**
     * The PullRefreshListener's onScroll is reached only when an OnScrollListener has also been
     * set.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
        if (this.scrollListener != null) {
            this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            if (this.listener != null) {
                this.listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }

    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.scrollListener != null) {
            this.scrollListener.onScrollStateChanged(view, scrollState);
        }

    }

    /**
     * The -1 check gives a starting y when a move arrives without a preceding down.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (this.lastY == -1.0F) {
            this.lastY = event.getRawY();
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a 90 px drag changes the header or footer by 50 px after the 1.8
                // divisor.
                float deltaY = event.getRawY() - this.lastY;
                this.lastY = event.getRawY();
                // Header first: the list is at its top and the header is already open or the
                // finger moves down.
                if (this.getFirstVisiblePosition() == 0 && (this.headerView.getVisiableHeight() > 0 || deltaY > 0.0F)) {
                    this.updateHeaderHeight(deltaY / 1.8F);
                    this.notifyScrollListener();
                } else if (this.getLastVisiblePosition() == this.totalItemCount - 1 && (this.footerView.getBottomMargin() > 0 || deltaY < 0.0F)) {
                    this.updateFooterMargin(-deltaY / 1.8F);
                }
                break;
            // Up, cancel and any other action end the drag and decide whether to refresh, load, or
            // just ease back.
            default:
                this.lastY = -1.0F;
                if (this.getFirstVisiblePosition() == 0) {
                    if (this.pullRefreshEnabled && this.headerView.getVisiableHeight() > this.headerHeight) {
                        // refreshing is set before resetHeader, so the header settles at
                        // headerHeight instead of collapsing.
                        this.refreshing = true;
                        this.headerView.setState(2);
                        if (this.listener != null) {
                            this.listener.onRefresh();
                        }
                    }

                    this.resetHeader();
                } else if (this.getLastVisiblePosition() == this.totalItemCount - 1) {
                    // Uses the same 50 px threshold as updateFooterMargin.
                    if (this.pullLoadEnabled && !this.loading && this.footerView.getBottomMargin() > 50) {
                        Log.e("abc", "startLoadMore");
                        this.startLoadMore();
                    }

                    this.resetFooter();
                }
                break;
        }

        // Always passes the event on, so the list keeps its normal scrolling.
        return super.onTouchEvent(event);
    }

    public void setAdapter(ListAdapter adapter) {
        if (!this.footerAdded) {
            this.footerAdded = true;
            this.addFooterView(this.footerView);
        }

        super.setAdapter(adapter);
    }

    /**
     * Stores the listener instead of registering it; onScroll and onScrollStateChanged forward to
     * it.
     */
    public void setOnScrollListener(OnScrollListener l) {
        this.scrollListener = l;
    }

    /**
     * When disabled, the footer shows state 3 and ignores clicks. When enabled, any stale loading
     * flag is cleared, the footer shows state 0, and a click starts a load-more.
     */
    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnabled = enable;
        if (!this.pullLoadEnabled) {
            // The footer stays shown in both branches.
            this.footerContent.setVisibility(VISIBLE);
            this.footerView.setState(3);
            this.footerView.setOnClickListener(null);
        } else {
            this.loading = false;
            this.footerContent.setVisibility(VISIBLE);
            this.footerView.setState(0);
            this.footerView.setOnClickListener(new LoadMoreClickListener(this));
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnabled = enable;
        if (!this.pullRefreshEnabled) {
            // Invisible rather than gone, so the header content keeps its space.
            this.headerContent.setVisibility(INVISIBLE);
        } else {
            this.headerContent.setVisibility(VISIBLE);
        }

    }

    /**
     * Replaces the time shown in the header, which starts as the creation time in HH:mm:ss.
     */
    public void setRefreshTime(String time) {
        this.headerTime.setText(time);
    }

    /**
     * Receives the refresh, load-more and forwarded scroll callbacks.
     */
    public void setmyListViewListener(PullRefreshListener l) {
        this.listener = l;
    }


}
