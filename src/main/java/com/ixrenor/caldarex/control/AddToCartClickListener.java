/*
 * Sends the chosen attribute and quantity from a ProductDetailsPopup to the cart service when its
 * confirm view is tapped, and reports each outcome with a toast. It reads the popup's shared
 * selectedAttrId, numberView text and cartApi. On success it closes the popup and posts a
 * CouponRefreshEvent on the default EventBus.
 */
package com.ixrenor.caldarex.control;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.manager.event.CouponRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Description: 加入购物车
 */
class AddToCartClickListener implements View.OnClickListener {
    final private ProductDetailsPopup popup;
    final private String token;
    final private String shop_id;
    final Context context;

    AddToCartClickListener(ProductDetailsPopup popup,String token,String shop_id,Context context) {
        this.popup = popup;
        this.token = token;
        this.shop_id = shop_id;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        try {
            // An empty selectedAttrId means no attribute has been chosen yet, so no request is
            // sent.
            if(!"".equals(popup.selectedAttrId)){
                // The quantity is parsed from the displayed text, not from popup.quantity; the
                // increase and decrease listeners write both.
                int quantity = Integer.valueOf(popup.numberView.getText().toString());
               JSONObject result = popup.cartApi.addToCart(token,Integer.parseInt(popup.selectedAttrId),
                        quantity,shop_id);
                if(result != null && result.length()>0){
                    int status = result.getInt("status");
                    String exception = "";
                    if(result.has("error")){
                       exception=result.getString("error");
                    }
                    // Status 3000 is the only success code. Any other status shows the server's
                    // "error" text, or an empty toast when that key is absent.
                    if(status == 3000){
                        Toast.makeText(context,R.string.product_addcart_success,Toast.LENGTH_SHORT).show();
                        popup.dismiss();
                        EventBus.getDefault().post(new CouponRefreshEvent());
                    }else{
                        Toast.makeText(context,exception,Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(context,R.string.public_server_exception,Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(context,R.string.product_select_attribute,Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Any parse or JSON failure lands here, such as non-numeric quantity text or a missing
            // "status" key.
            Toast.makeText(context,R.string.product_addcart_lose,Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
