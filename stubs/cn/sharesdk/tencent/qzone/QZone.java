// Stand-in for ShareSDK's QZone platform (vendor share SDK, not on Maven Central): its name only.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
