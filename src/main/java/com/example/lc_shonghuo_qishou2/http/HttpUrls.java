package com.example.lc_shonghuo_qishou2.http;

public class HttpUrls {
    /**
     * The backend's base URL: a setting (system property "backend.url"), this machine by default.
     */
    public static String baseUrl = System.getProperty("backend.url", "http://localhost:8080");

    public static String getUrls(String path) {
        return baseUrl + path;
    }
}
