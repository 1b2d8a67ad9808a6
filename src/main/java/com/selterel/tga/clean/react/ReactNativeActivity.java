/*
 * Hosts a React Native page inside a Dagger-injected activity. setupLayout mounts the
 * "SelteRelApp" root view on the application's shared ReactInstanceManager, with launch options
 * built from pageType and the room, user and guard fields, and shows the loading view until the
 * root attaches. When the host already has an instance, lifecycle, back, key, new-intent,
 * activity-result and permission callbacks are forwarded to the instance manager. Native code
 * pushes events to JavaScript through the device event emitter. On destroy, the shared host is
 * cleared and a new context is preloaded if no other activity of this class is tracked as running.
 */
package com.selterel.tga.clean.react;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.DaggerActiviy;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.react.view.ptr.ReactPtrLayout;
import com.selterel.tga.clean.report.EtagCache;
import com.selterel.tga.core.ServiceInit;
import com.selterel.tga.core.router.RouterRequest;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.utils.android.ObjectUtils;
import com.selterel.coreviews.TitleBarView;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReactNativeActivity extends DaggerActiviy<ActivityComponent> implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {

    private ReactRootView reactRootView;
    /**
     * Weak handle to the host-owned manager; onDestroy replaces it after the host is cleared, and
     * each emitter checks get() for null before use.
     */
    private WeakReference<ReactInstanceManager> instanceManagerRef;
    /**
     * Handed out through getReactComponent so native modules can reach the account cache from the
     * current activity.
     */
    ReactComponent reactComponent;


    public ReactComponent getReactComponent() {
        return reactComponent;
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) getApplication()).getReactNativeHost();
    }

    private View loadingView;
    private TitleBarView titleBar;

    public TitleBarView getTitleBar() {
        return titleBar;
    }

    public int getPageType() {
        return pageType;
    }

    /**
     * Page settings read by setupLayout; zero, null and false mean "not set", so the matching
     * launch option or title bar change is skipped.
     */
    String titleText;
    int pageType;
    String roomId;
    GuardRoomInfo guardRoomInfo;
    int userId;
    boolean hideTitleBar;
    boolean whiteBackground;

    ReactPresenter reactParams;



    @Override
    public void initComponent() {
        super.initComponent();
        createSubComponent().inject(this);
        // Runs after inject, so reactParams and the page fields are in place before setupLayout
        // reads them.
        QtReactNativeActivity.applyArgs(this);
    }

    @Override
    public String getClassName() {
        // Maps pageType to a page name, for example 3 gives "recharge_details" and 15 gives
        // "vchr_exchange"; any other value, including 0, falls back to the superclass name.
        return pageType == 2 ? "uc_history" :
                pageType == 1 ? "MySubscribeActivity" : pageType == 3 ? "recharge_details" :
                        pageType == 4 ? "VipActivity" : pageType == 15 ? "vchr_exchange" : super.getClassName();
    }

    @Override
    protected void setupLayout() {

        setContentView(R.layout.activity_react_native);

        reactRootView = (ReactRootView) findViewById(R.id.rv_main);
        loadingView = findViewById(R.id.loadingView);
        instanceManagerRef = new WeakReference<>(getReactNativeHost().getReactInstanceManager());
        // If a context is already being built, for example one preloaded by an earlier onDestroy,
        // the root is shown at once and does not wait for the attach callback.
        if (instanceManagerRef.get().hasStartedCreatingInitialContext()) {
            reactRootView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
        // Otherwise the loading view stays up until the root view attaches to the React instance.
        reactRootView.setEventListener(new ReactRootView.ReactRootViewEventListener() {
            @Override
            public void onAttachedToReactInstance(ReactRootView rootView) {
                reactRootView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        });

        // Only values that were supplied are copied into the presenter, so absent ones leave its
        // defaults in the launch options.
        if (!ObjectUtils.isEmpty(guardRoomInfo)) {
            reactParams.setGuardRoomInfo(guardRoomInfo);
        }

        if (userId != 0) {
            reactParams.setUserId(userId);
        }

        if (!TextUtils.isEmpty(roomId)) {
            reactParams.setRoomId(roomId);
        }

        // "SelteRelApp" must match the component name registered on the JS side. The launch options
        // depend on pageType.
        reactRootView.startReactApplication(instanceManagerRef.get(), "SelteRelApp",
                reactParams.createLaunchOptions(pageType));

        titleBar = (TitleBarView) findViewById(R.id.titleBar);

        // With the title bar visible, the root is laid out below it; when hidden, the root keeps
        // the rules from the layout file.
        if (!hideTitleBar) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) reactRootView.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, titleBar.getId());
            reactRootView.setLayoutParams(params);
        }

        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        titleBar.setCanDoubleClick(true);
        if (whiteBackground) {
            titleBar.setTileBarBackgroundColor(Color.WHITE);
        }
        if (!ObjectUtils.isEmpty(titleText)) {
            titleBar.setTitleText(titleText);
        }

        // This call replaces the listener set above, so it is the one in effect; on the exchange
        // page (type 15) it reports the back action before finishing.
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (pageType == 15) {
                    EtagCache.reportBack();
                }

                finish();
            }
        });

    }

    @Override
    public void refreshToTop() {
        // Each link of the chain is checked, so nothing is sent if the manager was collected or
        // its context is not created yet.
        if (!ObjectUtils.isEmpty(instanceManagerRef)
                && !ObjectUtils.isEmpty(instanceManagerRef.get())
                && !ObjectUtils.isEmpty(instanceManagerRef.get().getCurrentReactContext())) {
            instanceManagerRef.get().getCurrentReactContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("double_click_title_event", null);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    protected void onPause() {
        super.onPause();

        // Leaving the VIP page (type 4) asks the live-data provider, through the router, to
        // refresh the vehicle list.
        if (pageType == 4) {
            ServiceInit.getInstance().route(this,
                    new RouterRequest.Builder().provider("refresh_live_data_provider").action("refreshVehicleList")
                            .data("is_need_refresh_vehicle_list", "true")
                            .data("is_need_refresh_vehicle_list", (Object) "true").build());
        }

        // hasInstance is checked first because getReactInstanceManager would create a manager just
        // to pause it.
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostResume(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
            reactRootView = null;
            // Resets the shared pull-to-refresh offset so the next page starts from the -1 state.
            ReactPtrLayout.current_ptr_offset = -1;
        }

        //检测全局的 ReactNativeActiity 中是否还有页面在堆栈中，无才销毁
        if (!ActivityTracker.isActivityRunning(ReactNativeActivity.class.getSimpleName())) {
            // clear tears down the shared manager; getReactInstanceManager then builds a new one,
            // and starting its context in the background lets the next page take the
            // immediate-show branch in setupLayout.
            getReactNativeHost().clear();
            instanceManagerRef = new WeakReference<>(getReactNativeHost().getReactInstanceManager());
            if (!instanceManagerRef.get().hasStartedCreatingInitialContext()) {
                instanceManagerRef.get().createReactContextInBackground();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens the React developer options and consumes the event; other keys take
        // the normal path.
        if (getReactNativeHost().hasInstance() && keyCode == KeyEvent.KEYCODE_MENU) {
            getReactNativeHost().getReactInstanceManager().showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // JavaScript sees back presses first; if it does not handle one, React Native calls
        // invokeDefaultOnBackPressed.
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onBackPressed();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onNewIntent(intent);
        } else {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls the superclass directly so the press does not loop back into the instance manager.
        super.onBackPressed();
    }

    private PermissionListener permissionListener;

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        // Only one listener is kept at a time; a new request replaces any pending one.
        permissionListener = listener;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The listener is dropped only when it reports the result as handled, so it can still
        // receive later results otherwise.
        if (permissionListener != null &&
                permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionListener = null;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabRefreshEvent(TabRefreshEvent event) {
        if (event.equals(String.valueOf(getPageType())) && event.isFinish()) {
            emitEvent("tab_refresh_event");
        }
    }

    /**
     * No-op when the manager is gone or has no context yet; the event carries no payload.
     */
    public void emitEvent(String eventName) {
        if (instanceManagerRef.get() != null) {
            ReactContext reactContext = instanceManagerRef.get().getCurrentReactContext();
            if (reactContext != null) {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(eventName, null);
            }
        }
    }

    /**
     * Same as emitEvent but sends a map holding the current user's uid from the injected account
     * cache.
     */
    public void emitEventWithUid(String eventName) {
        if (instanceManagerRef.get() != null) {
            ReactContext reactContext = instanceManagerRef.get().getCurrentReactContext();
            if (reactContext != null) {
                WritableMap map = Arguments.createMap();
                map.putString("uid", reactComponent.getAccountCache().getUserInfo().getUid());
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(eventName, map);
            }
        }
    }
}
