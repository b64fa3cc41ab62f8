/*
 * One selectable box for an OftenBuyConBean. It inflates its layout into itself and shares its
 * text view, bean and selection flag with OftenBuyClickListener, which changes them directly on
 * each click.
 */
package com.ixrenor.caldarex.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.OftenBuyConBean;

public class OftenBuyView extends LinearLayout {
    Context context;
    TextView boxView;
    OftenBuyConBean bean;
    /**
     * Starts unselected; only the click listener flips it.
     */
    boolean selected = false;

    public OftenBuyView(Context context, OftenBuyConBean bean) {
        super(context);
        this.context = context;
        this.bean = bean;
        initView();
    }

    private void initView() {
        View root = LayoutInflater.from(context).inflate(R.layout.view_often_buy_layout, this);
        boxView = (TextView) root.findViewById(R.id.view_often_by_box);
        // Loaded once per view and reused by every toggle to selected.
        final Drawable icon = context.getResources().getDrawable(R.drawable.often_icon);
        boxView.setOnClickListener(new OftenBuyClickListener(this, icon));
    }

    public void setContent(String text) {
        boxView.setText(text);
    }


}
