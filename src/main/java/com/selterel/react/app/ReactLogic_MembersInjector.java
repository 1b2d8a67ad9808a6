package com.selterel.react.app;

import com.facebook.react.ReactNativeHost;
import com.selterel.react.ReactOption;
import com.selterel.react.ReactProvider;
import com.selterel.react.action.AccountEventAction;
import com.selterel.react.action.ReactEventObserverAction;
import com.selterel.react.domain.usecase.ReactDownloadUseCase;
import com.selterel.react.domain.usecase.history.ViewHistoryUseCase;

/**
 * Sets ReactLogic's injected fields, as Dagger's generated members injector does.
 */
public final class ReactLogic_MembersInjector {

    private ReactLogic_MembersInjector() {
    }

    public static void injectMembers(ReactLogic instance, ReactNativeHost reactNativeHost, ReactProvider provider,
                                     ReactEventObserverAction reactEventObserverAction,
                                     AccountEventAction accountEventAction, ViewHistoryUseCase viewHistoryUseCase,
                                     ReactOption reactOption, ReactDownloadUseCase reactDownloadUseCase) {
        instance.reactNativeHost = reactNativeHost;
        instance.provider = provider;
        instance.reactEventObserverAction = reactEventObserverAction;
        instance.accountEventAction = accountEventAction;
        instance.viewHistoryUseCase = viewHistoryUseCase;
        instance.reactOption = reactOption;
        instance.reactDownloadUseCase = reactDownloadUseCase;
    }
}
