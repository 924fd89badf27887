// ShareSDK 的替身：平台名
package cn.sharesdk.sina.weibo;

/**
 * Unlike ShareSDK, where SinaWeibo is a Platform subclass, this stub holds only NAME.
 */
public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
