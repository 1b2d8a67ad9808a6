/*
 * A menu entry that only shows a small spinner. setItem, onClick and onDeselect are overridden to
 * do nothing, so selection does not change it and setItem stores no data.
 */
package com.selterel.tga.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * <pre>
 *     desc   : loading view for toolbar
 * </pre>
 */
public class LoadItem extends MenuItem {

    private ProgressBar progressBar;

    public LoadItem(Context context) {
        super(context);
        initView(context);
    }

    public LoadItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called once by each constructor. The spinner gets LinearLayout's default layout params.
     */
    private void initView(Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
    }

    /**
     * 设置菜单数据
     */
    @Override
    public void setItem(Object item) {

    }


    /**
     * 当被选中时调用
     */
    @Override
    public void onClick(int index) {

    }

    /**
     * 当取消选中时调用
     */
    @Override
    public void onDeselect(int index) {

    }
}
