/*
 * Builds POST requests through a shared singleton and hands them to RQ.post. One overload sends a
 * map as a JSON body with empty headers. Another appends string parameters to the URL query and
 * passes caller headers. The third serializes any object to JSON and adds uid and token headers
 * read from preferences through the stored context, so getInstance must run before it.
 */
package com.example.lc_shonghuo_qishou2.http;

import android.content.Context;

import com.example.lc_shonghuo_qishou2.utils.PreferenceUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class RequestManager {
    static RequestManager requestManager;
    private Context mContext;
    private Gson gson = new Gson();

    /**
     * The instance is created once, lazily and without locking, and each call replaces the stored
     * context, so the latest caller's context is used.
     */
    public static RequestManager getInstance(Context context) {
        if (requestManager == null) {
            requestManager = new RequestManager();
        }
        requestManager.mContext = context;
        return requestManager;
    }

    public static void clearActivity() {
        if (requestManager != null) {
            if (requestManager.mContext != null) {
                requestManager.mContext = null;
            }
        }
    }

    //客服端调用接口  不带token
    public <T> void executeRequest(String url, Map<String, Object> request, AppCallBack<ApiResponse<T>> callback) {
        Map<String, String> headers = new HashMap<>();
        String result = gson.toJson(request);
        RQ.post(HttpUrls.getUrls(url), headers, result, callback);
    }

    //客服端调用接口
    public <T> void executeRequest2(String url, Map<String, String> request, Map<String, String> headers, AppCallBack<ApiResponse<T>> callback) {
        String requestUrl = HttpUrls.getUrls(url);
        int m = 0;
        // Example: {a=1, b=2} gives url?a=1&b=2, since "?" precedes only the first key and "&"
        // follows every key but the last; an empty map leaves the URL unchanged.
        for (String key : request.keySet()) {
            Object paramValue = request.get(key);
            String s = paramValue.toString();
            if (m==0){
                requestUrl=requestUrl+"?"+key+"="+s;
            }else {
                requestUrl=requestUrl+key+"="+s;
            }
            if (m!=(request.size()-1)){
                requestUrl=requestUrl+"&";
            }
            m++;
        }
        RQ.post(requestUrl, headers, callback);
    }

    //骑手端调用接口 带token
    public <T> void executeRequest(String url, Object request,AppCallBack<ApiResponse<T>> callback) {
        Map<String, String> headers = new HashMap<>();
        // Reads preferences through whichever context getInstance last stored; clearActivity sets
        // it to null until getInstance runs again.
        headers.put("uid", PreferenceUtil.getInstances(mContext).getPreferenceString("userId"));
        headers.put("token", PreferenceUtil.getInstances(mContext).getPreferenceString("token"));
        String result = gson.toJson(request);
        RQ.post(HttpUrls.getUrls(url), headers, result, callback);
    }
}
