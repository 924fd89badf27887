// NoHttp 的替身：请求在后台线程执行，结果回到主线程
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

public class RequestQueue {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile boolean canceled;
    private boolean stopped;

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        if (stopped) {
            return;
        }
        listener.onStart(what);
        // Each request gets its own thread, unlike NoHttp's fixed pool of worker threads.
        new Thread(() -> {
            final Response<T> response = request.execute();
            mHandler.post(() -> {
                if (canceled) {
                    return;
                }
                if (response.getException() == null) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
                listener.onFinish(what);
            });
        }).start();
    }

    /** 已加入的请求不再回调 */
    public void cancelAll() {
        canceled = true;
    }

    /** 不再执行新加入的请求 */
    public void stop() {
        stopped = true;
    }
}
