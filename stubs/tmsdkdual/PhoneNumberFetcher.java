/*
 * Stand-in for the carrier dual-SIM SDK (tmsdk / tmsdkdual; vendor SDK, not on Maven Central):
 * no cloud config and no carrier service, so callers take their local fallbacks.
 */
package tmsdkdual;

import dualsim.common.ISimInterface;
import dualsim.common.PhoneGetResult;

/** No carrier service: the number is never found. */
public class PhoneNumberFetcher {

    public void fetch(ISimInterface.PhoneNumberCallback callback) {
        if (callback != null) {
            callback.onFinish(new PhoneGetResult(null));
        }
    }

    public PhoneGetResult fetchSync(boolean fromCache) {
        return new PhoneGetResult(null);
    }
}
