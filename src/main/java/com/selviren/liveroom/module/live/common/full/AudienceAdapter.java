/*
 * Shows a list of room users as avatar cells in a RecyclerView, each with an optional badge beside
 * the avatar. setData replaces the held users and refreshes every cell. onBindViewHolder loads the
 * avatar, routes a tap on it to the UserItemClick callback with that user's id, and picks the
 * badge: admins get a fixed image, and others go through getUserInfo, which returns a ShowType
 * saying whether a badge applies and which image to use.
 */
package com.selviren.liveroom.module.live.common.full;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.base.record.BaseRecord;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.record.RoomUserRecord;
import com.selviren.liveroom.utils.ImageLoader;

import java.util.LinkedList;
import java.util.List;

public class AudienceAdapter extends RecyclerView.Adapter<AudienceAdapter.AudienceViewHolder> {

    /**
     * The adapter keeps its own list and setData refills it in place, so later changes to the
     * caller's list do not reach the adapter.
     */
    private List<RoomUserRecord> data = new LinkedList<>();
    private Context mContext;
    private UserItemClick userItemClick;

    public AudienceAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null argument keeps the current users but still forces a full refresh; a non-null
     * argument, even an empty one, replaces all of them.
     */
    public void setData(List<RoomUserRecord> data) {
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public AudienceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lzpk_item_full_room_audience, null);
        return new AudienceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(AudienceViewHolder holder, int position) {
        RoomUserRecord record = data.get(position);
        ImageLoader.getInstance().showStaticImage(holder.headImg, record.getAvatar());

        // A new listener is set on every bind, replacing the one left by the cell's previous use;
        // it reports the user id with false as the second argument.
        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(data != null && data.get(position) != null){
                    userItemClick.userNum(data.get(position).getUserId(), false);
                }
            }
        });
        //观众
        holder.typeImg.setVisibility(View.VISIBLE);

        // Admin status outranks every other badge. The badge is made visible just above because a
        // recycled cell may have been hidden by an earlier user who had no badge.
        if (record.isIsAdmin()) {
            holder.typeImg.setImageResource(R.mipmap.img_live_fangguan);
        } else {
            ShowType showType = getUserInfo(record);
            if(showType.isSpecial()){
                holder.typeImg.setImageResource(showType.getImgResource());
            }else{
                holder.typeImg.setVisibility(View.GONE);
            }
        }
    }

    public UserItemClick getUserItemClick() {
        return userItemClick;
    }

    public void setUserItemClick(UserItemClick userItemClick) {
        this.userItemClick = userItemClick;
    }

    /**
     * Looks up the avatar and badge views once per inflated cell, so binding does not search the
     * layout again.
     */
    static class AudienceViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView headImg;
        private ImageView typeImg;

        public AudienceViewHolder(View view) {
            super(view);
            headImg = (SimpleDraweeView) view.findViewById(R.id.item_head);
            typeImg = (ImageView) view.findViewById(R.id.item_type);
        }
    }

    /**
     * 获取用户的角标：贵族、守护或 VIP
     */
    public ShowType getUserInfo(RoomUserRecord user){
        // The result starts as no badge and only a matching branch below sets the flag and image,
        // so a user who matches none keeps isSpecial false and image 0.
        ShowType showType = new ShowType();
        showType.setSpecial(false);
        // Branches are tried in order and the first match wins: noble level 3 or more, guard type
        // 2, noble level 2, guard type 1, VIP type 2, noble level 1, VIP type 1. For example, a
        // user with noble level 2 and guard type 2 gets icon_gold, because the guard check comes
        // first.
        if (user.getNobleLevel() >= 3) {
            showType.setSpecial(true);
            showType.setImgResource(ConfigModel.getInstance().getNobleIconResId(user.getNobleLevel()));
        } else if (user.getGuardRaw() != null && user.getGuardRaw().getGuardType() == 2) {
            showType.setSpecial(true);
            // Within a guard tier the year flag only chooses between that tier's yearly icon and
            // its plain icon.
            if (user.getGuardRaw().isYearGuard()) {
                showType.setImgResource(R.mipmap.icon_gold_year);
            } else {
                showType.setImgResource(R.mipmap.icon_gold);
            }
        } else if (user.getNobleLevel() == 2) {
            showType.setSpecial(true);
            showType.setImgResource(ConfigModel.getInstance().getNobleIconResId(user.getNobleLevel()));
        } else if (user.getGuardRaw() != null && user.getGuardRaw().getGuardType() == 1) {
            showType.setSpecial(true);
            if (user.getGuardRaw().isYearGuard()) {
                showType.setImgResource(R.mipmap.icon_silver_year);
            } else {
                showType.setImgResource(R.mipmap.icon_silver);
            }
        } else if (user.getVipType() == 2) {
            showType.setSpecial(true);
            showType.setImgResource(R.mipmap.icon_vip_purple);
        } else if (user.getNobleLevel() == 1) {
            showType.setSpecial(true);
            showType.setImgResource(ConfigModel.getInstance().getNobleIconResId(user.getNobleLevel()));
        } else if (user.getVipType() == 1) {
            showType.setSpecial(true);
            showType.setImgResource(R.mipmap.icon_vip_gold);
        }
        return showType;
    }

    /**
     * Carries getUserInfo's answer: whether a badge applies and its drawable resource id.
     */
    static class ShowType extends BaseRecord {

        private boolean isSpecial;
        private int imgResource;

        public boolean isSpecial() {
            return isSpecial;
        }

        public void setSpecial(boolean special) {
            isSpecial = special;
        }

        public int getImgResource() {
            return imgResource;
        }

        public void setImgResource(int imgResource) {
            this.imgResource = imgResource;
        }
    }
}
