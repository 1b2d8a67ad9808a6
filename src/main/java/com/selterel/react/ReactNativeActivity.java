/*
 * Hosts one React Native screen inside an activity with a native title bar, taking the JS module
 * name, launch params and page behavior from fields that must be filled before initView runs. The
 * loading view stays up until the React root view attaches to an instance, or is hidden at once if
 * context creation has already started. pageType selects the page tag, the status bar color, the
 * back-click and pause side effects, and the launch options requested from bundleHelper. Native
 * events such as account changes and title double-clicks reach JS through the device event emitter
 * and are dropped while no React context exists.
 */
package com.selterel.react;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.qtinject.andjump.api.ComponentBinder;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.e;
import com.selterel.coreviews.TitleBarView;
import com.selterel.react.app.ReactLogic;
import com.selterel.react.base.react.ReactActivity;
import com.selterel.react.di.component.ActivityComponent;
import com.selterel.react.event.AccountEvent;
import com.selterel.react.util.VoucherHelper;
import com.selterel.react.view.ptr.ReactPtrLayout;
import com.selterel.tga.core.ServiceInit;
import com.selterel.tga.core.router.RouterRequest;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ViewUtils;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReactNativeActivity extends ReactActivity<ActivityComponent> implements DefaultHardwareBackBtnHandler, e {
    ReactRootView rootView;

    AccountInfo accountInfo;

    public TitleBarView getTitleBar() {
        return titleBar;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    String titleText;
    Map launchParams;
    String moduleName;
    /**
     * Page selector read by getPageTag, getStatusBarColor, onTitleBackClick, onPause and
     * getLaunchOptions; a value with no branch in a method gets that method's default behavior.
     */
    int pageType;
    boolean layoutBelowTitleBar;

    ReactOption bundleHelper;

    boolean hideTitleBar;

    private View loadingView;

    @Override
    public void initInject() {

        getActivityComponent().inject(this);
        ComponentBinder.bind(this);
    }

    @Override
    public String getPageTag() {
        // Known pageType values map to fixed tags, e.g. pageType 15 gives "vchr_exchange"; any
        // value not listed here, such as 0, uses the base class tag.
        if (pageType == 2) {
            return "uc_history";
        }
        if (pageType == 1) {
            return "MySubscribeActivity";
        }
        if (pageType == 3) {
            return "recharge_details";
        }
        if (pageType == 4) {
            return "VipActivity";
        }
        if (pageType == 15) {
            return "vchr_exchange";
        }
        if (pageType == 20) {
            return "my_activity_bonus";
        }
        return super.getPageTag();
    }

    @Override
    public boolean isStatusBarColorEnabled() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        // Only pageType 23 gets the darker color; every other page uses the second color.
        if (pageType == 23) {
            return Color.parseColor("#241E18");
        }
        return Color.parseColor("#90a4ae");
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.react_activity_react_native);
    }

    @Override
    public void onTitleDoubleClick() {
        super.onTitleDoubleClick();
        // The event carries no payload and is dropped if no React context has been created yet.
        if (getReactInstanceManager().getCurrentReactContext() != null)
            getReactInstanceManager().getCurrentReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(
                    "double_click_title_event", null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rootView = findViewById(R.id.rv_main);
        loadingView = findViewById(R.id.loadingView);
        // If the instance manager has already started creating its context, the view is shown now;
        // otherwise it stays hidden until the attach callback below fires.
        if (getReactInstanceManager().hasStartedCreatingInitialContext()) {
            rootView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
        // Show the React view and hide the loading view once the app is attached
        rootView.setEventListener(new ReactRootView.ReactRootViewEventListener() {

            @Override
            public void onAttachedToReactInstance(ReactRootView rootView) {
                ReactNativeActivity.this.rootView.setVisibility(View.VISIBLE);
                ReactNativeActivity.this.loadingView.setVisibility(View.GONE);
            }
        });
        if (layoutBelowTitleBar) {
            // The cast requires the root view's parent to be a RelativeLayout; the BELOW rule
            // places the view under the title bar instead of overlapping it.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, titleBar.getId());
            rootView.setLayoutParams(layoutParams);
        }
        // The helper receives the params and module name here; getLaunchOptions later asks this
        // same helper for options by pageType.
        bundleHelper.setParams(launchParams);
        bundleHelper.setModuleName(moduleName);
        titleBar.setCanDoubleClick(true);
        // An empty title leaves the title bar's existing text in place.
        if (!ViewUtils.isEmpty(titleText)) {
            titleBar.setTitleText(titleText);
        }
        if (hideTitleBar) {
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onReload() {
        super.onReload();
        // A reload leads to a new attach, so the same listener is set again to reveal the view and
        // hide the loading view when that happens.
        rootView.setEventListener(new ReactRootView.ReactRootViewEventListener() {

            @Override
            public void onAttachedToReactInstance(ReactRootView rootView) {
                ReactNativeActivity.this.rootView.setVisibility(View.VISIBLE);
                ReactNativeActivity.this.loadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onTitleBackClick() {
        super.onTitleBackClick();
        // The voucher refresh runs after the base back handling and only on the pageType 15 page.
        if (pageType == 15) {
            VoucherHelper.refresh();
        }
    }

    @Override
    protected void onPause() {
        if (pageType == 4) {
            // Leaving the pageType 4 page routes a vehicle-list refresh request to
            // "refresh_live_data_provider", sending the flag both as data and as an object; this
            // runs before super.onPause.
            ServiceInit.getInstance().route(this, new RouterRequest.Builder()
                    .provider("refresh_live_data_provider")
                    .action("refreshVehicleList")
                    .data("is_need_refresh_vehicle_list", "true")
                    .object("is_need_refresh_vehicle_list", "true")
                    .build());
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // headerOffset is static and shared by every ReactPtrLayout, so it is reset here rather
        // than left at this screen's value.
        ReactPtrLayout.headerOffset = -1;
    }

    public void emitEvent(String eventName) {
        // Nothing is queued here or in the other emit methods: with no current context the event
        // is lost.
        ReactContext reactInstanceManager = getReactInstanceManager().getCurrentReactContext();
        if (reactInstanceManager != null) {
            reactInstanceManager.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, null);
        }
    }

    public void emitEventWithData(String eventName, String additionalData) {
        ReactContext reactInstanceManager = getReactInstanceManager().getCurrentReactContext();
        if (reactInstanceManager != null) {
            reactInstanceManager.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, additionalData);
        }
    }

    /**
     * Type 0 sends the account data as Gson JSON and type 1 sends an empty string, both as
     * "update_account", so JS tells login from logout by whether the string is empty; other types
     * or a null event send nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final AccountEvent data) {
        if (data != null) {
            if (data.getType() == 0) {
                String json = ReactLogic.getInstance().getGson().toJson(data.getData());
                LogUtil2.debug("登录成功..." + json);
                emitEventWithData("update_account", json);
            } else if (data.getType() == 1) {
                LogUtil2.debug("退出登录....");
                emitEventWithData("update_account", "");
            }
        }
    }

    public void emitEventWithUid(String eventName) {
        ReactContext reactInstanceManager = getReactInstanceManager().getCurrentReactContext();
        if (reactInstanceManager != null) {
            WritableMap params = com.facebook.react.bridge.Arguments.createMap();
            // Requires accountInfo, its account and its user info to be non-null; the uid goes to
            // JS in a map under the key "uid".
            params.putString("uid", accountInfo.getAccount().getUserInfo().getUid());
            reactInstanceManager.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, params);
        }
    }


    @Override
    public Bundle getLaunchOptions() {
        return bundleHelper.getLaunchOptions(pageType);
    }

    @Override
    public ReactRootView getReactRootView() {
        return rootView;
    }
}
