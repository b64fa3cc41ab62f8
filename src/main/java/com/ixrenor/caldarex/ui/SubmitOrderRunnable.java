/*
 * Submits the checkout as an order and hands the outcome to the activity's handler, where
 * ClearingMessageHandler processes it. With no network it posts message 5; otherwise it posts
 * message 0 to show loading, collects the selected promotions, settles the coupon flag, builds the
 * B2C and O2O address JSON, and calls orderDraft.submitOrder. A non-empty response is posted as
 * message 1, a null or empty one or any exception as message 6, and a missing USER_NAME as message
 * 4.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.caldarex.helper.EncodeUtil;
import com.caldarex.helper.JsonResponseParser;
import com.caldarex.helper.NetworkChecker;
import com.ixrenor.caldarex.helper.util.AesCipher;

import java.util.Arrays;

import org.json.JSONObject;

class SubmitOrderRunnable implements Runnable {

    final Aty_Clearing activity;

    SubmitOrderRunnable(Aty_Clearing activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 实例化加载网络判断类，判断是否有网络
        NetworkChecker networkChecker = new NetworkChecker(activity);
        // 有网络，加载 数据
        if (networkChecker.isNetworkAvailable()) {
            // All work sits in one try, so any failure, whether number parsing, encryption or the
            // submit call, ends as message 6.
            try {
                // 加载进度条提示
                activity.handler.sendEmptyMessage(0);

                // Each O2O sku id and buy count must parse as an integer; Integer.valueOf throws
                // otherwise.
                if (activity.o2oProducts != null && activity.o2oProducts.size() > 0) {
                    int count = 0;
                    for (int i = 0; i < activity.o2oProducts.size(); i++) {
                        // 统计O2O商品种类数量
                        count++;
                    }
                    int[] tmpItemDate = new int[count];
                    int[] tmpNumDate = new int[count];
                    int n = 0;
                    for (int i = 0; i < activity.o2oProducts.size(); i++) {
                        // 把商品sku和购买数量放入数组
                        tmpItemDate[n] = Integer.valueOf(activity.o2oProducts
                                .get(i).getSku_id());
                        tmpNumDate[n] = Integer.valueOf(activity.o2oProducts
                                .get(i).getProd_buynum());
                        n++;
                    }
                }
                String activesJson = "";
                // Two passes over actives: the first counts the selected entries to size the
                // arrays, the second fills ids and types in list order. Example: selected A (id 3,
                // type 1), unselected B and selected C (id 7, type 2) give [3, 7] and [1, 2]. With
                // no promotions activesJson stays an empty string.
                if (activity.actives != null && activity.actives.size() > 0) {
                    int count = 0;
                    for (int i = 0; i < activity.actives.size(); i++) {
                        // 统计被选中的活动数量
                        if (activity.actives.get(i).isSelect()) {
                            count++;
                        }
                    }
                    int[] temp = new int[count];
                    int[] temp_type = new int[count];
                    int n = 0;
                    for (int i = 0; i < activity.actives.size(); i++) {
                        // 把被选中活动放入数组
                        if (activity.actives.get(i).isSelect()) {
                            temp[n] = Integer.valueOf(activity.actives.get(
                                    i).getId());
                            temp_type[n] = Integer.valueOf(activity.actives.get(
                                    i).getType());
                            n++;
                        }
                    }
                    activesJson = JsonResponseParser.buildIdTypeJson(temp, temp_type);
                }

                JsonResponseParser.buildSkuJson(activity.dataIds,
                        activity.dataNums);
                // 判断是否使用优惠券
                if ("true".equals(activity.useCoupons)) {
                    // useCoupons ends as "true" only when message 2 left it "true" and
                    // couponsCheck is ticked; because the field is overwritten, a "false" here
                    // stays false on later submits until message 2 sets it again.
                    if (activity.couponsCheck.isChecked()) {
                        activity.useCoupons = "true";
                    } else {
                        activity.useCoupons = "false";
                    }
                } else {
                    activity.useCoupons = "false";
                }
                String message = activity.remarkView.getText().toString();
                // 先验证用户名是否为空
                if (!"".equals(activity.userInfoSp.getString("USER_NAME",
                        ""))) {
                    // Reached only with a non-empty USER_NAME; the token sent with the order is
                    // USER_TOKEN, which defaults to an empty string.
                    JSONObject jsonObject = null;
                    // Each value goes through JSONObject.quote, so quotes and backslashes in names
                    // or addresses are escaped; String.valueOf turns a null province, city or
                    // district into the text "null", which is then quoted.
                    String b2cAddress = "{\"province\":" + JSONObject.quote(String.valueOf(activity.b2cProvince))
                            + ",\"city\":" + JSONObject.quote(String.valueOf(activity.b2cCity)) + ","
                            + "\"district\":" + JSONObject.quote(String.valueOf(activity.b2cDistrict)) + ",\"name\":"
                            + JSONObject.quote(activity.b2cNameView.getText().toString()) + ",\"phone\":"
                            + JSONObject.quote(activity.b2cPhoneView.getText().toString())
                            + ",\"address\":"
                            + JSONObject.quote(activity.b2cAddressView.getText().toString())
                            + "}";
                    // Arrays.toString gives "[12, 34]" for ids 12 and 34, and "null" when dataIds
                    // is null.
                    String arrays = Arrays.toString(activity.dataIds);
                    String o2oAddress = "{\"province\":" + JSONObject.quote(String.valueOf(activity.o2oProvince))
                            + ",\"city\":" + JSONObject.quote(String.valueOf(activity.o2oCity)) + ","
                            + "\"district\":" + JSONObject.quote(String.valueOf(activity.o2oDistrict)) + ",\"name\":"
                            + JSONObject.quote(activity.o2oNameView.getText().toString()) + ",\"phone\":"
                            + JSONObject.quote(activity.o2oPhoneView.getText().toString())
                            + ",\"address\":"
                            + JSONObject.quote(activity.o2oAddressView.getText().toString())
                            + "}";

                    if (activity.payType == 4) {

                        // Only orange pay (4) sends a password: it is encoded with EncodeUtil,
                        // then encrypted with AesCipher, and the result replaces
                        // activity.payPassword; other types pass an empty password.
                        activity.payPassword = AesCipher.getInstance().encrypt(EncodeUtil.encode(activity.payPassword));
                        //提交订单并进行支付
                        jsonObject = activity.orderDraft.submitOrder(b2cAddress, activity.payType
                                        + "",
                                arrays, activity.payPassword, o2oAddress, message, activity.useCoupons, activesJson,
                                activity.pickupFlag, activity.userInfoSp.getString("USER_TOKEN", ""),
                                activity.storeId);
                    } else {
                        //提交订单等待进行支付
                        jsonObject = activity.orderDraft.submitOrder(b2cAddress, activity.payType
                                        + "",
                                arrays, "", o2oAddress, message, activity.useCoupons, activesJson,
                                activity.pickupFlag, activity.userInfoSp.getString("USER_TOKEN", ""),
                                activity.storeId);
                    }

                    // An empty object is treated like null, so case 1 of the handler only receives
                    // responses with at least one key.
                    if (jsonObject != null && jsonObject.length() > 0) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = jsonObject;
                        activity.handler.sendMessage(msg);
                    } else {
                        // 提示支付繁忙
                        activity.handler.sendEmptyMessage(6);
                    }
                } else {
                    // 提示先登陆之后再进行购买操作
                    activity.handler.sendEmptyMessage(4);
                }
            } catch (Exception e) {
                // 提示支付繁忙
                activity.handler.sendEmptyMessage(6);
            }

        } else {
            // 提示无网络
            activity.handler.sendEmptyMessage(5);
        }
    }
}
