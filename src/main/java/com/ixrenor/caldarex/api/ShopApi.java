/*
 * Builds signed request envelopes for a shop backend's endpoints, posts them, and parses the reply
 * text into an org.json JSONObject. Each public method concatenates its arguments into a JSON
 * "content" text and passes it to buildRequestBody. That method wraps the text with a vcode
 * computed from that same text, a whole-second timestamp and fixed client fields. postRequest then
 * picks the plain or secure transport from the URL's protocol. There is no shared state between
 * calls: every request builds a new envelope and a new HttpTransport. The caller gets null for any
 * failure, empty reply or unparsable reply.
 */
package com.ixrenor.caldarex.api;

import com.caldarex.helper.EncodeUtil;
import com.caldarex.helper.HttpResponse;
import com.caldarex.helper.HttpTransport;

import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stateless client with no fields; one instance can serve any number of calls, since every method
 * works only from its arguments, the clock and a fresh transport.
 */
public class ShopApi {

    /**
     * Integer division drops the milliseconds, so the value is whole seconds; for example 12345 ms
     * becomes 12 and is returned as the text "12".
     */
    private String currentTimestamp() {
        return Long.valueOf(System.currentTimeMillis() / 1000).toString();
    }

    /**
     * Takes the already-built content text and must receive it in final form, because both the
     * content field and the vcode are derived from this exact string. Callers never pass the text
     * through a JSON parser, so key order and spacing reach the server exactly as concatenated.
     */
    String buildRequestBody(String paramFormat) {
        // content is inserted unquoted, so paramFormat must itself be a JSON object literal; e.g.
        // {"shopId":"7"} yields {"content":{"shopId":"7"},
        // "vcode":"…","request_time":"…","v":…,"clientType":"android"}. The vcode is
        // EncodeUtil.encode applied to the content text with a fixed suffix appended, and
        // request_time is read at the moment of building.
        return "{\"content\":" + paramFormat
                + ", \"vcode\":\"" + EncodeUtil.encode(paramFormat + "<VCODE_SALT>")
                + "\",\"request_time\":\"" + currentTimestamp()
                + "\",\"v\":\"1.4.5\",\"clientType\":\"android\"}";
    }

    /**
     * Returns the transport's response, or null when the URL cannot be parsed, the transport
     * throws, or the transport itself returns null. All exceptions are dropped here without
     * logging, so the public methods see only the null.
     */
    HttpResponse postRequest(String url, String body) {
        // A new transport is created per request, so no connection state is carried from one call
        // to the next.
        HttpTransport paramTransport = new HttpTransport();

        try {
            HttpResponse response = null;
            // Only a protocol that lower-cases to exactly "http" takes the plain path; "HTTP"
            // matches too, while "https" and any other scheme fall to the secure branch. new URL
            // throws MalformedURLException for text with no known scheme, which lands in the catch
            // below.
            if (new URL(url).getProtocol().toLowerCase().equals("http")) {
                // The third argument is passed as false here and in the secure branch alike, so
                // both paths get the same setting.
                response = paramTransport.requestHttp(url, body, false);
                if (response != null)
                    return response;

            } else {
                // Reached for https URLs and for every other scheme that java.net.URL accepts.
                response = paramTransport.requestHttps(url, body, false);
                if (response != null)
                    return response;
            }
        } catch (Exception e) {

        }
        // Shared exit for a null transport result and for any exception caught above.
        return null;
    }

