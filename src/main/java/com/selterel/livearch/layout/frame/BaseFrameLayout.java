/*
 * Custom frame view that fills itself from a layout resource during construction. Every
 * constructor ends in the three-argument one, which runs handleAttrs, then initView, initListener
 * and initData in that order. These hooks run inside the superclass constructor, before any
 * subclass field initializers.
 */
package com.selterel.livearch.layout.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFrameLayout extends LifecycleFrameLayout {

    protected View layoutView;

    public BaseFrameLayout(Context context) {
        this(context, null);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handleAttrs(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initView();
        initListener();
        initData();
    }

    protected void initListener() {

    }

    protected void initData() {

    }

    /**
     * 获取属性
     */
    protected void handleAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
    }


    /**
     * 获取布局
     */
    protected abstract int getLayout();

    /**
     * 获取布局
     */
    protected void initView() {
        //获取布局
        if (getLayout() != 0) {
            // This view as parent gives the root frame-style layout params, while attachToRoot
            // false leaves the adding to the code below; layout id 0 skips this and leaves
            // layoutView null.
            layoutView = LayoutInflater.from(getContext()).inflate(getLayout(), this, false);
        }

        if (layoutView != null) {
            // A root of exactly FrameLayout is unwrapped, so one holding two children gives this
            // view those two children directly and drops the wrapper's own attributes; a subclass
            // root is added whole.
            if (layoutView.getClass() == FrameLayout.class) {//如果父布局是FrameLayout，则取出其所有子view，放入当前实例内；否则，把父布局添加的当前视图内
                FrameLayout layout = (FrameLayout) layoutView;
                // Children are copied out before removeAllViews because a view still attached to
                // the wrapper cannot be added here.
                List<View> holdChild = new ArrayList<>();
                for (int i = 0; i < layout.getChildCount(); i++) {
                    holdChild.add(layout.getChildAt(i));
                }
                ((FrameLayout) layoutView).removeAllViews();
                for (int i = 0; i < holdChild.size(); i++) {
                    addView(holdChild.get(i));
                }
            } else {
                addView(layoutView);
            }
        }
    }



}
