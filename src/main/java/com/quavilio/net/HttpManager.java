/*
 * Wraps an OkHttpClient to send GET requests, JSON-envelope POST requests and multipart uploads,
 * and delivers async results on the Android main thread. Two lazily created singletons each hold
 * one client, and the scheme of the first base URL passed in chooses that client's type. Async
 * methods enqueue a call. On a non-200 reply they fall back to the matching blocking method on
 * OkHttp's callback thread, which sends the request again and may retry once more depending on a
 * status field in the error body. POST bodies are JSON wrapped by encryptionContent, which also
 * records the last envelope in the static jsonStr.
 */
package com.quavilio.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quavilio.util.MD5Helper;
import com.quavilio.util.PrefUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpManager {
    /**
     * Holds the most recent envelope built by encryptionContent. Being static, it is shared by
     * both singletons and overwritten on every JSON POST, from whichever thread builds the body.
     */
    public static String jsonStr;
    /**
     * Singleton returned by getInstance; it is created once, so only the first basicUrl passed
     * decides its client.
     */
    private static HttpManager mInstance;
    /**
     * Separate singleton for getHttpsInstance, built by the same constructor, so its client type
     * also follows the scheme of its first URL rather than the method name.
     */
    private static HttpManager mHtppsInstance;
    /**
     * Shared by every request of this instance; it stays null if the constructor got a malformed
     * URL.
     */
    private OkHttpClient mClient;
    /**
     * Bound to the main looper so every async callback runs on the UI thread.
     */
    Handler mHandler;

    /**
     * Picks the client from the URL scheme: exactly "http" (case-insensitive) gets a plain
     * OkHttpClient, and any other valid scheme such as "https" gets the builder-made client.
     * Nothing else from basicUrl is kept.
     */
    private HttpManager(String basicUrl) {
        try {
            URL url = new URL(basicUrl);
            if (url.getProtocol().toLowerCase().equals("http")) {
                mClient = new OkHttpClient();
            } else {
                mClient = getHttpsOkHttpClient();               // HTTPS 使用默认的证书校验
            }
        } catch (MalformedURLException e) {
            // A malformed URL only prints the trace; mClient stays null while the Handler below is
            // still created.
            e.printStackTrace();
        }
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static HttpManager getInstance(String basicUrl) {
        if (mInstance == null) {
            synchronized (HttpManager.class) {
                if (mInstance == null) {
                    mInstance = new HttpManager(basicUrl);
                }
            }
        }
        return mInstance;
    }

    public static HttpManager getHttpsInstance(String basicUrl) {
        // Same double-checked pattern and the same class lock as getInstance, but it fills its own
        // field.
        if (mHtppsInstance == null) {
            synchronized (HttpManager.class) {
                if (mHtppsInstance == null) {
                    mHtppsInstance = new HttpManager(basicUrl);
                }
            }
        }
        return mHtppsInstance;
    }

    /**
     * Ok http doAsynGet
     *
     * @param url
     * @param params
     * @param httpCallback
     */
    public void doAsynGet(String url, LinkedHashMap<String, String> params, HttpCallback httpCallback) {
        // Passes clientType 0 and no version, so the Accept header falls back to version 1.
        doAsynGet(0, url, params, null, httpCallback);
    }

    /**
     * Like doAsynGet but with clientType 1 and a caller-chosen API version for the Accept header.
     */
    public void doAsynGetPython(String url, LinkedHashMap<String, String> params, String clientVersion, HttpCallback httpCallback) {
        doAsynGet(1, url, params, clientVersion, httpCallback);
    }

    /**
     * Builds the query string and sends the GET asynchronously. On a non-200 reply it calls doGet
     * on OkHttp's worker thread, which rebuilds and sends the whole request again. Every outcome
     * reaches callback through mHandler.
     */
    private void doAsynGet(final int clientType, final String url, final LinkedHashMap<String, String> params, final String clientVersion, final HttpCallback callback) {
        final StringBuilder urlSB = new StringBuilder(url);
        if (params != null && !params.isEmpty()) {
            //遍历map中的键值对
            Set<String> keySet = params.keySet();
            urlSB.append("&");
            for (String key : keySet) {
                String value = params.get(key);
                try {
                    value = URLEncoder.encode(value, "utf-8"); // 编码解决中文在url上的问题
                } catch (UnsupportedEncodingException e) {
                    // If encoding fails, the raw value is appended unchanged.
                    e.printStackTrace();
                }
                urlSB.append(key).append('=').append(value).append('&');
            }
            int lastIndex = urlSB.length();
            int lastIndexOf = urlSB.lastIndexOf("&");
            if (lastIndexOf == lastIndex - 1) {
                urlSB.delete(lastIndex - 1, lastIndex);
            }
        }

        Request request;
        Request.Builder builder = new Request.Builder();
        StringBuilder typeAll = new StringBuilder();
        typeAll.append("application/x.banke.v");
        // Example: clientVersion "2" yields Accept "application/x.banke.v2+json"; null or ""
        // yields "application/x.banke.v1+json".
        if (!TextUtils.isEmpty(clientVersion)) {
            typeAll.append(clientVersion);
        } else {
            typeAll.append("1");
        }
        builder.addHeader("Accept", typeAll.append("+json").toString())
                .addHeader("Content-Type", "application/x-www-form-urlencoded");
        request = builder.url(urlSB.toString()).build();
        // enqueue returns at once; both callbacks run on an OkHttp thread, so results are posted
        // to mHandler before the caller sees them.
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 切换到主线程
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check so error bodies are consumed too;
                // string() can be read only once per response.
                final String result = response.body().string();

                if (response.code() == 200) {
                    // 切换到主线程
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                try {
                                    callback.onResponse(result);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // An exception thrown by the caller's onResponse is reported
                                    // back through onFailure of the same callback.
                                    callback.onFailure(e);
                                }

                            }
                        }
                    });
                } else {
                    // 再次尝试
                    try {
                        // Blocking call on the OkHttp callback thread; the request is sent a
                        // second, and possibly a third, time.
                        final String rt = doGet(clientType, url, params, clientVersion);
                        // 切换到主线程
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    callback.onResponse(rt);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (callback != null) {
                                        callback.onFailure(e);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Exceptions from doGet, including the JSONException, InterruptedException
                        // and NullPointerException cases, all arrive at onFailure on the main
                        // thread.
                        e.printStackTrace();
                        // 切换到主线程
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onFailure(e);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    public String doGet(String url, LinkedHashMap<String, String> params,
                        String clientVersion) throws IOException, InterruptedException, JSONException {
        // Synchronous GET with type 0; it blocks, so callers must run it off the main thread.
        return doGet(0, url, params, clientVersion);
    }

    /**
     * Ok http doGet Python for sync
     * 同步请求
     *
     * @param url
     * @param params
     * @param clientVersion
     * @return String
     * @throws IOException
     */
    public String doGetPython(String url, LinkedHashMap<String, String> params,
                              String clientVersion) throws IOException, InterruptedException, JSONException {
        return doGet(1, url, params, clientVersion);
    }

    /**
     * Blocking GET that builds the same URL and Accept header as the async path. On a non-200
     * reply the body must be JSON with an integer "status_code". A code of 500 returns the error
     * body as the result, and any other code sends the request once more, returning that body only
     * if the reply is 200. Example: first reply 404 with {"status_code":404}, retry 200, so the
     * retry body is returned.
     */
    final String doGet(final int type, final String url, final LinkedHashMap<String, String> params, final String clientVersion) throws IOException, InterruptedException, JSONException {

        final StringBuilder urlSB = new StringBuilder(url);
        if (params != null && !params.isEmpty()) {
            //遍历map中的键值对
            Set<String> keySet = params.keySet();
            urlSB.append("&");
            for (String key : keySet) {
                String value = params.get(key);
                try {
                    value = URLEncoder.encode(value, "utf-8"); // 编码解决中文在url上的问题
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                urlSB.append(key).append('=').append(value).append('&');
            }
            int lastIndex = urlSB.length();
            int lastIndexOf = urlSB.lastIndexOf("&");
            if (lastIndexOf == lastIndex - 1) {
                urlSB.delete(lastIndex - 1, lastIndex);
            }
        }

        Request.Builder builder = new Request.Builder();
        Response response;
        Request request;
        StringBuilder typeAll = new StringBuilder();
        typeAll.append("application/x.banke.v");
        if (!TextUtils.isEmpty(clientVersion)) {
            typeAll.append(clientVersion);
        } else {
            typeAll.append("1");
        }
        builder.addHeader("Accept", typeAll.append("+json").toString())
                .addHeader("Content-Type", "application/x-www-form-urlencoded");

        request = builder.url(urlSB.toString()).build();

        // execute blocks until the reply arrives; IOExceptions propagate to the caller.
        response = mClient.newCall(request).execute();
        String resultStr = response.body().string();
        if (response.code() != 200) {
            // 再次尝试
            JSONObject jsonObject = new JSONObject(resultStr);

            // A non-JSON error body makes the JSONObject constructor above throw JSONException
            // before this check.
            if (jsonObject.has("status_code")) {
                String code = jsonObject.getInt("status_code") + "";
                if (!code.equals("500")) {// error.code不等于500再次获取
                    // The builder still holds the same URL and headers, so this rebuilds an
                    // identical request.
                    request = builder.url(urlSB.toString()).build();
                    response = mClient.newCall(request).execute();
                    if (response.code() != 200) {
                        // A second non-200 is reported as a NullPointerException with this
                        // message.
                        throw new NullPointerException("data is exception");
                    } else {
                        resultStr = response.body().string();
                    }
                }
            } else {
                // An error body without "status_code" is reported as InterruptedException.
                throw new InterruptedException("code ie no exist");
            }
        }

        return resultStr;
    }

    public void doAsynPost(String url, LinkedHashMap<String, String> params, HttpCallback httpCallback) {
        doAsynPost(0, url, params, httpCallback);
    }

    public void doAsynPostPython(String url, LinkedHashMap<String, String> params, String clientVersion, HttpCallback httpCallback) {
        // Same request as doAsynPost; only the type passed down differs.
        doAsynPost(1, url, params, httpCallback);
    }

    /**
     * Sends a POST whose JSON envelope comes from getPostRequestBody. On a non-200 reply it hands
     * the same params to doPost on the OkHttp thread, which builds a fresh envelope with a new
     * request_time and vcode.
     */
    private void doAsynPost(final int type, final String url, final LinkedHashMap<String, String> params, final HttpCallback callback) {
        // Type 1 selects the JSON envelope branch.
        RequestBody requestBody = getPostRequestBody(1, params);
        Request request;
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        request = builder.url(url).post(requestBody).build();

        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 切换到主线程
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();

                if (response.code() == 200) {
                    // 切换到主线程
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                try {
                                    callback.onResponse(result);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFailure(e);
                                }
                            }
                        }
                    });
                } else {
                    // 再次尝试
                    try {
                        // Blocking retry; doPost re-sends the request and may send it once more
                        // depending on the error body's "status".
                        final String rt = doPost(1, url, params);
                        // 切换到主线程
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    callback.onResponse(rt);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (callback != null) {
                                        callback.onFailure(e);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 切换到主线程
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onFailure(e);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Type 1 puts every entry into a JSONObject as a string and wraps the result with
     * encryptionContent; any other type builds a URL-encoded form body. Null or empty params give
     * an envelope around {} or an empty form.
     */
    private RequestBody getPostRequestBody(int type, LinkedHashMap<String, String> params) {
        RequestBody requestBody = null;
        if (type == 1) {// JSON 请求体
            JSONObject jsonObject = new JSONObject();
            if (params != null && !params.isEmpty()) {
                Set<String> keySet = params.keySet();
                for (String key : keySet) {
                    String value = params.get(key);
                    try {
                        // For org.json, putting a null value removes the key instead of storing
                        // null.
                        jsonObject.put(key, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Each call re-runs encryptionContent, so the timestamp and the static jsonStr change
            // with it.
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), encryptionContent(jsonObject.toString()));
        } else {
            final FormBody.Builder builder = new FormBody.Builder();
            if (params != null && !params.isEmpty()) {
                Set<String> keySet = params.keySet();
                for (String key : keySet) {
                    builder.add(key, params.get(key));
                }
            }
            requestBody = builder.build();
        }

        return requestBody;
    }

    public String doPost(String url, LinkedHashMap<String, String> params) throws IOException, InterruptedException, JSONException {
        // Blocking JSON-envelope POST; call it off the main thread.
        return doPost(0, url, params);
    }

    /**
     * Ok http doPost Python for sync
     *
     * @param url
     * @param params
     * @return
     * @throws IOException
     */
    public String doPostPython(String url, LinkedHashMap<String, String> params) throws IOException, InterruptedException, JSONException {
        return doPost(1, url, params);
    }

    /**
     * Blocking POST with one conditional retry. On a non-200 reply the body must be JSON with an
     * integer "status". A status of 422 or 500 returns the error body as the result, and any other
     * value re-sends the same RequestBody once, returning that body only if the retry is 200.
     * Example: {"status":401} triggers a retry, while {"status":422} returns the error body
     * without one.
     */
    final String doPost(final int type, final String url, final LinkedHashMap<String, String> params) throws IOException, InterruptedException, JSONException {
        RequestBody requestBody = getPostRequestBody(1, params);
        Response response;
        Request request;
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");

        request = builder.url(url).post(requestBody).build();
        response = mClient.newCall(request).execute();

        String resultStr = response.body().string();
        if (response.code() != 200) {
            // 再次尝试
            JSONObject jsonObject = new JSONObject(resultStr);
            if (jsonObject.has("status")) {
                String code = jsonObject.getInt("status") + "";
                if (!code.equals("422") && !code.equals("500")) {// error.code不等于422和500再次获取
                    // The same RequestBody object is posted again, so the retry carries the
                    // original request_time and vcode.
                    request = builder.url(url).post(requestBody).build();
                    response = mClient.newCall(request).execute();
                    if (response.code() != 200) {
                        // A failed retry surfaces as a NullPointerException with this message.
                        throw new NullPointerException("data is exception");
                    } else {
                        resultStr = response.body().string();
                    }
                }
            } else {
                // An error body without "status" is reported as InterruptedException.
                throw new InterruptedException("code ie no exist");
            }
        }

        return resultStr;
    }

    /***
     * delete a product
     * @param url
     * @param params
     * @param callback
     */
    public void deleteProdPost(String url, LinkedHashMap<Object, Object> params, HttpCallback callback) {
        // Values keep their types here, unlike the String-map methods, so numbers and booleans
        // become JSON numbers and booleans rather than strings.
        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), encryptionContent(jsonObject.toString()));
        Request request;
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        request = builder.url(url).post(requestBody).build();

        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 切换到主线程
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();

                if (response.code() == 200) {
                    // 切换到主线程
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                try {
                                    callback.onResponse(result);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFailure(e);
                                }
                            }
                        }
                    });
                } else {
                    // 再次尝试
                    try {
                        // Falls back to the blocking doPost_delete, which re-sends the same params
                        // with a fresh envelope and applies the 422/500 rule.
                        final String rt = doPost_delete(1, url, params);
                        // 切换到主线程
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    callback.onResponse(rt);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFailure(e);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 切换到主线程
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onFailure(e);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Blocking counterpart of deleteProdPost, with the same envelope and the same retry rule as
     * doPost, reading "status" from the error body.
     */
    final String doPost_delete(final int type, final String url, final LinkedHashMap<Object, Object> params) throws IOException, InterruptedException, JSONException {

        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), encryptionContent(jsonObject.toString()));
        Response response;
        Request request;
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");

        request = builder.url(url).post(requestBody).build();
        response = mClient.newCall(request).execute();

        String resultStr = response.body().string();
        if (response.code() != 200) {
            // 再次尝试
            JSONObject jsonObject2 = new JSONObject(resultStr);
            if (jsonObject2.has("status")) {
                String code = jsonObject2.getInt("status") + "";
                if (!code.equals("422") && !code.equals("500")) {// error.code不等于422和500再次获取
                    request = builder.url(url).post(requestBody).build();
                    response = mClient.newCall(request).execute();
                    if (response.code() != 200) {
                        throw new NullPointerException("data is exception");
                    } else {
                        resultStr = response.body().string();
                    }
                }
            } else {
                throw new InterruptedException("code ie no exist");
            }
        }

        return resultStr;
    }

    // 包装请求内容并附加校验码
    private String encryptionContent(String contentData) {
        // Builds the envelope as raw text; contentData is inserted unquoted as a JSON value, so it
        // must itself be valid JSON.
        StringBuilder shasText = new StringBuilder();
        shasText.append(contentData);

        // vcode is computed by MD5Helper.md5 over exactly the content text plus a fixed suffix, so
        // any change in how contentData is serialized changes it.
        String vcode = MD5Helper.md5(shasText + "caldarex");

        // Example: contentData {"id":"7"} gives {"content":{"id":"7"},
        // "vcode":"<digest>","request_time":"<seconds>","v":"1.4.5","clientType":"android"}.
        String body = "{\"content\":" + contentData + ", "
                + "\"vcode\":\"" + vcode + "\","
                + "\"request_time\":\"" + getTimeStamp() + "\","
                + "\"v\":\"1.4.5\","
                + "\"clientType\":\"android\"}";
        // Written without synchronization, so concurrent posts leave whichever envelope was stored
        // last.
        jsonStr = body;

        return body;

    }

    private String getHISIHIToken() {
        // Returns null.
        return null;
    }


    private static OkHttpClient getHttpsOkHttpClient() {
        // 使用系统默认的证书校验和主机名校验
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Each call builds a new client; the constructor calls this once per instance.
        OkHttpClient okHttpClient = builder.build();
        return okHttpClient;
    }

    /**
     * Blocking multipart upload of one file under part name "data". The reply is parsed as JSON
     * whatever its status code, and the method returns "icon_url" if present, otherwise null. A
     * non-JSON reply throws JSONException.
     */
    public String uploadFile(String url, File file, LinkedHashMap<String, String> params) throws IOException, JSONException {
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MediaType requestPart = MultipartBody.FORM;
        // created multi request body
        MultipartBody body = new MultipartBody.Builder()
                .setType(requestPart)
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"data\";filename=\"data\""),
                        fileBody)
                .build();
        // The token is read from PrefUtil at call time, so the value stored when the upload starts
        // is the one sent.
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("Token", PrefUtil.getString("token"))
                .addHeader("FileType", "jpg")
                .addHeader("Content-Type", "multipart/form-data")
                .build();
        Response response = mClient.newCall(request).execute();
        String resultStr = response.body().string();
        JSONObject jsonObject = new JSONObject(resultStr);
        if (jsonObject.has("icon_url")) {
            return jsonObject.getString("icon_url");
        }
        return null;
    }

    /**
     * java get system current time
     *
     * @return
     */
    private String getTimeStamp() {
        // Whole seconds since the epoch, truncated by integer division; for example, 1234567 ms
        // gives "1234".
        Long tsLong = System.currentTimeMillis() / 1000;
        return tsLong.toString();
    }
}
