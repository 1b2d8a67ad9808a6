/*
 * Stand-in for the carrier dual-SIM SDK (tmsdk / tmsdkdual; vendor SDK, not on Maven Central):
 * no cloud config and no carrier service, so callers take their local fallbacks.
 */
package tmsdkdual;

public final class GuidManager {

    private static final GuidManager INSTANCE = new GuidManager();

    public static GuidManager getInstance() {
        return INSTANCE;
    }

    public String getGuid() {
        return "";
    }
}
