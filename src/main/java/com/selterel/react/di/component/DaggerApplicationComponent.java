package com.selterel.react.di.component;

import com.facebook.react.ReactNativeHost;
import com.selterel.react.ReactNativeFragment_MembersInjector;
import com.selterel.react.ReactProvider;
import com.selterel.react.action.AccountEventAction;
import com.selterel.react.action.ReactEventObserverAction;
import com.selterel.react.app.ReactLogic;
import com.selterel.react.app.ReactLogic_MembersInjector;
import com.selterel.react.di.module.ApplicationModule;
import com.selterel.react.di.module.ReactAppModule;
import com.selterel.react.di.module.SwanHttpApiModule;
import com.selterel.react.domain.usecase.ReactDownloadUseCase;
import com.selterel.react.domain.usecase.history.ViewHistoryUseCase;
import com.selterel.tga.data.cache.AccountCache;

/**
 * ApplicationComponent written the way Dagger generates it (no annotation processing runs in this
 * build). One host and one event action for the process.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

    private final ApplicationModule applicationModule;
    private final SwanHttpApiModule swanHttpApiModule;
    private final ReactAppModule reactAppModule;
    private ReactNativeHost reactNativeHost;
    private ReactEventObserverAction reactEventObserverAction;

    private DaggerApplicationComponent(Builder builder) {
        this.applicationModule = builder.applicationModule;
        this.swanHttpApiModule = builder.swanHttpApiModule;
        this.reactAppModule = builder.reactAppModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    private AccountCache accountCache() {
        return applicationModule.provideAccountCache();
    }

    private synchronized ReactNativeHost reactNativeHost() {
        if (reactNativeHost == null) {
            reactNativeHost = reactAppModule.provideReactNativeHost(reactAppModule.provideAppPackage(accountCache(),
                    swanHttpApiModule.provideOkHttpClientFactory()));
        }
        return reactNativeHost;
    }

    private synchronized ReactEventObserverAction reactEventObserverAction() {
        if (reactEventObserverAction == null) {
            reactEventObserverAction = new ReactEventObserverAction(reactNativeHost());
        }
        return reactEventObserverAction;
    }

    @Override
    public void inject(ReactLogic reactLogic) {
        ViewHistoryUseCase viewHistoryUseCase = new ViewHistoryUseCase();
        ReactLogic_MembersInjector.injectMembers(reactLogic,
                reactNativeHost(),
                new ReactProvider(viewHistoryUseCase, reactEventObserverAction()),
                reactEventObserverAction(),
                new AccountEventAction(accountCache(), reactEventObserverAction()),
                viewHistoryUseCase,
                reactAppModule.provideReactOption(),
                new ReactDownloadUseCase());
    }

    @Override
    public FragmentComponent fragmentComponent() {
        return fragment -> ReactNativeFragment_MembersInjector.injectBundleHelper(fragment,
                reactAppModule.provideReactOption());
    }

    public static final class Builder {
        private ApplicationModule applicationModule;
        private SwanHttpApiModule swanHttpApiModule;
        private ReactAppModule reactAppModule;

        private Builder() {
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = applicationModule;
            return this;
        }

        public Builder swanHttpApiModule(SwanHttpApiModule swanHttpApiModule) {
            this.swanHttpApiModule = swanHttpApiModule;
            return this;
        }

        public Builder reactAppModule(ReactAppModule reactAppModule) {
            this.reactAppModule = reactAppModule;
            return this;
        }

        public ApplicationComponent build() {
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            if (swanHttpApiModule == null) {
                swanHttpApiModule = new SwanHttpApiModule();
            }
            if (reactAppModule == null) {
                throw new IllegalStateException(ReactAppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerApplicationComponent(this);
        }
    }
}
