/*
 * Runs the app's GET requests. get appends the path to the api_base_url string resource and reads
 * the response on a cached thread pool. It unwraps a JSON envelope: status must be 0, and the data
 * field is then parsed with Gson into the caller's type. The outcome is posted to the main looper,
 * so callbacks may touch views. The posted runnable calls onSuccess when no error message was set,
 * and onFailure otherwise.
 */
package com.cydevo.shoppingguide.data.api;

import android.os.Handler;
import android.os.Looper;

import com.cydevo.shoppingguide.App;
import com.dataoke.shoppingguide.app826237.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one API client: GET api_base_url + path on a background thread; the response
 * envelope's data, parsed into the wanted type, or the failure comes back on the main thread.
 */
public class ApiClient {

    public interface Callback<T> {
        void onSuccess(T data);

        void onFailure(String message);
    }

    private static final Gson GSON = new Gson();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static String getBaseUrl() {
        // Needs App.onCreate to have stored the context before the first call.
        return App.getContext().getString(R.string.api_base_url);
    }

    public static String encode(String value) {
        try {
            // Every Java platform must support UTF-8, so the catch is not expected to run. Spaces
            // become + and commas become %2C, so "a b,c" gives "a+b%2Cc".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> void get(final String path, final Type type, final Callback<T> callback) {
        final String url = getBaseUrl() + path;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T data = null;
                String error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Both timeouts are 5 seconds; a timeout throws and reaches the catch below as
                    // a failure.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                        JsonObject body = JsonParser.parseReader(reader).getAsJsonObject();
                        // A missing status field throws here and becomes a failure. A non-zero
                        // status gives a message such as "status 1", built from the element's JSON
                        // text.
                        if (body.get("status").getAsInt() != 0) {
                            error = "status " + body.get("status");
                        } else {
                            // A missing or null data field yields null, which is still passed to
                            // onSuccess.
                            data = GSON.fromJson(body.get("data"), type);
                        }
                    }
                } catch (Exception e) {
                    // Any exception becomes a failure whose message is the exception's toString.
                    // This covers I/O errors, a body that is not JSON, and a body that is not a
                    // JSON object.
                    error = e.toString();
                }
                // Copied into final locals so the main-thread runnable can capture them.
                final T result = data;
                final String message = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure(message);
                        }
                    }
                });
            }
        });
    }
}
