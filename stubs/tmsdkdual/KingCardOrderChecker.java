/*
 * Stand-in for the carrier dual-SIM SDK (tmsdk / tmsdkdual; vendor SDK, not on Maven Central):
 * no cloud config and no carrier service, so callers take their local fallbacks.
 */
package tmsdkdual;

import android.content.Context;

import dualsim.common.ISimInterface;
import dualsim.common.OrderCheckResult;

/** No carrier service: every card checks as a plain card. */
public final class KingCardOrderChecker {

    private KingCardOrderChecker() {
    }

    public static void checkOrder(Context context, String phoneNumber, String code, String key, ISimInterface.CheckOrderCallback callback) {
        if (callback != null) {
            callback.onFinish(new OrderCheckResult(false));
        }
    }

    public static void checkOrderAuto(Context context, String code, String key, ISimInterface.CheckOrderCallback callback) {
        checkOrder(context, null, code, key, callback);
    }

    public static OrderCheckResult checkOrderAutoSyn(Context context, String code, String key) {
        return new OrderCheckResult(false);
    }
}
