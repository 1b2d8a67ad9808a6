package com.selterel.tga.data;

public interface AccountCacheListener {
}
