package com.selterel.coreviews.recycler.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.coreviews.list.adapter.ListAdapterHelper;
import com.selterel.coreviews.recycler.adapter.listener.ItemClickListener;
import com.selterel.coreviews.recyclerview.adapter.ListCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter holding its items, header views before them (always shown) and, after them, footer
 * views (a "loading more" row). The footers show only while the list has items and they are not
 * hidden; adding a non-empty page shows them again. Positions given to listeners and subclasses
 * are item positions (headers not counted). A click on a row goes to every click listener set; reaching the last item
 * tells the load-more callback (which decides whether to say there is no more).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Told which row was clicked. */
    public interface OnItemClickListener {
        default void onItemClick(View view, int position) {
        }

        default void onItemClick2(View view, int position) {
        }
    }

    /** Told which child view of a row was clicked. */
    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    /** Told which row was picked. */
    public interface ResultCallback {
        void onItemClick(View view, int position);
    }

    static final int TYPE_FOOTER_BASE = 100000;
    static final int TYPE_HEADER_BASE = 200000;

    /** The items; a list given to the constructor is kept (not copied), so its owner's changes show after a notify. */
    protected List<T> datas = new ArrayList<>();
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private int instanceId;
    private boolean footerVisible = true;

    private OnItemClickListener onItemClickListener;
    private com.selterel.coreviews.recycler.adapter.listener.OnItemClickListener<T> itemClickListener;
    private ItemClickListener<T> itemDataClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private ResultCallback resultCallback;
    private ListAdapterHelper.ItemListener itemListener;
    private ListCallbacks.LoadMoreCallback loadMoreCallback;

    public BaseRecyclerAdapter() {
    }

    public BaseRecyclerAdapter(List<T> datas) {
        if (datas != null) {
            this.datas = datas;
        }
    }

    // ---- items ----

    public List<T> getDatas() {
        return datas;
    }

    public T getItem(int position) {
        return position >= 0 && position < datas.size() ? datas.get(position) : null;
    }

    public int getDataCount() {
        return datas.size();
    }

    public List<T> getData() {
        return datas;
    }

    public List<T> getDataList() {
        return datas;
    }

    /** Tags the adapter (which list of a screen it serves). */
    public void setInstanceId(int instanceId) {
        this.instanceId = instanceId;
    }

    public int getInstanceId() {
        return instanceId;
    }

    /** Replaces the items. */
    public void setData(List<T> list) {
        if (list != datas) {
            datas.clear();
            if (list != null) {
                datas.addAll(list);
            }
        }
        if (!datas.isEmpty()) {
            footerVisible = true;
        }
        notifyDataSetChanged();
    }

    public void replaceList(List<T> list) {
        setData(list);
    }

    /** Appends a page of items. */
    public void addData(List<T> list) {
        if (list == null || list.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        datas.addAll(list);
        footerVisible = true;
        notifyDataSetChanged();
    }

    public void appendList(List<T> list) {
        addData(list);
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    public boolean contains(T item) {
        return datas.contains(item);
    }

    /** Takes one item off the list. */
    public void remove(T item) {
        if (datas.remove(item)) {
            notifyDataSetChanged();
        }
    }

    // ---- headers and footers ----

    public void addHeaderView(View header) {
        if (header != null && !headers.contains(header)) {
            headers.add(header);
            notifyDataSetChanged();
        }
    }

    /** Takes the header views off the list. */
    public void removeHeaderView() {
        if (!headers.isEmpty()) {
            headers.clear();
            notifyDataSetChanged();
        }
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void addFooterView(View footer) {
        if (footer != null && !footers.contains(footer)) {
            footers.add(footer);
            notifyDataSetChanged();
        }
    }

    /** Makes footer the list's one footer. */
    public void setFooterView(View footer) {
        footers.clear();
        addFooterView(footer);
    }

    public void addFooter(View footer) {
        addFooterView(footer);
    }

    /** How many footers were added (shown or not). */
    public int getFooterCount() {
        return footers.size();
    }

    public void hideFooter() {
        footerVisible = false;
        notifyDataSetChanged();
    }

    public void resetFooter() {
        hideFooter();
    }

    public void showFooter() {
        footerVisible = true;
        notifyDataSetChanged();
    }

    public boolean isFooterShown() {
        return footerVisible && !datas.isEmpty() && !footers.isEmpty();
    }

    private int shownFooterCount() {
        return isFooterShown() ? footers.size() : 0;
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemClickListener(com.selterel.coreviews.recycler.adapter.listener.OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        this.itemDataClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void setResultCallback(ResultCallback callback) {
        this.resultCallback = callback;
    }

    public void setItemListener(ListAdapterHelper.ItemListener listener) {
        this.itemListener = listener;
    }

    public void setLoadMoreCallback(ListCallbacks.LoadMoreCallback callback) {
        this.loadMoreCallback = callback;
    }

    /** Tells every click listener set that the row at position was clicked. */
    protected void dispatchItemClick(View view, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, position);
            onItemClickListener.onItemClick2(view, position);
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
        if (itemDataClickListener != null) {
            itemDataClickListener.onItemClick(position, getItem(position));
        }
        if (resultCallback != null) {
            resultCallback.onItemClick(view, position);
        }
        if (itemListener != null) {
            itemListener.onItemClick(view, position);
        }
        if (loadMoreCallback != null) {
            loadMoreCallback.onItemClick(view, position);
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return headers.size() + datas.size() + shownFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER_BASE + position;
        }
        int item = position - headers.size();
        if (item >= datas.size()) {
            return TYPE_FOOTER_BASE + (item - datas.size());
        }
        return getItemType(item);
    }

    /** The view type of an item row (below 100000). */
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FOOTER_BASE) {
            View footer = viewType >= TYPE_HEADER_BASE ? headers.get(viewType - TYPE_HEADER_BASE)
                    : footers.get(viewType - TYPE_FOOTER_BASE);
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            box.addView(footer);
            return new RecyclerView.ViewHolder(box) {
            };
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int adapterPosition) {
        final int position = adapterPosition - headers.size();
        if (position < 0 || position >= datas.size()) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition() - headers.size();
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION && pos >= 0 && pos < datas.size()) {
                    dispatchItemClick(v, pos);
                }
            }
        });
        onBindItemViewHolder(holder, position, datas.get(position));
        if (position == datas.size() - 1 && loadMoreCallback != null) {
            loadMoreCallback.onNoMoreData();
        }
    }

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, T item);
}
