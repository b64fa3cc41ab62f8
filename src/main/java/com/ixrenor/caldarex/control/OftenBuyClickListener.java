/*
 * Toggles an OftenBuyView between selected and unselected on each click. It then posts a
 * MessageEvent on the default EventBus with the item's sku_id and whether the item is now
 * selected.
 */
package com.ixrenor.caldarex.control;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.manager.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

class OftenBuyClickListener implements View.OnClickListener {

    final OftenBuyView view;

    final Drawable icon;

    OftenBuyClickListener(OftenBuyView view, Drawable icon) {
        this.view = view;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        MessageEvent messageEvent = new MessageEvent();
        // Selected look: icon on the right, white text, pale turquoise background. Unselected
        // clears the icon and uses gray text on light gray.
        if (!view.selected) {
            messageEvent.visible = true;
            view.boxView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
            view.boxView.setTextColor(view.context.getResources().getColor(R.color.white));
            view.boxView.setBackgroundResource(R.color.PaleTurquoise);
            view.selected = true;
        } else {
            messageEvent.visible = false;
            view.boxView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            view.boxView.setTextColor(view.context.getResources().getColor(R.color.gray));
            view.boxView.setBackgroundResource(R.color.gray_light);
            view.selected = false;
        }
        // Posted on every click, so subscribers can track the selected items by sku_id using the
        // visible flag.
        messageEvent.text = view.bean.sku_id;
        EventBus.getDefault().post(messageEvent);
    }
}
