/*
 * Debug screen built in code, with one tappable row per SDK crash config entry. Each row shows the
 * entry's key, its status from SdkCrashManager, its stored crash count, its next open time and its
 * code. Tapping a row throws a RuntimeException carrying that entry's message, so the app crashes
 * on purpose.
 */
package com.selterel.tga.clean.personal.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.activity.BaseActivity;
import com.selterel.tga.clean.sdk.SdkCrashConfig;
import com.selterel.tga.clean.sdk.SdkCrashManager;

/**
 * 测试sdk crash 模拟
 */
public class TestSdkCrashActivity extends BaseActivity {

    @Override
    protected void setupLayout() {
        LinearLayout rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);

        // Rows appear in the order they are added here. Their text is built once, so the values
        // are not refreshed while the screen stays open.
        rootView.addView(createItem(SdkCrashConfig.FIRST_SDK));

        rootView.addView(createItem(SdkCrashConfig.SECOND_SDK));
        rootView.addView(createItem(SdkCrashConfig.SIXTH_SDK));
        rootView.addView(createItem(SdkCrashConfig.FIFTH_SDK));
        rootView.addView(createItem(SdkCrashConfig.THIRD_SDK));

        setContentView(rootView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    // item: [0] crash message, [1] sdk key, [2] code
    private TextView createItem(final String[] item) {
        TextView textView = new TextView(this);
        textView.setPadding(50, 50, 50, 50);
        // Count and time are read from preferences under keys built by the helpers below, and
        // default to 0. For example, SDK key "a" reads "a_crash_count" and "a_next_time".
        String text = "sdk : " + item[1]
                + " status : " + SdkCrashManager.getStatus(item[2])
                + " crashCount : " + PreferenceHelper.getInt(App.getAppContext(), getCrashCountKey(item[1]), 0)
                + " next openTime : " + PreferenceHelper.getLong(App.getAppContext(), getNextTimeKey(item[1]), 0L)
                + "  code:  " + item[2];
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing here catches the exception, so it leaves the click handler and ends the
                // app like any uncaught error.
                throw new RuntimeException(item[0]);
            }
        });
        return textView;
    }

    private String getNextTimeKey(String sdkKey) {
        return sdkKey.concat("_next_time");
    }

    private String getCrashCountKey(String sdkKey) {
        return sdkKey.concat("_crash_count");
    }
}
