/*
 * Linear view that fills itself from a layout resource while it is being constructed. All
 * constructors reach the three-argument one, which calls handleAttrs and then initView,
 * initListener and initData in turn. Because this happens in the superclass constructor, subclass
 * fields are not yet initialised in those hooks.
 */
package com.selterel.livearch.layout.linar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLinearLayout extends LifecycleLinearLayout {


    protected View layoutView;

    public BaseLinearLayout(Context context) {
        this(context, null);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handleAttrs(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initView();
        initListener();
        initData();
    }

    protected void initData() {

    }


    protected void initListener() {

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
            // Inflated with this view as parent only to get linear layout params; attachToRoot
            // false means nothing is attached until addView below, and layout id 0 leaves
            // layoutView null.
            layoutView = LayoutInflater.from(getContext()).inflate(getLayout(), this, false);
        }

        if (layoutView != null) {
            // Only a root of exactly LinearLayout is flattened: its children move here and the
            // wrapper, with its own attributes such as orientation, is dropped; any other root is
            // added as one child.
            if (layoutView.getClass() == LinearLayout.class) {//如果父布局是LinearLayout，则取出其所有子view，放入当前实例内；否则，把父布局添加的当前视图内
                LinearLayout layout = (LinearLayout) layoutView;
                List<View> holdChild = new ArrayList<>();
                for (int i = 0; i < layout.getChildCount(); i++) {
                    View child = layout.getChildAt(i);
                    holdChild.add(child);
                }
                ((LinearLayout) layoutView).removeAllViews();
                for (int i = 0; i < holdChild.size(); i++) {
                    addView(holdChild.get(i));
                }
            } else {
                addView(layoutView);
            }
        }
    }

}
