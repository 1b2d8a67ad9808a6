package com.selterel.tga.clean.hometab.tabdiscover.lbs;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.tga.clean.hometab.tabdiscover.StreamGridAdapter;
import com.selterel.utils.android.ScreenUtil;

/**
 * The nearby list's two-column grid.
 */
public class LbsStreamAdapter extends StreamGridAdapter {

    public LbsStreamAdapter(Context context, RecyclerView.LayoutManager layoutManager, ScreenUtil screenUtil) {
        super(context, layoutManager, screenUtil, 2);
    }
}
