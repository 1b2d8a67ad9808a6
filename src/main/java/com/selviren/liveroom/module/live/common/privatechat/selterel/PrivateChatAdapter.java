/*
 * Binds the messages of one private conversation to rows of a list. setDate keeps the conversation
 * record and passes its message list to the base adapter. fillData looks up each row's views and
 * has a new ViewHolder render the message at that position. The holder compares the sender id with
 * the record's own id to pick a side, then sets the avatar, the bubble style, either text or an
 * animated VIP emoji, and an error tip. Every row reads the shared record field, so setDate must
 * receive a non-null record before any row is bound.
 */
package com.selviren.liveroom.module.live.common.privatechat.selterel;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.face.EmojiTool;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.module.live.common.privatechat.record.PrivateChatRecord;
import com.selviren.liveroom.utils.ImageLoader;

public class PrivateChatAdapter extends PrivateAdapter<ChatMessageRecord.Msg> {

    /**
     * Supplies the avatars and own user id for every row; it stays null until setDate gets a
     * non-null record.
     */
    private PrivateChatRecord record;

    public PrivateChatAdapter(Context context) {
        super(context);
    }

    /**
     * 更新内容
     */
    public void setDate(PrivateChatRecord record) {
        // A null record is ignored, so the adapter keeps its previous conversation and message
        // list.
        if (record != null) {
            this.record = record;
            super.setDate(record.getMsg());
        }
    }

    /**
     * 更新数据
     */
    @Override
    public void fillData(int position, View convertView, ChatMessageRecord.Msg data) {
        // A new holder is built and the views are looked up again on every bind; nothing is cached
        // on convertView.
        ViewHolder mViewHolter = new ViewHolder();
        mViewHolter.leftIcon = (ImageView) convertView.findViewById(R.id.item_left_icon);
        mViewHolter.rightIcon = (ImageView) convertView.findViewById(R.id.item_right_icon);
        mViewHolter.content = (TextView) convertView.findViewById(R.id.item_content);
        mViewHolter.gif = (SimpleDraweeView) convertView.findViewById(R.id.item_gif);
        mViewHolter.chatContent = (RelativeLayout) convertView.findViewById(R.id.private_chat_content);
        mViewHolter.chatTip = convertView.findViewById(R.id.chat_err_tip);
        mViewHolter.refresh(getItem(position));
    }

    @Override
    public int getLayerId() {
        return R.layout.item_private_msg;
    }

    /**
     * 单条消息内容
     */
    class ViewHolder {
        private ImageView leftIcon;
        private ImageView rightIcon;
        private TextView content;
        private RelativeLayout chatContent;
        private SimpleDraweeView gif;
        private View chatTip;
        private ChatMessageRecord.Msg message;

        /**
         * 更新
         */
        protected void refresh(ChatMessageRecord.Msg msg) {
            this.message = msg;
            setHeadIcon();
            setContent();
        }

        /**
         * 设置头像
         */
        private void setHeadIcon() {
            // Both icons are hidden first so a reused row never shows an avatar on both sides;
            // only the sender's side is then shown.
            leftIcon.setVisibility(View.INVISIBLE);
            rightIcon.setVisibility(View.INVISIBLE);
            ImageView imageView = isSelfMsg() ? rightIcon : leftIcon;
            imageView.setVisibility(View.VISIBLE);
            // Both icon views must be SimpleDraweeView in the layout, or this cast throws.
            ImageLoader.getInstance().showStaticImage((SimpleDraweeView) imageView,
                    isSelfMsg() ? record.getSelf().getAvatar() : record.getFriend().getAvatar());
        }

        /**
         * 设置contentView
         */
        private void setContent() {
            // The bubble's parent must be a FrameLayout for this cast and the gravity change to
            // work.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) chatContent
                    .getLayoutParams();
            // Messages from the friend get left-side bubbles on the left; your own messages get
            // right-side bubbles on the right.
            if (!isSelfMsg()) {
                content.setTextColor(Color.BLACK);
                content.setBackgroundResource(R.drawable.shape_private_chat_left);
                gif.setBackgroundResource(R.drawable.shape_private_chat_left);
                layoutParams.gravity = Gravity.LEFT;
            } else {
                content.setTextColor(Color.WHITE);
                content.setBackgroundResource(R.drawable.shape_private_chat_right);
                gif.setBackgroundResource(R.drawable.shape_private_chat_right);
                layoutParams.gravity = Gravity.RIGHT;
            }
            chatContent.setLayoutParams(layoutParams);
            // For a VIP emoji the message content is the key from which ConfigModel builds an
            // image URL. Fresco then plays it as an animation in place of the text.
            if (message.isVipEmoji) {
                content.setVisibility(View.GONE);
                gif.setVisibility(View.VISIBLE);
                String url = ConfigModel.getInstance().getVipFaceUrl(message.mContent.toString());
                DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url)).setAutoPlayAnimations(true).build();
                gif.setController(controller);
            } else {
                content.setVisibility(View.VISIBLE);
                gif.setVisibility(View.GONE);
                // Ordinary messages go through EmojiTool, which turns the raw content into
                // displayable text with emoji.
                content.setText(EmojiTool.getInstance()
                        .getEmojiString(mContext, message.mContent));
            }
            // A false State shows the chat_err_tip view. Otherwise it is hidden, so a reused row
            // does not keep a stale tip.
            if (!message.State) {
                chatTip.setVisibility(View.VISIBLE);
            } else {
                chatTip.setVisibility(View.GONE);
            }
        }

        /**
         * 是否自己发言
         */
        private boolean isSelfMsg() {
            // equals is called on fromUseId, so a message with a null sender id throws here.
            return message.fromUseId.equals(record.getSelfUseId());
        }
    }
}
