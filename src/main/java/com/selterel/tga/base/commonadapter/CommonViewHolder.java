package com.selterel.tga.base.commonadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用ViewHolder：缓存条目里查找过的view，以及按id创建过的view和图片
 */
public class CommonViewHolder<T> extends RecyclerView.ViewHolder {
    private Context context;
    private int layoutId;
    private int viewType;
    private SparseArray<View> views = new SparseArray<>();
    private SparseArray<View> createdViews = new SparseArray<>();
    private SparseArray<Drawable> drawables = new SparseArray<>();

    public CommonViewHolder(Context context, View itemView, int layoutId, int viewType) {
        super(itemView);
        this.context = context;
        this.layoutId = layoutId;
        this.viewType = viewType;
    }

    public View findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public View getOrCreateView(int id, ViewCreator creator) {
        View view = createdViews.get(id);
        if (view == null) {
            view = creator.create(context, id);
            createdViews.put(id, view);
        }
        return view;
    }

    public Drawable getDrawable(int id, DrawableCreator creator) {
        Drawable drawable = drawables.get(id);
        if (drawable == null) {
            drawable = creator.create(context, id);
            drawables.put(id, drawable);
        }
        return drawable;
    }
}
