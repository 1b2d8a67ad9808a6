package com.selterel.tga.data.cache;

public interface AccountCache extends UserCache {
}
