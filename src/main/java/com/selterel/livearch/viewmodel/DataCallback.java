package com.selterel.livearch.viewmodel;

/**
 * Receives each value a view model delivers.
 */
public interface DataCallback<T> {
    void run(T t);
}
