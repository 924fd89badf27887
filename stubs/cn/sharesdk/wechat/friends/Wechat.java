// ShareSDK 的替身：平台名
package cn.sharesdk.wechat.friends;

/**
 * Unlike ShareSDK, where Wechat is a Platform subclass, this stub holds only NAME.
 */
public class Wechat {

    public static final String NAME = "Wechat";
}
