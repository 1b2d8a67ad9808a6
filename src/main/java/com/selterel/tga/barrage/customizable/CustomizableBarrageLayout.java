/*
 * Stacks 80dp barrage rows and places each incoming item on a row that can take it, passing
 * messages and row-cleared events on to a presenter. showBarrage hands a message to the presenter.
 * addDanmaku is the placement step: it tries empty rows first and then rows that are not busy.
 * Each row's onLineCleared is forwarded to the presenter's onLineCleared. The presenter is
 * null-checked before each call on it, so calls made before it is set are skipped.
 */
package com.selterel.tga.barrage.customizable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.DaggerLinearLayout;
import com.selterel.tga.clean.dagger.view.ComponentBuilder2;
import com.selterel.tga.clean.dagger.view.ViewComponent;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomizableBarrageLayout extends DaggerLinearLayout implements CommentPresenter {

    private List<CustomizableLineBarrageLayout> lineLayouts;
    private int lineCount;

    EditPostPresenter presenter;

    public CustomizableBarrageLayout(Context context) {
        this(context, null);
    }

    public CustomizableBarrageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizableBarrageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses the same styleable as CustomBarrageLayout: index 0 is the row count, and it
        // defaults to 1.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomBarrageLayout);
        lineCount = ta.getInt(0, 1);
        ta.recycle();
        setOrientation(LinearLayout.VERTICAL);
        initLines();
    }

    @Override
    public ViewComponent createComponent(ComponentBuilder2 builder) {
        ViewComponent component = builder.build();
        component.inject(this);
        return component;
    }

    private void initLines(){
        lineLayouts = new ArrayList<>();
        lineLayouts.clear();
        removeAllViews();
        // Each new row goes to child index 0, so lineLayouts.get(0) is the bottom row on screen,
        // and addDanmaku tries it first.
        for (int i = 0; i < lineCount; i++) {
            CustomizableLineBarrageLayout lineBarrageLayout = new CustomizableLineBarrageLayout(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getInstance().dp2px(80));
            lineBarrageLayout.setLayoutParams(params);
            // Fires when a row's clear timer ends, telling the presenter that a row has been
            // freed.
            lineBarrageLayout.setCallback(new CustomizableLineBarrageLayout.Callback() {
                @Override
                public void onLineCleared() {
                    if (presenter != null) {
                        presenter.onLineCleared();
                    }
                }
            });
            lineLayouts.add(lineBarrageLayout);
            addView(lineBarrageLayout, 0);
        }
    }

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    public EditPostPresenter createPresenter() {
        return presenter;
    }

    public void showBarrage(PollMsgBean msgBean) {
        if (presenter != null) {
            presenter.addBarrage(msgBean);
        }
        LogUtil2.log("showBarrage:" + getTop() +  "====" + getBottom());
    }

    @Override
    public boolean addDanmaku(BarrageItem danmakuItem) {
        if (lineLayouts == null) return false;
        for (int i = 0; i < lineLayouts.size(); i++) {
            CustomizableLineBarrageLayout lineBarrageView = lineLayouts.get(i);
            // A row counts as empty when it has no children (its container was never created), or
            // when its only child is a FrameLayout with no barrage views left. That happens once
            // reset has removed every finished view.
            if (lineBarrageView.getChildCount() == 0) {
                lineBarrageView.showDanmaku(danmakuItem);
                return true;
            } else if (lineBarrageView.getChildCount() == 1&&lineBarrageView.getChildAt(0) instanceof FrameLayout) {
                FrameLayout barrageContainer = (FrameLayout) lineBarrageView.getChildAt(0);
                if (barrageContainer.getChildCount() == 0) {
                    lineBarrageView.showDanmaku(danmakuItem);
                    return true;
                }
            }
        }
        // Second pass: no row is empty, so the first row whose clear timer has fired is used, even
        // while its earlier items are still moving across it.
        for (int i = 0; i < lineLayouts.size(); i++) {
            CustomizableLineBarrageLayout lineBarrageView = lineLayouts.get(i);
            if (!lineBarrageView.isBusy()) {
                lineBarrageView.showDanmaku(danmakuItem);
                return true;
            }
        }
        return false;
    }

    protected boolean isAnimated() {
        return false;
    }
}
