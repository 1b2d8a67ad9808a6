package dualsim.common;

import android.content.Context;

import com.android.internal.telephony.ITelephony;

import java.util.ArrayList;

/**
 * Dual-SIM and carrier card services: which SIM slots exist and carry data, their IMSI, the
 * phone number, and whether the card is a partner ("king") card with its free-data offer.
 * Slots are numbered from 0; -1 means none.
 */
public interface ISimInterface {

    /** Gets the result of an order check. */
    interface CheckOrderCallback {
        void onFinish(OrderCheckResult result);
    }

    /** Gets the result of a phone number lookup. */
    interface PhoneNumberCallback {
        void onFinish(PhoneGetResult result);
    }

    void checkOrder(Context context, String phoneNumber, CheckOrderCallback callback);

    void checkOrderAuto(Context context, CheckOrderCallback callback);

    OrderCheckResult checkOrderAutoSyn();

    void fetchPhoneNumber(PhoneNumberCallback callback);

    PhoneGetResult fetchPhoneNumberSyn();

    int getActiveDataTrafficSimID(Context context);

    String getAuthorizedH5Url();

    ArrayList<Integer> getAvailableSimPosList(Context context);

    String getGuid();

    String getIMSI(int slot, Context context);

    ITelephony getITelephony(Context context, int slot);

    boolean isAdapter();

    boolean isAdapterFetchSuccessAfterStartup();

    boolean isDual();

    boolean isSingle();
}
