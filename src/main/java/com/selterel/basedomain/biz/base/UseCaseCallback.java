package com.selterel.basedomain.biz.base;

/**
 * Marker of the callbacks a use case reports to; each use case declares its own methods.
 */
public interface UseCaseCallback {
}
