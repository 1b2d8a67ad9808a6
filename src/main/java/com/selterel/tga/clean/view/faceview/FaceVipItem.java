package com.selterel.tga.clean.view.faceview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One page of the VIP face pager: the page's own adapter, with the layout manager its inner list
 * is laid out by (FaceVipAdapter sets both on the page's RecyclerView).
 */
public abstract class FaceVipItem extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract RecyclerView.LayoutManager getLayoutManager();
}
