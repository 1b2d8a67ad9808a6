// Stand-in for ShareSDK's entry point (vendor sign-in/share SDK, not on Maven Central).
// Knows the five platforms the app names; none has a signed-in account.
package cn.sharesdk.framework;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareSDK {
    private static final List<String> NAMES = Arrays.asList("Wechat", "WechatMoments", "QQ", "QZone", "SinaWeibo");
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        if (!NAMES.contains(name)) {
            return null;
        }
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }
}
