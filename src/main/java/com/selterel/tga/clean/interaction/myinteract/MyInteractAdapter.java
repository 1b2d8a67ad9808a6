package com.selterel.tga.clean.interaction.myinteract;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.interact.InteractBean;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;

import java.util.ArrayList;

/**
 * The room's interactions, each row its title and the count of invites not yet seen.
 */
public class MyInteractAdapter extends ListAdapter2<InteractBean> {

    public MyInteractAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, R.layout.item_my_interact, new ArrayList<InteractBean>(), layoutManager);
    }

    @Override
    protected void convert(ViewHolder holder, int position, InteractBean value) {
        holder.getTextView(R.id.tv_title).setText(value.getTitle());
        holder.getTextView(R.id.tv_count).setText(String.valueOf(value.getInviteCount()));
        holder.getTextView(R.id.tv_count).setVisibility(value.getInviteCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public void updateItem(int position, InteractBean bean) {
        datas.set(position, bean);
        notifyItemChanged(position + getHeaderCount());
    }

    /** A new invite came: the interaction's count becomes count. */
    public void updateInviteCount(int hostInteractiveId, int count) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getHostInteractiveId() == hostInteractiveId) {
                datas.get(i).setInviteCount(count);
                notifyItemChanged(i + getHeaderCount());
            }
        }
    }
}
