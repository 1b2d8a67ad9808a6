package com.selterel.tga.clean.hometab.tablive;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.tga.clean.hometab.tabdiscover.StreamGridAdapter;
import com.selterel.utils.android.ScreenUtil;

/**
 * The live tab's two-column stream grid; a tapped stream goes to the listener.
 */
public class TabLiveListAdapter extends StreamGridAdapter {

    public TabLiveListAdapter(Context context, RecyclerView.LayoutManager layoutManager, ScreenUtil screenUtil,
                              com.selterel.coreviews.recycler.adapter.listener.OnItemClickListener<SuipaiStream> listener) {
        super(context, layoutManager, screenUtil, 2);
        setOnItemClickListener(listener);
    }
}
