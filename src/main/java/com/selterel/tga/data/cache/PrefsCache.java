package com.selterel.tga.data.cache;

public class PrefsCache {
}
