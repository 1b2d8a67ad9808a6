package com.selterel.tga.clean.personal.mypackage;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.MyPackageEntity;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;

import java.util.ArrayList;

/**
 * One cell per package item: its icon, title and how many the user holds.
 */
public class MyPackageAdapter extends ListAdapter2<MyPackageEntity> {

    public MyPackageAdapter(Context context, int layoutId, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutId, new ArrayList<MyPackageEntity>(), layoutManager);
    }

    @Override
    protected void convert(ViewHolder holder, int position, MyPackageEntity value) {
        SimpleDraweeView icon = holder.getView(R.id.sdvPackageItemIcon);
        if (value.getNewBannerIcon() != null && !value.getNewBannerIcon().isEmpty()) {
            icon.setImageURI(value.getNewBannerIcon());
        } else {
            icon.setImageURI((String) null);
        }
        holder.getTextView(R.id.tvPackageItemTitle).setText(value.getItemTitle());
        holder.getTextView(R.id.tvPackageItemCount).setText("x" + value.getInventory());
    }
}
