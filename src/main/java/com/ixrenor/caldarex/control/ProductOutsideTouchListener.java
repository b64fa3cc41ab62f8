/*
 * Consumes every touch on the popup's root view and dismisses the popup when a finger lifts above
 * the top edge of pop_layout.
 */
package com.ixrenor.caldarex.control;

import android.view.MotionEvent;
import android.view.View;

import com.ixrenor.caldarex.R;

/**
 * Description: 点击窗体外部的其他部分（背景）窗体消失
 */
class ProductOutsideTouchListener implements View.OnTouchListener {
    final private ProductDetailsPopup popup;

    ProductOutsideTouchListener(ProductDetailsPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {  
         
    	int h =popup.rootView.findViewById(R.id.pop_layout).getTop(); 
        int y=(int) event.getY();
        // Only ACTION_UP is checked, so a gesture that ends on the panel does not dismiss.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < h) {
                popup.dismiss();
            }
        }
        return true;
    }
}
