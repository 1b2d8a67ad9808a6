package com.selterel.livearch.presenter;

/**
 * Marker for the presenters that Mvp screens and layouts create.
 */
public interface Presenter {
}
