// ShareSDK 的替身：平台授权后的用户信息
package cn.sharesdk.framework;

public class PlatformDb {

    private final String userId;
    private final String token;

    PlatformDb(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
