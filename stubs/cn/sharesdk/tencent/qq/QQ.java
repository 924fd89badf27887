// ShareSDK 的替身：平台名
package cn.sharesdk.tencent.qq;

/**
 * Unlike ShareSDK, where QQ is a Platform subclass, this stub holds only NAME.
 */
public class QQ {

    public static final String NAME = "QQ";
}
