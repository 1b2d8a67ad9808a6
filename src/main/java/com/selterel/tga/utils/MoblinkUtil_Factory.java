/*
 * Dagger factory that builds a new MoblinkUtil on each get call. It reads a Context and a
 * JumpAppUseGroup from their providers at that moment, so each instance gets whatever the
 * providers return at the time of the call.
 */
package com.selterel.tga.utils;

import android.content.Context;

import com.selterel.basedomain.biz.jump.JumpAppUseGroup;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoblinkUtil_Factory implements Factory<MoblinkUtil> {
    private final Provider<Context> contextProvider;
    private final Provider<JumpAppUseGroup> jumpAppUseGroupProvider;

    public MoblinkUtil_Factory(Provider<Context> contextProvider, Provider<JumpAppUseGroup> jumpAppUseGroupProvider) {
        // assert runs only when assertions are enabled; otherwise a null provider is stored and
        // fails later, when get calls it.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert jumpAppUseGroupProvider != null;
        this.jumpAppUseGroupProvider = jumpAppUseGroupProvider;
    }

    @Override
    public MoblinkUtil get() {
        return new MoblinkUtil(contextProvider.get(), jumpAppUseGroupProvider.get());
    }

    public static Factory<MoblinkUtil> create(Provider<Context> contextProvider, Provider<JumpAppUseGroup> jumpAppUseGroupProvider) {
        return new MoblinkUtil_Factory(contextProvider, jumpAppUseGroupProvider);
    }
}
