package com.selterel.react.di.component;

import com.selterel.react.ReactNativeFragment;

/**
 * The React module's fragment graph: gives a React page fragment the module's launch options.
 */
public interface FragmentComponent {

    void inject(ReactNativeFragment fragment);
}
