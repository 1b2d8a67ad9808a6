package com.selterel.livearch.usecase;

/**
 * Receives the outcome of a use case run; each use case declares its own result methods.
 */
public interface UseCaseCallback {
}
