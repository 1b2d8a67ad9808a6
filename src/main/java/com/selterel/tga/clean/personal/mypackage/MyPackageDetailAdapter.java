package com.selterel.tga.clean.personal.mypackage;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.MyPackageDetailEntity;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * One row per item gained: the date, the item and how it was gained.
 */
public class MyPackageDetailAdapter extends ListAdapter2<MyPackageDetailEntity.DetailItem> {

    public MyPackageDetailAdapter(Context context, int layoutId, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutId, new ArrayList<MyPackageDetailEntity.DetailItem>(), layoutManager);
    }

    @Override
    protected void convert(ViewHolder holder, int position, MyPackageDetailEntity.DetailItem value) {
        holder.getTextView(R.id.tvTime).setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(value.getTime())));
        holder.getTextView(R.id.tvDetailItemTitle).setText(value.getItemTitle());
        holder.getTextView(R.id.tvGainType).setText(value.getGainType());
    }
}
