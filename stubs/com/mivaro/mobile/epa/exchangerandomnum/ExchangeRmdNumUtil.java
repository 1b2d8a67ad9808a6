// Stand-in for the vendor's random-number exchange module (com.mivaro.mobile.epa.exchangerandomnum, not in the tree
// and not served): it trades a random number with the vendor's server; the stand-in has no server and answers nothing.
package com.mivaro.mobile.epa.exchangerandomnum;

import android.app.Activity;

public class ExchangeRmdNumUtil {

    public enum SourceType {
        SDK_ANDROID, EPP_ANDROID, SN_ANDROID, OTHER_ANDROID;

        public static SourceType fromString(String value) {
            for (SourceType type : values()) {
                if (type.name().equals(value)) {
                    return type;
                }
            }
            return OTHER_ANDROID;
        }
    }

    public interface ExchangeRmdNumListener {
    }

    public static void exchangeRmdNum(String envName, SourceType sourceType, String appVersion, String terminalId,
                                      Activity activity, String extra, ExchangeRmdNumListener listener) {
    }
}
