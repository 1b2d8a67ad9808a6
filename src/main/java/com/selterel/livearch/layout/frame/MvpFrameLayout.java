/*
 * Adds a presenter built from the layout's LifecycleRegistry. It is assigned only after the base
 * constructor finishes, so presenter is still null inside handleAttrs, initView, initListener and
 * initData.
 */
package com.selterel.livearch.layout.frame;

import androidx.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.util.AttributeSet;

import com.selterel.livearch.presenter.Presenter;

public abstract class MvpFrameLayout<P extends Presenter> extends BaseFrameLayout {
    protected P presenter;

    public MvpFrameLayout(Context context) {
        this(context, null);
    }

    public MvpFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MvpFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        presenter = createPresenter(getLifecycle());
    }

    protected abstract P createPresenter(LifecycleRegistry lifecycle);

}
