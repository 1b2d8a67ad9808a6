/*
 * Base for the module's RecyclerView holders. It can either inflate a layout against the parent or
 * wrap an existing view, and it leaves binding of an untyped item to subclasses through onBind.
 */
package com.selviren.liveroom.module.live.common.adpter.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(int layoutId, ViewGroup parent) {
        // Inflating with the parent but attachToRoot false gives the root the parent's layout
        // params, while RecyclerView itself does the attaching later.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(Object obj);
}
