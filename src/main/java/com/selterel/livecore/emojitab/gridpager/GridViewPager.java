package com.selterel.livecore.emojitab.gridpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of grids: rows x columns items a page.
 */
public class GridViewPager extends ViewPager {

    private int rows = 1;
    private int columns = 1;

    public GridViewPager(Context context) {
        super(context);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridSize(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    public int getPageSize() {
        return rows * columns;
    }

    public <T> void setGridViewPagerDataAdapter(final GridViewPagerDataAdapter<T> dataAdapter) {
        final List<View> pages = new ArrayList<>();
        List<T> data = dataAdapter.dataList;
        int size = getPageSize();
        for (int start = 0, page = 0; data != null && start < data.size(); start += size, page++) {
            final int pageNumber = page;
            GridView grid = new GridView(getContext());
            grid.setNumColumns(columns);
            grid.setAdapter(dataAdapter.getGridAdapter(new ArrayList<>(data.subList(start, Math.min(data.size(), start + size))), page));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dataAdapter.onItemClick(parent, view, position, id, pageNumber);
                }
            });
            pages.add(grid);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
