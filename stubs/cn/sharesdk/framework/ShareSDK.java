// Stand-in for ShareSDK's entry point (vendor sign-in/share SDK, not on Maven Central).
// No platform is installed, so getPlatform answers null.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return null;
    }
}
