/*
 * Turns the checkout screen's messages into UI changes and navigation on an Aty_Clearing, choosing
 * the case by msg.what. Message 1 carries the order-submit response from SubmitOrderRunnable and
 * routes on the chosen payType. Message 2 fills the O2O and B2C product lists, default addresses,
 * allowed payment buttons, coupon flags, promotions and prices. Message 8 turns PayQueryRunnable's
 * trade into a WeChat request, and message 11 reads a raw Alipay result string. Every case reads
 * and writes the activity's fields directly, and later steps use values set here, such as orderSn,
 * useCoupons and totalAmount.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.alipay.AlipayResult;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.caldarex.helper.JsonResponseParser;
import com.caldarex.helper.ListViewUtil;
import com.ixrenor.caldarex.listview.adapter.BalanceActiveAdapter;
import com.ixrenor.caldarex.listview.adapter.BuyProductAdapter;
import com.ixrenor.caldarex.listview.adapter.ShopCartAdapter;
import com.ixrenor.caldarex.manager.ApiErrorReporter;
import com.ixrenor.caldarex.manager.event.CouponRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles every message on the Looper of the thread that constructs it, because the implicit
 * super() call is Handler's no-argument constructor; each case touches activity views, so that
 * thread must own them.
 */
class ClearingMessageHandler extends Handler {

    /**
     * Every case reads and writes this activity's fields and views directly instead of keeping its
     * own state, so the values left here are what later steps see.
     */
    final Aty_Clearing activity;

