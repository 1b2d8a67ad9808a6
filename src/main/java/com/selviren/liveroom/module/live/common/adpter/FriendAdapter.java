/*
 * Ranks friend records in a list, showing each row's position number, avatar, grade icon, nickname
 * and formatted intimacy count. setData replaces the whole list and refreshes the view; getView
 * then binds one record per row through a holder that looks up that row's child views. The top
 * three positions get a coloured rounded badge with white text, and the rest a transparent badge
 * with grey text. When the fullScreen flag is false, name and count switch to darker text colours.
 */
package com.selviren.liveroom.module.live.common.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.module.live.common.contribution.FriendsRecord;
import com.selviren.liveroom.utils.FormatUtil;
import com.selviren.liveroom.utils.GradeTool;
import com.selviren.liveroom.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FriendAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater = null;
    private List<FriendsRecord> data = null;
    /**
     * Chosen at construction and applied to every row through the holder.
     */
    private boolean fullScreen = true;

    public FriendAdapter(Context context, boolean fullScreen) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        data = new ArrayList<FriendsRecord>();
        this.fullScreen = fullScreen;
    }

    public void setData(List<FriendsRecord> data) {
        // A null list keeps the current data, but the view is still refreshed.
        if (null != data) {
            this.data.clear();
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public FriendsRecord getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, but a new holder is built on each call, so the child lookups
        // run on every bind.
        View parentView = convertView == null ? mInflater.inflate(R.layout.item_friend, null) : convertView;

        ViewHolder mViewHolder = new ViewHolder(parentView);
        mViewHolder.setFullScreen(fullScreen);
        FriendsRecord mRecord = getItem(position);
        if (null != mRecord) {
            // Ranks are one-based: position 0 shows 1.
            mViewHolder.getIndex().setText(String.valueOf(position+1));
            if (null != mRecord.avatar) {
                ImageLoader.getInstance().showStaticImage((SimpleDraweeView) mViewHolder.getIcon(), mRecord.avatar);
            }

            // Only all-digit grades are drawn; a null or non-numeric grade skips the level icon.
            if (null != mRecord.grade && mRecord.grade.matches("\\d+")) {
                Bitmap b = GradeTool.getUserIcon(mContext,Integer.valueOf(mRecord.grade),0);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        (int) (14 * mContext.getResources().getDisplayMetrics().density + 0.5f));
                // Width keeps the bitmap's aspect ratio at a height of 14dp: at density 2 the
                // height is (int) 28.5 = 28 px, so a 60x30 bitmap gets 28*60/30 = 56 px.
                lp.width = lp.height * b.getWidth() / b.getHeight();
                lp.leftMargin = (int) (10 * mContext.getResources().getDisplayMetrics().density + 0.5f);
                lp.gravity = Gravity.CENTER_VERTICAL;
                mViewHolder.getLevel().setLayoutParams(lp);
                mViewHolder.getLevel().setImageBitmap(b);
            }
            mViewHolder.getName().setText(Html.fromHtml(mRecord.nickname));

            // The count is formatted only when intimacy is all digits.
            if (null != mRecord.intimacy && mRecord.intimacy.matches("\\d+")) {
                int count = Integer.valueOf(mRecord.intimacy);
                mViewHolder.getCount().setText(FormatUtil.formatUserNum(count));
            }
        }

        // Badge colour depends on the position alone, so it is set even when the record is null.
        mViewHolder.getIndex().setBackground(getColorList(position, Util.dp2px(mContext, 8.0F)));
        if (position == 0 || position == 1 || position == 2) {
            mViewHolder.getIndex().setTextColor(Color.WHITE);
        } else {
            mViewHolder.getIndex().setTextColor(Color.parseColor("#abb2ba"));
        }

        return mViewHolder.getView();
    }

    /**
     * Builds the rank badge: orange for position 0, yellow for 1 and 2, colour 0 (fully
     * transparent) for the rest, with every corner rounded by radius and bounds of a 2*radius
     * square; e.g. radius 16 px gives a 32x32 px shape.
     */
    Drawable getColorList(int id, int radius) {
        GradientDrawable result = new GradientDrawable();

        switch (id) {
            case 0:
                result.setColor(Color.parseColor("#FF7E00"));
                break;
            case 1:
                result.setColor(Color.parseColor("#FFC42A"));
                break;
            case 2:
                result.setColor(Color.parseColor("#FFC42A"));
                break;
            default:
                result.setColor(0);
                break;
        }

        result.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});

        result.setBounds(0, 0, radius * 2, radius * 2);
        return result;
    }

    private class ViewHolder {
        private View mParent;

        private TextView index;
        private ImageView icon;
        private ImageView level;
        private TextView name;
        private TextView count;

        ViewHolder(View _parent) {
            mParent = _parent;
            index = (TextView) mParent.findViewById(R.id.friend_index);
            icon = (ImageView) mParent.findViewById(R.id.friend_icon);
            level = (ImageView) mParent.findViewById(R.id.friend_lvl);
            name = (TextView) mParent.findViewById(R.id.friend_name);
            count = (TextView) mParent.findViewById(R.id.friend_count);
        }

        View getView() {
            return mParent;
        }

        public TextView getIndex() {
            return index;
        }

        public ImageView getIcon() {
            return icon;
        }

        public ImageView getLevel() {
            return level;
        }

        public TextView getName() {
            return name;
        }

        public TextView getCount() {
            return count;
        }

        /**
         * Only the false case changes colours; true keeps the layout's own colours.
         */
        public void setFullScreen(boolean isFull) {
            if (!isFull) {
                name.setTextColor(Color.parseColor("#131313"));
                count.setTextColor(Color.parseColor("#646e7b"));
            }
        }
    }
}
