// NoHttp 的替身：请求方法
package com.yolanda.nohttp;

public enum RequestMethod {
    /**
     * Only POST exists here; NoHttp's enum also has GET and others.
     */
    POST
}
