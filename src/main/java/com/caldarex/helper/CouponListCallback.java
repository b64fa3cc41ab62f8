/*
 * Handles the coupon list response requested by UpdateChecker.loadCoupons. On status 3000 it
 * parses each tickets entry with Gson into CouponPromitBean and appends it to the checker's
 * coupons list. It then compares today's date and the response total with the date and total
 * stored through Tools. A new day, or a larger total on the same day, saves the new pair and shows
 * NewUserCouponDialog. Other statuses and failures do nothing.
 */
package com.caldarex.helper;

import com.quavilio.net.HttpCallback;
import com.quavilio.util.Tools;
import com.google.gson.Gson;
import com.ixrenor.caldarex.entity.CouponPromitBean;
import com.ixrenor.caldarex.helper.dialogs.NewUserCouponDialog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CouponListCallback implements HttpCallback {
    final UpdateChecker checker;

    CouponListCallback(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onResponse(String content) throws JSONException {
        JSONObject ticketListObject = new JSONObject(content);
        int status = ticketListObject.getInt("status");
        if (status == 3000) {
            // tickets is read as a string and then parsed again as an array.
            String ticketListString = ticketListObject.getString("tickets");
            JSONArray ticketArray = new JSONArray(ticketListString);
            for (int i = 0; i < ticketArray.length(); i++) {
                String couponString = ticketArray.getString(i);
                Gson gson = new Gson();
                // Each element is parsed on its own, with CouponTypeToken supplying the target
                // type.
                CouponPromitBean couponBean = (CouponPromitBean) gson.fromJson(couponString, new CouponTypeToken(this).getType());
                // Coupons are appended to whatever the shared list already holds.
                checker.coupons.add(couponBean);
            }
            int rowCount = ticketListObject.getInt("total");
            String todaysDate = ImageHelper.getCurrentDate();
            HashMap couponInfo = Tools.GetCouponInfo();
            String savedDate = (String) couponInfo.get("date");
            String savedTotalStr = (String) couponInfo.get("total");
            // A stored total that is not an integer string makes parseInt throw
            // NumberFormatException.
            int savedTotal = Integer.parseInt(savedTotalStr);
            //满足下面2个条件中任意之一，均立即弹出优惠券提示框
            if (!todaysDate.equals(savedDate)) {
                //1、跨天了
                Tools.SaveCouponInfo(todaysDate, rowCount);
                // A date change always shows the dialog, whatever the counts.
                new NewUserCouponDialog(checker.context, checker.coupons, rowCount).show();
            } else if (rowCount > savedTotal) {
                //2、跨天内有新优惠券出来
                Tools.SaveCouponInfo(todaysDate, rowCount);
                // Example: on the same day with a stored total of 2, a total of 3 shows the
                // dialog, while 2 or fewer does nothing.
                new NewUserCouponDialog(checker.context, checker.coupons, rowCount).show();
            }
        }
    }

    @Override
    public void onFailure(Exception ex) {
        //服务异常
    }
}
