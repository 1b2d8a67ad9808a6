package com.selterel.tga.clean.personal.edit.area;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;

/**
 * The rows of the area picker: one province or city name each.
 */
public class ChooseAreaAdapter extends ListAdapter2<String> {

    private final ScreenUtil screenUtil;

    public ChooseAreaAdapter(Context context, RecyclerView.LayoutManager layoutManager, ScreenUtil screenUtil) {
        super(context, R.layout.item_choose_area, new ArrayList<String>(), layoutManager);
        this.screenUtil = screenUtil;
    }

    @Override
    protected void convert(ViewHolder holder, int position, String value) {
        holder.getTextView(R.id.tv_area_name).setText(value);
    }
}
