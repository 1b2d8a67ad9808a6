// Stand-in for the vendor's risk-check module (com.mivaro.mobile.epa.riskcheckmanager, not in the tree and not
// served): it runs the vendor's identity checks (SMS, ID card, face) against the vendor's servers; the stand-in keeps
// what it is given and runs no check, so no check passes.
package com.mivaro.mobile.epa.riskcheckmanager;

import android.app.Activity;

import com.mivaro.mobile.epa.riskcheckmanager.common.RcmLogonRequest;

public class RiskCheckManager {

    public interface RiskCheckListener {
    }

    public interface TrackListener {
    }

    private static final RiskCheckManager INSTANCE = new RiskCheckManager();
    private String[] userInfo;
    private Object[] deviceValues;

    public static RiskCheckManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfo(String idNo, String userName, String userNo, String mobileNo) {
        userInfo = new String[]{idNo, userName, userNo, mobileNo};
    }

    public void setDeviceValues(String model, String osVersion, String networkType, String carrier, String mac,
                                String deviceId, String latitude, String longitude) {
        deviceValues = new Object[]{model, osVersion, networkType, carrier, mac, deviceId, latitude, longitude};
    }

    public void riskRLPCheck(Object environment, String appVersion, Activity activity, RiskCheckListener riskListener,
                             TrackListener trackListener, RcmLogonRequest.RcmLogonReq logonRequest, String type,
                             String pwdToken, String pwdSecret, boolean flag) {
    }
}
