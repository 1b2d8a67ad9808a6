// Stand-in for the carrier one-login SDK's result callback (vendor SDK, not on Maven Central).
package auth;

public interface AuthCallback {
    void onResult(boolean result, String msg);
}
