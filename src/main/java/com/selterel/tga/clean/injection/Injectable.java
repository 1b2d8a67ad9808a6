package com.selterel.tga.clean.injection;

/**
 * Something the app's module hands out for injection (YoyoModule.adapt).
 */
public interface Injectable {
}
