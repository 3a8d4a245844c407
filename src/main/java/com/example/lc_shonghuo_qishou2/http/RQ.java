/*
 * Sends POST requests on OkHttp's background threads and hands each reply back on the main thread.
 * Both post overloads only build a body and pass it to send, which reads the target type from the
 * callback, queues the call and parses the reply text with Gson. The callback then gets next
 * followed by complete, or a single error when connecting, reading or parsing fails.
 */
package com.example.lc_shonghuo_qishou2.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asynchronous POSTs; the reply is parsed into the callback's own type argument.
 */
public class RQ {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    public static <T> void post(String url, Map<String, String> headers, String json, AppCallBack<T> callBack) {
        send(url, headers, RequestBody.create(json, MediaType.get("application/json; charset=utf-8")), callBack);
    }

    public static <T> void post(String url, Map<String, String> headers, AppCallBack<T> callBack) {
        send(url, headers, RequestBody.create(new byte[0]), callBack);
    }

    private static <T> void send(String url, Map<String, String> headers, RequestBody body, final AppCallBack<T> callBack) {
        // The reply type is the type argument of the callback class's first declared interface. So
        // callBack must be a class, anonymous or named, that implements AppCallBack directly with
        // a concrete argument, as the login screen's callback does.
        final Type type = ((ParameterizedType) callBack.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        // Results are posted here because OkHttp runs onFailure and onResponse off the main
        // thread.
        final Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url).headers(Headers.of(headers)).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.error(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final T result = gson.fromJson(response.body().string(), type);
                    // Gson returns null for an empty body, and this turns that into an error
                    // instead of passing null to next.
                    if (result == null) {
                        throw new IOException("empty reply");
                    }
                    main.post(() -> {
                        callBack.next(result);
                        callBack.complete();
                    });
                } catch (Exception e) {
                    main.post(() -> callBack.error(e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
