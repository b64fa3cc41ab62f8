/*
 * Updates the popup's selection, price and stock views from messages on the handler that the popup
 * passes to its list adapter. A message with what 1 applies a chosen attribute. A message with
 * what 2 and an empty string restores the unselected display.
 */
package com.ixrenor.caldarex.control;

import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;

class ProductDetailsHandler extends Handler {

    final private ProductDetailsPopup popup;

    ProductDetailsHandler(ProductDetailsPopup productDetailsPopup) {
        this.popup = productDetailsPopup;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            String result = (String)msg.obj;
            if(!"".equals(result)){
                // The payload holds four pipe-separated parts: label, attribute id, price and
                // stock. For "Red|12|9.90|50" it shows "Red", stores id "12", and prefixes 9.90
                // and 50 with their labels.
                String[] words = result.split("\\|");
                popup.selectedView.setText(popup.context.getString(R.string.product_selected));
                popup.selectedContentView.setText(words[0]);
                popup.selectedAttrId = words[1];
                //设置对应属性的价格
                popup.priceView.setText(popup.context.getString(R.string.order_rmb)+words[2]);
                //设置对应属性的库存
                popup.stockView.setText(popup.context.getText(R.string.product_stock_name)+words[3]);
                
            }
            break;
        // Rebuilds the min~max range and the stock text from the values the popup kept when it was
        // built.
        case 2:
            String strs = (String)msg.obj;
            //传出""，表示清除选择
            if("".equals(strs)){
                //设置对应属性的价格
                popup.priceView.setText(popup.context.getString(R.string.order_rmb)+popup.minPrice+"~"+
                		popup.context.getString(R.string.order_rmb)+popup.maxPrice);
                //设置对应属性的库存
                popup.stockView.setText(popup.stock);
                popup.selectedView.setText(popup.context.getText(R.string.product_please_select));
                popup.selectedContentView.setText("");
            }
            break;
        }

    }
}
