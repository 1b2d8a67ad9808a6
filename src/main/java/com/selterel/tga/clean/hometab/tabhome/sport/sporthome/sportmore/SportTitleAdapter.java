package com.selterel.tga.clean.hometab.tabhome.sport.sporthome.sportmore;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.common.SportTitleItem;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sport tab's grid of leagues, ending with the "more" cell (every league's agenda).
 */
public class SportTitleAdapter extends ListAdapter2<SportTitleItem> {

    public SportTitleAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, R.layout.item_sport_title, new ArrayList<SportTitleItem>(), layoutManager);
    }

    /** The leagues, then the "more" cell. */
    @Override
    public void setData(List<SportTitleItem> list) {
        List<SportTitleItem> cells = new ArrayList<>();
        if (list != null) cells.addAll(list);
        SportTitleItem more = new SportTitleItem();
        more.setName("更多");
        cells.add(more);
        super.setData(cells);
    }

    /** The "more" cell's position: after the leagues. */
    public int getMorePosition() {
        return getDataCount() - 1;
    }

    @Override
    protected void convert(ViewHolder holder, int position, SportTitleItem item) {
        if (item.getIcon() != null) {
            ImageLoader2.loadImage((SimpleDraweeView) holder.getView(R.id.sdvIcon), item.getIcon());
        }
        holder.getTextView(R.id.tvName).setText(item.getName());
    }
}
