/*
 * Stand-in for the carrier dual-SIM SDK (tmsdk / tmsdkdual; vendor SDK, not on Maven Central):
 * no cloud config and no carrier service, so callers take their local fallbacks.
 */
package tmsdkdual;

public final class SignatureStore {

    private static final SignatureStore INSTANCE = new SignatureStore();

    public static SignatureStore getInstance() {
        return INSTANCE;
    }

    public String getSign() {
        return "";
    }

    public long getTimestamp() {
        return 0L;
    }
}
