package com.selterel.tga.data.cache;

public interface UserCache {
}
