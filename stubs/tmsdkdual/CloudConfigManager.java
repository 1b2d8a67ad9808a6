/*
 * Stand-in for the carrier dual-SIM SDK (tmsdk / tmsdkdual; vendor SDK, not on Maven Central):
 * no cloud config and no carrier service, so callers take their local fallbacks.
 */
package tmsdkdual;

import android.os.Bundle;

public final class CloudConfigManager {

    private static final CloudConfigManager INSTANCE = new CloudConfigManager();

    public static CloudConfigManager getInstance() {
        return INSTANCE;
    }

    /** No cloud config is ever present. */
    public Bundle getConfig(int id, boolean refresh) {
        return null;
    }
}
