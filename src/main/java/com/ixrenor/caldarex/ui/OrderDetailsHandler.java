/*
 * Applies the outcome of an order-detail request to the Aty_Order_Details screen. Message 1
 * carries the JSON reply: status 3000 fills the address, store, price, payment and state views,
 * shows or hides the cancel and coupon reason rows, builds the goods and status-timeline adapters,
 * sets the evaluate button and fills the delivery block by order type. Other statuses show a
 * toast. Messages 2 and 4 show the token-exception toast and open Aty_Login, and message 5 reports
 * a network error. The express and delivery values read here are kept in the activity's fields.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixrenor.caldarex.R;
import com.caldarex.helper.JsonResponseParser;
import com.ixrenor.caldarex.listview.adapter.GoodsAdapter;
import com.ixrenor.caldarex.listview.adapter.OrderStatusAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the screen whose views and fields it fills in; it keeps no state of its own.
 */
class OrderDetailsHandler extends Handler {
    OrderDetailsHandler(Aty_Order_Details activity) {
        this.activity = activity;
    }
    final Aty_Order_Details activity;
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            case 1: {
                try {
                    JSONObject json = (JSONObject) msg.obj;
                    // getInt throws when "status" is missing or not numeric, and a non-JSONObject
                    // obj throws ClassCastException; both land in the catch blocks below and leave
                    // the screen unchanged.
                    int status = json.getInt("status");
                    String errorMsg = "";
                    // Error text for this reply is read from "message", while ActivitiesHandler
                    // reads "error"; an absent key leaves the toast text empty.
                    if (json.has("message")) {
                        errorMsg = json.getString("message");
                    }
                    if (status == 3000) {
                        // getJSONObject throws JSONException when the key is missing or not an
                        // object, so a reply without "order_info" fills nothing.
                        JSONObject info = json
                                .getJSONObject("order_info");
                        if (info != null && info.length() > 0) {
                            // A missing "address" object throws here, which skips every view set
                            // after this point, not only the address rows.
                            JSONObject address = info
                                    .getJSONObject("address");
                            if (address != null && address.length() > 0) {
                                // optString gives "" for an absent key, so a missing field blanks
                                // its view instead of failing.
                                activity.nameView.setText(address.optString("name"));
                                activity.phoneView.setText(address.optString("phone"));
                                activity.addressView.setText(address.optString("address"));
                            }
                            activity.storeView.setText(info.optString("shop_name"));
                            activity.orderSnView.setText(info.optString("orderNum"));
                            activity.moneyView.setText(info.optString("totalPrice"));
                            activity.payTypeView.setText(info.optString("payDesc"));
                            activity.stateView.setText(info.optString("orderState"));
                            // A reason that is empty or the literal text "null", which optString
                            // can return for a JSON null, hides the whole cancel-reason row.
                            if ("".equals(info
                                    .optString("reason"))
                                    || "null".equals(info
                                    .optString("reason"))) {
                                activity.cancelReasonLayout.setVisibility(View.GONE);
                            } else {
                                activity.cancelReasonLayout.setVisibility(View.VISIBLE);
                                activity.cancelReasonView.setText(info.optString("reason"));
                            }
                            // couponReason follows the same rule: empty or "null" hides its row,
                            // anything else shows it with the text.
                            if ("".equals(info
                                    .optString("couponReason"))
                                    || "null".equals(info
                                    .optString("couponReason"))) {
                                activity.couponReasonLayout.setVisibility(View.GONE);
                            } else {
                                activity.couponReasonLayout.setVisibility(View.VISIBLE);
                                activity.couponReasonView
                                        .setText(info.optString("couponReason"));
                            }
                            // goodsList is replaced even when parsing yields null or an empty
                            // list, but the list view then keeps its previous adapter.
                            activity.goodsList = JsonResponseParser.parseProductList(info);
                            if (activity.goodsList != null
                                    && activity.goodsList.size() > 0) {

                                activity.goodsAdapter = new GoodsAdapter(activity,
                                        activity.goodsList, activity.listView);
                                activity.listView.setAdapter(activity.goodsAdapter);
                            }
                            // When no status entries parse, the whole timeline block is hidden
                            // rather than shown empty.
                            activity.statusList = JsonResponseParser.parseOrderStatusTimeline(info);
                            if (activity.statusList != null
                                    && activity.statusList.size() > 0) {
                                activity.statusLayout.setVisibility(View.VISIBLE);
                                activity.statusAdapter = new OrderStatusAdapter(activity,
                                        activity.statusList);
                                activity.statusListView.setAdapter(activity.statusAdapter);
                            } else {
                                activity.statusLayout.setVisibility(View.GONE);
                            }
                            // Worked cases: type "4" with has_evaluation "0" shows the button;
                            // type "4" with any other has_evaluation, or any type other than "4",
                            // hides it.
                            if (!"4".equals(info
                                    .optString("type"))) {
                                activity.evaluateButton.setVisibility(View.GONE);
                            } else if ("0"
                                    .equals(info
                                            .optString("has_evaluation"))) {
                                activity.evaluateButton.setVisibility(View.VISIBLE);
                            } else {
                                activity.evaluateButton.setVisibility(View.GONE);
                            }
                            // getString throws when "order_type" is absent, which skips the
                            // delivery block; the value is kept in expressType.
                            activity.expressType = info.getString("order_type");
                            // "2" reads a deliveryGoods object and "1" reads deliveryPerson; any
                            // other value leaves both delivery layouts as they were.
                            if ("2".equals(activity.expressType)) {
                                JSONObject delivery_goods = info
                                        .getJSONObject("deliveryGoods");
                                if (delivery_goods != null && delivery_goods.length() > 0) {
                                    // INVISIBLE keeps the hidden layout's space in its parent,
                                    // unlike GONE.
                                    activity.deliveryEmptyLayout.setVisibility(View.INVISIBLE);
                                    activity.deliveryInfoLayout.setVisibility(View.VISIBLE);
                                    activity.expressName = delivery_goods
                                            .optString("expressName");
                                    activity.expressSn = delivery_goods
                                            .optString("express_sn");
                                    activity.expressId = delivery_goods
                                            .optString("express_id");
                                    activity.expressCompanyView.setText(activity.expressName);
                                    // For example, an express_id of 123 shows as the
                                    // logistics-number string, one space, then 123.
                                    activity.expressNumberView.setText(activity
                                            .getString(R.string.order_details_logistics_number)
                                            + " "
                                            + activity.expressId);
                                } else {
                                    activity.deliveryEmptyLayout.setVisibility(View.VISIBLE);
                                    activity.deliveryInfoLayout.setVisibility(View.INVISIBLE);
                                }
                            } else if ("1".equals(activity.expressType)) {
                                JSONObject deliveryPerson = info
                                        .getJSONObject("deliveryPerson");
                                if (deliveryPerson != null && deliveryPerson.length() > 0) {
                                    activity.deliveryEmptyLayout.setVisibility(View.INVISIBLE);
                                    activity.deliveryInfoLayout.setVisibility(View.VISIBLE);
                                    activity.o2oName = deliveryPerson
                                            .optString("name");
                                    activity.deliveryInfo = deliveryPerson
                                            .optString("label");
                                    activity.o2oPhone = deliveryPerson
                                            .optString("phone");
                                    // Name and label are joined with no separator, so a name "A"
                                    // and label "B" show as "AB".
                                    activity.expressCompanyView.setText(activity.o2oName
                                            + activity.deliveryInfo);
                                    activity.expressNumberView.setText(activity.o2oPhone);
                                } else {
                                    activity.deliveryEmptyLayout.setVisibility(View.VISIBLE);
                                    activity.deliveryInfoLayout.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    } else if (status == 4002 || status == 9000
                            || status == 9001) {
                        // These three statuses share the token-exception text and, unlike messages
                        // 2 and 4, do not open the login screen.
                        activity.showToast(activity.getString(R.string.public_token_exception));

                    } else {
                        activity.showToast(errorMsg);
                    }
                } catch (JSONException e) {
                    // The JSONException catch precedes the general one; both only print the stack
                    // trace.
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case 2: {
                // Sent by the load task when no user name is stored; Aty_Login is started without
                // finishing this screen.
                activity.showToast(activity.getString(R.string.public_token_exception));
                Intent intent = new Intent(activity, Aty_Login.class);
                activity.startActivity(intent);
            }
            break;
            case 4: {
                // Handled the same way as message 2.
                activity.showToast(activity.getString(R.string.public_token_exception));
                Intent intent = new Intent(activity, Aty_Login.class);
                activity.startActivity(intent);
            }
            break;
            case 5: {
                // Sent when the network check fails, before any request is made.
                activity.showToast(activity.getString(R.string.public_network_error));
            }
            break;
            default:
                break;
        }
    }
}
