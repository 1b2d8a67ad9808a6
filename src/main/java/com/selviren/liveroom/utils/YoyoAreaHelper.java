package com.selviren.liveroom.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selviren.liveroom.YoyoExt;

import java.util.HashMap;
import java.util.Map;

/**
 * Names the place a user's city code stands for, from the app's area table (assets
 * yoyo_area.json: an object of code -> name), read once on first use. An unknown code, or an app
 * without the table, gives "".
 */
public class YoyoAreaHelper {
    private static Map<String, String> areas;

    public String getLocationByCode(int code) {
        if (areas == null) {
            String json = ViewUtil.getFromAssets(YoyoExt.getInstance().getApplicationContext().getResources(), "yoyo_area.json");
            Map<String, String> read = TextUtils.isEmpty(json) ? null
                    : new Gson().<Map<String, String>>fromJson(json, new TypeToken<Map<String, String>>() {
                    }.getType());
            areas = read != null ? read : new HashMap<String, String>();
        }
        String name = areas.get(String.valueOf(code));
        return name != null ? name : "";
    }
}
