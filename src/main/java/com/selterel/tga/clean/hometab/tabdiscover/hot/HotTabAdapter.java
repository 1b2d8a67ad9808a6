package com.selterel.tga.clean.hometab.tabdiscover.hot;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.tga.clean.hometab.tabdiscover.StreamGridAdapter;
import com.selterel.utils.android.ScreenUtil;

/**
 * The hot list's two-column grid.
 */
public class HotTabAdapter extends StreamGridAdapter {

    final boolean fromHome;

    public HotTabAdapter(Context context, RecyclerView.LayoutManager layoutManager, ScreenUtil screenUtil, boolean fromHome) {
        super(context, layoutManager, screenUtil, 2);
        this.fromHome = fromHome;
    }
}
