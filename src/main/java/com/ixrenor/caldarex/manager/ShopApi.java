/*
 * Wraps the store's HTTP endpoints in blocking static calls. Each call builds form parameters,
 * posts them with HttpManager and, except postNews, parses the body with Gson into a Response
 * through one of the package's type tokens. Most calls read the shop id from the defaultStore
 * preferences, falling back to "1", and every call adds the token saved in PrefUtil; fetchCoupons
 * takes the shop id as an argument instead. In the parsing calls only status 3000 is read further;
 * another status and an empty or missing list both give null, so callers can't tell them apart.
 * The cart and product-list calls also post events on the default EventBus.
 */
package com.ixrenor.caldarex.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quavilio.net.HttpManager;
import com.quavilio.util.PrefUtil;
import com.google.gson.Gson;
import com.ixrenor.caldarex.manager.entity.MyCoupon;
import com.ixrenor.caldarex.manager.entity.MyMessage;
import com.ixrenor.caldarex.manager.entity.ProdAllDetails;
import com.ixrenor.caldarex.manager.entity.ProdCategory;
import com.ixrenor.caldarex.manager.entity.ProdDetail;
import com.ixrenor.caldarex.manager.entity.Response;
import com.ixrenor.caldarex.manager.entity.ShopCar;
import com.ixrenor.caldarex.manager.entity.ShopCarEntity;
import com.ixrenor.caldarex.manager.entity.ShopCarPrompt;
import com.ixrenor.caldarex.manager.entity.UserInfo;
import com.ixrenor.caldarex.push.PushApplication;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopApi {
    /**
     * Loads the cart. On success a prompt holding delivery price, arrival time, base price, tip
     * and order total is posted as a sticky event before the list is checked. Subscribers
     * therefore get it, and a subscriber that registers later still receives the last one, even
     * when the cart is empty and null is returned.
     */
    public static ShopCarEntity fetchShopCart() throws IOException, InterruptedException, JSONException {
        SharedPreferences preferences = PushApplication.getAppContext().getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
        String store_id = preferences.getString("STORE_ID", "1");//获取存储的值
        ShopCarEntity shopCarEntity = new ShopCarEntity();

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("shopId", store_id);
        params.put("cartFlag", "true");
        params.put("token", PrefUtil.getString("token"));
        String url = "https://api.store.example/v1/shopcart/lists";

        HttpManager httpsInstance = HttpManager.getHttpsInstance(url);
        // doPost hands back the body directly, so the calling thread waits on the network and must
        // not be Android's main thread.
        String jsonValue = httpsInstance.doPost(url, params);
        
        Gson gson = new Gson();
        // The token keeps ArrayList<ShopCar> as the element type, so the cast below matches what
        // Gson builds.
        Type type = new ShopCarListToken().getType();
        Response<ArrayList<ShopCar>> bean = (Response<ArrayList<ShopCar>>) gson.fromJson(jsonValue, type);
        if(bean.status == 3000) {
        	// Fields outside the Response bean come from a second parse of the same body;
        	// getString and getInt throw JSONException when a key is absent, which ends the call
        	// before the prompt is posted.
        	JSONObject jsonObject = new JSONObject(jsonValue);
        	
        	String deliveryPrice = jsonObject.getString("deliveryPrice");
        	String arrivalTime = jsonObject.getString("arrivalTime");
        	String basePrice = jsonObject.getString("basePrice");
        	String tip = jsonObject.getString("tip");
        	int orderTotal = jsonObject.getInt("orderTotal");
        	ShopCarPrompt prompt = new ShopCarPrompt();
        	prompt.deliveryPrice = deliveryPrice;
        	prompt.arrivalTime = arrivalTime;
        	prompt.basePrice = basePrice;
        	prompt.tip = tip;
        	prompt.orderTotal = orderTotal;
        	EventBus.getDefault().postSticky(prompt);
        	
			// The list is stored before the check, but an empty or null list still makes the
			// method return null instead of the entity.
			shopCarEntity.shopCarList = (ArrayList<ShopCar>) bean.shopCartProducts;
			if( bean.shopCartProducts == null || bean.shopCartProducts.isEmpty()) {
				
				return null;
			}
        	return shopCarEntity;
        }
        return null;
    }

    /**
     * Fetches one page of messages, sending startRow as start and pageNum as rows.
     */
    public static ArrayList<MyMessage> fetchNewsList(int startRow, int pageNum) throws IOException, InterruptedException, JSONException {
		SharedPreferences preferences = PushApplication.getAppContext().getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
		String store_id = preferences.getString("STORE_ID", "1");//获取存储的值
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("shopId", store_id);
		params.put("token", PrefUtil.getString("token"));
		params.put("start", String.valueOf(startRow));
		params.put("rows", String.valueOf(pageNum));
		String url = "https://api.store.example/v1/user/newsLists";
		HttpManager httpsInstance = HttpManager.getHttpsInstance(url);
		String jsonValue = httpsInstance.doPost(url, params);
		Gson gson = new Gson();
		Type type = new MessageListToken().getType();
		Response<ArrayList<MyMessage>> bean = (Response<ArrayList<MyMessage>>) gson.fromJson(jsonValue, type);
		if (bean.status == 3000) {
			if (bean.news == null || bean.news.isEmpty()) {
				return null;
			}
			return bean.news;
		}
		return null;
	}

    /**
     * Uses the shop id it is given rather than the stored one, and sends pageNum under endRow next
     * to startRow.
     */
    public static ArrayList<MyCoupon> fetchCoupons(int startRow, int pageNum, String store_id) throws IOException, InterruptedException, JSONException {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("shopId", store_id);
        params.put("token", PrefUtil.getString("token"));
        params.put("startRow", String.valueOf(startRow));
        params.put("endRow", String.valueOf(pageNum));
        String url = "https://www.store.example/mobile/android_api/fetch_coupons";
        HttpManager httpsInstance = HttpManager.getHttpsInstance(url);
        String jsonValue = httpsInstance.doPost(url, params);
        Gson gson = new Gson();
        Type type = new CouponListToken().getType();
        Response<ArrayList<MyCoupon>> bean = (Response<ArrayList<MyCoupon>>) gson.fromJson(jsonValue, type);
        if (bean.status == 3000) {
            if (bean.coupons == null || bean.coupons.isEmpty()) {
                return null;
            }
            return bean.coupons;
        }
        return null;
    }

    /**
     * Searches products. orderByFlag goes out as sort, sort as orderBy and supplierId as hot, and
     * keyword is added only when key is non-empty.
     */
    public static ArrayList<ProdDetail> searchProducts(int start, int pageNum, String key, String orderByFlag, String sort, String supplierId) throws IOException, InterruptedException, JSONException {
        SharedPreferences preferences = PushApplication.getAppContext().getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
        String store_id = preferences.getString("STORE_ID", "1");//获取存储的值
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("shopId", store_id);
        params.put("token", PrefUtil.getString("token"));
        params.put("start", String.valueOf(start));
        params.put("rows", String.valueOf(pageNum));
        params.put("sort", orderByFlag);
        params.put("orderBy", sort);
        params.put("hot", supplierId);
        if (!TextUtils.isEmpty(key))
            params.put("keyword", key);
        String url = "https://api.store.example/v1/hotSearch/fetchSearchProduct";
        HttpManager httpsInstance = HttpManager.getHttpsInstance(url);
        String jsonValue = httpsInstance.doPost(url, params);
        Gson gson = new Gson();
        Type type = new SearchProductListToken().getType();
        Response<ArrayList<ProdDetail>> bean = (Response<ArrayList<ProdDetail>>) gson.fromJson(jsonValue, type);
        if (bean.status == 3000) {
            if (bean.status == 3000) {
                // The total is posted as a plain, non-sticky event before the empty check, so
                // current subscribers get the total even when no products come back.
                JSONObject jsonObject = new JSONObject(jsonValue);
				ProdAllDetails prodAllDetails = new ProdAllDetails();
				prodAllDetails.total = jsonObject.getString("total");
				EventBus.getDefault().post(prodAllDetails);

                if (bean.products == null || bean.products.isEmpty()) {
                    return null;
                }
                // Raw array element i is paired with parsed product i, so both rely on the same
                // order. Every element must have attr_json, or getString throws JSONException,
                // while attrDetail is copied only when present.
                JSONArray products = jsonObject.getJSONArray("products");
                for (int i = 0; i < products.length(); i++) {
                    JSONObject prodJsonObject = (JSONObject) products.opt(i);
                    ProdDetail prodDetail = bean.products.get(i);
                    prodDetail.setAttr_json(prodJsonObject.getString("attr_json"));
					if (prodJsonObject.has("attrDetail"))
						prodDetail.setAttrDetail(prodJsonObject.getString("attrDetail"));
                }
                return bean.products;
            }
        }
        return null;
    }

	/**
	 * Follows the searchProducts flow against the product-list endpoint without the hot parameter,
	 * posting the total and merging attr_json and attrDetail the same way.
	 */
	public static ArrayList<ProdDetail> fetchProductList(String category_id, int startRow, int pageNum, String key, String orderByFlag, String sort) throws IOException, InterruptedException, JSONException {
		SharedPreferences preferences = PushApplication.getAppContext().getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
		String store_id = preferences.getString("STORE_ID", "1");//获取存储的值
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("shopId", store_id);
		params.put("token", PrefUtil.getString("token"));
		params.put("start", String.valueOf(startRow));
		params.put("rows", String.valueOf(pageNum));
		params.put("sort", orderByFlag);
		params.put("orderBy", sort);
		// TextUtils.isEmpty treats null and "" alike, so either value leaves categoryId out of the
		// request; keyword works the same way.
		if (!TextUtils.isEmpty(category_id))
			params.put("categoryId", category_id);
		if (!TextUtils.isEmpty(key))
			params.put("keyword", key);
		String url = "https://api.store.example/v1/product/productList";
		HttpManager httpsInstance = HttpManager.getHttpsInstance(url);
		String jsonValue = httpsInstance.doPost(url, params);
		Gson gson = new Gson();
		Type type = new ProductListToken().getType();
		Response<ArrayList<ProdDetail>> bean = (Response<ArrayList<ProdDetail>>) gson.fromJson(jsonValue, type);
		if (bean.status == 3000) {
			if (bean.status == 3000) {
                JSONObject jsonObject = new JSONObject(jsonValue);
				ProdAllDetails prodAllDetails = new ProdAllDetails();
				prodAllDetails.total = jsonObject.getString("total");
				EventBus.getDefault().post(prodAllDetails);

                if (bean.products == null || bean.products.isEmpty()) {
                    return null;
                }
                JSONArray products = jsonObject.getJSONArray("products");
                for (int i = 0; i < products.length(); i++) {
                    JSONObject prodJsonObject = (JSONObject) products.opt(i);
                    ProdDetail prodDetail = bean.products.get(i);
                    prodDetail.setAttr_json(prodJsonObject.getString("attr_json"));
					if (prodJsonObject.has("attrDetail"))
						prodDetail.setAttrDetail(prodJsonObject.getString("attrDetail"));
                }
                return bean.products;
            }
		}
		return null;
	}

	/**
	 * Posts a message update and discards the response body, so a non-success status is not
	 * reported; only exceptions from doPost reach the caller.
	 */
	public static void postNews(String id, String decs, int code) throws IOException, InterruptedException, JSONException {
		SharedPreferences preferences = PushApplication.getAppContext().getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
		String store_id = preferences.getString("STORE_ID", "1");//获取存储的值
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("shopId", store_id);
		params.put("token", PrefUtil.getString("token"));
		params.put("decs", decs);
		params.put("code", String.valueOf(code));
		// The id is sent under its own key, alongside "code".
		params.put("id", id);
		params.put("params", HttpManager.jsonStr);
		String url = "https://api.store.example/v1/user/newsLists";
		HttpManager httpsInstance = HttpManager.getHttpsInstance(url);
		httpsInstance.doPost(url, params);
	}

	/**
	 * Returns the list from the response's categorys field, or null on another status or when that
	 * list is empty.
	 */
	public static ArrayList<ProdCategory> fetchCategories() throws IOException, InterruptedException, JSONException {
		SharedPreferences preferences = PushApplication.getAppContext().getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
		String store_id = preferences.getString("STORE_ID", "1");//获取存储的值
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("shopId", store_id);
		params.put("token", PrefUtil.getString("token"));
		String url = "https://api.store.example/v1/category/lists";
		HttpManager httpsInstance = HttpManager.getHttpsInstance(url);
		String jsonValue = httpsInstance.doPost(url, params);
		Gson gson = new Gson();
		Type type = new CategoryListToken().getType();
		Response<ArrayList<ProdCategory>> bean = (Response<ArrayList<ProdCategory>>) gson.fromJson(jsonValue, type);
		if (bean.status == 3000) {
			if (bean.categorys == null || bean.categorys.isEmpty()) {
				return null;
			}
			return bean.categorys;
		}
		return null;
	}

	/**
	 * On status 3000 returns the parsed user object as is, which can itself be null; no emptiness
	 * check applies here.
	 */
	public static UserInfo fetchUserInfo() throws IOException, InterruptedException, JSONException {
		SharedPreferences preferences = PushApplication.getAppContext().getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
		String store_id = preferences.getString("STORE_ID", "1");//获取存储的值
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("shopId", store_id);
		params.put("token", PrefUtil.getString("token"));
		String url = "https://api.store.example/v1/user/lists";
		HttpManager httpsInstance = HttpManager.getHttpsInstance(url);
		String jsonValue = httpsInstance.doPost(url, params);
		Gson gson = new Gson();
		Type type = new UserInfoToken().getType();
		Response<UserInfo> bean = (Response<UserInfo>) gson.fromJson(jsonValue, type);
		if (bean.status == 3000) {
			return bean.user;
		}
		return null;
	}
}
