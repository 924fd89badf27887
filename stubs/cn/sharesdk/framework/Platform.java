// ShareSDK 的替身：一个登录平台。用户 id 与 token 由平台名和开发者信息算出，不连任何服务
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final Context context;
    private final String name;
    private final HashMap<String, Object> devInfo;
    private PlatformActionListener listener;
    private PlatformDb db;

    Platform(Context context, String name, HashMap<String, Object> devInfo) {
        this.context = context;
        this.name = name;
        this.devInfo = devInfo;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        String appId = (String) devInfo.get("AppId");
        String appKey = (String) devInfo.get("AppKey");
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " 未设置 AppId 或 AppKey"));
            return;
        }
        if (Wechat.NAME.equals(name)) {
            try {
                context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            } catch (PackageManager.NameNotFoundException e) {
                listener.onError(this, ACTION_USER_INFOR, new Exception("cn.sharesdk.wechat.utils.WechatClientNotExistException"));
                return;
            }
        }
        // The user id and token are made locally from the name, AppId and AppKey, for example
        // QQ_1001. The real SDK gets them from the platform's authorization.
        db = new PlatformDb(name + "_" + appId, Integer.toHexString((name + appId + appKey).hashCode()));
        listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>());
    }
}
