// Stand-in for ShareSDK's WechatMoments platform (vendor share SDK, not on Maven Central): its name only.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
