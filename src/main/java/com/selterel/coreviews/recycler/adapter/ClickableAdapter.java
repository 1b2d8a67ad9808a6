package com.selterel.coreviews.recycler.adapter;

import java.util.List;

/**
 * A list adapter whose rows report clicks with the row, which part of it (an index, -1 for the row itself) and its item.
 */
public abstract class ClickableAdapter<T> extends BaseRecyclerAdapter<T> {

    public interface ItemClickListener {
        void onItemClick(int pos, int index, Object obj);
    }

    protected ItemClickListener listener;

    public ClickableAdapter(List<T> datas) {
        super(datas);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
