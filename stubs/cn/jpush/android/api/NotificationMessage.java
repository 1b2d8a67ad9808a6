// Stand-in for the JPush SDK (cn.jiguang.sdk:jpush 4.x), not served on Maven Central: push stays off.
package cn.jpush.android.api;

public class NotificationMessage {
    public String deeplink;
}
