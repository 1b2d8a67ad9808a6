package com.selterel.tga.clean.react;

/**
 * Sets ReactNativeActivity's injected fields, as Dagger's generated members injector does.
 */
public final class ReactNativeActivity_MembersInjector {

    private ReactNativeActivity_MembersInjector() {
    }

    public static void injectMembers(ReactNativeActivity instance, ReactComponent reactComponent, ReactPresenter reactParams) {
        instance.reactComponent = reactComponent;
        instance.reactParams = reactParams;
    }
}
