package com.selterel.tga.clean.hometab.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.tga.clean.hometab.newstreams.CommentListAdapter;
import com.selterel.utils.android.ScreenUtil;

/**
 * The stream grid of a list whose display type is "2": the stream list screen's grid, told that
 * type.
 */
public class TypedStreamAdapter extends CommentListAdapter {

    public TypedStreamAdapter(Context context, RecyclerView.LayoutManager layoutManager, ScreenUtil screenUtil, int instanceId) {
        super(context, layoutManager, screenUtil, instanceId);
        setType("2");
    }
}
