package com.selterel.tga.clean.hometab.newstreams;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.tga.clean.hometab.tabdiscover.StreamGridAdapter;
import com.selterel.utils.android.ScreenUtil;

/**
 * The stream list screen's two-column grid; type is the kind of list it shows.
 */
public class CommentListAdapter extends StreamGridAdapter {

    private String type;

    public CommentListAdapter(Context context, RecyclerView.LayoutManager layoutManager, ScreenUtil screenUtil, int instanceId) {
        super(context, layoutManager, screenUtil, 2);
        setInstanceId(instanceId);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
