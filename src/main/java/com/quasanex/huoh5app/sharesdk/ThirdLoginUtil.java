/*
 * Registers developer credentials with ShareSDK for each platform, and starts a third-party
 * sign-in whose outcome arrives only through a listener. Credentials are stored under the
 * platform's name, and loginByThird looks the platform up by that same name, so the matching init
 * call has to come first.
 */
package com.quasanex.huoh5app.sharesdk;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

public class ThirdLoginUtil {

    public static void initQQ(String id, String key) {
        ShareSDK.setPlatformDevInfo(QQ.NAME, devInfo(id, key));
    }

    public static void initWx(String id, String key) {
        ShareSDK.setPlatformDevInfo(Wechat.NAME, devInfo(id, key));
    }

    public static void initSinaWeibo(String id, String key, String redirectUrl) {
        HashMap<String, Object> devInfo = devInfo(id, key);
        // Weibo uses the same AppId/AppKey map as the other platforms, plus a RedirectUrl entry.
        devInfo.put("RedirectUrl", redirectUrl);
        ShareSDK.setPlatformDevInfo(SinaWeibo.NAME, devInfo);
    }

    private static HashMap<String, Object> devInfo(String id, String key) {
        HashMap<String, Object> devInfo = new HashMap<>();
        devInfo.put("AppId", id);
        devInfo.put("AppKey", key);
        return devInfo;
    }

    /**
     * 按类型取平台并请求用户信息：qq = 2，微信 = 3，新浪微博 = 4，其他类型不处理
     */
    public static void loginByThird(int type, PlatformActionListener listener) {
        // Only 2, 3 and 4 map to a platform name; for example, type 1 gives null, and the method
        // returns without ever calling the listener.
        String name = type == 2 ? QQ.NAME : type == 3 ? Wechat.NAME : type == 4 ? SinaWeibo.NAME : null;
        if (name == null) {
            return;
        }
        Platform platform = ShareSDK.getPlatform(name);
        platform.setPlatformActionListener(listener);
        // The sign-in result comes only through the listener set on the line above, so that
        // listener must be in place before this call.
        platform.showUser(null);
    }
}
