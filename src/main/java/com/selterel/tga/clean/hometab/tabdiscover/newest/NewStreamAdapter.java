package com.selterel.tga.clean.hometab.tabdiscover.newest;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.tga.clean.hometab.tabdiscover.StreamGridAdapter;
import com.selterel.utils.android.ScreenUtil;

/**
 * The newest list's three-column grid.
 */
public class NewStreamAdapter extends StreamGridAdapter {

    public NewStreamAdapter(Context context, RecyclerView.LayoutManager layoutManager, ScreenUtil screenUtil) {
        super(context, layoutManager, screenUtil, 3);
    }
}
