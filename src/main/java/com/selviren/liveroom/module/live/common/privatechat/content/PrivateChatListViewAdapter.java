/*
 * ListView adapter over a conversation's message list, with one row per message and the position
 * as id. getView inflates item_private_msg once per row view and caches its children in a
 * ViewHolder stored as the tag. Recycled rows reuse the holder, so refresh resets every property
 * it touches. A message counts as the user's own when its sender id equals the record's self id,
 * which picks the avatar side, bubble style and alignment. VIP emoji messages show an auto-playing
 * image loaded through Fresco; all others show text with emoji conversion.
 */
package com.selviren.liveroom.module.live.common.privatechat.content;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.face.EmojiTool;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.module.live.common.privatechat.record.PrivateChatRecord;

@Deprecated
public class PrivateChatListViewAdapter extends BaseAdapter {

    private PrivateChatRecord record;
    private Context mCtx;

    public PrivateChatListViewAdapter(Context ctx, PrivateChatRecord privateChatRecord) {
        mCtx = ctx;
        record = privateChatRecord;
    }

    @Override
    public int getCount() {
        // Reads the live list each time, so notifyDataSetChanged picks up messages added to the
        // record.
        return record.getMsg().size();
    }

    @Override
    public ChatMessageRecord.Msg getItem(int position) {
        // The cast requires every element of getMsg() to be a ChatMessageRecord.Msg.
        return (ChatMessageRecord.Msg) record.getMsg().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and wired to a holder; a recycled row gets its holder back
        // from the tag.
        if(convertView == null) {
            convertView = LayoutInflater.from(mCtx).inflate(R.layout.item_private_msg, null);
            holder = new ViewHolder();
            holder.leftIcon = (ImageView) convertView.findViewById(R.id.item_left_icon);
            holder.rightIcon = (ImageView) convertView.findViewById(R.id.item_right_icon);
            holder.content = (TextView) convertView.findViewById(R.id.item_content);
            holder.gif = (SimpleDraweeView) convertView.findViewById(R.id.item_gif);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChatMessageRecord.Msg data = getItem(position);
        holder.refresh(data);


        return convertView;
    }

    class ViewHolder {
        private TextView content;
        private ImageView leftIcon;
        private ImageView rightIcon;
        private SimpleDraweeView gif;
        private ChatMessageRecord.Msg message;

        protected void refresh(ChatMessageRecord.Msg data) {
            message = data;
            setHeadIcon();
            setContent();
        }

        private void setHeadIcon() {
            // Both icons are hidden first because a recycled row may still show the other side;
            // then only the sender's side is shown.
            leftIcon.setVisibility(View.INVISIBLE);
            rightIcon.setVisibility(View.INVISIBLE);
            ImageView headImg = isSelfMsg()?rightIcon:leftIcon;
            headImg.setVisibility(View.VISIBLE);
            String url = isSelfMsg()?record.getSelf().getAvatar():record.getFriend().getAvatar();
            headImg.setImageURI(Uri.parse(url));
        }

        private void setContent() {

            // These casts require content and gif to sit directly in a FrameLayout in the row
            // layout.
            FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) content.getLayoutParams();
            FrameLayout.LayoutParams gifParams = (FrameLayout.LayoutParams) gif.getLayoutParams();
            // Friend messages get black text in the left bubble on the left; the user's own get
            // white text in the right bubble on the right.
            if(!isSelfMsg()) {
                content.setTextColor(Color.BLACK);
                content.setBackgroundResource(R.drawable.left_msg_bg);
                gif.setBackgroundResource(R.drawable.left_msg_bg);
                contentParams.gravity = Gravity.LEFT;
                gifParams.gravity = Gravity.LEFT;
            } else {
                content.setTextColor(Color.WHITE);
                content.setBackgroundResource(R.drawable.right_msg_bg);
                gif.setBackgroundResource(R.drawable.right_msg_bg);
                contentParams.gravity = Gravity.RIGHT;
                gifParams.gravity = Gravity.RIGHT;
            }
            // Reassigning the params applies the gravity change, which matters when a recycled row
            // switches sides.
            content.setLayoutParams(contentParams);
            gif.setLayoutParams(gifParams);
            // mContent's string form is the key for the VIP image URL, and auto-play makes
            // animated images run without a tap.
            if(message.isVipEmoji) {
                content.setVisibility(View.GONE);
                gif.setVisibility(View.VISIBLE);
                String url = ConfigModel.getInstance().getVipFaceUrl(message.mContent.toString());
                PipelineDraweeControllerBuilder dataSourceE = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url)).setAutoPlayAnimations(true);
                AbstractDraweeController controller = dataSourceE.build();
                gif.setController(controller);

            } else {
                content.setVisibility(View.VISIBLE);
                gif.setVisibility(View.GONE);
                // The text path shows mContent after EmojiTool converts it.
                content.setText(EmojiTool.getInstance(). getEmojiString(mCtx, message.mContent));
            }
        }

        private boolean isSelfMsg() {
            // Requires fromUseId to be non-null; comparison is by string equality with the
            // record's self id.
            return message.fromUseId.equals(record.getSelfUseId());
        }
    }
}
