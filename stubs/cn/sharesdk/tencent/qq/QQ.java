// Stand-in for ShareSDK's QQ platform (vendor share SDK, not on Maven Central): its name only.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
