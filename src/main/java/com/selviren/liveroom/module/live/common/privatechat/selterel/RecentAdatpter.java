/*
 * Shows the recent private conversations, each with avatar, unread dot and, on the selected row, a
 * delete button. mSelection is an index that starts at 0. setSelector accepts only indices inside
 * the list, while getSelector returns null when the index is out of range, for example on an empty
 * list. Deleting goes through the OnDelRecentListener set from outside; the adapter only adjusts
 * the selection beforehand.
 */
package com.selviren.liveroom.module.live.common.privatechat.selterel;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.module.live.common.privatechat.record.PrivateChatRecord;
import com.selviren.liveroom.utils.ImageLoader;

public class RecentAdatpter extends PrivateAdapter<PrivateChatRecord> {
    private PrivateFragment.OnDelRecentListener mDel;
    /**
     * Index of the selected row. It can drop to -1 after the only row is deleted.
     */
    private int mSelection = 0;

    public RecentAdatpter(Context context) {
        super(context);
    }

    public void setOnDelRecentListener(PrivateFragment.OnDelRecentListener del) {
        mDel = del;
    }

    public PrivateChatRecord getSelector() {
        return mSelection >= 0 && mSelection < getCount() ? getItem(mSelection) : null;
    }

    /**
     * 设置选中的会话
     */
    void setSelector(int mSelection) {
        // Out-of-range indices are ignored and the previous selection is kept.
        if (mSelection >= 0 && mSelection < getCount()) {
            this.mSelection = mSelection;
        }
    }

    /**
     * 填充数据
     */
    @Override
    public void fillData(int position, View convertView, final PrivateChatRecord data) {
        ImageView userIcon = (ImageView) convertView.findViewById(R.id.recent_user_icon);
        View mDelView = convertView.findViewById(R.id.recent_user_del);
        View mUnRead = convertView.findViewById(R.id.recent_unread);
        // With an empty avatar URL no image is loaded, so the view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(data.getFriend().getAvatar())) {
            ImageLoader.getInstance().showStaticImage((SimpleDraweeView) userIcon, data.getFriend().getAvatar());
        }
        // The unread dot needs at least one unread message and the
        // "selterel_yoyo_private_tip_filter" preference unset or false.
        mUnRead.setVisibility(data.getUnReadCount() > 0
                && !YoyoExt.getInstance().getPreference().getBoolean("selterel_yoyo_private_tip_filter", false) ? View.VISIBLE : View.GONE);
        // The selected row always hides its unread dot and shows the delete button instead.
        if (mSelection == position) {
            mDelView.setVisibility(View.VISIBLE);
            mUnRead.setVisibility(View.GONE);
            convertView.setBackgroundColor(Color.parseColor("#FEFEFE"));
        } else {
            mDelView.setVisibility(View.GONE);
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }
        // The listener is replaced on every bind so it captures this row's record.
        mDelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDel != null) {
                    // Deleting while the last row is selected moves the selection back by one.
                    // With 5 rows and selection 4 it becomes 3; with 1 row it becomes -1 and
                    // getSelector returns null.
                    if (mSelection == RecentAdatpter.this.getCount() - 1) {
                        mSelection = RecentAdatpter.this.getCount() - 2;
                    }
                    mDel.onDelRecent(data);
                }
            }
        });
    }

    @Override
    public int getLayerId() {
        return R.layout.item_private_user;
    }
}
