/*
 * Footer row for myListView. It is an inflated layout whose content bottom margin grows as the
 * list is pulled up. A hint text and a progress bar are switched by setState.
 */
package com.ixrenor.caldarex.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.R;

public class LoadMoreFooter extends LinearLayout {

    private View contentView;
    private View progressBar;
    private TextView hintView;
    private Context context;

    public LoadMoreFooter(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflating with a null root drops the layout's own params, so full width and wrapped height
     * are set by hand after adding it.
     */
    private void initView(Context context) {
        this.context = context;
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(
                R.layout.mylistview_footer, null);
        addView(moreView);
        moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        contentView = moreView.findViewById(R.id.mylistview_footer_content);
        progressBar = moreView.findViewById(R.id.mylistview_footer_progressbar);
        hintView = (TextView) moreView.findViewById(R.id.mylistview_footer_hint_textview);
    }

    /**
     * The cast assumes the content view carries LinearLayout params.
     */
    public int getBottomMargin() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        return lp.bottomMargin;
    }

    /**
     * Negative heights are ignored, so a drag or scroll-back that overshoots leaves the last
     * non-negative margin in place.
     */
    public void setBottomMargin(int height) {
        if (height < 0)
            return;
        LayoutParams lp = (LayoutParams) contentView
                .getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);

    }


    /**
     * States as myListView uses them: 1 is pulled past the threshold, 2 is loading (progress bar
     * only), 3 is load disabled, and any other value such as 0 shows the default hint. Everything
     * is hidden first, so only one element shows.
     */
    public void setState(int state) {
        hintView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.INVISIBLE);
        if (state == 1) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText("松开载入更多");
        } else if (state == 2) {
            progressBar.setVisibility(View.VISIBLE);
        } else if (state == 3) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText("数据全部加载完");
        } else {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText("查看更多");
        }
    }

}
