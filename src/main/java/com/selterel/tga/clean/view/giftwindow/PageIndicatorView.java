/*
 * A horizontal, centered row of dot views that marks which gift page is showing. setPageCount
 * rebuilds the dots and lights the remembered page, and setSelectedPage lights one page and dims
 * the rest. Sizes are given in dp and converted to pixels once in init. setSelectedPage needs
 * setPageCount to have run first, because the dot list stays null until then.
 */
package com.selterel.tga.clean.view.giftwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物分页指示器
 *
 */
public class PageIndicatorView extends LinearLayout {

    private Context context = null;
    /**
     * Converted from dp to pixels in init, so after construction it holds pixels.
     */
    private int itemSize = 8;  //每个指示器大小,默认8dp
    private int itemMargin = 4;  //默认4dp
    private List<View> dots = null;
    private int currentPage = 0;

    int selectedDotResId = android.R.drawable.presence_online;
    int unselectedDotResId = android.R.drawable.presence_invisible;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        itemSize = ScreenUtil.getInstance().dp2px(itemSize);
        itemMargin = ScreenUtil.getInstance().dp2px(itemMargin);
    }

    /**
     * 配置指示器点亮/熄灭的Drawable
     * @param onDrawable 点亮Drawable resId
     * @param offDrawable 熄灭Drawable resId
     */

    public void setDotDrawables(int onDrawable, int offDrawable) {
        if (onDrawable != 0) {
            selectedDotResId = onDrawable;
        }
        if (offDrawable != 0) {
            unselectedDotResId = offDrawable;
        }
    }

    /**
     * Every dot shares one LayoutParams. currentPage is not reset, so a count smaller than it
     * lights dot 0: with currentPage 3 and 2 pages, the first dot is lit.
     */
    public void setPageCount(int pages) {
        if (dots == null) {
            dots = new ArrayList<>();
        } else {
            dots.clear();
            removeAllViews();
        }
        LayoutParams p = new LayoutParams(itemSize, itemSize);
        p.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
        for (int i = 0; i < pages; i++) {
            View v = new View(context);
            v.setBackgroundResource(unselectedDotResId);
            addView(v, p);
            dots.add(v);
        }

        if (dots.size() > 0) {
            dots.get(currentPage < dots.size() ? currentPage : 0).setBackgroundResource(selectedDotResId);
        }
    }

    /**
     * currentPage changes only when the index is in range; an out-of-range index leaves every dot
     * unselected.
     */
    public void setSelectedPage(int selectedPage) {
        for (int i = 0; i < dots.size(); i++) {
            if (i == selectedPage) {
                currentPage = selectedPage;
                dots.get(i).setBackgroundResource(selectedDotResId);
            } else {
                dots.get(i).setBackgroundResource(unselectedDotResId);
            }
        }
    }
}
