/*
 * Sends requests to base_url plus a path and brings each answer back to the main thread as text.
 * getInstance gives one shared object with one OkHttpClient. newPost and both forms of newGet
 * build a request through builder, which prefixes base_url and adds the stored token, then hand it
 * to send. send enqueues the call; a 2xx body goes to onSuccess as a String, and a transport error
 * or other status goes to onFailure as a message. Both callbacks are posted to the main looper.
 */
package com.ixrorix.sepcook.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixrorix.sepcook.R;
import com.ixrorix.sepcook.utils.SPUtil;

import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends requests to base_url + path with OkHttp and reports the answer body on the main thread.
 */
public class HpptConnect {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static HpptConnect instance;

    /**
     * All calls share one client and so share its connection and thread pools.
     */
    private final OkHttpClient client = new OkHttpClient();

    public interface OnResponseListener {
        /**
         * @param o the answer body, a String
         */
        void onSuccess(Object o);

        void onFailure(String errorMsg);
    }

    private HpptConnect() {
    }

    /**
     * Synchronized so that two threads calling this at the same time can't each build an instance.
     */
    public static synchronized HpptConnect getInstance() {
        if (instance == null) {
            instance = new HpptConnect();
        }
        return instance;
    }

    /**
     * Posts the JSON object as the request body.
     */
    public void newPost(Context context, String url, JSONObject params, OnResponseListener listener) {
        RequestBody body = RequestBody.create(JSON, params.toString());
        send(builder(context, url).post(body).build(), listener);
    }

    /**
     * Sends the JSON object's keys as the query string, URL-encoded.
     */
    public void newGet(Context context, String url, JSONObject params, OnResponseListener listener) {
        StringBuilder query = new StringBuilder();
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (query.length() > 0) {
                query.append('&');
            }
            // Each key and value is URL-encoded, so a value such as "a&b" or 鸡 can't break the
            // query. For example, {"keyword":"a b"} becomes keyword=a+b.
            query.append(encode(key)).append('=').append(encode(params.optString(key)));
        }
        String full = url;
        if (query.length() > 0) {
            // A url that already has "?" gets "&" instead. "recipe/search?num=10" with keyword=x
            // gives "recipe/search?num=10&keyword=x". With no keys the url is left as it is.
            full = url + (url.contains("?") ? "&" : "?") + query;
        }
        newGet(context, full, listener);
    }

    /**
     * GET of the path as given; it may already hold a "?query".
     */
    public void newGet(Context context, String url, OnResponseListener listener) {
        send(builder(context, url).get().build(), listener);
    }

    /**
     * Address and token header.
     */
    private Request.Builder builder(Context context, String url) {
        Request.Builder builder = new Request.Builder().url(context.getString(R.string.base_url) + url);
        String token = SPUtil.getInstance(context).getString("token");
        // An empty stored token adds no header, so requests made before one is stored go out
        // without it.
        if (!token.isEmpty()) {
            builder.header("token", token);
        }
        return builder;
    }

    private void send(Request request, final OnResponseListener listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, "网络连接失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(listener, "服务器错误：" + response.code());
                        return;
                    }
                    ResponseBody body = response.body();
                    // A missing body reads as empty text. string() does I/O and consumes the
                    // stream, so it runs here on OkHttp's worker thread, before anything is
                    // posted.
                    final String text = body == null ? "" : body.string();
                    // enqueue calls back on a worker thread, so the Handler moves the result to
                    // the main thread, where listeners can touch views.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(text);
                        }
                    });
                } catch (IOException e) {
                    fail(listener, "网络连接失败：" + e.getMessage());
                } finally {
                    // Closing in finally releases the response on every path, including the early
                    // return for a failed status.
                    response.close();
                }
            }
        });
    }

    private static void fail(final OnResponseListener listener, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(msg);
            }
        });
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
