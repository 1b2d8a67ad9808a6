/*
 * Stand-in for the carrier dual-SIM SDK (tmsdk / tmsdkdual; vendor SDK, not on Maven Central):
 * no cloud config and no carrier service, so callers take their local fallbacks.
 */
package tmsdkdual;

import android.content.Context;
import android.os.Bundle;

import com.android.internal.telephony.ITelephony;

import java.util.ArrayList;

/** Reads SIM facts by a cloud config; never used here, as no config exists. */
public final class SolutionHelper {

    private static final SolutionHelper INSTANCE = new SolutionHelper();

    public static SolutionHelper getInstance() {
        return INSTANCE;
    }

    public int getActiveDataTrafficSimId(Context context, Bundle config) {
        return 0;
    }

    public ArrayList<Integer> getAvailableSimPosList(Context context, Bundle config) {
        return new ArrayList<>();
    }

    public String getImsi(int slot, Context context, Bundle config) {
        return null;
    }

    public ITelephony getITelephony(Context context, int slot, Bundle config) {
        return null;
    }

    public boolean isDual(Bundle config) {
        return false;
    }

    public boolean isSingle(Bundle config) {
        return false;
    }
}
