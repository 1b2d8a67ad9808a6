package com.selterel.tga.clean.react;

import com.selterel.tga.data.cache.UserCache;

/**
 * What a React page takes from the app's graph: the signed-in account.
 */
public interface ReactComponent {

    UserCache getAccountCache();
}
