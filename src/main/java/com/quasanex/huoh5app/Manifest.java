/*
 * Holds the app-specific push-message permission name as a constant.
 */
package com.quasanex.huoh5app;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.sampleco.h5app.permission.JPUSH_MESSAGE";
    }
}
