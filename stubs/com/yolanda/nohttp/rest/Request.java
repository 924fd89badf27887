// NoHttp 的替身：用 HttpURLConnection 发请求，失败时按设定的次数重试
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.RequestMethod;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class Request<T> {

    private final String url;
    private final RequestMethod method;
    private int retryCount;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    Response<T> execute() {
        IOException error = null;
        for (int i = 0; i <= retryCount; i++) {
            try {
                // Only the URL and method are sent; this stub cannot add request parameters,
                // unlike NoHttp.
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method.name());
                int code = connection.getResponseCode();
                String body = code < 400 ? new String(connection.getInputStream().readAllBytes(), "utf-8") : null;
                return new Response<>(code, (T) body, null);
            } catch (IOException e) {
                error = e;
            }
        }
        return new Response<>(0, null, error);
    }
}
