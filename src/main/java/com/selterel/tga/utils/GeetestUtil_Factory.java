/*
 * A Dagger Factory that builds GeetestUtil from a Context provider and a SendVerCodeUseCase
 * provider.
 */
package com.selterel.tga.utils;

import android.content.Context;

import com.selterel.basedomain.biz.SendVerCodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeetestUtil_Factory implements Factory<GeetestUtil> {
    private final Provider<Context> contextProvider;
    private final Provider<SendVerCodeUseCase> sendVerCodeUseCaseProvider;

    public GeetestUtil_Factory(Provider<Context> contextProvider, Provider<SendVerCodeUseCase> sendVerCodeUseCaseProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider fails
        // later, inside get.
        assert contextProvider != null;
        this.contextProvider = contextProvider;

        assert sendVerCodeUseCaseProvider != null;
        this.sendVerCodeUseCaseProvider = sendVerCodeUseCaseProvider;
    }

    @Override
    public GeetestUtil get() {
        // Returns a new GeetestUtil on each call and asks both providers again each time, so
        // nothing is cached here.
        return new GeetestUtil(contextProvider.get(), sendVerCodeUseCaseProvider.get());
    }

    public static Factory<GeetestUtil> create(Provider<Context> contextProvider, Provider<SendVerCodeUseCase> sendVerCodeUseCaseProvider) {
        return new GeetestUtil_Factory(contextProvider, sendVerCodeUseCaseProvider);
    }
}
