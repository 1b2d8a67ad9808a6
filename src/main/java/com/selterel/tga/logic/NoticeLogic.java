/*
 * Parses notice lists from server JSON and shows, on views, the notice and unread-message counts
 * kept in the app preferences.
 */
package com.selterel.tga.logic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.entity.NoticeInfo;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.net.ApiKeys;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeLogic {

    protected static final String TAG = NoticeLogic.class.getSimpleName();
    private static final String CODE_SUCCESS = "0";

    public NoticeLogic() {
    }

    /**
     * Expects {"data":{"code":"0","result":[...]}} and maps the result array to NoticeInfo objects
     * with Gson. Returns null for null content, a missing data object, any other code, a null
     * result, or any parse failure.
     */
    public static List<NoticeInfo> parseNoticeInfo(String content) {
        if (content != null) {
            try {
                JSONObject object = new JSONObject(content);
                if (object.has("data")) {
                    JSONObject dataObject = object.getJSONObject("data");
                    // org.json's getString also turns a numeric 0 into "0", so code 0 matches
                    // whether it is sent as a number or a string.
                    if (CODE_SUCCESS.equals(dataObject.getString("code"))) {
                        if (!dataObject.isNull("result")) {
                            JSONArray arr = dataObject.getJSONArray("result");
                            return new Gson().fromJson(arr.toString(), new TypeToken<List<NoticeInfo>>() {
                            }.getType());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * 显示最新通知的个数
     */
    public static void showNewNoticeNum(ImageView iv) {
        // Only the visibility changes: the icon shows when NEW_NOTICE_NUM, read with a default of
        // 0, is above zero, and the number itself is not displayed.
        int total_number = PreferenceHelper.getInt(App.getInstance(), ApiKeys.NEW_NOTICE_NUM, 0);
        if (total_number > 0) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
    }

    /** The count of unread private messages kept in the preferences, on the view while there are any. */
    public static void showUnreadMessageNum(TextView tv) {
        int count = PreferenceHelper.getInt(App.getInstance(), ApiKeys.UNREAD_MESSAGE_NUM, 0);
        // The text is set even for zero, so a hidden view still holds "0".
        tv.setText(String.valueOf(count));
        tv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
