package com.selviren.liveroom.module.live.common.privatechat.list;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.module.live.common.privatechat.record.PrivateChatRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists private-chat conversations, one row per PrivateChatRecord.
 */
@Deprecated
public class PrivateChatUserListViewAdapter extends BaseAdapter {
    private List<PrivateChatRecord> mListData = new ArrayList<>();
    private Context mCtx;
    private boolean fullScreen;

    public PrivateChatUserListViewAdapter(Context mCtx0,boolean fullScreen) {
        mCtx = mCtx0;
        this.fullScreen = fullScreen;
    }

    /**
     * A null list is ignored and keeps the current rows, while an empty list clears them. Elements
     * are copied, so later edits to the caller's list show only after another setData call.
     */
    public void setData(List<PrivateChatRecord> data){
        if(data != null){
            mListData.clear();
            mListData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public PrivateChatRecord getItem(int i) {
        return mListData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they are not stable across setData calls.
        return i;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        PrivateChatRecord user = mListData.get(i);
        // Recycled rows reuse the holder stored in the view tag instead of repeating findViewById.
        ViewHolder holder = null;
        if(view == null){
            view = LayoutInflater.from(mCtx).inflate(R.layout.item_private_chat,null);
            holder = new ViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.item_icon);
            holder.name = (TextView) view.findViewById(R.id.item_name);
            holder.msg = (TextView) view.findViewById(R.id.item_msg);
            holder.time = (TextView) view.findViewById(R.id.item_time);
            holder.num = (TextView) view.findViewById(R.id.item_num);

            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }

        holder.icon.setImageURI(Uri.parse(user.getFriend().getAvatar()));
        holder.name.setText(user.getFriend().getRealName());
        holder.num.setText(String.valueOf(user.getUnReadCount()));

        // Message, time and badge visibility are set only when the record has messages. The newest
        // message is the last one in the list.
        if(user.getMsg().size() > 0){
            holder.msg.setText(((ChatMessageRecord.Msg) user.getMsg().get(user.getMsg().size() - 1)).mContent);
            holder.time.setText(((ChatMessageRecord.Msg) user.getMsg().get(user.getMsg().size() - 1)).time);
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
            // shift.
            if(user.getUnReadCount() <= 0){
                holder.num.setVisibility(View.INVISIBLE);
            }else{
                holder.num.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    class ViewHolder{
        public ImageView icon;
        public TextView name;
        public TextView msg;
        public TextView time;
        public TextView num;
    }
}
