// NoHttp 的替身：请求在后台线程执行，结果回到主线程
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

public class RequestQueue {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        listener.onStart(what);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Response<T> response = request.execute();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.getException() == null) {
                            listener.onSucceed(what, response);
                        } else {
                            listener.onFailed(what, response);
                        }
                        listener.onFinish(what);
                    }
                });
            }
        }).start();
    }
}
