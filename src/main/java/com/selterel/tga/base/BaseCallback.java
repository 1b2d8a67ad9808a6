package com.selterel.tga.base;

import android.os.Bundle;

/**
 * What an older screen provides to BaseActivity, which calls it from onCreate.
 */
public interface BaseCallback {

    /** Sets up the screen: content, title bar, views. */
    void initView(Bundle savedInstanceState);
}
