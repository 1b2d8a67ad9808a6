package com.selterel.tga.clean.hometab.tabhome.sport.sporthome.sportmore;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.common.UserBean;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;

/**
 * The sport tab's row of recommended hosts: avatar and name; a host's room is the room at the same
 * index of the tab's rooms.
 */
public class HostAdapter extends ListAdapter2<UserBean> {

    private ScreenUtil screenUtil;

    public HostAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, R.layout.item_sport_host, new ArrayList<UserBean>(), layoutManager);
    }

    public void setScreenUtil(ScreenUtil screenUtil) {
        this.screenUtil = screenUtil;
    }

    @Override
    protected void convert(ViewHolder holder, int position, UserBean user) {
        ImageLoader2.loadImage((SimpleDraweeView) holder.getView(R.id.sdvHead), user.getAvatar());
        holder.getTextView(R.id.tvName).setText(user.getUsername());
    }
}
