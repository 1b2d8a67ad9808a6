package com.selterel.basedomain.biz.base;

/**
 * Marker of the callbacks of BaseParams use cases; each use case declares its own methods.
 */
public interface BaseCallback {
}
