/*
 * Stand-in for the carrier dual-SIM SDK (tmsdk / tmsdkdual; vendor SDK, not on Maven Central):
 * no cloud config and no carrier service, so callers take their local fallbacks.
 */
package tmsdkdual;

import android.content.Context;

import com.android.internal.telephony.ITelephony;

import java.util.ArrayList;

import dualsim.common.ISimInterface;
import dualsim.common.OrderCheckResult;
import dualsim.common.PhoneGetResult;

/** The SDK's local fallback: a device without dual-SIM support, one slot (0) carrying data. */
public class LocalDualSimManager implements ISimInterface {

    @Override
    public void checkOrder(Context context, String phoneNumber, CheckOrderCallback callback) {
        KingCardOrderChecker.checkOrder(context, phoneNumber, null, null, callback);
    }

    @Override
    public void checkOrderAuto(Context context, CheckOrderCallback callback) {
        KingCardOrderChecker.checkOrder(context, null, null, null, callback);
    }

    @Override
    public OrderCheckResult checkOrderAutoSyn() {
        return new OrderCheckResult(false);
    }

    @Override
    public void fetchPhoneNumber(PhoneNumberCallback callback) {
        new PhoneNumberFetcher().fetch(callback);
    }

    @Override
    public PhoneGetResult fetchPhoneNumberSyn() {
        return new PhoneGetResult(null);
    }

    /** 1 = the first slot, in the SDK's numbering. */
    @Override
    public int getActiveDataTrafficSimID(Context context) {
        return 1;
    }

    @Override
    public String getAuthorizedH5Url() {
        return null;
    }

    @Override
    public ArrayList<Integer> getAvailableSimPosList(Context context) {
        ArrayList<Integer> slots = new ArrayList<>();
        slots.add(0);
        return slots;
    }

    @Override
    public String getGuid() {
        return "";
    }

    @Override
    public String getIMSI(int slot, Context context) {
        return null;
    }

    @Override
    public ITelephony getITelephony(Context context, int slot) {
        return null;
    }

    @Override
    public boolean isAdapter() {
        return false;
    }

    @Override
    public boolean isAdapterFetchSuccessAfterStartup() {
        return false;
    }

    @Override
    public boolean isDual() {
        return false;
    }

    @Override
    public boolean isSingle() {
        return true;
    }
}
