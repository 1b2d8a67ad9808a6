/*
 * Draws a centred horizontal row of dots that marks the current page. setPageCount rebuilds one
 * dot per page and highlights the remembered page, and setSelectedPage repaints every dot. Sizes
 * are converted from dp to pixels in init. setDotDrawables and setDotSize apply only to dots built
 * by later setPageCount calls.
 */
package com.selterel.livecore.gift.giftlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class PageIndicatorView extends LinearLayout {

    private Context context = null;
    /**
     * Holds dp at declaration and pixels from init on; setDotSize also stores pixels.
     */
    private int dotSize = 8;
    private int dotMargin = 4;
    private List<View> dots = null;
    private int selectedPage = 0;
    /**
     * Default drawables are platform presence icons until setDotDrawables replaces them.
     */
    int selectedDotRes = android.R.drawable.presence_online;
    int unselectedDotRes = android.R.drawable.presence_invisible;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        dotSize = ScreenUtil.getInstance().dpToPx(dotSize);
        dotMargin = ScreenUtil.getInstance().dpToPx(dotMargin);
    }


    public void setDotDrawables(int selectedResId, int unselectedResId) {
        // A zero resource id keeps the current drawable for that state.
        if (selectedResId != 0) {
            this.selectedDotRes = selectedResId;
        }
        if (unselectedResId != 0) {
            this.unselectedDotRes = unselectedResId;
        }
    }

    /**
     * 设置页数，同时初始化所有的点
     *
     * @param totalPage
     */
    public void setPageCount(int totalPage) {
        // Old dots are removed from both the list and the layout, so repeated calls rebuild the
        // row rather than adding to it.
        if (dots == null) {
            dots = new ArrayList<>();
        } else {
            dots.clear();
            removeAllViews();
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                dotSize, dotSize);
        // One params object is shared by every dot, giving each the same size and margin on all
        // four sides.
        params.setMargins(dotMargin, dotMargin, dotMargin, dotMargin);
        for (int i = 0; i < totalPage; i++) {
            View dotView = new View(context);
            dotView.setBackgroundResource(unselectedDotRes);
            this.addView(dotView, params);
            dots.add(dotView);
        }
        if (dots.size() > 0) {
            // The earlier selection is kept if still in range, else the first dot is lit; for
            // example, selectedPage 4 with 3 pages lights dot 0 while selectedPage stays 4.
            dots.get(selectedPage < dots.size() ? selectedPage : 0).setBackgroundResource(selectedDotRes);
        }
    }

    /**
     * 设置当前页
     *
     * @param currentPageIndex
     */
    public void setSelectedPage(int currentPageIndex) {
        if (dots == null) {
            return;
        }
        // An index outside the dot range leaves every dot unselected and selectedPage unchanged.
        for (int index = 0; index < dots.size(); index++) {
            if (index == currentPageIndex) {
                this.selectedPage = currentPageIndex;
                dots.get(index).setBackgroundResource(selectedDotRes);
            } else {
                dots.get(index).setBackgroundResource(unselectedDotRes);
            }
        }
    }

    public void setDotSize(int dotSize) {
        // Zero or negative sizes are ignored; the margin is not recomputed.
        if (dotSize > 0) {
            this.dotSize = ScreenUtil.getInstance().dpToPx(dotSize);
        }
    }
}