    /**
     * 获取商品用户评价
     *
     * @param param_productId
     * @param param_start
     * @param param_rows
     * @param param_token
     * @param param_shopId
     * @return
     */
    public JSONObject fetchProductEvaluations(int param_productId, int param_start, int param_rows,
                                              String param_token, String param_shopId) {
        // Every public method follows this shape: build content, wrap it, post, parse. If
        // postRequest returns null, calling getBody() on it throws NullPointerException, which the
        // catch turns into a printed stack trace and a null return. So a failed request and an
        // unparsable reply look the same to the caller.
        try {
            // The int arguments become quoted strings in the JSON, e.g. start 0 and rows 20 give
            // "start":"0","rows":"20". String values are placed between quotes exactly as given,
            // so they must already be legal inside a JSON string.
            String paramFormat = "{\"productId\":\"" + param_productId
                    + "\",\"start\":\"" + param_start
                    + "\",\"rows\":\"" + param_rows
                    + "\",\"token\":\"" + param_token
                    + "\",\"shopId\":\"" + param_shopId + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/evaluate/fetchProEvalList", body).getBody();
            // An empty or null body yields null rather than an empty JSONObject. Non-empty text
            // that is not a JSON object makes the org.json constructor throw JSONException, which
            // the catch handles.
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取橙子变化记录
     *
     * @param param_startRow_flag
     * @param param_endRow_flag
     * @param param_token
     * @param param_shopId_flag
     * @return
     */
    public JSONObject fetchOrangeRecords(int param_startRow_flag, int param_endRow_flag,
                                         String param_token, String param_shopId_flag) {
        // Sends a row window as startRow and endRow, both quoted; e.g. 0 and 9 become
        // "startRow":"0","endRow":"9".
        try {
            String paramFormat = "{\"startRow\":\"" + param_startRow_flag
                    + "\",\"endRow\":\"" + param_endRow_flag
                    + "\",\"token\":\"" + param_token
                    + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            // This endpoint uses the http scheme, so postRequest routes it through requestHttp
            // rather than requestHttps.
            String content = postRequest("http://www.shop.example/mobile/android_api/fetch_orange_record", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取App开屏广告的详情
     *
     * @param param_widthPixels
     * @param param_heightPixels
     * @param param_userName
     * @param param_deviceToken
     * @param param_shopId_flag
     * @param param_longitude
     * @param param_latitude
     * @return
     */
    public JSONObject fetchStartupAd(int param_widthPixels, int param_heightPixels ,
                                     String param_userName, String param_deviceToken,
                                     String param_shopId_flag, String param_longitude,
                                     String param_latitude) {
        try {
            // The coordinate keys are written as "Longitude" and "Latitude" with capital letters,
            // unlike the lower-case keys in fetchShopList and fetchShopDistance. Keep the spelling
            // exactly as shown, because the vcode is computed from this exact text.
            String paramFormat = "{\"widthPixels\":\"" + param_widthPixels
                    + "\",\"heightPixels\":\"" + param_heightPixels
                    + "\",\"userName\":\"" + param_userName
                    + "\",\"deviceToken\":\"" + param_deviceToken
                    + "\",\"shopId\":\"" + param_shopId_flag
                    + "\",\"Longitude\":\"" + param_longitude
                    + "\",\"Latitude\":\"" + param_latitude + "\"}";
            String body = buildRequestBody(paramFormat);
            // The screen size arguments are ints, so they are always sent as digit strings inside
            // quotes, e.g. 1080 becomes "1080".
            String content = postRequest("http://www.shop.example/mobile/android_api/startup_ad", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * App中获取商品的详情
     *
     * @param param_productId
     * @param param_token
     * @param param_shopId_flag
     * @return
     */
    public JSONObject fetchProductDetail(int param_productId, String param_token, String param_shopId_flag) {
        try {
            // The product id is the only int and precedes token and shopId. The key order is fixed
            // by this concatenation and is the same text the vcode is computed over.
            String paramFormat = "{\"productId\":\"" + param_productId + "\",\"token\":\"" + param_token
                    + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/product/detail", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 版本升级
     *
     * @param param_shopId_flag
     * @return
     */
    public JSONObject fetchProgramVersion(String param_shopId_flag) {
        try {
            // The smallest content object in the class: it carries only the shop id, so no token
            // is needed for this call.
            String paramFormat = "{\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("http://www.shop.example/mobile/android_api/get_program_version", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 添加商品到购物车
     *
     * @param param_token
     * @param param_onlineId_flag
     * @param param_buyNum_flag
     * @param param_shopId_flag
     * @return
     */
    public JSONObject addToCart(String param_token, int param_onlineId_flag, int param_buyNum_flag,
                                String param_shopId_flag) {
        try {
            // onlineId and buyNum are ints rendered as quoted digits; a buyNum of 3 becomes
            // "buyNum":"3". A negative int would be sent the same way, since nothing here checks
            // the range.
            String paramFormat = "{\"token\":\"" + param_token + "\",\"onlineId\":\"" + param_onlineId_flag + "\",\"buyNum\":\""
                    + param_buyNum_flag + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/shopcart/add", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取订单列表
     *
     * @param orderState
     * @param param_startRow_flag
     * @param param_endRow_flag
     * @param param_token
     * @param param_shopId_flag
     * @return
     */
    public JSONObject fetchOrderList(String orderState, int param_startRow_flag,
                                     int param_endRow_flag, String param_token, String param_shopId_flag) {
        try {
            // orderState is a caller string placed in quotes unchanged, while the row bounds are
            // ints; e.g. state "1" with rows 0 and 19 gives
            // "orderState":"1","startRow":"0","endRow":"19".
            String paramFormat = "{\"orderState\":\"" + orderState + "\",\"startRow\":\"" + param_startRow_flag
                    + "\",\"endRow\":\"" + param_endRow_flag + "\",\"token\":\"" + param_token
                    + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/order/lists", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取橙子抵扣的有关信息
     *
     * @param param_token
     * @param param_shopId_flag
     * @return
     */
    public JSONObject checkUserOrange(String param_token, String param_shopId_flag) {
        try {
            // Only the session token and shop id are sent; the same two-field body is built by
            // several other methods that differ only in endpoint.
            String paramFormat = "{\"token\":\"" + param_token + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("http://www.shop.example/mobile/android_api/check_userOrange", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 使用URL提交数据
     *
     * param urlString
     * param param_token
     * param param_shopId_flag
     * return
     */
    public JSONObject submitToUrl(String param_token, String urlString, String param_shopId_flag) {
        try {
            // The endpoint comes from the caller, so the scheme of urlString decides the transport
            // in postRequest. A string that java.net.URL rejects leads to a null return without a
            // stack trace here, because postRequest catches the exception; the null then fails at
            // getBody() and that exception is printed.
            String paramFormat = "{\"token\":\"" + param_token + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            // Unlike the other methods, this body has no endpoint-specific fields, so any endpoint
            // reached this way receives only token and shopId.
            String content = postRequest(urlString, body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取店铺列表
     *
     * @param param_token
     * @param param_longitude_flag
     * @param param_latitude_flag
     * @param param_start_row_flag
     * @param param_end_row_flag
     * @param param_shopId_flag
     * @param param_cityId
     * @return
     */
    public JSONObject fetchShopList(String param_token, String param_longitude_flag,
                                    String param_latitude_flag, int param_start_row_flag,
                                    int param_end_row_flag, String param_shopId_flag,
                                    String param_cityId) {
        try {
            // The row keys are snake_case start_row and end_row here, not the startRow and endRow
            // used by the order and promo code methods. The text after the token key also has a
            // leading space; it stays in the content and therefore in the vcode input.
            String paramFormat = "{\"token\":\"" + param_token + "\", \"longitude\":\"" + param_longitude_flag
                    + "\",\"latitude\":\"" + param_latitude_flag
                    + "\",\"start_row\":\"" + param_start_row_flag
                    + "\",\"end_row\":\"" + param_end_row_flag
                    + "\",\"shopId\":\"" + param_shopId_flag
                    + "\",\"cityId\":\"" + param_cityId + "\"}";
            String body = buildRequestBody(paramFormat);
            // cityId is the last key and, like the coordinates, is sent as a quoted string
            // whatever its content.
            String content = postRequest("http://www.shop.example/mobile/android_api/shop_list", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取验证码
     * 发送短信验证码的API接口。
     *
     * @param param_account_flag
     * @param param_shopId_flag
     * @param param_rand_flag
     * @param param_type_flag
     * @return
     */
    public JSONObject requestVerifyCode(String param_account_flag, String param_shopId_flag,
                                        String param_rand_flag, String param_type_flag) {
        try {
            // account, rand and type are all quoted strings; this endpoint is the http one, while
            // requestCaptcha posts a different field set to a secure endpoint.
            String paramFormat = "{\"account\":\"" + param_account_flag + "\",\"shopId\":\"" + param_shopId_flag + "\",\"rand\":\""
                    + param_rand_flag + "\",\"type\":\"" + param_type_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("http://www.shop.example/mobile/android_api/obtain", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 在线注册
     * 添加用户账号
     *
     * @param param_regtype_flag
     * @param param_username
     * @param param_userpwd_flag
     * @param param_vercode_flag
     * @param param_shopId_flag
     * @return
     */
    public JSONObject registerUser(String param_regtype_flag, String param_username,
                                   String param_userpwd_flag, String param_vercode_flag, String param_shopId_flag) {
        try {
            // The password goes into content as plain text exactly as the caller passes it; any
            // hashing has to happen before this call, since nothing here transforms it.
            String paramFormat = "{\"regtype\":\"" + param_regtype_flag + "\",\"username\":\"" + param_username
                    + "\",\"userpwd\":\"" + param_userpwd_flag + "\",\"vercode\":\""
                    + param_vercode_flag + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("http://www.shop.example/mobile/android_api/user_register", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 使用橙子支付
     *
     * @param param_token
     * @param param_orderSN
     * @param param_payPrice
     * @param param_payPassWord
     * @param param_orderSource
     * @param param_shopId_flag
     * @return
     */
    public JSONObject useOrangeForPayment(String param_token, String param_orderSN, String param_payPrice,
                                          String param_payPassWord, String param_orderSource,
                                          String param_shopId_flag) {
        try {
            // The JSON key order differs from the parameter order: the token argument comes first
            // in the signature but third in the object. Callers should match arguments by name,
            // not by position in the JSON.
            String paramFormat = "{\"orderSN\":\"" + param_orderSN + "\",\"payPassWord\":\"" + param_payPassWord
                    + "\",\"token\":\"" + param_token + "\",\"payPrice\":\""
                    + param_payPrice + "\",\"orderSource\":\"" + param_orderSource
                    + "\",\"shopId\":\"" + param_shopId_flag + "\"}";

            String body = buildRequestBody(paramFormat);
            // The pay price is passed as a string and placed in quotes unchanged, so a value like
            // 12.50 reaches the server as the text "12.50", not a number.
            String content = postRequest("http://www.shop.example/mobile/android_api/appUseOrange", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 用户评价
     *
     * @param param_token
     * @param param_orderSN
     * @param param_quality
     * @param param_speed
     * @param param_attitude
     * @param param_text
     * @param param_shopId_flag
     * @return
     */
    public JSONObject submitOrderEvaluation(String param_token, String param_orderSN, String param_quality,
                                            String param_speed, String param_attitude, String param_text,
                                            String param_shopId_flag) {
        try {
            // The three rating arguments are strings, so each score is sent quoted, e.g.
            // "quality":"5". The free text is inserted as given and must not contain raw quotes or
            // backslashes.
            String paramFormat = "{\"token\":\"" + param_token + "\",\"orderSN\":\"" + param_orderSN
                    + "\",\"quality\":\"" + param_quality + "\",\"speed\":\""
                    + param_speed + "\",\"attitude\":\"" + param_attitude + "\",\"text\":\""
                    + param_text + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("http://www.shop.example/mobile/android_api/submit_order_evaluation", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 添加收货地址
     *
     * @param param_token_flag
     * @param param_name_flag
     * @param param_phone_flag
     * @param param_province_flag
     * @param param_city_flag
     * @param param_district_flag
     * @param param_areaName_flag
     * @param param_address_flag
     * @param param_defaultAddr_flag
     * @param param_shopId_flag
     * @param param_type_flag
     * @return
     */
    public JSONObject addAddress(String param_token_flag, String param_name_flag, String param_phone_flag,
                                 String param_province_flag, String param_city_flag, String param_district_flag,
                                 String param_areaName_flag, String param_address_flag, int param_defaultAddr_flag,
                                 String param_shopId_flag, String param_type_flag) {
        try {
            // defaultAddr is the only int and is rendered as quoted digits, e.g. 1 becomes
            // "defaultAddr":"1". The other ten values are strings placed between quotes unchanged.
            String paramFormat = "{\"token\":\"" + param_token_flag + "\",\"name\":\"" + param_name_flag
                    + "\",\"phone\":\"" + param_phone_flag + "\",\"province\":\"" + param_province_flag
                    + "\",\"city\":\"" + param_city_flag + "\",\"district\":\"" + param_district_flag
                    + "\",\"areaName\":\"" + param_areaName_flag + "\",\"address\":\"" + param_address_flag
                    + "\",\"defaultAddr\":\"" + param_defaultAddr_flag + "\",\"shopId\":\"" + param_shopId_flag
                    + "\",\"type\":\"" + param_type_flag + "\"}";

            String body = buildRequestBody(paramFormat);
            // Address creation goes to the secure endpoint, so postRequest uses requestHttps.
            String content = postRequest("https://api.shop.example/v1/address/add", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 提交新订单
     *
     * @param param_b2cAddr
     * @param param_payType
     * @param param_recordIds
     * @param param_payPassword
     * @param param_o2oAddr
     * @param param_remarks
     * @param param_usedCoupons
     * @param param_selectedActives
     * @param param_deliveryType
     * @param param_token
     * @param param_shopId_flag
     * @return
     */
    public JSONObject submitOrder(String param_b2cAddr, String param_payType, String param_recordIds,
                                  String param_payPassword, String param_o2oAddr, String param_remarks,
                                  String param_usedCoupons, String param_selectedActives,
                                  String param_deliveryType, String param_token, String param_shopId_flag) {
        try {
            String paramFormat;
            // "".equals guards against null: a null password is not empty and takes the second
            // branch, where it becomes the text "null" inside quotes. Only an empty password
            // leaves out the payPassword key entirely.
            if ("".equals(param_payPassword))
                paramFormat = "{\"b2cAddr\":" + param_b2cAddr + ",\"payType\":\"" + param_payType
                        + "\",\"recordIds\":" + param_recordIds + ",\"o2oAddr\":" + param_o2oAddr
                        + ",\"remarks\":\"" + param_remarks + "\",\"usedCoupons\":" + param_usedCoupons
                        + ",\"selectedActives\":\"" + param_selectedActives
                        + "\",\"deliveryType\":\"" + param_deliveryType
                        + "\",\"token\":\"" + param_token + "\",\"shopId\":\""
                        + param_shopId_flag + "\"}";
            else {
                // Same layout as the first branch, plus a quoted payPassword placed between
                // recordIds and o2oAddr. That shift changes the content text and so the vcode, but
                // not the set of other keys.
                paramFormat = "{\"b2cAddr\":" + param_b2cAddr + ",\"payType\":\"" + param_payType
                        + "\",\"recordIds\":" + param_recordIds
                        + ",\"payPassword\":\"" + param_payPassword
                        + "\",\"o2oAddr\":" + param_o2oAddr + ",\"remarks\":\"" + param_remarks
                        + "\",\"usedCoupons\":" + param_usedCoupons
                        + ",\"selectedActives\":\"" + param_selectedActives + "\",\"deliveryType\":\""
                        + param_deliveryType
                        + "\",\"token\":\"" + param_token + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            }
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/order/submit", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 修改地址信息
     *
     * @param param_token
     * @param hash
     * @param param_shopId_flag
     * @return
     */
    public JSONObject updateAddress(String param_token, Map<String, String> hash, String param_shopId_flag) {
        try {
            // The map keys differ from the JSON keys: mobile fills phone, area_name fills
            // areaName, isDefault fills defaultAddr and typeId fills type. A missing map key
            // yields null, which concatenates as the text "null" inside quotes. A null map throws
            // NullPointerException, which the catch turns into a null return.
            String paramFormat = "{\"token\":\"" + param_token + "\",\"name\":\"" + hash.get("name") + "\",\"phone\":\""
                    + hash.get("mobile") + "\",\"province\":\"" + hash.get("province") + "\",\"city\":\"" + hash.get("city")
                    + "\",\"district\":\"" + hash.get("district") + "\",\"areaName\":\"" + hash.get("area_name")
                    + "\",\"address\":\"" + hash.get("address") + "\",\"defaultAddr\":\"" + hash.get("isDefault") + "\",\"addressId\":\""
                    + hash.get("addressId") + "\",\"type\":\"" + hash.get("typeId") + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/address/update", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * pushDeviceRecord
     *
     * @param param_taskId
     * @return
     */
    public JSONObject pushDeviceRecord(String param_taskId) {
        try {
            // This body carries only taskId, with no token or shop id, so it does not depend on a
            // logged-in session at this layer.
            String paramFormat = "{\"taskId\":\"" + param_taskId + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/record/pushDeviceRecord", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * fetch_promo_codes
     * 获取优惠券
     *
     * @param param_token
     * @param param_startRow_flag
     * @param param_endRow_flag
     * @param param_shopId_flag
     * @return
     */
    public JSONObject fetchPromoCodes(String param_token, int param_startRow_flag,
                                      int param_endRow_flag, String param_shopId_flag) {
        try {
            // A paged query: startRow and endRow are ints rendered as quoted digits, in the
            // camelCase form also used by fetchOrangeRecords and fetchOrderList.
            String paramFormat = "{\"token\":\"" + param_token + "\",\"startRow\":\"" + param_startRow_flag
                    + "\",\"endRow\":\"" + param_endRow_flag + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("http://www.shop.example/mobile/android_api/fetch_promo_codes", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取待评价订单列表
     * 获取待评价订单列表
     * 和判断是否有待评价订单。
     *
     * @param param_token
     * @param param_shopId_flag
     * @return
     */
    public JSONObject fetchWaitEvaluationOrders(String param_token, String param_shopId_flag) {
        try {
            // Uses the same token-and-shop body as checkUserOrange; only the endpoint decides what
            // comes back.
            String paramFormat = "{\"token\":\"" + param_token + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("http://www.shop.example/mobile/android_api/fetch_wait_evaluation_order", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 催单
     *
     * @param param_token
     * @param param_orderNumber
     * @param param_shopId_flag
     * @return
     */
    public JSONObject urgeOrder(String param_token, String param_orderNumber, String param_shopId_flag) {
        try {
            // orderNumber is placed before token here, so the content text starts with the order;
            // keep this order if the string is edited, because the vcode is computed from it.
            String paramFormat = "{\"orderNumber\":\"" + param_orderNumber + "\",\"token\":\"" + param_token
                    + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("http://www.shop.example/mobile/android_api/urge_order", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 单品消费、优惠券消费
     *
     * @param param_type
     * @param param_timeline
     * @param param_token
     * @param param_shopId_flag
     * @return
     */
    public JSONObject fetchConsumeOrders(String param_type, String param_timeline,
                                         String param_token, String param_shopId_flag) {
        try {
            // type and timeline are caller strings placed in quotes as given; the same four-key
            // shape is used by fetchRechargeDetails against a different endpoint.
            String paramFormat = "{\"type\":\"" + param_type + "\",\"timeline\":\"" + param_timeline
                    + "\",\"token\":\"" + param_token + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("http://www.shop.example/mobile/android_api/fetch_consume_order", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 取消订单
     *
     * @param param_optArr
     * @param param_cancelReason
     * @param param_token
     * @param param_orderNumber
     * @param param_shopId_flag
     * @return
     */
    public JSONObject cancelOrder(String param_optArr, String param_cancelReason, String param_token,
                                  String param_orderNumber, String param_shopId_flag) {
        try {
            String paramFormat = "";
            // A non-empty optArr is inserted unquoted and must be a JSON value such as an array,
            // e.g. [1,2] gives "optArr":[1,2]. A null optArr also takes this branch and becomes
            // the JSON literal null.
            if (!"".equals(param_optArr)) {
                paramFormat = "{\"orderNumber\":\"" + param_orderNumber + "\",\"optArr\":" + param_optArr
                        + ",\"cancelReason\":\"" + param_cancelReason + "\",\"token\":\"" + param_token
                        + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            } else {
                // Only the empty string reaches this branch, and it is sent as the quoted empty
                // string "optArr":"" so the JSON stays well formed.
                paramFormat = "{\"orderNumber\":\"" + param_orderNumber + "\",\"optArr\":\"" + param_optArr
                        + "\",\"cancelReason\":\"" + param_cancelReason + "\",\"token\":\"" + param_token
                        + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            }
            String body = buildRequestBody(paramFormat);
            String content = postRequest("http://www.shop.example/mobile/android_api/cancel_order", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * 计算订单价格
     *
     * @param param_usedCoupons
     * @param param_showUseCoupons
     * @param param_ids_flag
     * @param param_token
     * @param param_shopId_flag
     * @param param_selectedActives
     * @return
     */
    public JSONObject calculateBalance(String param_usedCoupons, String param_showUseCoupons,
                                       String param_ids_flag, String param_token,
                                       String param_shopId_flag, String param_selectedActives) {
        try {
            String paramFormat = "";
            // With no active selections, usedCoupons and showUseCoupons are inserted raw as JSON
            // values and the selectedActives key is left out. A null selectedActives is not equal
            // to "" and goes to the other branch.
            if ("".equals(param_selectedActives)) {
                paramFormat = "{\"usedCoupons\":" + param_usedCoupons + ",\"showUseCoupons\":"
                        + param_showUseCoupons + ",\"ids\":" + param_ids_flag
                        + ",\"token\":\"" + param_token + "\",\"shopId\":\""
                        + param_shopId_flag + "\"}";
            } else {
                // With selections present, the roles swap: usedCoupons and showUseCoupons are
                // quoted strings, while selectedActives is appended raw as a JSON value. ids is
                // raw in both branches, e.g. [3,4] gives "ids":[3,4].
                paramFormat = "{\"usedCoupons\":\"" + param_usedCoupons + "\",\"showUseCoupons\":\"" + param_showUseCoupons
                        + "\",\"ids\":" + param_ids_flag + ",\"token\":\"" + param_token + "\",\"shopId\":\""
                        + param_shopId_flag + "\",\"selectedActives\":" + param_selectedActives + "}";
            }
            String body = buildRequestBody(paramFormat);
            String content = postRequest("http://www.shop.example/mobile/android_api/balance", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 购物车提交结算
     *
     * @param param_recordIds
     * @param param_deliveryType
     * @param param_usedCoupons
     * @param param_showUseCoupons
     * @param param_selectedActives
     * @param param_token
     * @param param_shopId_flag
     * @return
     */
    public JSONObject calculateCartBalance(String param_recordIds, String param_deliveryType,
                                           String param_usedCoupons, String param_showUseCoupons,
                                           String param_selectedActives, String param_token, String param_shopId_flag) {
        try {
            String paramFormat = "";
            // In this branch deliveryType, usedCoupons and showUseCoupons are all inserted raw, so
            // a deliveryType such as 1 is sent as a JSON number, not a string.
            if ("".equals(param_selectedActives)) {
                paramFormat = "{\"recordIds\":" + param_recordIds + ",\"deliveryType\":"
                        + param_deliveryType + ",\"usedCoupons\":" + param_usedCoupons
                        + ",\"showUseCoupons\":" + param_showUseCoupons
                        + ",\"token\":\"" + param_token + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            } else {
                // This branch sends no deliveryType key at all. selectedActives is quoted here,
                // unlike calculateBalance, where a non-empty value is inserted raw.
                paramFormat = "{\"recordIds\":" + param_recordIds + ",\"usedCoupons\":"
                        + param_usedCoupons + ",\"showUseCoupons\":" + param_showUseCoupons
                        + ",\"selectedActives\":\"" + param_selectedActives + "\",\"token\":\"" + param_token
                        + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            }
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/shopcart/balance", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取有效的付款方式列表
     *
     * @param param_token
     * @param param_shopId_flag
     * @return
     */
    public JSONObject fetchAvailablePayTypes(String param_token, String param_shopId_flag) {
        try {
            // Sends the same two-field body as the other token-only calls; the endpoint alone
            // selects the payment-type list.
            String paramFormat = "{\"token\":\"" + param_token + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("http://www.shop.example/mobile/android_api/available_pay_type", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 帮助接口地址调用
     *
     * @param param_apipath
     * @param param_shopId
     * @param param_token
     * @return
     */
    public JSONObject postApiPath(String param_apipath, String param_shopId, String param_token) {
        try {
            // Note the key order here: shopId before token, the reverse of the other two-field
            // bodies.
            String paramFormat = "{\"shopId\":\"" + param_shopId + "\",\"token\":\"" + param_token + "\"}";
            String body = buildRequestBody(paramFormat);
            // The path is appended after the fixed v1 base with no separator or encoding added,
            // e.g. "help/list" becomes …/v1/help/list. The base is always https, so this always
            // goes through requestHttps.
            String content = postRequest("https://api.shop.example/v1/" + param_apipath, body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取充值记录
     *
     * @param param_type_flag
     * @param param_timeline_flag
     * @param param_token
     * @param param_shopId_flag
     * @return
     */
    public JSONObject fetchRechargeDetails(String param_type_flag, String param_timeline_flag,
                                           String param_token, String param_shopId_flag) {
        try {
            // Same four-key layout as fetchConsumeOrders, with type and timeline quoted as given.
            String paramFormat = "{\"type\":\"" + param_type_flag + "\",\"timeline\":\"" + param_timeline_flag
                    + "\",\"token\":\"" + param_token + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("http://www.shop.example/mobile/android_api/fetch_recharge_detail", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 充值接口
     *
     * @param param_token
     * @param param_account_flag
     * @param param_money_flag
     * @param param_payType
     * @param param_shopId_flag
     * @return
     */
    public JSONObject submitRecharge(String param_token, String param_account_flag,
                                     String param_money_flag, String param_payType, String param_shopId_flag) {
        try {
            // money is a string placed in quotes unchanged, so a value like 100 arrives as the
            // text "100"; nothing here checks its format.
            String paramFormat = "{\"token\":\"" + param_token + "\",\"account\":\"" + param_account_flag
                    + "\",\"money\":\"" + param_money_flag + "\",\"payType\":\"" + param_payType
                    + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("http://www.shop.example/mobile/android_api/app_recharge", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 微信用户绑定手机号
     * bindingPhoneByAppWx
     *
     * @param param_phone
     * @param param_code
     * @param param_openId
     * @param param_nickName
     * @param param_sex
     * @param param_imgUrl
     * @param param_shopId_flag
     * @return
     */
    public JSONObject bindWechatPhone(String param_phone, String param_code, String param_openId,
                                      String param_nickName, String param_sex, String param_imgUrl,
                                      String param_shopId_flag) {
        try {
            // The seven values are all quoted strings, including sex and the image URL. A URL
            // containing characters that are special in JSON strings must be escaped by the
            // caller.
            String paramFormat = "{\"phone\":\"" + param_phone + "\",\"code\":\"" + param_code
                    + "\",\"openId\":\"" + param_openId + "\",\"nickName\":\"" + param_nickName
                    + "\",\"sex\":\"" + param_sex + "\",\"imgUrl\":\"" + param_imgUrl
                    + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/user/bindingPhoneByAppWx", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取热门搜索
     *
     * @param param_token
     * @param param_shopId_flag
     * @return
     */
    public JSONObject fetchHotKeywords(String param_token, String param_shopId_flag) {
        try {
            // Sends the standard token and shop id pair to a secure endpoint.
            String paramFormat = "{\"token\":\"" + param_token + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/hotSearch/fetchHotKeyWord", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取商家自定义的扫码收款信息
     *
     * @param param_shopId_flag
     * @param param_orderSN
     * @param param_token
     * @return
     */
    public JSONObject fetchScanCodeInfo(String param_shopId_flag, String param_orderSN, String param_token) {
        try {
            // shopId comes first here, then orderSN and token, so this content text starts with
            // the shop rather than the token.
            String paramFormat = "{\"shopId\":\"" + param_shopId_flag + "\",\"orderSN\":\"" + param_orderSN
                    + "\",\"token\":\"" + param_token + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("http://www.shop.example/mobile/android_api/scan_code_info", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 生成扫码支付凭证
     *
     * @param param_token
     * @param param_orderSN
     * @param param_payType
     * @param param_shopId_flag
     * @return
     */
    public JSONObject makePaymentCert(String param_token, String param_orderSN,
                                      String param_payType, String param_shopId_flag) {
        try {
            String paramFormat = "";
            // A non-empty payType is sent as a quoted field; an empty one drops the key, so the
            // server receives only token, orderSN and shopId. A null payType is not equal to ""
            // and is written as the quoted text "null".
            if (!"".equals(param_payType)) {
                paramFormat = "{\"token\":\"" + param_token + "\",\"orderSN\":\"" + param_orderSN
                        + "\",\"payType\":\"" + param_payType + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            } else {
                paramFormat = "{\"token\":\"" + param_token + "\",\"orderSN\":\"" + param_orderSN
                        + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            }
            String body = buildRequestBody(paramFormat);
            String content = postRequest("http://www.shop.example/mobile/android_api/make_payment_cert", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 提交客户投诉
     *
     * @param param_orderSN
     * @param param_optArr
     * @param param_compReason
     * @param param_token
     * @param param_shopId_flag
     * @return
     */
    public JSONObject submitComplaintOption(String param_orderSN, String param_optArr,
                                            String param_compReason, String param_token, String param_shopId_flag) {
        try {
            // optArr is always inserted unquoted and must be a JSON value such as an array; unlike
            // cancelOrder there is no separate branch for an empty string.
            String paramFormat = "{\"orderSN\":\"" + param_orderSN + "\",\"optArr\":" + param_optArr
                    + ",\"compReason\":\"" + param_compReason + "\",\"token\":\"" + param_token
                    + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("http://www.shop.example/mobile/android_api/submit_compOption", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取客户投诉原因列表
     *
     * @param param_token
     * @param param_shopId_flag
     * @return
     */
    public JSONObject fetchComplaintOptions(String param_token, String param_shopId_flag) {
        try {
            // Fetches the list that submitComplaintOption's optArr values are chosen from, using
            // only token and shop id.
            String paramFormat = "{\"token\":\"" + param_token + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("http://www.shop.example/mobile/android_api/complaint_option", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 扫码支付确认
     *
     * @param param_token
     * @param param_orderSN
     * @param param_shopId_flag
     * @return
     */
    public JSONObject confirmScanCodePay(String param_token, String param_orderSN, String param_shopId_flag) {
        try {
            // Same three keys as skipOrderEvaluation, posted to the scan-code confirmation
            // endpoint.
            String paramFormat = "{\"token\":\"" + param_token + "\",\"orderSN\":\"" + param_orderSN
                    + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("http://www.shop.example/mobile/android_api/scan_code_confirm_pay", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 绑定相应的码
     *
     * @param param_token_flag
     * @param param_numCode_flag
     * @param param_skuId
     * @param param_shopId_flag
     * @return
     */
    public JSONObject bindRelationCode(String param_token_flag, String param_numCode_flag,
                                       String param_skuId, String param_shopId_flag) {
        try {
            // numCode and skuId are strings sent in quotes as given.
            String paramFormat = "{\"token\":\"" + param_token_flag + "\",\"numCode\":\"" + param_numCode_flag
                    + "\",\"skuId\":\"" + param_skuId + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("http://www.shop.example/mobile/android_api/relation_code", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 用户登录
     * 用户登录
     *
     * @param param_account_flag
     * @param param_password_flag
     * @param param_deviceToken
     * @param param_shopId_flag
     * @param param_macAddr_flag
     * @return
     */
    public JSONObject loginUser(String param_account_flag, String param_password_flag,
                                String param_deviceToken, String param_shopId_flag, String param_macAddr_flag) {
        try {
            // clientType and a fixed clientVersion are written into content as well, so they
            // appear both inside content and in the envelope fields that buildRequestBody adds,
            // and they are part of the vcode input. The password is sent as given.
            String paramFormat = "{\"account\":\"" + param_account_flag + "\",\"password\":\"" + param_password_flag
                    + "\",\"deviceToken\":\"" + param_deviceToken + "\",\"shopId\":\"" + param_shopId_flag
                    + "\",\"macAddr\":\"" + param_macAddr_flag + "\",\"clientType\":\"android\","
                    + "\"clientVersion\":\"1.4.5\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/user/login", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取取消订单的原因选项
     * cancel_option
     *
     * @param param_token
     * @param param_shopId_flag
     * @return
     */
    public JSONObject fetchCancelOptions(String param_token, String param_shopId_flag) {
        try {
            // Fetches the cancel reasons that cancelOrder's optArr and cancelReason are chosen
            // from.
            String paramFormat = "{\"token\":\"" + param_token + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("http://www.shop.example/mobile/android_api/cancel_option", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 放弃评价
     * skip_order_evaluation
     *
     * @param param_token
     * @param param_orderSN
     * @param param_shopId_flag
     * @return
     */
    public JSONObject skipOrderEvaluation(String param_token, String param_orderSN, String param_shopId_flag) {
        try {
            // Marks an order's review as skipped, using only token, order number and shop id.
            String paramFormat = "{\"token\":\"" + param_token + "\",\"orderSN\":\"" + param_orderSN
                    + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("http://www.shop.example/mobile/android_api/skip_order_evaluation", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * make_recharge_cert
     * 生成充值支付凭证
     *
     * @param param_token
     * @param param_price
     * @param param_type
     * @param param_shopId_flag
     * @return
     */
    public JSONObject makeRechargeCert(String param_token, String param_price, String param_type, String param_shopId_flag) {
        try {
            // price and type are strings quoted unchanged, in the same order as the parameters.
            String paramFormat = "{\"token\":\"" + param_token + "\",\"price\":\"" + param_price
                    + "\",\"type\":\"" + param_type + "\",\"shopId\":\"" + param_shopId_flag + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("http://www.shop.example/mobile/android_api/make_recharge_cert", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 提交评价
     * 提交评价信息到服务器
     *
     * @param param_token
     * @param param_shopId_flag
     * @param param_orderSN
     * @param param_deliverParams
     * @param param_proEvalArray
     * @return
     */
    public JSONObject submitEvaluation(String param_token, String param_shopId_flag,
                                       String param_orderSN, String param_deliverParams, String param_proEvalArray) {
        try {
            // deliverParams and proEvalArray are inserted raw, so each must already be JSON; e.g.
            // an empty array [] gives "proEvalArray":[]. The closing brace follows proEvalArray
            // directly because it is the last value.
            String paramFormat = "{\"token\":\"" + param_token + "\",\"shopId\":\"" + param_shopId_flag
                    + "\",\"orderSN\":\"" + param_orderSN + "\",\"deliverParams\":" + param_deliverParams
                    + ",\"proEvalArray\":" + param_proEvalArray + "}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/evaluate/submitEval", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 微信用户登录
     * 用户登录 ,appWxLogin
     *
     * @param param_code
     * @param param_shopId
     * @return
     */
    public JSONObject loginWithWechat(String param_code, String param_shopId) {
        try {
            // Sends only the authorization code and shop id; no token exists yet at this point in
            // a login flow.
            String paramFormat = "{\"code\":\"" + param_code + "\",\"shopId\":\"" + param_shopId + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/user/appWxLogin", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取“我的地址”列表
     * address/lists
     *
     * @param param_token
     * @param param_shopId
     * @param param_type
     * @return
     */
    public JSONObject fetchAddressList(String param_token, String param_shopId, String param_type) {
        try {
            // type is quoted like the other values, so an address type of 1 is sent as "type":"1".
            String paramFormat = "{\"token\":\"" + param_token + "\",\"shopId\":\"" + param_shopId + "\",\"type\":\"" + param_type + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/address/lists", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 修改订单支付方式
     * change_order_pay_type
     *
     * @param param_token
     * @param param_orderId
     * @param param_payType
     * @param param_shopId
     * @return
     */
    public JSONObject changeOrderPayType(String param_token, String param_orderId,
                                         String param_payType, String param_shopId) {
        try {
            // The order is identified by orderId here, not by the orderSN used by most order
            // calls.
            String paramFormat = "{\"token\":\"" + param_token + "\",\"orderId\":\"" + param_orderId
                    + "\",\"payType\":\"" + param_payType + "\",\"shopId\":\"" + param_shopId + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("http://www.shop.example/mobile/android_api/change_order_pay_type", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 订单广告位点击、展示统计
     * fetchOrderAdRecord
     *
     * @param param_orderId
     * @param param_orderadId
     * @param param_record
     * @param param_token
     * @param param_shopId
     * @return
     */
    public JSONObject fetchOrderAdRecord(String param_orderId, String param_orderadId,
                                         String param_record, String param_token, String param_shopId) {
        try {
            // record is a caller string sent in quotes; the same endpoint receives it for both
            // click and display events, since no branch here changes the body.
            String paramFormat = "{\"orderId\":\"" + param_orderId + "\",\"orderadId\":\"" + param_orderadId
                    + "\",\"record\":\"" + param_record + "\",\"token\":\"" + param_token
                    + "\",\"shopId\":\"" + param_shopId + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/record/fetchOrderAdRecord", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 用户注销
     * logout
     *
     * @param param_token
     * @param param_shopId
     * @return
     */
    public JSONObject logoutUser(String param_token, String param_shopId) {
        try {
            // Sends the session token so the server can end that session; the reply is parsed like
            // any other call.
            String paramFormat = "{\"token\":\"" + param_token + "\",\"shopId\":\"" + param_shopId + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/user/logout", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 删除地址
     * address/delete
     *
     * @param param_token
     * @param param_addressId
     * @param param_shopId
     * @return
     */
    public JSONObject deleteAddress(String param_token, String param_addressId, String param_shopId) {
        try {
            // addressId is quoted, so numeric ids arrive as strings.
            String paramFormat = "{\"token\":\"" + param_token + "\",\"addressId\":\"" + param_addressId
                    + "\",\"shopId\":\"" + param_shopId + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/address/delete", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 查询快递物流信息
     * queryExpress
     *
     * @param param_number
     * @param param_company
     * @param param_token
     * @param param_shopId
     * @return
     */
    public JSONObject queryExpress(String param_number, String param_company,
                                   String param_token, String param_shopId) {
        try {
            // number and company are quoted strings passed through as given.
            String paramFormat = "{\"number\":\"" + param_number + "\",\"company\":\"" + param_company
                    + "\",\"token\":\"" + param_token + "\",\"shopId\":\"" + param_shopId + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/kuaidi/query", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取订单详情
     * orderDetail
     *
     * @param param_token
     * @param param_orderSN
     * @param param_shopId
     * @return
     */
    public JSONObject fetchOrderDetail(String param_token, String param_orderSN, String param_shopId) {
        try {
            // Posts to the same endpoint as fetchOrderDetailBySn with the same three keys; only
            // the key order differs, which changes the content text and the vcode but not the
            // fields.
            String paramFormat = "{\"token\":\"" + param_token + "\",\"orderSN\":\"" + param_orderSN
                    + "\",\"shopId\":\"" + param_shopId + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/order/detail", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 创建交易订单
     * trade precreate
     *
     * @param param_payType
     * @param param_orderSN
     * @param param_token
     * @param param_shopId
     * @return
     */
    public JSONObject precreateTrade(String param_payType, String param_orderSN,
                                     String param_token, String param_shopId) {
        try {
            // payType is placed first in the body, ahead of orderSN, token and shopId.
            String paramFormat = "{\"payType\":\"" + param_payType + "\",\"orderSN\":\"" + param_orderSN
                    + "\",\"token\":\"" + param_token + "\",\"shopId\":\"" + param_shopId + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/trade/precreate", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * order/detail
     * 获取订单详情
     *
     * @param param_orderSN
     * @param param_token
     * @param param_shopId
     * @return
     */
    public JSONObject fetchOrderDetailBySn(String param_orderSN, String param_token, String param_shopId) {
        try {
            // Starts with orderSN instead of token; otherwise identical in fields and endpoint to
            // fetchOrderDetail.
            String paramFormat = "{\"orderSN\":\"" + param_orderSN + "\",\"token\":\"" + param_token
                    + "\",\"shopId\":\"" + param_shopId + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/order/detail", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 验证修改密码的验证码
     * changePwdValidate
     *
     * @param param_token
     * @param param_type
     * @param param_code
     * @param param_shopId
     * @return
     */
    public JSONObject validateChangePwdCode(String param_token, String param_type,
                                            String param_code, String param_shopId) {
        try {
            // type and code are quoted strings sent with the token; requestChangePwdCode obtains
            // the code that this call checks.
            String paramFormat = "{\"token\":\"" + param_token + "\",\"type\":\"" + param_type
                    + "\",\"code\":\"" + param_code + "\",\"shopId\":\"" + param_shopId + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/captcha/changePwdValidate", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 查询订单详情页广告
     * fetchOrderAd
     *
     * @param param_orderSn
     * @param param_token
     * @param param_shopId
     * @return
     */
    public JSONObject fetchOrderAd(String param_orderSn, String param_token, String param_shopId) {
        try {
            // The key is spelled orderSn with a lower-case n, unlike the orderSN key used
            // elsewhere; keep this spelling when editing.
            String paramFormat = "{\"orderSn\":\"" + param_orderSn + "\",\"token\":\"" + param_token
                    + "\",\"shopId\":\"" + param_shopId + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/order/fetchOrderAd", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 修改登录密码
     * modifyNewLoginPwd
     *
     * @param param_newPwd
     * @param param_code
     * @param param_token
     * @param param_shopId
     * @return
     */
    public JSONObject modifyLoginPassword(String param_newPwd, String param_code,
                                          String param_token, String param_shopId) {
        try {
            // newPwd is sent in plain text exactly as passed, along with the verification code.
            String paramFormat = "{\"newPwd\":\"" + param_newPwd + "\",\"code\":\"" + param_code
                    + "\",\"token\":\"" + param_token + "\",\"shopId\":\"" + param_shopId + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/user/modifyNewLoginPwd", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 请求修改密码的验证码
     * changePwdObtain
     *
     * @param param_token
     * @param param_type
     * @param param_shopId
     * @return
     */
    public JSONObject requestChangePwdCode(String param_token, String param_type, String param_shopId) {
        try {
            // Requests a code for a logged-in user identified by token, unlike requestCaptcha,
            // which identifies the user by account.
            String paramFormat = "{\"token\":\"" + param_token + "\",\"type\":\"" + param_type
                    + "\",\"shopId\":\"" + param_shopId + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/captcha/changePwdObtain", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 验证验证码
     * validate
     *
     * @param param_account
     * @param param_type
     * @param param_code
     * @param param_shopId
     * @return
     */
    public JSONObject validateCode(String param_account, String param_type, String param_code, String param_shopId) {
        try {
            // Checks a code against an account rather than a token, so it works before login.
            String paramFormat = "{\"account\":\"" + param_account + "\",\"type\":\"" + param_type
                    + "\",\"code\":\"" + param_code + "\",\"shopId\":\"" + param_shopId + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/captcha/validate", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 请求验证码
     * obtain
     *
     * @param param_account
     * @param param_type
     * @param param_shopId
     * @return
     */
    public JSONObject requestCaptcha(String param_account, String param_type, String param_shopId) {
        try {
            // Posts account, type and shopId to the secure captcha endpoint, without the rand
            // field that requestVerifyCode adds.
            String paramFormat = "{\"account\":\"" + param_account + "\",\"type\":\"" + param_type
                    + "\",\"shopId\":\"" + param_shopId + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/captcha/obtain", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 通过验证码修改登录密码
     * forgetLoginPwd
     *
     * @param param_account
     * @param param_newPwd
     * @param param_code
     * @param param_shopId
     * @return
     */
    public JSONObject resetLoginPassword(String param_account, String param_newPwd,
                                         String param_code, String param_shopId) {
        try {
            // Identifies the user by account rather than token, so the password can be reset
            // without a session.
            String paramFormat = "{\"account\":\"" + param_account + "\",\"newPwd\":\"" + param_newPwd
                    + "\",\"code\":\"" + param_code + "\",\"shopId\":\"" + param_shopId + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/user/forgetLoginPwd", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 删除个人消息
     * deleteUserNews
     *
     * @param param_token
     * @param param_newsIds
     * @param param_shopId
     * @return
     */
    public JSONObject deleteUserNews(String param_token, String param_newsIds, String param_shopId) {
        try {
            // newsIds is inserted raw and must be a JSON value such as an array, e.g. [5,6] gives
            // "newsIds":[5,6].
            String paramFormat = "{\"token\":\"" + param_token + "\",\"newsIds\":" + param_newsIds
                    + ",\"shopId\":\"" + param_shopId + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/user/deleteUserNews", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 修改支付密码
     * modifyNewPayPwd
     *
     * @param param_token
     * @param param_newPwd
     * @param param_code
     * @param param_shopId
     * @return
     */
    public JSONObject modifyPayPassword(String param_token, String param_newPwd,
                                        String param_code, String param_shopId) {
        try {
            // Same four fields as modifyLoginPassword but in a different key order and sent to the
            // pay-password endpoint.
            String paramFormat = "{\"token\":\"" + param_token + "\",\"newPwd\":\"" + param_newPwd
                    + "\",\"code\":\"" + param_code + "\",\"shopId\":\"" + param_shopId + "\"}";
            String body = buildRequestBody(paramFormat);
            String content = postRequest("https://api.shop.example/v1/user/modifyNewPayPwd", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取店铺与用户当前坐标的距离
     * fetchDistanceByShop
     *
     * @param param_token
     * @param param_longitude
     * @param param_latitude
     * @param param_shopId
     * @return
     */
    public JSONObject fetchShopDistance(String param_token, String param_longitude,
                                        String param_latitude, String param_shopId) {
        try {
            // The from field is a fixed "3" written in the literal, not taken from any parameter.
            // The longitude key has a leading space after the comma, and that space is part of the
            // vcode input.
            String paramFormat = "{\"token\":\"" + param_token + "\", \"longitude\":\"" + param_longitude
                    + "\",\"latitude\":\"" + param_latitude + "\",\"from\":\"3\",\"shopId\":\"" + param_shopId + "\"}";
            String body = buildRequestBody(paramFormat);
            // This endpoint is secure, so postRequest uses requestHttps. A failed request or a
            // reply that is not a JSON object ends in the null return below.
            String content = postRequest("https://api.shop.example/v1/shop/fetchDistanceByShop", body).getBody();
            if ((content != null) && (content.length() > 0)) {
                JSONObject resp = new JSONObject(content);
                return resp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
