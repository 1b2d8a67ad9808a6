package com.selterel.livearch.view;

import android.content.Context;

/**
 * The view side of a presenter: a screen, dialog or layout that has a context.
 */
public interface MvpView {
    Context getContext();
}
