/*
 * Hosts a single web page fragment. The package-private fields are assigned by
 * QtWebViewActivity.applyArgs from the launch intent. initData falls back to plain url and title
 * extras and either adds a new fragment or reattaches the close callback to one restored with the
 * activity. The static open helpers add an http scheme when needed and launch through the
 * QtWebViewActivity builder, adding FLAG_ACTIVITY_NEW_TASK when the caller is not an Activity.
 * Back navigation only posts a LoginStateEvent; the page's close callback is what calls finish.
 */
package com.selterel.tga.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.selterel.tga.R;
import com.selterel.tga.clean.account.AccountHelper;
import com.selterel.tga.clean.base.activity.DaggerActiviy;
import com.selterel.tga.clean.base.webview.ShareHelper;
import com.selterel.tga.clean.base.webview.WebKitWebViewFragment;
import com.selterel.tga.clean.base.webview.WebViewFragmentProvider;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.event.LoginStateEvent;
import com.selterel.tga.config.AppMode;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.utils.android.LogUtil2;
import com.qtinject.andjump.api.DebugFlags;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends DaggerActiviy<ActivityComponent> {
    String url;
    String activityTitle;
    String screenName;
    boolean signFlag;
    boolean jumpToLogin;
    private WebViewFragmentProvider fragmentProvider;
    /**
     * Stays false unless the launcher marked a value, because applyArgs skips unmarked fields.
     */
    boolean isSpecialUrlShare = false;

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityTracker.track(WebViewActivity.class);
        super.onCreate(savedInstanceState);



    }

    @Override
    protected void setupLayout() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_webview);
    }

    /**
     * super is not called, so pressing back does not finish the activity by itself; it only posts
     * the event.
     */
    @Override
    public void onBackPressed() {
        postCloseEvent();
    }

    @Override
    public void onNavigateBack() {
        postCloseEvent();
    }

    //关闭时统一发出事件
    private void postCloseEvent(){
        EventBus.getDefault().post(new LoginStateEvent());
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }



    @Override
    protected void initData(Bundle saveBundle) {

        DebugFlags.inject(this);
        LogUtil2.debug("loginToJump..." + jumpToLogin);
        // Values from the builder take priority; the plain extra is read only when the field is
        // still empty, and the title comes from the key "title".
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra("url");
        }
        if (TextUtils.isEmpty(activityTitle)) {
            activityTitle = getIntent().getStringExtra("title");
        }
        fragmentProvider = new WebViewFragmentProvider();
        // A page restored with the activity is kept rather than doubled; it gets its close callback again.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("webviewactivity");
        if (restored == null) {
            Fragment mainContentFragment = fragmentProvider.createFragment(url,
                    activityTitle, screenName, false, signFlag, isSpecialUrlShare, new WebViewFragmentProvider.ShareCallback() {
                        @Override
                        public void onClose() {
                            finish();
                        }
                    }, jumpToLogin);
            // commitAllowingStateLoss lets the add proceed even after state has been saved, at the
            // cost of that transaction being lost if the state is later restored.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, mainContentFragment, "webviewactivity").commitAllowingStateLoss();
        } else if (restored instanceof WebKitWebViewFragment) {
            ((WebKitWebViewFragment) restored).setShareCallback(new ShareHelper.ShareCallback() {
                @Override
                public void onClosePage() {
                    finish();
                }
            });
        }


    }


    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return AppMode.StatusBarColors.DEFAULT;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Refreshes the account only when the page url contains the account-upgrade path checked
        // here; an empty url skips the check.
        if (!TextUtils.isEmpty(url) && url.contains("mivaro.com/one/account/upgrade/lz/app.do")) {
            AccountHelper.refreshAccount(this);
        }
    }

    /**
     * 打开网页
     */
    public static void open(Context context, String activityTitle, String url, String screenName) {
        if (url == null) {
            url = "";
        }
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }

        // An Activity launches through start; any other context must add FLAG_ACTIVITY_NEW_TASK,
        // which Android requires when starting an activity outside an activity.
        if (context instanceof Activity){
            QtWebViewActivity.getInstance().setUrl2(url).setActivityTitle2(activityTitle)
                    .setScreenName2(screenName).start(context);
        }else {
            Intent intent = QtWebViewActivity.getInstance().setUrl2(url).setScreenName2(screenName)
                    .setActivityTitle2(activityTitle).createIntent(context);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 完成签到
     */
    public static void openCheckin(Context context, String title, String urlWithSecretKey) {
        // Applies no url normalisation and calls start, so a non-Activity context launches
        // nothing.
        QtWebViewActivity.getInstance().setUrl2(urlWithSecretKey)
                .setActivityTitle2(title).setSignFlag2(true).setScreenName2("checkin")
                .start(context);
    }

    /**
     * 打开网页，可设置特殊分享
     */
    public static void openWithSpecialUrlShare(Context context, String activityTitle, String url, String screenName, boolean isSpecialUrlShare) {
        // Same normalisation as open. Passing false for isSpecialUrlShare leaves its marker unset,
        // which gives the same result as the activity's default.
        if (url == null) {
            url = "";
        }
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }

        if (context instanceof Activity){
            QtWebViewActivity.getInstance().setUrl2(url).setActivityTitle2(activityTitle)
                    .setScreenName2(screenName).setIsSpecialUrlShare2(isSpecialUrlShare).start(context);
        }else {
            Intent intent = QtWebViewActivity.getInstance().setUrl2(url).setScreenName2(screenName)
                    .setActivityTitle2(activityTitle).setIsSpecialUrlShare2(isSpecialUrlShare).createIntent(context);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
