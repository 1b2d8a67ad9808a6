// Stand-in for ShareSDK's PlatformDb (vendor sign-in/share SDK, not on Maven Central).
// Holds no signed-in account: every field is empty, but the token a test's own call gives it.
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

    private String token;

    /** Only a test's own call may give the platform a signed-in account. */
    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresTime() {
        return 0;
    }
}
