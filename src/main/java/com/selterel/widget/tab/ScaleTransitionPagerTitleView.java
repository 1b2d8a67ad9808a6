package com.selterel.widget.tab;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title that takes the selected colour and grows a little while its tab is selected, and tells its
 * select listener.
 */
public class ScaleTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {
    private static final float MIN_SCALE = 0.9f;

    private int normalColor;
    private int selectedColor;
    private OnTabSelectListener tabSelectListener;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setTabSelectListener(OnTabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setScaleX(1f);
        setScaleY(1f);
        if (tabSelectListener != null) tabSelectListener.onSelected(index, totalCount);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setScaleX(MIN_SCALE);
        setScaleY(MIN_SCALE);
        if (tabSelectListener != null) tabSelectListener.onDeselected(index, totalCount);
    }
}
