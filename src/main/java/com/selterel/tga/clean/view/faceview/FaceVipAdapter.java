/*
 * Lists VIP emoji pages in a RecyclerView. Each row inflates a layout that holds a nested
 * RecyclerView, and bindItem makes the row's FaceVipItem both that list's adapter and the source
 * of its layout manager, so each page lays itself out.
 */
package com.selterel.tga.clean.view.faceview;

import android.content.Context;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.tga.R;
import com.selterel.tga.base.commonadapter.ComRecycleAdapter;
import com.selterel.tga.base.commonadapter.CommonViewHolder;

public class FaceVipAdapter extends ComRecycleAdapter<FaceVipItem> {

    public FaceVipAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.layout_facevip_recycler;
    }

    @Override
    public void bindItem(CommonViewHolder viewHolder, int position) {

        RecyclerView facePro = (RecyclerView) viewHolder.findView(R.id.recyVip);
        FaceVipItem faceItem = getItem(position);

        facePro.setLayoutManager(faceItem.getLayoutManager());
        facePro.setItemAnimator(new DefaultItemAnimator());
        facePro.setHasFixedSize(true);
        // Setting the adapter on a recycled row replaces the one left from the row's earlier item.
        facePro.setAdapter(faceItem);
    }
}
