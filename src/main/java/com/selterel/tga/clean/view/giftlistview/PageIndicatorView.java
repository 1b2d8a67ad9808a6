/*
 * Draws a centred horizontal row of dot views, one per page, each painted with the selected or the
 * unselected drawable. Sizes start in dp and are converted to pixels once in init. setPageCount
 * rebuilds the dots and marks the remembered page. setSelectedPage repaints them. setDrawables and
 * setDotSize change nothing already on screen; they only take effect when dots are rebuilt or
 * repainted.
 */
package com.selterel.tga.clean.view.giftlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面指示器(小圆点)
 */
public class PageIndicatorView extends LinearLayout {
    private Context context = null;
    /**
     * Holds dp only until init converts it in place to pixels; from then on it holds pixels.
     */
    private int dotSize = 8;//dp
    private int dotMargin = 4;//dp
    private List<View> dots = null;
    private int selectedIndex = 0;

    /**
     * Changes made through setDrawables reach existing dots only at the next setPageCount or
     * setSelectedPage.
     */
    int selectedDrawable = android.R.drawable.presence_online;//默认的选中圆点样式id
    int unselectedDrawable = android.R.drawable.presence_invisible;//默认的未选中圆点


    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        dotSize = ScreenUtil.getInstance().dpToPx(dotSize);
        dotMargin = ScreenUtil.getInstance().dpToPx(dotMargin);
    }

    public void setDrawables(int selectedDrawable,int unselectedDrawable){
        // A value of 0 means keep the current drawable, so either drawable can be changed on its
        // own.
        if(selectedDrawable != 0) this.selectedDrawable = selectedDrawable;
        if(unselectedDrawable != 0) this.unselectedDrawable = unselectedDrawable;
    }

    /**
     * 设置页数
     */
    public void setPageCount(int count) {
        if (dots == null) {
            dots = new ArrayList<View>();
        } else {
            dots.clear();
            removeAllViews();
        }
        // One LayoutParams, with an equal margin on all four sides, is shared by every dot in this
        // pass.
        LayoutParams mLP = new LayoutParams(dotSize, dotSize);
        mLP.setMargins(dotMargin, dotMargin, dotMargin, dotMargin);
        for (int i = 0; i < count; i++) {
            View view = new View(context);
            view.setBackgroundResource(unselectedDrawable);
            addView(view, mLP);
            dots.add(view);
        }
        // If the remembered index is past the new count, the first dot is marked instead, but
        // selectedIndex itself is not reset. For example, index 4 with 3 pages marks dot 0 and
        // keeps 4.
        if(dots.size()>0)
        dots.get(selectedIndex<dots.size()?selectedIndex:0).setBackgroundResource(selectedDrawable);
    }

    /**
     * 当前选中的页
     */
    public void setSelectedPage(int index) {
        if (dots == null) return;
        // An index outside 0 to size-1 leaves every dot unselected and selectedIndex unchanged.
        for (int i = 0; i < dots.size(); i++) {
            if (i == index) {
                this.selectedIndex = index;
                dots.get(i).setBackgroundResource(selectedDrawable);
            } else {
                dots.get(i).setBackgroundResource(unselectedDrawable);
            }
        }
    }

    /**
     * 设置尺寸
     */
    public void setDotSize(int size) {
        // Converts dp to pixels. A size of 0 or less is ignored. The new size is used only by the
        // next setPageCount.
        if (size > 0) dotSize = ScreenUtil.getInstance().dpToPx(size);
    }
}
