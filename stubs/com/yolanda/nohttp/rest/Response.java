// NoHttp 的替身：一次请求的结果，响应头只有响应码
package com.yolanda.nohttp.rest;

public class Response<T> {

    private final int responseCode;
    private final T result;
    private final Exception exception;

    Response(int responseCode, T result, Exception exception) {
        this.responseCode = responseCode;
        this.result = result;
        this.exception = exception;
    }

    /**
     * Returns itself, whereas NoHttp returns a separate headers object.
     */
    public Response<T> getHeaders() {
        return this;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public T get() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
