/*
 * Main-thread handler for the product detail screen. It dismisses the loading dialog for every
 * message, then branches on msg.what. Message 1 fills the screen from the product object posted by
 * ProdDetailsLoadTask: detail page, image, title, intro, price block, spec range and promotion.
 * Message 2 toasts the text in msg.obj. Message 3, posted by ProdDetailsUpdateTimerTask, calls
 * initListView. Message 4 shows the token-exception toast. The product fields it copies onto the
 * activity stay there for the activity's later use.
 */
package com.ixrenor.caldarex.ui;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.caldarex.helper.ImageHelper;

import org.json.JSONException;
import org.json.JSONObject;

class ProdDetailsHandler extends Handler {
    final Aty_Prod_Details activity;

    ProdDetailsHandler(Aty_Prod_Details activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // Runs before the switch, so even an unknown message code closes the dialog.
        LoadingDialog.dismiss(this.activity);

        switch (msg.what) {

            case 1:

                try {

                    // 填充商品相关数据
                    activity.prodInfo = (JSONObject) msg.obj;

                    // A null or empty product object leaves the screen unchanged.
                    if (activity.prodInfo != null && activity.prodInfo.length() > 0) {

                        // getString throws JSONException when a key is missing. The catch below
                        // then skips every remaining field in this fill.
                        if (activity.prodInfo.getString("detail_url") != "null") {
                            activity.detailWebView.loadUrl(activity.prodInfo.getString("detail_url"));
                        }
                        activity.imagesUrl = activity.prodInfo.getString("images_url");
                        ImageHelper.load(activity.logoImage, activity.imagesUrl);
                        activity.titleView.setText(activity.prodInfo.getString("title"));
                        activity.introView.setText(activity.prodInfo.getString("intro"));

                        // optString returns "" when "show" is absent. "true" shows the price
                        // block, "false" hides it, and any other value changes neither.
                        activity.canAddToCart = activity.prodInfo.optString("show");
                        if ("true".equals(activity.canAddToCart)) {
                            activity.priceLayout.setVisibility(View.VISIBLE);

                            String price = activity.prodInfo.optString("price");
                            String originalPrice = activity.prodInfo.optString("original_price");

                            // Prices are compared as strings. An empty original price shows one
                            // yellow price and hides the second view. A different original price
                            // shows both, e.g. price "8.00" and original "10.00" give "￥:8.00" and
                            // a grey struck-through "￥:10.00". Equal strings match neither branch,
                            // so both views keep their previous state.
                            if ("".equals(originalPrice)) {
                                activity.priceView.setText("￥:" + price);
                                activity.priceView.setVisibility(View.VISIBLE);
                                activity.priceView.setTextColor(activity.getResources().getColor(R.color.Top_Font_Yellow));
                                activity.discountPriceView.setVisibility(View.GONE);
                            } else if (!price.equals(originalPrice)) {
                                activity.priceView.setVisibility(View.VISIBLE);
                                activity.priceView.setText("￥:" + price);
                                // setFlags(0) clears every paint flag on the price view before it
                                // is shown in yellow.
                                activity.priceView.getPaint().setFlags(0);
                                activity.priceView.setTextColor(activity.getResources().getColor(R.color.Top_Font_Yellow));
                                activity.discountPriceView.setVisibility(View.VISIBLE);
                                activity.discountPriceView.setText("￥:" + originalPrice);
                                activity.discountPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                activity.discountPriceView.setTextColor(activity.getResources().getColor(R.color.gray));
                            }

                            // getString throws if "stockLabel" is missing, which also skips the
                            // spec and promotion steps below.
                            activity.amountView.setText(activity.prodInfo.getString("stockLabel"));

                            // 是否多规格属性
                            if ("true".equals(activity.prodInfo.optString("has_attr"))) {
                                activity.priceView.setText(activity.getString(R.string.order_rmb) + activity.prodInfo.getString("price")
                                        + "~" + activity.prodInfo.getString("maxPrice"));
                                activity.isMultiSpec = activity.prodInfo.optString("has_attr");
                                activity.price = activity.prodInfo.optString("price");
                                activity.maxPrice = activity.prodInfo.optString("maxPrice");
                                activity.stockLabel = activity.prodInfo.optString("stockLabel");
                                activity.attrJson = activity.prodInfo.optString("attr_json");
                                activity.attrDetail = activity.prodInfo.optString("attrDetail");
                            }

                            // getBoolean accepts a boolean or the strings "true"/"false" and
                            // throws otherwise. promName and promTag are read with getString, so
                            // all three keys must be present.
                            boolean promFlag = activity.prodInfo.getBoolean("promFlag");
                            activity.promName = activity.prodInfo.getString("promName");
                            activity.promTag = activity.prodInfo.getString("promTag");

                            if (promFlag) {
                                activity.couponLayout.setVisibility(View.VISIBLE);
                                ImageHelper.load(activity.couponLogoImage, activity.promTag);

                                // An empty promotion name leaves couponDetailView with whatever
                                // text it already had.
                                if (!TextUtils.isEmpty(activity.promName)) {
                                    activity.couponDetailView.setText(activity.promName);
                                }

                            } else {
                                activity.couponLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // Only "false" fills the off-shelf text. notSaleMessage keeps the same
                            // description for later use.
                            if ("false".equals(activity.canAddToCart)) {
                                activity.priceLayout.setVisibility(View.GONE);
                                activity.outOfShelfView.setText(activity.prodInfo.optString("show_desc"));
                                activity.notSaleMessage = activity.prodInfo.optString("show_desc");
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // Prefixing "" turns the object into text, so a null obj is shown as "null".
                activity.showToast("" + msg.obj);
                break;

            case 3:
                // Message 3 comes from ProdDetailsUpdateTimerTask's timer thread; initListView
                // therefore runs on the main thread here.
                activity.initListView();
                break;

            case 4:
                activity.showToast(activity.getString(R.string.public_token_exception));
                break;
        }
    }
}
