package com.selterel.yoyo.commondep.view;

/** The view side of a presenter. */
public interface MvpView {
}