    ClearingMessageHandler(Aty_Clearing activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs for every message before the switch, so case 0 re-shows the dialog right after it
        // is closed here, and each result case starts with the dialog already gone.
        LoadingDialog.dismiss(activity);
        // Cases: 0 shows loading, 1 is the submit result, 2 is checkout data, 4 asks for login, 5
        // is no network, 6 is busy, 8 is the WeChat trade, 9 is a balance update, 10 stores
        // activeSelection, 11 is the Alipay result; any other code only closes the dialog.
        switch (msg.what) {
            case 0:
                // 加载对话框
                LoadingDialog.show(activity, activity.getString(R.string.public_loading), false, activity.backKeyListener);
                break;
            case 1:
                // SubmitOrderRunnable sends this only when the object has at least one key, but a
                // null object is still handled below with the server-error toast.
                JSONObject jsonObject = (JSONObject) msg.obj;
                try {
                    if (jsonObject != null) {
                        int status = 0;
                        // 关闭进度条
                        LoadingDialog.dismiss(activity);
                        String message = "";
                        // getInt throws when status is missing or not numeric; the JSONException
                        // is only logged, and since the dialog is already closed the user sees no
                        // message.
                        status = jsonObject.getInt("status");
                        if (jsonObject.has("message")) {
                            message = jsonObject.getString("message");
                        }
                        // 取出订单号，用于后续跳转
                        activity.orderSn = jsonObject.optString("sn");
                        // 3000 is the only success branch; 4002, 9000 and 9001 send the user to
                        // login, and any other status shows the server's message. Example: status
                        // 3000 with payType 5 calls payByAlipay with the sn read above, which is
                        // an empty string when the response has no sn because optString returns ""
                        // for a missing key.
                        if (status == 3000) {
                            // 刷新运费券
                            EventBus.getDefault().post(new CouponRefreshEvent());
                            // 关闭进度条
                            LoadingDialog.dismiss(activity);
                            // 根据支付方式进行跳转交互
                            switch (activity.payType) {
                                // payType values are those set by PaymentMethodCheckedListener: 1
                                // and 4 open Aty_PaySuccessful and finish checkout, 5 and 6 start
                                // the outside payment with orderSn, and any other value leaves the
                                // screen open with nothing shown.
                                case 1:
                                    // 组织数据传递
                                    Intent intent = new Intent(activity,
                                            Aty_PaySuccessful.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("sn", activity.orderSn);
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                    activity.finish();
                                    break;
                                case 5:
                                    // 支付宝支付
                                    activity.payByAlipay(activity.orderSn);
                                    break;
                                case 6:
                                    // 微信支付
                                    activity.payByWechat(activity.orderSn);
                                    break;
                                // Unlike payType 1, this also passes pickupFlag under the key
                                // isPickUp.
                                case 4:
                                    // 橙付支付
                                    Intent i1 = new Intent(activity,
                                            Aty_PaySuccessful.class);
                                    Bundle b = new Bundle();
                                    b.putString("sn", activity.orderSn);
                                    b.putString("isPickUp", activity.pickupFlag);
                                    i1.putExtras(b);
                                    activity.startActivity(i1);
                                    activity.finish();
                                    break;
                                default:
                                    break;
                            }
                        } else if (status == 4002 || status == 9000
                                || status == 9001) {
                            // 不成功　提示错误信息
                            activity.showToast(activity.getString(R.string.public_token_exception));
                            // 提示之后跳转登录页面
                            Intent i2 = new Intent(activity, Aty_Login.class);
                            // Checkout is not finished here, so it stays on the back stack beneath
                            // the login screen.
                            activity.startActivity(i2);
                        } else {
                            // 不成功　提示错误信息
                            activity.showToast(message);
                            // Sends the server's message and status to ApiErrorReporter under the
                            // order-submit endpoint; this is the only reporting call in the
                            // handler.
                            ApiErrorReporter.report("https://api.shop.example/v1/order/submit", message, status);
                        }
                    } else {
                        // 关闭进度条
                        LoadingDialog.dismiss(activity);
                        activity.showToast(activity.getString(R.string.public_server_exception));
                    }
                } catch (JSONException e) {
                    // Both catches only log, so a malformed response leaves the screen unchanged
                    // with no toast.
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // A null or empty object skips every update and just closes the dialog at the
                    // end; any exception, including a missing required key, shows the pay-busy
                    // toast instead.
                    JSONObject json = (JSONObject) msg.obj;
                    String message = "";
                    if (json != null && json.length() > 0) {
                        int status = 0;

                        status = json.getInt("status");
                        if (json.has("message")) {
                            message = json.getString("message");
                        }
                        // With status 3000 a missing balances key makes getJSONObject throw into
                        // the catch, while an empty balances object shows the pay-busy toast.
                        if (status == 3000) {
                            JSONObject jsonOK = json.getJSONObject("balances");
                            // O2O products are parsed before B2C so the B2C block can check
                            // o2oProducts when deciding whether to hide goodsLayout.
                            if (jsonOK != null && jsonOK.length() > 0) {
                                // 加载O2O商品数据
                                activity.o2oProducts = JsonResponseParser.parseO2oProducts(jsonOK);
                                // goodsLayout is shown as soon as either list has items; the B2C
                                // block hides it again only when both lists are empty.
                                if (activity.o2oProducts != null && activity.o2oProducts.size() > 0) {
                                    activity.goodsLayout.setVisibility(View.VISIBLE);
                                    // getString throws when o2oAddr is absent and otherwise
                                    // returns the value as text, so an address object becomes its
                                    // JSON text and an empty string means no default address;
                                    // optJSONObject then reads the same key as an object.
                                    String o2oAddr = json.getString("o2oAddr");
                                    if (!"".equals(o2oAddr) && o2oAddr.length() > 0) {
                                        JSONObject o2oAddrObj = json
                                                .optJSONObject("o2oAddr");
                                        activity.o2oListView.setVisibility(View.VISIBLE);
                                        // If o2oAddr is non-empty text that is not an object,
                                        // optJSONObject returns null and neither the filled nor
                                        // the empty address panel changes visibility.
                                        if (o2oAddrObj != null
                                                && o2oAddrObj.length() > 0) {
                                            activity.o2oNullRelative.setVisibility(
                                                    View.GONE);
                                            activity.o2oShowRelative.setVisibility(
                                                    View.VISIBLE);
                                            // SubmitOrderRunnable reads the name, phone and
                                            // address back from these views, and the province,
                                            // city and district from the fields set below, to
                                            // build the O2O address it submits.
                                            activity.o2oNameView.setText(o2oAddrObj
                                                    .optString("name"));
                                            activity.o2oPhoneView.setText(o2oAddrObj
                                                    .optString("phone"));
                                            activity.o2oAddressId = o2oAddrObj.optString(
                                                    "id");
                                            // The "[默认]" prefix is part of the text later read
                                            // back from o2oAddressView and sent with the order.
                                            activity.o2oAddress = "[默认]"
                                                    + o2oAddrObj.optString(
                                                    "address");
                                            activity.o2oAddressView.setText(activity.o2oAddress);
                                            activity.o2oProvince = o2oAddrObj
                                                    .optString("province");
                                            activity.o2oCity = o2oAddrObj
                                                    .optString("city");
                                            activity.o2oDistrict = o2oAddrObj.optString(
                                                    "district");

                                        }
                                    } else {
                                        // Shows the empty-address panel in place of the filled
                                        // one.
                                        activity.o2oNullRelative.setVisibility(
                                                View.VISIBLE);
                                        activity.o2oShowRelative.setVisibility(
                                                View.GONE);

                                    }
                                    // A new adapter is built for every message 2, replacing any
                                    // earlier one on the same list view.
                                    activity.o2oAdapter = new BuyProductAdapter(
                                            activity,
                                            activity.o2oProducts,
                                            activity.o2oListView);
                                    if (activity.o2oAdapter != null) {
                                        // 设置Adapter数据源
                                        activity.o2oListView
                                                .setAdapter(activity.o2oAdapter);
                                        // 动态设置ListView的高度
                                        ListViewUtil.setListViewHeight(activity.o2oListView);
                                    }
                                    activity.deliveryCouponLayout.setVisibility(
                                            View.VISIBLE);

                                    // 取出该地区运费券使用提示
                                    String o2oCouponDesc = json
                                            .optString("deliveryCouponDesc");
                                    // optString gives an empty string for a missing key, so an
                                    // absent or empty deliveryCouponDesc keeps whatever text the
                                    // view already had.
                                    if (!"".equals(o2oCouponDesc)) {
                                        activity.deliveryCouponDescView
                                                .setText(o2oCouponDesc);

                                    }
                                } else {
                                    // 没有O2O商品时隐藏相关布局
                                    activity.o2oLayout.setVisibility(View.GONE);

                                    activity.o2oListView.setVisibility(View.GONE);

                                    activity.goodsLayout.setVisibility(View.GONE);

                                    activity.deliveryCouponLayout.setVisibility(View.GONE);
                                }
                                // 加载B2C商品数据
                                activity.b2cProducts = JsonResponseParser.parseB2cProducts(jsonOK);
                                if (activity.b2cProducts != null && activity.b2cProducts.size() > 0) {
                                    activity.goodsLayout.setVisibility(View.VISIBLE);
                                    String b2cAddr = json.getString("b2cAddr");
                                    if (!"".equals(b2cAddr) && b2cAddr.length() > 0) {
                                        activity.b2cLayout.setVisibility(View.VISIBLE);
                                        JSONObject b2cAddrObj = json
                                                .optJSONObject("b2cAddr");
                                        if (b2cAddrObj != null
                                                && b2cAddrObj.length() > 0) {
                                            activity.b2cNullRelative.setVisibility(
                                                    View.GONE);
                                            activity.b2cShowRelative.setVisibility(
                                                    View.VISIBLE);
                                            activity.b2cAddressTip.setVisibility(
                                                    View.VISIBLE);
                                            activity.b2cNameView.setText(b2cAddrObj
                                                    .optString("name"));
                                            activity.b2cPhoneView.setText(b2cAddrObj
                                                    .optString("phone"));
                                            activity.b2cAddressId = b2cAddrObj.optString(
                                                    "id");
                                            // Same getString and optJSONObject pattern as o2oAddr,
                                            // but the text joins area_name and address with a
                                            // space: area_name "A District" and address "1 Road"
                                            // give "[默认]A District 1 Road".
                                            activity.b2cAddress = "[默认]"
                                                    + b2cAddrObj.optString("area_name")
                                                    + " " + b2cAddrObj
                                                    .optString("address");
                                            activity.b2cAddressView.setText(activity.b2cAddress);
                                            activity.b2cProvince = b2cAddrObj
                                                    .optString("province");
                                            activity.b2cCity = b2cAddrObj
                                                    .optString("city");
                                            activity.b2cDistrict = b2cAddrObj.optString(
                                                    "district");
                                        }
                                    } else {
                                        activity.b2cNullRelative.setVisibility(View.VISIBLE);
                                        activity.b2cShowRelative.setVisibility(View.GONE);
                                        activity.b2cAddressTip.setVisibility(View.GONE);
                                    }
                                    // Unlike the O2O list, the B2C list is shown whether or not a
                                    // default address exists.
                                    activity.b2cListView.setVisibility(View.VISIBLE);
                                    activity.b2cAdapter = new ShopCartAdapter(activity,
                                            activity.b2cProducts,
                                            activity.b2cListView);
                                    if (activity.b2cAdapter != null) {
                                        // 设置Adapter数据源
                                        activity.b2cListView
                                                .setAdapter(activity.b2cAdapter);
                                        // 动态设置ListView的高度
                                        ListViewUtil.setListViewHeight(activity.b2cListView);
                                    }
                                } else {
                                    // 没有B2C商品时不显示购物车listview
                                    activity.b2cLayout.setVisibility(View.GONE);

                                    activity.b2cListView.setVisibility(View.GONE);

                                    // goodsLayout is hidden only when both lists are empty.
                                    // Example: no B2C items but two O2O items keep it visible.
                                    if (activity.o2oProducts == null || activity.o2oProducts.size() == 0) {
                                        activity.goodsLayout.setVisibility(View.GONE);
                                    }

                                }
                                // payTypes is required, because getString throws if it is missing.
                                // Each button is shown only when Aty_Clearing.containsText finds
                                // its code in payTypes; the codes match the payType values
                                // PaymentMethodCheckedListener sets: 1 cash on delivery, 4 orange
                                // pay, 5 Alipay, 6 WeChat.
                                String payTypes = json.getString("payTypes");
                                if (!Aty_Clearing.containsText(payTypes, "1")) {
                                    activity.codButton.setVisibility(
                                            View.GONE);
                                } else {
                                    activity.codButton.setVisibility(View.VISIBLE);
                                }
                                if (!Aty_Clearing.containsText(payTypes, "4")) {
                                    activity.orangePayButton.setVisibility(
                                            View.GONE);
                                } else {
                                    activity.orangePayButton.setVisibility(View.VISIBLE);
                                }
                                if (!Aty_Clearing.containsText(payTypes, "5")) {
                                    activity.alipayButton.setVisibility(
                                            View.GONE);
                                } else {
                                    activity.alipayButton.setVisibility(View.VISIBLE);
                                }
                                if (!Aty_Clearing.containsText(payTypes, "6")) {
                                    activity.wechatPayButton.setVisibility(
                                            View.GONE);
                                } else {
                                    activity.wechatPayButton.setVisibility(View.VISIBLE);
                                }
                                // 判断是否显示使用优惠券选择
                                String yuCoinStatus = json.optString("show_use_coupons");
                                // showCoupons and useCoupons are set together. SubmitOrderRunnable
                                // later sends useCoupons as true only when it is still "true" and
                                // couponsCheck is ticked, so hiding the coupon row here also turns
                                // coupons off for the order.
                                if ("true".equals(yuCoinStatus)) {
                                    // 设置优惠券控件显示
                                    activity.bigCouponsRelative.setVisibility(View.VISIBLE);
                                    activity.showCoupons = "true";
                                    activity.useCoupons = "true";
                                } else {
                                    // 设置优惠券控件隐藏
                                    activity.bigCouponsRelative.setVisibility(View.GONE);
                                    activity.showCoupons = "false";
                                    activity.useCoupons = "false";
                                }
                                // 判断默认使用优惠券状态
                                String yuCoinDefault = json.optString("used_coupons");
                                // Normalises used_coupons so the adapter only receives "true" or
                                // "false"; a missing key becomes "false".
                                if ("true".equals(yuCoinDefault)) {
                                    yuCoinDefault = "true";
                                } else {
                                    yuCoinDefault = "false";
                                }
                                //活动促销设置
                                activity.actives = JsonResponseParser.parseBalanceActives(
                                        json);
                                // Built after the coupon flags because it takes showCoupons and
                                // the normalised default as arguments, along with the remark,
                                // USER_TOKEN, storeId and this activity's handler.
                                activity.activesAdapter = new BalanceActiveAdapter(activity,
                                        activity.actives, activity.orderRemark,
                                        activity.userInfoSp.getString("USER_TOKEN",
                                                ""),
                                        activity.storeId, activity.handler,
                                        activity.showCoupons, yuCoinDefault);

                                if (activity.activesAdapter != null) {
                                    // 设置Adapter数据源
                                    activity.activesListView.setVisibility(View.VISIBLE);
                                    activity.activesListView
                                            .setAdapter(activity.activesAdapter);
                                    // 动态设置ListView的高度
                                    ListViewUtil.setListViewHeight(activity.activesListView);
                                } else {
                                    // 隐藏活动列表
                                    activity.activesListView.setVisibility(View.GONE);
                                }
                                // 结算界面我的优惠模块展示
                                JSONArray jsonArray = jsonOK.getJSONArray("discount_descs");
                                // discount_descs is required; each entry is followed by a newline,
                                // so ["A","B"] gives "A\nB\n" with a trailing newline.
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    sb.append(jsonArray.get(i)).append("\n");
                                }

                                activity.descView.setText(sb.toString());
                                //商品价格设置
                                if (jsonOK.getString("original_price").equals(jsonOK.getString("total"))) {
                                    // Prices are compared as strings, so "20.0" and "20.00" count
                                    // as different. When they match, the struck-through view is
                                    // made INVISIBLE, which keeps its space, and one price is
                                    // shown. Otherwise original "20.00" and total "15.00" show
                                    // 20.00 struck through and 15.00, each after the order_rmb
                                    // prefix.
                                    activity.orderTotalView.setVisibility(View.INVISIBLE);
                                    activity.actualPayView.setVisibility(View.VISIBLE);
                                    activity.actualPayView.setText(activity.getString(R.string.order_rmb) + jsonOK.getString("original_price"));
                                } else {
                                    activity.orderTotalView.setVisibility(View.VISIBLE);
                                    activity.actualPayView.setVisibility(View.VISIBLE);
                                    activity.orderTotalView.getPaint().setFlags(
                                            Paint.STRIKE_THRU_TEXT_FLAG);
                                    activity.orderTotalView.setText(activity.getString(R.string.order_rmb)
                                            + jsonOK.getString("original_price"));
                                    activity.actualPayView.setText(
                                            activity.getString(R.string.order_rmb)
                                                    + jsonOK.getString("total"));
                                }
                                activity.payPriceView.setText(activity.getString(R.string.order_rmb)
                                        + jsonOK.getString("total"));
                                // totalAmount copies the displayed text, so it holds the order_rmb
                                // prefix followed by total, not a bare number.
                                activity.totalAmount = activity.payPriceView.getText().toString();
                            } else {
                                activity.showToast(activity.getString(R.string.public_pay_busy));
                                LoadingDialog.dismiss(activity);
                            }
                        } else if (status == 4002 || status == 9000
                                || status == 9001) {
                            // 不成功　提示错误信息
                            activity.showToast(activity.getString(R.string.public_token_exception));
                            // 提示之后跳转登录页面
                            Intent i = new Intent(activity, Aty_Login.class);
                            activity.startActivity(i);
                        } else {
                            // 不成功　提示错误信息
                            activity.showToast(message);
                            // 关闭进度条
                            LoadingDialog.dismiss(activity);
                        }
                    }
                    // Closes the dialog on every path that did not throw, including a null or
                    // empty json.
                    LoadingDialog.dismiss(activity);
                } catch (Exception e) {
                    activity.showToast(activity.getString(R.string.public_pay_busy));
                    LoadingDialog.dismiss(activity);
                    e.printStackTrace();
                }

                break;
            // SubmitOrderRunnable sends 5 when there is no network and 6 when the submit fails,
            // returns nothing or throws; 4, sent by it and by PayQueryRunnable, means no USER_NAME
            // is stored.
            case 5:
                activity.showToast(activity.getString(R.string.public_network_error));
                break;
            case 6:
                activity.showToast(activity.getString(R.string.public_pay_busy));
                break;
            case 4:
                // 提示错误信息
                activity.showToast(activity.getString(R.string.public_token_exception));
                // 提示先登录  跳转登录页面
                Intent intent = new Intent(activity, Aty_Login.class);
                activity.startActivity(intent);
                break;

            case 8:
                // Holds the trade PayQueryRunnable created under payment code 6; a null object is
                // skipped without any toast.
                JSONObject json = (JSONObject) msg.obj;
                if (json != null) {
                    try {
                        int status = 0;
                        String message = "";
                        // Both status and channel are required: getInt throws when either is
                        // missing, even for an error status, so the exception is only logged and
                        // no toast shows for that response.
                        status = json.getInt("status");
                        // 获取支付方式
                        int channel = json.getInt("channel");
                        if (json.has("message")) {
                            message = json.getString("message");
                        }
                        if (status == 3000) {
                            // Only channel 2 with a non-empty payRequest.unified_order is acted
                            // on; success with any other channel changes nothing on screen.
                            if (channel == 2) {
                                JSONObject payRequestObj = json.getJSONObject(
                                        "payRequest");
                                if (payRequestObj != null
                                        && payRequestObj.length() > 0) {
                                    JSONObject unified_order = payRequestObj.getJSONObject(
                                            "unified_order");
                                    if (unified_order != null && unified_order.length() > 0) {
                                        // Copies the seven signed fields into payReq by exact key;
                                        // a missing key throws and aborts before sendReq is
                                        // called.
                                        activity.payReq.appId = unified_order.getString(
                                                "appid");
                                        activity.payReq.nonceStr = unified_order.getString(
                                                "noncestr");
                                        activity.payReq.packageValue = unified_order.getString(
                                                "package");
                                        activity.payReq.partnerId = unified_order.getString(
                                                "partnerid");
                                        activity.payReq.prepayId = unified_order.getString(
                                                "prepayid");
                                        activity.payReq.timeStamp = unified_order.getString(
                                                "timestamp");
                                        activity.payReq.sign = unified_order.getString("sign");
                                        //调用微信支付客户端app进行支付
                                        if (activity.wxApi.sendReq(
                                                activity.payReq)) {
                                            // 记录微信回调来源为支付
                                            SharedPreferences mySharePreferences = activity.getSharedPreferences(
                                                    "wx_type", Context.MODE_PRIVATE);
                                            // commit() writes synchronously, so the wx_source flag
                                            // and order_SN are stored before finish() closes
                                            // checkout; if sendReq returns false nothing is stored
                                            // and the screen stays open.
                                            SharedPreferences.Editor editor = mySharePreferences.edit();
                                            editor.putString(
                                                    "wx_source",
                                                    "pay");
                                            editor.commit();
                                            activity.getSharedPreferences("orderSN", Context.MODE_PRIVATE).edit().putString("order_SN", activity.orderSn).commit();
                                            activity.finish();
                                        }
                                    }
                                }
                            }
                        } else if (status == 4002 || status == 9000
                                || status == 9001) {
                            // 不成功　提示错误信息
                            activity.showToast(activity.getString(R.string.public_token_exception));
                            // 提示之后跳转登录页面
                            Intent i = new Intent(activity, Aty_Login.class);
                            activity.startActivity(i);
                        } else {
                            // 不成功　提示错误信息
                            activity.showToast(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 9:
                // A balance update that uses the same price layout as message 2 but reads one
                // discount_desc string instead of the discount_descs array; a status other than
                // 3000 or any parse error leaves the views unchanged and only logs.
                JSONObject jsonCoupon = (JSONObject) msg.obj;

                if (jsonCoupon != null) {
                    try {
                        if (jsonCoupon.length() > 0) {
                            int status = jsonCoupon.getInt("status");
                            if (jsonCoupon.has("error")) {
                                jsonCoupon.getString("error");
                            }
                            if (status == 3000) {
                                JSONObject jsonOK = jsonCoupon.getJSONObject("balances");
                                if (jsonOK != null && jsonOK.length() > 0) {
                                    activity.descView.setText(jsonOK.getString("discount_desc"));
                                    if (jsonOK.getString("original_price").equals(jsonOK.getString("total"))) {
                                        activity.orderTotalView.setVisibility(View.INVISIBLE);
                                        activity.actualPayView.setVisibility(View.VISIBLE);
                                        activity.actualPayView.setText(activity.getString(R.string.order_rmb) + jsonOK.getString("original_price"));
                                    } else {
                                        activity.orderTotalView.setVisibility(View.VISIBLE);
                                        activity.actualPayView.setVisibility(View.VISIBLE);
                                        activity.orderTotalView.getPaint().setFlags(
                                                Paint.STRIKE_THRU_TEXT_FLAG);
                                        activity.orderTotalView.setText(activity.getString(R.string.order_rmb)
                                                + jsonOK.getString("original_price"));
                                        activity.actualPayView.setText(
                                                activity.getString(R.string.order_rmb)
                                                        + jsonOK.getString("total"));
                                    }
                                    activity.payPriceView.setText(activity.getString(R.string.order_rmb)
                                            + jsonOK.getString("total"));
                                    activity.totalAmount = activity.payPriceView.getText().toString();
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 10:
                // Stores the string carried by the message; msg.obj must be a String or null, or
                // the cast throws.
                activity.activeSelection = (String) msg.obj;
                break;
            // msg.obj must be the raw result string that AlipayResult parses; these result codes
            // are Alipay's, not the server statuses used in cases 1, 2 and 8, so "9000" here means
            // success while server status 9000 sends the user to login.
            case 11:
                // 获取返回信息
                AlipayResult alipayResult = new AlipayResult((String) msg.obj);
                alipayResult.parseResult();
                // 获取支付状态
                String resultStatus = alipayResult.getResultStatus();
                // resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 支付成功
                    activity.showToast(activity.getString(R.string.orangepay_success));
                    // On success this matches payType 4 in case 1: sn and isPickUp go to
                    // Aty_PaySuccessful and checkout finishes.
                    Intent i1 = new Intent(activity, Aty_PaySuccessful.class);
                    Bundle b = new Bundle();
                    b.putString("sn", activity.orderSn);
                    b.putString("isPickUp", activity.pickupFlag);
                    i1.putExtras(b);
                    activity.startActivity(i1);
                    activity.finish();
                } else {
                    // 8000, 4000, 6002 and unknown codes only show a toast and keep checkout open,
                    // so the user can pay again.
                    if (TextUtils.equals(resultStatus, "8000")) {
                        activity.showToast(activity.getString(R.string.orangepay_loading));
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        activity.showToast(activity.getString(R.string.public_pay_busy));
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        activity.showToast(activity.getString(R.string.public_pay_user_cancel));
                        // A user cancel is the only failure that leaves checkout: it opens
                        // Aty_TabItem on tab 0 and finishes this screen.
                        Intent i1 = new Intent(activity, Aty_TabItem.class);
                        Bundle bGoodsList = new Bundle();
                        bGoodsList.putInt("tabID", 0);
                        i1.putExtras(bGoodsList);
                        activity.startActivity(i1);
                        activity.finish();
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        activity.showToast(activity.getString(R.string.public_network_error));
                    } else {
                        activity.showToast(activity.getString(R.string.public_pay_fail));
                    }
                }
                break;
            default:
                break;
        }
    }
}
