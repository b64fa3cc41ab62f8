/*
 * Reveals the pull progress by resizing an inflated container that starts at height 0, while the
 * bottom gravity keeps its content against the bottom edge as it grows. setState takes an int: 2
 * shows the progress bar, 1 shows the release hint, and any other value shows the pull hint with
 * the bar hidden.
 */
package com.ixrenor.caldarex.control;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.R;

/**
 * Pull-to-refresh header of myListView. The pull distance is the height of its content; states:
 * 0 pull hint, 1 release hint, 2 refreshing (progress bar).
 */
public class RefreshHeader extends LinearLayout {

    private LinearLayout container;
    private View progressBar;
    private TextView hintView;

    public RefreshHeader(Context context) {
        super(context);
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.mylistview_header, null);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setGravity(Gravity.BOTTOM);
        progressBar = findViewById(R.id.mylistview_header_progressbar);
        hintView = (TextView) findViewById(R.id.mylistview_header_hint_textview);
        setState(0);
    }

    public void setState(int state) {
        // INVISIBLE keeps the bar's space, so the hint does not shift when the bar appears.
        progressBar.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
        if (state == 1) {
            hintView.setText("松开刷新数据");
        } else if (state == 2) {
            hintView.setText("正在加载...");
        } else {
            hintView.setText("下拉刷新");
        }
    }

    public void setVisiableHeight(int height) {
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        // Negative heights clamp to 0, so a pull past the start leaves the header collapsed.
        lp.height = Math.max(height, 0);
        container.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        // Returns the layout height last set, not the measured height.
        return container.getLayoutParams().height;
    }
}
