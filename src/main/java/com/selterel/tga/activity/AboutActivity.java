/*
 * Shows the about screen: a title, a fixed version label, and links that open the website and FAQ
 * in a custom tab. The logo listener keeps clickCount and lastClickTime across taps to count a run
 * of quick taps. When the run is long enough, it shows the version code, channel and normalised
 * device model in a long toast.
 */
package com.selterel.tga.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.browser.customtabs.CustomTabsIntent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selterel.tga.R;
import com.selterel.tga.base.BaseActivity;
import com.selterel.tga.clean.customtabs.CustomTabFallback;
import com.selterel.tga.clean.customtabs.CustomTabsHelper;
import com.selterel.utils.android.BuildInfoProvider;

public class AboutActivity extends BaseActivity {
    private final String simpleName = AboutActivity.class.getSimpleName();
    TextView versionText;

    /**
     * Tap-run state for the logo; lastClickTime is 0 only before the first tap.
     */
    private int clickCount = 0;
    private long lastClickTime = 0;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
        setTitleBar(getString(R.string.config_about_us));
        setupClickListeners();
        setPageName(simpleName);
        versionText = (TextView) findViewById(R.id.tvVision);
        versionText.setText("v 4.8.1");
    }

    private void setupClickListeners() {
        findViewById(R.id.textView_website).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.textView_website) {
                    CustomTabsHelper.openCustomTab(activity, new CustomTabsIntent.Builder(), "", "http://xinghe.example/m", new CustomTabFallback());
                }
            }
        });

        findViewById(R.id.textView_faq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTabsHelper.openCustomTab(activity, new CustomTabsIntent.Builder(), getResources().getString(R.string.config_userhelp),
                        "http://faq.xinghe.example/faq.html", new CustomTabFallback());
            }
        });
        findViewById(R.id.img_about_logo).setOnClickListener((View v) -> {
            // On the first tap the timestamp is seeded, so the gap is 0 and that tap counts.
            if (lastClickTime == 0) {
                lastClickTime = System.currentTimeMillis();
            }
            // A gap over 500 ms restarts the run at 0, otherwise the count grows; seven taps 200
            // ms apart give counts 1 to 7, and the seventh (7 > 6) shows the toast.
            if ((System.currentTimeMillis() - lastClickTime) > 500) {
                clickCount = 0;
            } else {
                clickCount++;
            }
            // Set after the comparison so the next gap is measured from this tap.
            lastClickTime = System.currentTimeMillis();
            if (clickCount > 6) {
                try {
                    PackageManager systemService = getPackageManager();
                    // GET_META_DATA is needed for metaData to be filled; if metaData is null, the
                    // exception lands in the catch below and no toast appears.
                    ApplicationInfo appInfo = systemService.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                    String versionCode = (String) BuildInfoProvider.getVersionInfo(getBaseContext()).get("versionCode");
                    String channel = appInfo.metaData.getString("UMENG_CHANNEL");
                    String phoneModel = Build.MODEL;
                    if (!phoneModel.isEmpty()) {
                        // Lower-cases the model and drops spaces, e.g. "Model X 2" becomes
                        // "modelx2".
                        phoneModel = phoneModel.toLowerCase().replace(" ", "");
                    }
                    Toast.makeText(getBaseContext(), "versionCode:" + versionCode + "\n" + "channel:" + channel + "\n" + "手机型号:" + phoneModel, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Reset even when reading the info fails, so each reveal needs a fresh run of
                    // seven quick taps.
                    clickCount = 0;
                }
            }
        });
    }
}
