/*
 * Feeds a MagicIndicator CommonNavigator with one scaling title per category plus one line
 * indicator under the selected tab. getTitleView sets the title's text, size and colours and
 * toggles fake bold through an OnTabSelectListener as the tab is selected or deselected. A title
 * click goes through dispatchTabClick to the OnTabClickListener with that tab's index. The
 * listener is read at click time, so setTabClickListener can be called after the titles exist.
 */
package com.selterel.module_home.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.selterel.module_home.R;
import com.selterel.tga.server.dto.CategoryDto;
import com.selterel.widget.tab.OnTabClickListener;
import com.selterel.widget.tab.OnTabSelectListener;
import com.selterel.widget.tab.ScaleTransitionPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class CategoryTabAdapter extends CommonNavigatorAdapter {

    private List<CategoryDto> categories;
    private OnTabClickListener tabListener;

    public CategoryTabAdapter(List<CategoryDto> categories) {
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // A null category list yields zero tabs, so the navigator has no titles to request and
        // getTitleView is not reached for it.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator titleView = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed lineWidth set below rather than the width of
        // the title text.
        titleView.setMode(LinePagerIndicator.MODE_EXACTLY);
        // dip2px scales dp by screen density: 3dp at density 3.0 gives about 9px, and the 20dp
        // width gives about 60px.
        titleView.setLineHeight(UIUtil.dip2px(context, 3.0));
        titleView.setLineWidth(UIUtil.dip2px(context, 20.0));
        titleView.setRoundRadius(UIUtil.dip2px(context, 3.0));
        // The two interpolators move the line's start and end edges at different rates while
        // paging, so the line stretches and then catches up.
        titleView.setStartInterpolator(new AccelerateInterpolator());
        titleView.setEndInterpolator(new DecelerateInterpolator(2.0f));
        titleView.setColors(ContextCompat.getColor(context, R.color.black));
        return titleView;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        titleView.setText(categories.get(index).getCategoryName());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Padding is in raw pixels, not dp, so 40 looks narrower on denser screens.
        titleView.setPadding(40, 0, 40, 0);
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_666666));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.white));
        // The index is captured per title, so each click reports its own tab position along with
        // the clicked view.
        titleView.setOnClickListener(v -> dispatchTabClick(index, v));
        // Fake bold thickens the stroke in the paint, so the selected tab looks bold without a
        // bold font.
        titleView.setTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onDeselected(int index, int totalCount) {
                // 设置不显示粗体效果
                titleView.getPaint().setFakeBoldText(false);
            }

            @Override
            public void onSelected(int index, int totalCount) {
                // 设置显示粗体效果
                titleView.getPaint().setFakeBoldText(true);
            }
        });
        return titleView;
    }

    /**
     * 分发点击事件
     *
     * @param position 索引
     * @param v        视图
     */
    private void dispatchTabClick(int position, View v) {
        // With no listener set, the click is dropped.
        if (tabListener != null) {
            tabListener.onTabClick(v, position);
        }
    }

    public void setTabClickListener(OnTabClickListener listener) {
        this.tabListener = listener;
    }
}
