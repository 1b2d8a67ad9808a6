package com.selterel.tga.data;

import com.selterel.tga.data.cache.UserCache;

/**
 * Watches an AccountCacheImpl: each of its calls is passed here first, with the same arguments.
 */
public interface AccountCacheListener extends UserCache {
}
