package com.selterel.tga.clean.interaction.interactmanager;

import android.content.Context;
import android.view.View;

import com.selterel.basedomain.entity.clean.interact.InteractBean;
import com.selterel.basedomain.entity.clean.interact.InteractData;
import com.selterel.coreviews.decoration.SectionDecoration;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;

import java.util.ArrayList;
import java.util.List;

/**
 * All the host's interactions: the enabled ones first, then the disabled ones, each group under its section
 * header (drawn by SectionDecoration).
 */
public class InteractManagerAdapter extends ListAdapter2<InteractBean> implements SectionDecoration.Sections {

    public interface ItemClickListener {
        void onItemClick(View view, int position, InteractBean interactBean);
    }

    private ItemClickListener listener;

    public InteractManagerAdapter(Context context) {
        super(context, R.layout.item_interact_manager, new ArrayList<InteractBean>());
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(InteractData data) {
        List<InteractBean> list = new ArrayList<>();
        if (data.getEnabledDatas() != null) {
            list.addAll(data.getEnabledDatas());
        }
        if (data.getNoEnabledDatas() != null) {
            list.addAll(data.getNoEnabledDatas());
        }
        setData(list);
    }

    @Override
    protected void dispatchItemClick(View view, int position) {
        super.dispatchItemClick(view, position);
        if (listener != null) {
            listener.onItemClick(view, position, getItem(position));
        }
    }

    @Override
    protected void convert(ViewHolder holder, int position, InteractBean value) {
        holder.getTextView(R.id.tv_title).setText(value.getTitle());
        holder.getTextView(R.id.tv_info).setText(value.getDescription());
    }

    @Override
    public String getSectionTitle(int position) {
        InteractBean bean = getItem(position);
        if (bean == null) {
            return null;
        }
        return context.getString(bean.isEnable() ? R.string.interact_enabled : R.string.interact_disabled);
    }
}
