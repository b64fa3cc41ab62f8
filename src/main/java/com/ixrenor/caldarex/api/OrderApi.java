/*
 * Builds each request as a JSONObject of string values, wraps it with ShopApi.buildRequestBody and
 * posts it to BASE_URL plus a path through ShopApi.postRequest. The paged lookups return the
 * parsed response as it is, whatever its status, or null on failure. The list lookups go through
 * postList, which Gson-decodes the array only from a response with status 3000. getHomePage reads
 * the banners the same way. Both give empty lists rather than null.
 */
package com.ixrenor.caldarex.api;

import com.google.gson.Gson;
import com.ixrenor.caldarex.entity.Activities;
import com.ixrenor.caldarex.entity.FashionThemes;
import com.ixrenor.caldarex.entity.Notice;
import com.ixrenor.caldarex.entity.Recommends;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Requests of the older screens (home page, product list, coupons, order details, messages),
 * sent through ShopApi's transport with the same envelope.
 */
public class OrderApi {

    private static final String BASE_URL = "https://api.shop.example/v1/";

    private final ShopApi shopApi = new ShopApi();

    /**
     * Posts the params to BASE_URL + path; returns the parsed response or null.
     */
    private JSONObject post(String path, JSONObject params) {
        try {
            String body = shopApi.buildRequestBody(params.toString());
            String content = shopApi.postRequest(BASE_URL + path, body).getBody();
            // An empty or null body counts as no response, like a network or JSON error caught
            // below.
            if ((content != null) && (content.length() > 0)) {
                return new JSONObject(content);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * The items of the array under key in a successful (3000) response; an empty list otherwise.
     */
    private <T> ArrayList<T> postList(String path, JSONObject params, String key, Class<T[]> type) {
        ArrayList<T> list = new ArrayList<T>();
        JSONObject resp = post(path, params);
        // A missing response, a different status or a missing key each give an empty list.
        if (resp != null && resp.optInt("status") == 3000 && resp.optJSONArray(key) != null) {
            // Gson builds a T[] from the array text, and Arrays.asList wraps it for addAll.
            list.addAll(Arrays.asList(new Gson().fromJson(resp.optJSONArray(key).toString(), type)));
        }
        return list;
    }

    /**
     * 获取商品SKU列表（分页）
     */
    public JSONObject getSkuList(int categoryId, int start, int end, String sortField, String sortOrder,
                                 String keyword, String token, String shopId) {
        try {
            // Numbers are sent as strings; start goes out as "start" and end as "rows". put throws
            // the checked JSONException, which is why there is a catch.
            JSONObject params = new JSONObject().put("categoryId", String.valueOf(categoryId))
                    .put("start", String.valueOf(start)).put("rows", String.valueOf(end))
                    .put("orderBy", sortField).put("sort", sortOrder).put("keyword", keyword)
                    .put("token", token).put("shopId", shopId);
            return post("product/productList", params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取我的优惠券（分页）
     */
    public JSONObject getCoupons(int start, int end, String token, String shopId) {
        try {
            // Here the range is sent as startRow and endRow.
            JSONObject params = new JSONObject().put("startRow", String.valueOf(start))
                    .put("endRow", String.valueOf(end)).put("token", token).put("shopId", shopId);
            return post("promoCode/fetchCoupons", params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取订单中的商品（分页）
     */
    public JSONObject getOrderDetail(String token, String orderSN, int start, int end, String shopId) {
        try {
            // The order is selected by orderSN, and paging uses startRow and endRow as for
            // coupons.
            JSONObject params = new JSONObject().put("orderSN", orderSN).put("startRow", String.valueOf(start))
                    .put("endRow", String.valueOf(end)).put("token", token).put("shopId", shopId);
            return post("order/detailProducts", params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取消息列表（分页）
     */
    public JSONObject getMessages(int start, int end, String shopId) {
        try {
            // Sends start and rows as the SKU list does, with shopId but no token.
            JSONObject params = new JSONObject().put("start", String.valueOf(start))
                    .put("rows", String.valueOf(end)).put("shopId", shopId);
            return post("user/messageLists", params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 时尚精选
     */
    public ArrayList<FashionThemes> getThemes() {
        // There is no put call, so no JSONException can arise and no try is needed.
        return postList("home/themes", new JSONObject(), "themes", FashionThemes[].class);
    }

    /**
     * 单品推荐
     */
    public ArrayList<Recommends> getFocuses() {
        return postList("home/recommends", new JSONObject(), "recommends", Recommends[].class);
    }

    /**
     * 门店公告
     */
    public ArrayList<Notice> getNoticeAnnouncement(String shopId) {
        try {
            // The try covers only put; postList already returns an empty list when the request
            // fails.
            return postList("home/notices", new JSONObject().put("shopId", shopId), "notices", Notice[].class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new ArrayList<Notice>();
    }

    /**
     * 活动推荐
     */
    public ArrayList<Activities> getProducts(String type) {
        try {
            return postList("home/activities", new JSONObject().put("type", type), "activities", Activities[].class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new ArrayList<Activities>();
    }

    /**
     * 主页广告条：returns the banner image URLs and adds each banner's link URL to links, in the same order.
     */
    public ArrayList<String> getHomePage(List<String> links) {
        ArrayList<String> images = new ArrayList<String>();
        JSONObject resp = post("home/banners", new JSONObject());
        // Banners are read only from a status 3000 reply; otherwise the loop is skipped, images is
        // empty and links is left unchanged.
        JSONArray banners = resp == null || resp.optInt("status") != 3000 ? null : resp.optJSONArray("banners");
        for (int i = 0; banners != null && i < banners.length(); i++) {
            JSONObject banner = banners.optJSONObject(i);
            images.add(banner.optString("image_url"));
            // links must be a mutable list supplied by the caller, and image i pairs with the link
            // added in the same step.
            links.add(banner.optString("url"));
        }
        return images;
    }
}
