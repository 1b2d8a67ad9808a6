package com.selterel.tga.clean.injection;

/**
 * The plain Injectable that YoyoModule.adapt hands back as it is.
 */
public class InjectableImpl implements Injectable {
}
