package com.ixrenor.caldarex.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quavilio.net.HttpManager;
import com.quavilio.ui.adapterview.DataHolder;
import com.quavilio.ui.adapterview.GenericRefreshAdapter;
import com.quavilio.ui.adapterview.GenericViewHolder;
import com.quavilio.util.PrefKey;
import com.quavilio.util.PrefUtil;
import com.quavilio.util.Tools;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.manager.entity.Action;
import com.ixrenor.caldarex.manager.entity.MyMessage;
import com.ixrenor.caldarex.module.GenericActivity;
import com.ixrenor.caldarex.module.home.ProdClassilyListFragment;
import com.ixrenor.caldarex.module.mine.MyCouponFragment;
import com.ixrenor.caldarex.ui.Aty_Open_BannerWeb;
import com.ixrenor.caldarex.ui.Aty_Order_Details;
import com.ixrenor.caldarex.ui.Aty_Prod_Details;
import com.ixrenor.caldarex.ui.Aty_TabItem;

import java.util.Arrays;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageHolder extends DataHolder
{
    /**
     * Set from outside. MarkReadCallback and deleteMessage both use it, so it must be assigned
     * before either runs.
     */
    public GenericRefreshAdapter adapter;

    public MessageHolder(Object data, int layoutId)
    {
        super(data, layoutId);
    }

    @Override
    public void onBindView(Context context, GenericViewHolder viewHolder, int position, Object data)
    {
        // The casts below need the views in this order: unread tag, image, date, title, content.
        View[] views = viewHolder.getParams();
        View messageTag = views[0];
        SimpleDraweeView pic = (SimpleDraweeView) views[1];
        TextView date = (TextView) views[2];
        TextView title = (TextView) views[3];
        TextView content = (TextView) views[4];

        final MyMessage message = (MyMessage) data;
        // Only "false" and "true" restyle the row. Any other value, including null, leaves the
        // recycled row's previous tag visibility and colours.
        if ("false".equals(message.showFlag))
        {
            messageTag.setVisibility(View.GONE);
            date.setTextColor(context.getResources().getColor(R.color.mine_text_gray));
            title.setTextColor(context.getResources().getColor(R.color.mine_text_gray));
            content.setTextColor(context.getResources().getColor(R.color.mine_text_gray));
        }
        else if ("true".equals(message.showFlag))
        {
            messageTag.setVisibility(View.VISIBLE);
            date.setTextColor(context.getResources().getColor(R.color.mine_text_gray));
            title.setTextColor(context.getResources().getColor(R.color.diaog_hint_login));
            content.setTextColor(context.getResources().getColor(R.color.diaog_hint_login));
        }
        // Empty fields are skipped, so a recycled row keeps the text of the message it showed
        // before.
        if (!TextUtils.isEmpty(message.content))
        {
            content.setText(message.content);
        }
        if (!TextUtils.isEmpty(message.name))
        {
            title.setText(message.name);
        }
        if (!TextUtils.isEmpty(message.timeline))
        {
            date.setText(message.timeline);
        }
        Tools.setImage(pic, message.icon);

        // New listeners are built on every bind, so they hold this bind's message and context.
        viewHolder.itemView.setOnClickListener(new MessageClickListener(this,message,context));

        viewHolder.itemView.setOnLongClickListener(new MessageLongClickListener(this,context,message));
    }

    void markAsRead(Context context, MyMessage message)
    {
        // The shop id comes from the defaultStore preferences and falls back to "1" when STORE_ID
        // was never stored. deleteMessage and ProductHolder read it the same way.
        String defaultStore = context.getSharedPreferences("defaultStore", Context.MODE_PRIVATE).getString("STORE_ID", "1");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("newsId", message.id);
        params.put("token", PrefUtil.getString("token"));
        params.put("shopId", defaultStore);
        String url = "https://api.shop.example/v1/user/modifyUserNewsShow";
        HttpManager httpUtil = HttpManager.getHttpsInstance(url);
        // The request runs asynchronously. The row only changes when MarkReadCallback sees status
        // 3000.
        httpUtil.doAsynPost(url, params, new MarkReadCallback(this,message));
    }

    void deleteMessage(Context context, String deleld)
    {
        // The single id is wrapped in an array and turned into text by Arrays.toString, so id "42"
        // is sent as "[42]".
        String[] newIds = new String[]{deleld};
        String defaultStore = context.getSharedPreferences("defaultStore", Context.MODE_PRIVATE).getString("STORE_ID", "1");
        ShopApi shopApi = new ShopApi();
        // The JSONObject returned here is read immediately below; no callback is involved.
        JSONObject responseObj = shopApi.deleteUserNews(PrefUtil.getString("token"), Arrays.toString(newIds), defaultStore);
        try
        {
            int status = responseObj.getInt("status");
            // getString throws JSONException when the message key is absent. The catch then skips
            // both the removal and the toast, even for status 3000.
            String mess = responseObj.getString("message");
            if (status == 3000)
            {
                // Removes this holder, which is the row that was long-pressed, so the list drops
                // the message without reloading.
                adapter.removeDataHolder(MessageHolder.this);
            }
            else
            {
                Toast.makeText(context, mess, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    final void handleLink(Context context, String type, String params, MyMessage message)
    {
        try
        {
            int pos = type.toLowerCase().indexOf("caldarex://");
            String currentUrl = null;
            if (pos != -1)
            {
                currentUrl = type.substring(pos);
                switch (currentUrl)
                {
                    // home, none and gotoCollect open nothing, the same as an address that matches
                    // no case.
                    case "caldarex://home":
                        break;
                    // Needs params holding an "id" that parses as an int. Empty params leave the
                    // id null, and parseInt then throws NumberFormatException, which the
                    // catch below handles by opening nothing.
                    case "caldarex://productDetail":
                        //跳转到商品详情
                        String productId = null;
                        if (!TextUtils.isEmpty(params))
                        {
                            JSONObject idObj = new JSONObject(params);
                            String id = idObj.getString("id");
                            productId = id;
                        }
                        Intent productDetail = new Intent(context, Aty_Prod_Details.class);
                        Bundle prodBun = new Bundle();
                        prodBun.putInt("prod_id", Integer.parseInt(productId));
                        productDetail.putExtras(prodBun);
                        context.startActivity(productDetail);
                        break;
                    case "caldarex://web":
                        // 跳转到网频
                        String weburl = null;
                        // Empty params put a null webUrl in the bundle. The message name is passed
                        // as the page title.
                        if (!TextUtils.isEmpty(params))
                        {
                            JSONObject idObj = new JSONObject(params);
                            String url = idObj.getString("url");
                            weburl = url;
                        }
                        Intent intent2BannerWeb = new Intent(context, Aty_Open_BannerWeb.class);
                        Bundle wBundle = new Bundle();
                        wBundle.putString("webUrl", weburl);
                        wBundle.putString("dest_title", message.name);
                        intent2BannerWeb.putExtras(wBundle);
                        context.startActivity(intent2BannerWeb);
                        break;
                    case "caldarex://none":
                        //无链接
                        break;
                    case "caldarex://gotoCollect":
                        //首页的收藏
                        break;
                    case "caldarex://orderDetail":
                        //订单详情
                        String orderSN = null;
                        // The order number is read from the "id" key. Empty params send a null
                        // orderSN.
                        if (!TextUtils.isEmpty(params))
                        {
                            JSONObject idObj = new JSONObject(params);
                            orderSN = idObj.getString("id");
                        }
                        Intent orderDetail = new Intent(context, Aty_Order_Details.class);
                        Bundle orderBun = new Bundle();
                        orderBun.putString("orderSN", orderSN);
                        orderDetail.putExtras(orderBun);
                        context.startActivity(orderDetail);
                        break;
                    case "caldarex://gotoOrderList":
                        //订单列表
                        if (PrefKey.isLogin())
                        {
                            Intent order_list = new Intent(context, Aty_TabItem.class);
                            order_list.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            Bundle orderBun2 = new Bundle();
                            orderBun2.putInt("tabID", 0);
                            order_list.putExtras(orderBun2);
                            context.startActivity(order_list);
                        }
                        else
                        {
                            Toast.makeText(context, context.getString(R.string.mycenter_no_login), Toast.LENGTH_SHORT).show();
                            // This return has the same effect as break, since nothing follows the
                            // switch.
                            return;
                        }
                        break;
                    case "caldarex://productList":
                        //商品列表
                        Intent intentProdList = new Intent(context, GenericActivity.class);
                        // Empty params leave categoryId null in the Action.
                        String tId = null;
                        if (!TextUtils.isEmpty(params))
                        {
                            JSONObject idObj = new JSONObject(params);
                            String id = idObj.getString("id");
                            tId = id;
                        }
                        Action action2 = new Action();
                        action2.put("categoryId", tId);
                        // The Action names the fragment by its simple class name and is sent under
                        // the android.intent.extra.ACTION extra, together with a fixed screen
                        // title.
                        action2.type = ProdClassilyListFragment.class.getSimpleName();
                        intentProdList.putExtra("android.intent.extra.ACTION", action2);
                        intentProdList.putExtra("android.intent.extra.TITLE_NAME", "全部分类");
                        context.startActivity(intentProdList);
                        break;
                    case "caldarex://gotoCoupons":
                        //优惠券
                        Intent intentCoupon = new Intent(context, GenericActivity.class);
                        // Coupons need no params; only the fragment name and the title are passed.
                        Action action3 = new Action();
                        action3.type = MyCouponFragment.class.getSimpleName();
                        intentCoupon.putExtra("android.intent.extra.ACTION", action3);
                        intentCoupon.putExtra("android.intent.extra.TITLE_NAME", "我的优惠券");
                        context.startActivity(intentCoupon);
                        break;
                }
            }
        }
        catch (JSONException | NumberFormatException e)
        {
            // Malformed params, a missing key or a non-numeric product id end up here, and no
            // screen is opened.
            e.printStackTrace();
        }
    }
}
