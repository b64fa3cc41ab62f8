/*
 * Gathers the two ratings, the free-text comment and every product row from the evaluation screen,
 * builds two JSON payloads and submits them, reporting through the activity's handler. It sends 5
 * when there is no network, 0 to show the loading dialog, 3 with the server reply, and 6 when the
 * reply is empty or any step throws. It reads evaluateProducts stored by message 1 and
 * evaluateTags stored by message 2.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.caldarex.helper.JsonResponseParser;
import com.caldarex.helper.NetworkChecker;

import org.json.JSONObject;

class OrderEvaluateSubmitTask implements Runnable {
    OrderEvaluateSubmitTask(Aty_Order_Details_Evaluate activity) {
        this.activity = activity;
    }
    final Aty_Order_Details_Evaluate activity;
    @Override
    public void run() {
        NetworkChecker checker = new NetworkChecker(activity);
        boolean avail = checker.isNetworkAvailable();
        if (!avail) {
            activity.handler.sendEmptyMessage(5);
            return;
        }
        try {
            // Message 0 goes out before any field is read, so the loading dialog shows while the
            // payload is built.
            activity.handler.sendEmptyMessage(0);
            // getRating returns a float, so a rating of 4 becomes "4.0" and 3.5 stays "3.5".
            String speed = String.valueOf(activity.ratingBar1.getRating());
            String service_quality = String.valueOf(activity.ratingBar2
                    .getRating());
            String content = activity.contentEdit.getText()
                    .toString();
            if (activity.evaluateProducts != null
                    && activity.evaluateProducts.size() > 0) {
                int array_length = 0;
                // array_length ends equal to the list's size.
                for (int i = 0; i < activity.evaluateProducts
                        .size(); i++) {
                    array_length++;
                }

                int[] skuIds = new int[array_length];
                int[] evaluateProducts = new int[array_length];
                String[] products = new String[array_length];
                int[] scores = new int[array_length];
                int index = 0;
                for (int i = 0; i < activity.evaluateProducts
                        .size(); i++) {
                    // Integer.valueOf throws NumberFormatException on a non-numeric sku or product
                    // id, and the catch below turns that into message 6.
                    skuIds[index] = Integer.valueOf(activity.evaluateProducts
                            .get(i).getSku_id());
                    evaluateProducts[index] = Integer
                            .valueOf(activity.evaluateProducts
                                    .get(i).getprod_id());
                    products[index] = activity.evaluateProducts
                            .get(i).getprod_Title();
                    scores[index] = activity.evaluateProducts
                            .get(i).getScore();
                    index++;
                }

                // The four arrays share one index, so entry i of each describes the same product.
                String item = JsonResponseParser.buildEvaluationJson(
                        evaluateProducts, scores, activity.evaluateTags, products, skuIds);
                // Escape the user's text so it cannot break the JSON below
                String quotedContent = JSONObject.quote(content);
                StringBuffer sb = new StringBuffer();
                sb.append("{\"speed\":\"");
                sb.append(speed);
                sb.append("\",\"service\":\"");
                sb.append(service_quality);
                sb.append("\",\"deliver\":\"");
                // deliver and deliver_name are fixed values, not read from the screen.
                sb.append("1");
                sb.append("\",\"deliver_name\":\"");
                sb.append("配送员");
                sb.append("\",\"content\":\"");
                // Dropping the first and last characters removes the quotes that quote adds, so
                // the text say "hi" is appended as say \"hi\" between the quotes already written.
                sb.append(quotedContent.substring(1, quotedContent.length() - 1));
                sb.append("\"}");
                String other = sb.toString();
                JSONObject result = activity.apiClient
                        .submitEvaluation(
                                activity.userPrefs.getString("USER_TOKEN", ""), activity.storeId,
                                activity.orderSn, other, item);
                if (result != null && result.length() > 0) {
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = result;
                    activity.handler.sendMessage(msg);
                } else {
                    activity.handler.sendEmptyMessage(6);
                }
            }
        } catch (Exception e) {
            // Any exception, including from the screen reads above, ends as the busy toast.
            activity.handler.sendEmptyMessage(6);
        }
    }
}
