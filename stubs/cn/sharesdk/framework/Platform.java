// Stand-in for ShareSDK's Platform (vendor sign-in/share SDK, not on Maven Central).
package cn.sharesdk.framework;

public class Platform {
    private final PlatformDb db = new PlatformDb();

    public PlatformDb getDb() {
        return db;
    }
}
