/*
 * Hosts a point indicator view chosen by a styled attribute and shows or hides its point when the
 * presenter asks. The constructor creates the child: a type of 1 adds a PointImageView built with
 * the same attributes, and any other value adds nothing. Without a child, showPoint does nothing.
 * The presenter is asked to refresh the point each time the view is attached to a window.
 */
package com.selterel.tga.clean.view.pointview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.selterel.tga.R;
import com.selterel.tga.clean.PointPresenter;
import com.selterel.tga.clean.base.layout.DaggerFrameLayout;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.view.ComponentBuilder2;
import com.selterel.tga.clean.dagger.view.ViewComponent;
import com.selterel.tga.clean.view.PointImageView;
import com.selterel.utils.android.LogUtil2;

public class PointImLayout extends DaggerFrameLayout implements PointPresenter.PointView {

    PointPresenter presenter;
    private PointViewBase imageView;

    @Override
    public ActivityComponent createComponent(ComponentBuilder2 componentBuilder2) {
        return createInjector(componentBuilder2);
    }

    @Override
    public BasePresenter2 init() {
        return getPresenter();
    }

    public PointImLayout(Context context) {
        this(context, null);
    }

    public PointImLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointImLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PointImageView);
        // The attribute defaults to 0, which skips child creation entirely.
        int viewType = array.getInteger(5, 0);
        array.recycle();
        LogUtil2.info("viewType=" + viewType);
        if (viewType != 0) {
            switch (viewType){
                case 1:
                    imageView = new PointImageView(context,attrs);
                    break;
                default:
                    break;
            }
            // PointViewBase is not known to be a View, so the child is added only when it is one.
            if(imageView!=null && imageView instanceof View){
                addView((View) imageView);
            }

        }
    }

    public PointPresenter getPresenter() {
        return presenter;
    }

    public ViewComponent createInjector(ComponentBuilder2 builder) {
        ViewComponent viewComponent = builder.build();
        viewComponent.inject(this);
        return viewComponent;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (presenter != null) {
            presenter.refreshPoint();
        }
    }

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    public void showPoint(boolean isShow) {
        if(imageView!=null){
            LogUtil2.info("onChangePoint=" + isShow);
            imageView.setPointVisible(isShow);
        }
    }


    @Override
    public void setMsgIcon(boolean hasNewMsg) {

    }

    @Override
    protected void releaseResources() {
        if (!selfRelease) super.releaseResources();
    }

    @Override
    public void release() {
        super.release();
        clearReferences();
    }
}
