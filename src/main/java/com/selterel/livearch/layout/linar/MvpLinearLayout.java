package com.selterel.livearch.layout.linar;

import androidx.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.util.AttributeSet;

import com.selterel.livearch.presenter.Presenter;

/**
 * A linear layout with a presenter bound to its lifecycle.
 */
public abstract class MvpLinearLayout extends BaseLinearLayout {
    protected Presenter presenter;

    public MvpLinearLayout(Context context) {
        this(context, null);
    }

    public MvpLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MvpLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        presenter = createPresenter(getLifecycle());
    }

    protected abstract Presenter createPresenter(LifecycleRegistry lifecycle);
}
