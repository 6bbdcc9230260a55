// Stand-in for the maker's com.ixderex.commons library: sends a request on a background thread to the
// server address setting and hands the parsed answer to the listener on the main thread.
package com.ixderex.commons.services.base;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ixderex.commons.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * Reads the server address on the calling thread; the new thread then fetches, parses, stores the
 * object in request.result and posts the outcome. fetch() serves a cached answer only with caching
 * on, and caches only answers whose "error" field is empty. parse() prefers a public two-parameter
 * constructor whose second parameter accepts the request, else a JSONObject one; an exception
 * thrown by that constructor reaches onRequestFailed as its cause's message.
 */
public class Requester<T> {

    public static final String SERVER_ADDRESS = "ServerAddress";

    public interface RequestListener<T> {
        void onRequestStart();

        void onRequestFinish(T result);

        void onRequestFailed(String message);
    }

    private final GetRequest<T> request;
    private final RequestListener<T> listener;

    public Requester(GetRequest<T> request) {
        this(request, null);
    }

    public Requester(GetRequest<T> request, RequestListener<T> listener) {
        this.request = request;
        this.listener = listener;
    }

    public void execute() {
        if (listener != null) {
            listener.onRequestStart();
        }
        String address = StorageUtils.getString(SERVER_ADDRESS);
        new Thread(() -> {
            try {
                T result = parse(fetch(address));
                request.result = result;
                post(() -> listener.onRequestFinish(result));
            } catch (Exception e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                post(() -> listener.onRequestFailed(cause.getMessage()));
            }
        }).start();
    }

    private void post(Runnable runnable) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private String fetch(String address) throws Exception {
        String key = HttpRequestCache.key(request);
        String cached = request.isCachingEnabled() ? HttpRequestCache.get(key) : null;
        if (cached != null) {
            return cached;
        }
        Uri.Builder uri = Uri.parse(address + request.getMethod()).buildUpon();
        for (Map.Entry<String, String> parameter : request.getParameters().entrySet()) {
            uri.appendQueryParameter(parameter.getKey(), parameter.getValue());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
        for (Map.Entry<String, String> header : request.getHeaderParameters().entrySet()) {
            if (header.getValue() != null) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        JSONObject body = request.getPostParameters();
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        in.transferTo(text);
        in.close();
        String answer = text.toString("UTF-8");
        if (request.isCachingEnabled() && new JSONObject(answer).optString("error").isEmpty()) {
            HttpRequestCache.put(key, answer);
        }
        return answer;
    }

    private T parse(String answer) throws Exception {
        JSONObject json = new JSONObject(answer);
        for (Constructor<?> constructor : request.responseClass.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length == 2 && types[1].isInstance(request)) {
                return request.responseClass.cast(constructor.newInstance(json, request));
            }
        }
        return request.responseClass.getConstructor(JSONObject.class).newInstance(json);
    }
}
