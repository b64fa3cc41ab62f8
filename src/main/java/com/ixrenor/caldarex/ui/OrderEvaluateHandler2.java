/*
 * Drives the order-evaluation screen from messages: 0 shows a loading dialog, 1 fills the list of
 * products to rate from an order reply, 2 stores evaluation tags, 3 handles the submit reply and
 * closes the screen on success, and 5 and 6 report network and busy errors. The products kept by
 * message 1 and the tags kept by message 2 are the fields OrderEvaluateSubmitTask later reads.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.caldarex.helper.JsonResponseParser;
import com.ixrenor.caldarex.listview.adapter.ProductCommentAdapter;

import org.json.JSONObject;

class OrderEvaluateHandler2 extends Handler {
    OrderEvaluateHandler2(Aty_Order_Details_Evaluate activity) {
        this.activity = activity;
    }
    final Aty_Order_Details_Evaluate activity;
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0: {
                // Shown as not cancelable; the activity's key listener closes it on a back press.
                LoadingDialog.show(activity,
                        activity.getString(R.string.public_loading), false,
                        activity.keyListener);
            }
            break;
            case 1: {
                try {
                    JSONObject json = (JSONObject) msg.obj;
                    int status = json.getInt("status");
                    String errorMsg = "";
                    // Error text for this reply comes from "error", while the submit reply at
                    // message 3 uses "message".
                    if (json.has("error")) {
                        errorMsg = json.getString("error");
                    }
                    if (status == 3000) {
                        LoadingDialog.dismiss(activity);
                        JSONObject info = json
                                .getJSONObject("order_info");
                        // On success the loading dialog is dismissed before the products are read.
                        if (info != null && info.length() > 0) {
                            // evaluateProducts is replaced even when the parse is empty, and the
                            // submit task builds nothing for an empty list.
                            activity.evaluateProducts = JsonResponseParser
                                    .parseEvaluableProducts(info);
                            if (activity.evaluateProducts != null
                                    && activity.evaluateProducts.size() > 0) {

                                // The adapter receives the activity's handler along with the
                                // product list.
                                activity.commentAdapter = new ProductCommentAdapter(activity,
                                        activity.evaluateProducts, activity.handler);
                                activity.listView.setAdapter(activity.commentAdapter);
                            }
                        }
                    } else {
                        activity.showToast(errorMsg);
                        // On a status other than 3000 the dialog is closed after the error toast.
                        LoadingDialog.dismiss(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case 2: {
                // msg.obj must be a String array; it replaces any tags stored earlier.
                activity.evaluateTags = (String[]) msg.obj;

            }
            break;
            case 3: {
                JSONObject json = (JSONObject) msg.obj;
                if (json != null) {
                    try {
                        // Dismissed before the status is read, so even a malformed reply closes
                        // the dialog.
                        LoadingDialog.dismiss(activity);
                        int status = json.getInt("status");
                        String errorMsg = "";
                        if (json.has("message")) {
                            errorMsg = json.getString("message");
                        }
                        if (status == 3000) {
                            activity.showToast(activity.getString(R.string.order_evaluate_success));
                            // finish() closes the screen right after the success toast is queued.
                            activity.finish();
                        } else {
                            activity.showToast(errorMsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            break;
            case 5: {
                // Unlike message 6, this case leaves any loading dialog as it is.
                activity.showToast(activity.getString(R.string.public_network_error));
            }
            break;
            case 6: {
                // Sent by the submit task on an empty reply or on any exception.
                activity.showToast(activity.getString(R.string.public_pay_busy));
                LoadingDialog.dismiss(activity);
            }
            break;
            default:
                break;
        }
    }
}
