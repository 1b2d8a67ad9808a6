/*
 * Stand-in for the carrier dual-SIM SDK (tmsdk / tmsdkdual; vendor SDK, not on Maven Central):
 * no cloud config and no carrier service, so callers take their local fallbacks.
 */
package tmsdkdual;

import android.os.Bundle;

public final class SolutionReporter {

    private SolutionReporter() {
    }

    public static void report(Bundle config, int errorCode, String[] messages) {
    }
}
