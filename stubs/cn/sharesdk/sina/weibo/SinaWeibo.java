// Stand-in for ShareSDK's SinaWeibo platform (vendor share SDK, not on Maven Central): its name only.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
