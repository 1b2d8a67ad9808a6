package com.selterel.tga.clean.userspace.things;

import android.content.Context;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.spacething.Discover;
import com.selterel.coreviews.recycler.adapter.BaseRecyclerAdapter;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;

import java.util.ArrayList;

/**
 * The rows of a space's posts; the delegate binds each, the signed-in user's (uid) own posts get a delete button.
 */
public class SpaceThingsAdapter extends ListAdapter2<Discover> {

    private final SpaceThingsItemDelegate delegate;
    private String uid;
    private OnUidChangeListener listener;

    public SpaceThingsAdapter(Context context, SpaceThingsItemDelegate delegate, RecyclerView.LayoutManager layoutManager) {
        super(context, R.layout.item_space_rich_things, new ArrayList<Discover>(), layoutManager);
        this.delegate = delegate;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setOnUidChangeListener(OnUidChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, int position, Discover value) {
        delegate.bind(holder, position, value, uid, listener);
    }

    /** Told of taps in a post row: its buttons and avatar (onItemChildClick), a picture of its grid (onItemClick). */
    public interface OnUidChangeListener extends BaseRecyclerAdapter.OnItemChildClickListener, AdapterView.OnItemClickListener {
    }
}
