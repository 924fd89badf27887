// ShareSDK（第三方登录服务）的替身：记下各平台的开发者信息
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {

    private static Context context;
    private static final HashMap<String, HashMap<String, Object>> devInfos = new HashMap<>();

    /**
     * appKey is ignored here, unlike ShareSDK, which registers the app with it.
     */
    public static void initSDK(Context context, String appKey) {
        ShareSDK.context = context.getApplicationContext();
    }

    public static void setPlatformDevInfo(String platform, HashMap<String, Object> devInfo) {
        devInfos.put(platform, devInfo);
    }

    public static Platform getPlatform(String name) {
        return new Platform(context, name, devInfos.getOrDefault(name, new HashMap<String, Object>()));
    }
}
