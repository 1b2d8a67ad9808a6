/*
 * Adds a presenter built from the view's LifecycleRegistry. It is created after the whole base
 * constructor chain returns, so it is null throughout handleAttrs, initView, initListener and
 * initData.
 */
package com.selterel.livearch.layout.relative;

import androidx.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.util.AttributeSet;

import com.selterel.livearch.presenter.Presenter;

public abstract class MvpRelativeLayout<P extends Presenter> extends BaseRelativeLayout {
    protected P presenter;

    public MvpRelativeLayout(Context context) {
        this(context, null);
    }

    public MvpRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MvpRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        presenter = createPresenter(getLifecycle());
    }

    protected abstract P createPresenter(LifecycleRegistry lifecycle);

}
