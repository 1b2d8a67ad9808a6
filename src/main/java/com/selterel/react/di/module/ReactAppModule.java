package com.selterel.react.di.module;

import android.app.Application;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ViewManager;
import com.selterel.basedata.net.http.OkHttpClientFactory;
import com.selterel.react.ReactOption;
import com.selterel.react.bundle.BundleManager;
import com.selterel.react.config.ReactConfig;
import com.selterel.react.view.ReactErrorView;
import com.selterel.react.view.ReactLoadingView;
import com.selterel.react.view.ReactMedalProgressBar;
import com.selterel.react.view.ReactMedalView;
import com.selterel.tga.clean.react.module.ReactDataManager;
import com.selterel.tga.clean.react.module.ReactEventManager;
import com.selterel.tga.clean.react.module.ReactLogManager;
import com.selterel.tga.clean.react.module.ReactNavigatorManager;
import com.selterel.tga.clean.react.module.ReactNetManager;
import com.selterel.tga.clean.react.module.ReactTitleBarManager;
import com.selterel.tga.clean.react.module.ReactTitleManager;
import com.selterel.tga.clean.react.module.ReactToastManager;
import com.selterel.tga.clean.react.module.ReactTransferManager;
import com.selterel.tga.clean.react.module.SubscribeActionModule;
import com.selterel.tga.clean.react.view.AndroidPickerDialogView;
import com.selterel.tga.clean.react.view.ReactImageView;
import com.selterel.tga.clean.react.view.ReactLevelView;
import com.selterel.tga.clean.react.view.ReactNoDataView;
import com.selterel.tga.clean.react.view.ReactTextView;
import com.selterel.tga.clean.react.view.ReactTitleBarView;
import com.selterel.tga.clean.react.view.ptr.ReactPtrLayout;
import com.selterel.tga.data.cache.AccountCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dagger.Module;
import dagger.Provides;

/**
 * The React Native host of the app: React's main package plus the app's package (its native
 * modules and view managers), JS from the bundle on disk (BundleManager).
 */
@Module
public class ReactAppModule {

    private final Application application;

    public ReactAppModule(Application application) {
        this.application = application;
    }

    @Provides
    public ReactPackage provideAppPackage(final AccountCache accountCache, final OkHttpClientFactory okHttpClientFactory) {
        return new ReactPackage() {
            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext context) {
                List<NativeModule> modules = new ArrayList<>();
                modules.add(new ReactDataManager(context, accountCache));
                modules.add(new ReactLogManager(context));
                modules.add(new ReactNetManager(context, okHttpClientFactory));
                modules.add(new ReactToastManager(context));
                modules.add(new ReactTitleBarManager(context));
                modules.add(new SubscribeActionModule(context));
                modules.add(new ReactTransferManager(context));
                modules.add(new ReactEventManager(context));
                modules.add(new ReactNavigatorManager(context));
                modules.add(new ReactTitleManager(context));
                return modules;
            }

            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext context) {
                return Arrays.<ViewManager>asList(new ReactLevelView(), new ReactNoDataView(), new ReactTextView(),
                        new ReactTitleBarView(), new ReactPtrLayout(), new AndroidPickerDialogView(), new ReactImageView(),
                        new ReactMedalView(), new ReactMedalProgressBar(), new ReactErrorView(), new ReactLoadingView());
            }
        };
    }

    @Provides
    public ReactNativeHost provideReactNativeHost(final ReactPackage appPackage) {
        return new ReactNativeHost(application) {
            @Override
            public boolean getUseDeveloperSupport() {
                return ReactConfig.DebugConfig.isDebug;
            }

            @Override
            protected List<ReactPackage> getPackages() {
                return Arrays.asList(new MainReactPackage(), appPackage);
            }

            @Override
            protected String getJSBundleFile() {
                return BundleManager.getJSBundleFile(application);
            }
        };
    }

    @Provides
    public ReactOption provideReactOption() {
        return new ReactOption();
    }
}
