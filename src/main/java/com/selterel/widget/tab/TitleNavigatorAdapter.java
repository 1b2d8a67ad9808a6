package com.selterel.widget.tab;

import android.content.Context;
import android.graphics.Color;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.List;

/** A tab bar of plain titles; a tap on one tells the click listener its index. */
public class TitleNavigatorAdapter extends CommonNavigatorAdapter {
    private final List<String> titles;
    private OnTabClickListener listener;

    public TitleNavigatorAdapter(List<String> titles) {
        this.titles = titles;
    }

    public void setOnItemClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ScaleTransitionPagerTitleView title = new ScaleTransitionPagerTitleView(context);
        title.setText(titles.get(index));
        title.setNormalColor(Color.GRAY);
        title.setSelectedColor(Color.BLACK);
        title.setOnClickListener(v -> {
            if (listener != null) listener.onTabClick(v, index);
        });
        return title;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        return indicator;
    }
}
