/*
 * Adapts the room's audience list for a ListView. setData copies the users while leaving out the
 * room owner, and getView binds each user's avatar, name, admin tag, level, medal, guard, VIP,
 * family badge, pretty number and noble icons. Row views are recycled through a tag-stored
 * ViewHolder, so every optional badge is explicitly shown or hidden on each bind. Medal images
 * come from a single off-screen CardMedalView that is re-rendered to a bitmap per row.
 */
package com.selviren.liveroom.module.live.common.audience;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.RoomUserRecord;
import com.selviren.liveroom.utils.GradeTool;
import com.selviren.liveroom.utils.ImageLoader;
import com.selviren.liveroom.utils.ViewUtil;
import com.selviren.liveroom.view.PrettyNumView;
import com.selviren.liveroom.view.medal.CardMedalView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间观众信息适配器
 */
public class AudienceFragAdapter extends BaseAdapter {

    private Context mContext;
    private List<RoomUserRecord> mListData;
    private LayoutInflater mInflater = null;
    private boolean fullScreen = false;
    /**
     * These are off-screen views created once per adapter. medalView is reconfigured and
     * snapshotted into a bitmap for each row that has a medal.
     */
    private CardMedalView medalView;
    private CardMedalView familyView;

    public AudienceFragAdapter(Context context, boolean fullScreen) {
        mContext = context;
        this.fullScreen = fullScreen;
        mInflater = LayoutInflater.from(mContext);
        mListData = new ArrayList<>();

        medalView = new CardMedalView(mContext);
        familyView = new CardMedalView(mContext);
    }

    /**
     * Replaces the whole list. Null input leaves it empty, and any user whose id equals the room
     * info's user id is dropped, so the list size can be one less than the input.
     */
    public void setData(List<RoomUserRecord> data) {
        mListData.clear();

        if (data != null) {
            for (RoomUserRecord user : data) {
                if (user.getUserId() != RoomModel.getInstance().getRoomInfoRecord().getUserId()) {
                    mListData.add(user);
                }
            }

        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup group) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating without a parent means the item layout's root layout params are not
            // applied.
            convertView = mInflater.inflate(R.layout.item_audience, null);
            holder = new ViewHolder();
            holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.audience_icon);
            holder.name = (TextView) convertView.findViewById(R.id.audience_username);
            holder.manager = (TextView) convertView.findViewById(R.id.audience_manager);
            holder.userLvl = (ImageView) convertView.findViewById(R.id.audience_level);
            holder.medal = (ImageView) convertView.findViewById(R.id.audience_medal);
            holder.guard = (ImageView) convertView.findViewById(R.id.audience_guard);
            holder.vip = (ImageView) convertView.findViewById(R.id.audience_vip);
            holder.family = (TextView) convertView.findViewById(R.id.audience_family);
            holder.prettyNum = (PrettyNumView) convertView.findViewById(R.id.audience_pretty);
            holder.noble = (ImageView) convertView.findViewById(R.id.audience_noble);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Full-screen mode only forces white names. Since the flag is fixed per adapter, a
        // recycled view never needs resetting back.
        if (fullScreen) {
            holder.name.setTextColor(0xffffffff);
        }

        final RoomUserRecord record = mListData.get(position);

        ImageLoader.getInstance().showStaticImage(holder.icon, record.getAvatar());

        // Concatenating with "" turns a null user name into "null" before HTML rendering.
        holder.name.setText(Html.fromHtml(String.valueOf("" + record.getUserName())));

        if (record.isIsAdmin()) {
            holder.manager.setVisibility(View.VISIBLE);
        } else {
            holder.manager.setVisibility(View.GONE);
        }

        ViewUtil.reSizeImageViewWithFixedHeight(holder.userLvl, GradeTool.getUserIcon(
                mContext, record.getNewGrade(), 0));
        holder.userLvl.setVisibility(View.VISIBLE);

        //勋章
        if (record.getMedal() != null) {
            // The shared medal view gets this row's name and level and is drawn to a bitmap. The
            // level string must parse as an int, or parseInt throws. A null or recycled bitmap
            // hides the medal.
            medalView.setMedalText(record.getMedal().getName());
            medalView.setMedalResource(Integer.parseInt(record.getMedal().getLevel()));
            Bitmap medalBitmap = ViewUtil.getViewBitmap(medalView);
            if (medalBitmap != null && !medalBitmap.isRecycled()) {
                holder.medal.setImageBitmap(medalBitmap);
                holder.medal.setVisibility(View.VISIBLE);
            } else {
                holder.medal.setVisibility(View.GONE);
            }
        } else {
            holder.medal.setVisibility(View.GONE);
        }

        //守护
        if (record.getGuardRaw() != null) {
            RoomUserRecord.GuardRawBean guardRaw = record.getGuardRaw();
            // Guard type 1 shows a silver icon and type 2 a gold one, each with a yearly variant.
            // Any other type hides the guard. The resource is decoded on every bind.
            switch (guardRaw.getGuardType()) {
                case 1:
                    if (guardRaw.isYearGuard()) {
                        ViewUtil.reSizeImageViewWithFixedHeight(holder.guard,
                                BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_silver_year));
                    } else {
                        ViewUtil.reSizeImageViewWithFixedHeight(holder.guard,
                                BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_silver));
                    }
                    holder.guard.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    if (guardRaw.isYearGuard()) {
                        ViewUtil.reSizeImageViewWithFixedHeight(holder.guard,
                                BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_gold_year));
                    } else {
                        ViewUtil.reSizeImageViewWithFixedHeight(holder.guard,
                                BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_gold));
                    }
                    holder.guard.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.guard.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.guard.setVisibility(View.GONE);
        }


        //vip
        String vipUrl = ConfigModel.getInstance().getVipIconUrl(record.getVipType());
        if (!TextUtils.isEmpty(vipUrl)) {
            holder.vip.setVisibility(View.VISIBLE);
            holder.vip.setImageURI(Uri.parse(vipUrl));
        } else {
            holder.vip.setVisibility(View.GONE);
        }

        //家族
        if (record.getFamily() != null && record.getFamily().getBadge() != null) {
            holder.family.setVisibility(View.VISIBLE);
            holder.family.setText(record.getFamily().getBadge());
        } else {
            holder.family.setVisibility(View.GONE);
        }

        //靓号
        if (record.getPrettyNumber() != null) {
            holder.prettyNum.updatePrettyNum(record.getPrettyNumber());
        } else {
            holder.prettyNum.setVisibility(View.GONE);
        }

        //贵族
        if (record.getNobleLevel() > 0) {
            holder.noble.setImageResource(ConfigModel.getInstance().getNobleIconResId(record.getNobleLevel()));
            holder.noble.setVisibility(View.VISIBLE);
        } else {
            holder.noble.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Caches each row's child views in the row's tag so that findViewById runs only when a row is
     * first inflated.
     */
    private class ViewHolder {
        private SimpleDraweeView icon;
        private TextView name;
        private TextView manager;
        private ImageView userLvl;
        private ImageView medal;
        private ImageView guard;
        private ImageView vip;
        private TextView family;
        private PrettyNumView prettyNum;
        private ImageView noble;
    }

}
