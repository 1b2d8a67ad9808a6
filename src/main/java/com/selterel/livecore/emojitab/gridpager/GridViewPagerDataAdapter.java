package com.selterel.livecore.emojitab.gridpager;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * The items of a {@link GridViewPager}: cut into pages of the pager's page size, each page shown
 * by the adapter {@link #getGridAdapter} gives, and its clicks told with the page number.
 */
public abstract class GridViewPagerDataAdapter<T> {

    final List<T> dataList;

    public GridViewPagerDataAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    public abstract BaseAdapter getGridAdapter(List<T> dataList, int pageNumber);

    public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id, int page);
}
