package com.selterel.datareport.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the parameters of a data report.
 */
public class ReportParams {

    /**
     * Puts key/value into params; a null params or key, or a value JSON can't hold, is skipped so
     * a report never fails the screen that sends it.
     */
    public static void put(JSONObject params, String key, Object value) {
        if (params == null || key == null) {
            return;
        }
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
