/*
 * Stacks a configurable number of fixed-height barrage rows vertically and exposes a presenter
 * field. The constructor reads the row count and then builds the rows. createComponent injects
 * this view, and createPresenter returns the presenter field, which stays null until something
 * assigns it.
 */
package com.selterel.tga.barrage.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.DaggerLinearLayout;
import com.selterel.tga.clean.dagger.view.ComponentBuilder2;
import com.selterel.tga.clean.dagger.view.ViewComponent;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomBarrageLayout extends DaggerLinearLayout implements BarrageLayoutView {

    private List<CustomLineBarrageLayout> lineLayouts;
    private int lineCount;

    CommentListAdapter presenter;

    public CustomBarrageLayout(Context context) {
        this(context, null);
    }

    public CustomBarrageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBarrageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads index 0 of the CustomBarrageLayout styleable as the row count, defaulting to 1
        // when it is absent; the TypedArray is recycled right after reading.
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

    /**
     * Each row is full width and 46dp high. Because every row is inserted at child index 0, list
     * order is the reverse of screen order: with rows A, B, C added in that order, C is on top and
     * A, the first list entry, is at the bottom.
     */
    private void initLines(){
        lineLayouts = new ArrayList<>();
        lineLayouts.clear();
        removeAllViews();
        for (int i = 0; i < lineCount; i++) {
            CustomLineBarrageLayout lineBarrageLayout = new CustomLineBarrageLayout(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getInstance().dp2px(46));
            lineBarrageLayout.setLayoutParams(params);
            // The Callback interface declares no methods, so this callback has nothing to respond
            // to.
            lineBarrageLayout.setCallback(new CustomLineBarrageLayout.Callback() {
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
    public CommentListAdapter createPresenter() {
        return presenter;
    }

    protected boolean isAnimated() {
        return false;
    }
}
