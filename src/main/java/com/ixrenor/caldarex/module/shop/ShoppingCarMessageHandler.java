/*
 * Updates the delivery-fee prompt on ShoppingCarFragment from handler messages, switching on arg1.
 * Message 1 carries a HashMap of string values. From it the handler stores storeId, arrival time,
 * prompt text and the rounded free-delivery threshold, plus the courier fee once the cart is
 * loaded. Message 2 is sent after the selection changes and rebuilds the same prompt from the
 * stored values. The prompt shows the threshold minus allPirce and is hidden when the fee is zero
 * or the threshold is reached. Returning false lets the Handler's own handleMessage run
 * afterwards.
 */
package com.ixrenor.caldarex.module.shop;

import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.ixrenor.caldarex.R;
import com.caldarex.helper.ImageHelper;

import java.util.HashMap;

class ShoppingCarMessageHandler implements android.os.Handler.Callback {
    final ShoppingCarFragment fragment;

    ShoppingCarMessageHandler(ShoppingCarFragment shoppingcarfragment) {
        fragment = shoppingcarfragment;
    }

    public boolean handleMessage(Message msg) {
        switch (msg.arg1) {
            case 1:
                HashMap timeData = (HashMap) msg.obj;
                fragment.storeId = (String) timeData.get("tip");
                fragment.arrivalTime = (String) timeData.get("time");
                fragment.promptText = (String) timeData.get("orderTotal");
                // Values arrive as strings parsed with Double.valueOf, so a missing key throws
                // NullPointerException and a non-numeric value throws NumberFormatException.
                fragment.baseMoney = Double.valueOf((String) timeData.get("begin_money"));
                fragment.baseMoney = ImageHelper.roundPrice(fragment.baseMoney);
                if (fragment.cartEntity != null) {
                    //配送员配送费用
                    fragment.staffMoney = Double.valueOf((String) timeData.get("money"));
                    // For example, begin_money 30 with a selected total of 22.5 gives m 7.5, and
                    // the prompt stays visible. A total of 35 gives -5, and the prompt is hidden.
                    double m = fragment.baseMoney - fragment.cartEntity.allPirce;
                    m = ImageHelper.roundPrice(m);
                    if (fragment.staffMoney == 0.0) {
                        fragment.promStaffMoneyText.setVisibility(View.GONE);
                    } else if (m <= 0) {
                        fragment.promStaffMoneyText.setVisibility(View.GONE);
                    } else {
                        fragment.promStaffMoneyText.setVisibility(View.VISIBLE);
                    }
                    // The text is set even while the prompt is hidden, so it is current if a later
                    // message 2 reveals it. Html.fromHtml renders the coloured amounts.
                    String string = "配送费为:<font color=\"#aabb00\">￥" + fragment.staffMoney + "</font> 元, 再消费<font color=\"#aabb00\">￥" + m + "</font> 元,免配送费";

                    fragment.promStaffMoneyText.setText(Html.fromHtml(string));
                }
                break;
            case 2:
                // Relies on baseMoney and staffMoney stored by message 1 and on cartEntity having
                // been loaded.
                double m = fragment.baseMoney - fragment.cartEntity.allPirce;
                m = ImageHelper.roundPrice(m);
                if (fragment.staffMoney == 0.0) {
                    fragment.promStaffMoneyText.setVisibility(View.GONE);
                } else if (m <= 0) {
                    //重新计算之后发现有免运费提示的显示则进行隐藏操作
                    if (fragment.promStaffMoneyText.getVisibility() == View.VISIBLE) {
                        Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.alpha_hid_anim);
                        fragment.promStaffMoneyText.startAnimation(animation);
                        fragment.promStaffMoneyText.setVisibility(View.GONE);
                        // The list slides from 80 pixels below into place over 500 ms as the
                        // prompt disappears.
                        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 80, 0);
                        translateAnimation.setDuration(500);
                        fragment.refreshLayout.startAnimation(translateAnimation);
                    }
                } else {
                    if (fragment.promStaffMoneyText.getVisibility() == View.GONE) {
                        Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.alpha_out_anim);
                        fragment.promStaffMoneyText.startAnimation(animation);
                        fragment.promStaffMoneyText.setVisibility(View.VISIBLE);
                        // When the prompt reappears, the list slides from 20 pixels above into
                        // place over 500 ms.
                        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -20, 0);
                        translateAnimation.setDuration(500);
                        fragment.refreshLayout.startAnimation(translateAnimation);
                    }
                }
                String string = "配送费为:<font color=\"#aabb00\">￥" + fragment.staffMoney + "</font> 元, 再消费<font color=\"#aabb00\">￥" + m + "</font> 元,免配送费";
                fragment.promStaffMoneyText.setText(Html.fromHtml(string));
                break;
        }

        return false;
    }
}
