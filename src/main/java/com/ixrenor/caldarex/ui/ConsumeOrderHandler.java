/*
 * Drives the loading dialog and both lists of the order centre. Message 0 shows a loading dialog,
 * 1 fills the order list from orderJson, 2 fills the recharge list from rechargeJson, and 3, 4 and
 * 5 show toasts. Cases 1 and 2 read the JSON from fields on the activity rather than from msg.obj,
 * so the tasks must store it there before posting.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.caldarex.helper.JsonResponseParser;
import com.ixrenor.caldarex.listview.adapter.OrderListAdapter;
import com.ixrenor.caldarex.listview.adapter.RechargeDetailAdapter;

/**
 *订单相关handler
 */
class ConsumeOrderHandler extends Handler {
    final Aty_Consume_Order order;

    ConsumeOrderHandler(Aty_Consume_Order order) {
        this.order = order;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                // The activity's key listener lets a back-key press dismiss this dialog.
                LoadingDialog.show(order, order.getString(R.string.public_loading),
                        false, order.keyListener);
                break;
            }
            case 1: {
                try {
                    // Every path through this case dismisses the loading dialog, the catch
                    // included.
                    int status = order.orderJson.getInt("status");
                    String error = "";
                    if (order.orderJson.has("error")) {
                        error = order.orderJson.getString("error");
                    }
                    // Only status 3000 parses the list; every other status shows the server's
                    // error text, or a blank toast when there is none.
                    if (status == 3000) {
                        LoadingDialog.dismiss(order);
                        order.orders = JsonResponseParser.parseOrderInfoList(order.orderJson);
                        // A null or empty parse leaves the list's current adapter in place.
                        if (null != order.orders && order.orders.size() > 0) {
                            order.orderAdapter = new OrderListAdapter(order,
                                    order.orders, order.orderListView);
                            order.orderListView.setAdapter(order.orderAdapter);
                        }
                    } else {
                        order.showToast(error);
                        LoadingDialog.dismiss(order);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadingDialog.dismiss(order);
                }
                break;
            }
            case 2: {
                try {
                    int status = order.rechargeJson.getInt("status");
                    String error = "";
                    if (order.rechargeJson.has("error")) {
                        error = order.rechargeJson.getString("error");
                    }
                    if (status == 3000) {
                        // Here the adapter is set whatever the parsed list holds, with no empty
                        // check as in case 1.
                        order.rechargeDetails = JsonResponseParser.parseRechargeDetails(order.rechargeJson);
                        order.rechargeAdapter = new RechargeDetailAdapter(order,
                                order.rechargeDetails, order.rechargeListView);
                        order.rechargeListView.setAdapter(order.rechargeAdapter);
                    } else {
                        order.showToast(error);
                    }
                } catch (Exception e) {
                }
                break;
            }
            case 3: {
                // Concatenating with "" turns a null obj into the text "null".
                order.showToast("" + msg.obj);
                break;
            }
            case 4: {
                order.showToast(order.getString(R.string.public_pay_busy));
                break;
            }
            case 5: {
                order.showToast(order.getString(R.string.public_network_error));
                break;
            }
            default:
                break;
        }
    }
}
