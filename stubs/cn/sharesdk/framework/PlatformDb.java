// Stand-in for ShareSDK's PlatformDb (vendor sign-in/share SDK, not on Maven Central).
// Holds no signed-in account: every field is empty.
package cn.sharesdk.framework;

public class PlatformDb {
    public String getPlatformNname() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserGender() {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public String getToken() {
        return null;
    }

    public long getExpiresTime() {
        return 0;
    }
}
