package com.selterel.tga.clean.di.base;

/** A component that fills a screen's injected fields. */
public interface BaseComponent<T> {
    void inject(T target);
}
