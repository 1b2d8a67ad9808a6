// Stand-in for ShareSDK's Wechat platform (vendor share SDK, not on Maven Central): its name only.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
