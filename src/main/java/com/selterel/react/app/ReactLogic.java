/*
 * Application-level setup for the React Native module: the constructor records the singleton,
 * application, bundle settings and debug flag, then builds the Dagger component and injects this
 * object. onCreate then prepares the JS bundle and the update check, registers the router
 * provider, routes and account events, and creates the shared Gson. Each time a React context is
 * initialized, and once for a context that already exists, the JS app "SelteRelLiveAppCreate" is
 * run after a short delay. Other classes reach this state through the static getInstance.
 */
package com.selterel.react.app;

import android.app.Application;

import com.qtinject.andjump.api.ComponentBinder;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.appregistry.AppRegistry;
import com.google.gson.Gson;
import com.selterel.react.ReactOption;
import com.selterel.react.ReactProvider;
import com.selterel.react.action.AccountEventAction;
import com.selterel.react.action.ReactEventObserverAction;
import com.selterel.react.bundle.BundleManager;
import com.selterel.react.config.ReactConfig;
import com.selterel.react.di.component.ApplicationComponent;
import com.selterel.react.di.component.DaggerApplicationComponent;
import com.selterel.react.di.module.ApplicationModule;
import com.selterel.react.di.module.ReactAppModule;
import com.selterel.react.di.module.SwanHttpApiModule;
import com.selterel.react.domain.usecase.ReactDownloadUseCase;
import com.selterel.react.domain.usecase.history.ViewHistoryUseCase;
import com.selterel.basedomain.subscriber.SimpleSubscriber;
import com.selterel.tga.core.AppModule;
import com.selterel.tga.core.ServiceInit;
import com.selterel.tga.core.router.RouterRequest;
import com.selterel.utils.android.LogUtil2;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("unchecked")
public class ReactLogic extends AppModule implements ReactApplication {


    /**
     * Seconds to wait after extracting the bundled package before the first update check.
     */
    private final static int FIRST_DELAY_TIME = 3;

    ReactNativeHost reactNativeHost;
    Gson gson;

    ReactProvider provider;
    ReactEventObserverAction reactEventObserverAction;
    AccountEventAction accountEventAction;
    ViewHistoryUseCase viewHistoryUseCase;
    ReactOption reactOption;
    ReactDownloadUseCase reactDownloadUseCase;

    private static ReactLogic INSTANCE;

    private String bundleVersion;
    private String bundleZipName;
    private ApplicationComponent applicationComponent;

    public ReactLogic(Application mApplication, String bundleVersion, String bundleZipName, boolean isDebug) {
        // INSTANCE is set first, so getInstance returns this object even while the rest of the
        // constructor runs; a later construction replaces it.
        INSTANCE = this;
        this.mApplication = mApplication;
        this.bundleVersion = bundleVersion;
        this.bundleZipName = bundleZipName;
        ReactConfig.DebugConfig.isDebug = isDebug;
        initApplicationComponent();
    }

    public ReactEventObserverAction getReactEventObserverAction() {
        return reactEventObserverAction;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadRN();
        ServiceInit.getInstance().registerProvider("reactprovider", new ReactProvider(viewHistoryUseCase, reactEventObserverAction));
        ServiceInit.getInstance().route(mApplication, new RouterRequest.Builder()
                .provider("RouterContract")
                .action("register")
                .data("routeMap", ActivityRoute.fillRouteMap(new HashMap()))
                .build());
        ComponentBinder.register(ActivityRoute.create());
        accountEventAction.register();
        // The Gson returned by getGson is assigned here, at the end of onCreate after all
        // registrations.
        gson = new Gson();
    }

    private void loadRN() {
        BundleManager.init(bundleZipName, bundleVersion);
        // Three cases: in debug the bundle is prepared with true and no update check runs;
        // otherwise, with a bundle already present, the update check runs now; with none, the
        // bundled package is prepared with false and the check waits FIRST_DELAY_TIME, i.e. 3
        // seconds.
        if (ReactConfig.DebugConfig.isDebug) {
            LogUtil2.debug("debugJS下不需要检查更新");
            BundleManager.prepare(mApplication, true);
        } else if (BundleManager.hasBundle(mApplication)) {
            LogUtil2.debug("当前底包已经存在,需要检查需要更新");
            reactDownloadUseCase.execute(mApplication);
        } else {
            LogUtil2.debug("当前底包不存在...解压bundle");
            BundleManager.prepare(mApplication, false);
            // Check for an update a little later, after the bundled package has been extracted
            Observable.timer(FIRST_DELAY_TIME, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Long>() {
                @Override
                public void onSafeNext(Long aLong) {
                    super.onSafeNext(aLong);
                    reactDownloadUseCase.execute(mApplication);
                }
            });
        }

        // Covers a context already created before the listener is added; the listener handles
        // every later initialization, including reloads and a creation still under way.
        if (getReactNativeHost().getReactInstanceManager().getCurrentReactContext() != null) {
            LogUtil2.debug("onReactContextInitialized....");
            setReactAppOnCreate();
        }
        getInstance().getReactNativeHost().getReactInstanceManager().addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
            @Override
            public void onReactContextInitialized(ReactContext context) {
                LogUtil2.debug("onReactContextInitialized....");
                setReactAppOnCreate();
            }
        });
    }

    /**
     * Runs the JS app "SelteRelLiveAppCreate" with no props 300 ms later on the main thread, if a
     * current React context exists by then.
     */
    private static void setReactAppOnCreate() {
        // No subscribeOn is given, so the timer runs on RxJava's default computation scheduler and
        // only delivery moves to the main thread.
        Observable.timer(300L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Long>() {
            @Override
            public void onSafeNext(Long aLong) {
                super.onSafeNext(aLong);
                ReactContext reactContext = getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                if (reactContext != null) {
                    reactContext.getCatalystInstance().getJSModule(AppRegistry.class)
                            .runApplication("SelteRelLiveAppCreate", null);
                }
            }
        });
    }

    private void initApplicationComponent() {
        // ApplicationModule and ReactAppModule are both built with mApplication, which is why the
        // constructor assigns it before calling this.
        applicationComponent = DaggerApplicationComponent
                .builder()
                .applicationModule(new ApplicationModule(mApplication))
                .swanHttpApiModule(new SwanHttpApiModule())
                .reactAppModule(new ReactAppModule(mApplication))
                .build();
        // Members injection into this object happens once, inside the constructor, before onCreate
        // can run.
        applicationComponent.inject(this);
    }

    public static ReactLogic getInstance() {
        // Returns null until a ReactLogic has been constructed, and after that the most recently
        // constructed one.
        return INSTANCE;
    }

    public ReactOption getReactOption() {
        return reactOption;
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    public Gson getGson() {
        return gson;
    }


}
