/*
 * Binds one chat record into an inflated row. The row shows either a plain text bubble or, for
 * public chats with a VIP emoji, a name plus an animated image. The constructor's screen-type flag
 * picks white shadowed text with full-screen bubble images, or dark text with windowed images. The
 * push flag decides whether the shared text size applies. Each bind resets padding, colours,
 * backgrounds and visibility, because holders are reused for other records. The text size is one
 * static value for every holder, cycled by updateTextSize and reset by releaseTextSize.
 */
package com.selviren.liveroom.view.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.chat.record.bean.PublicChatRecord;
import com.selviren.liveroom.model.ConfigModel;

import java.util.concurrent.atomic.AtomicBoolean;

public class ChatListViewHolder extends RecyclerView.ViewHolder {
    static final int LAYOUT_ID_GENERATE = R.layout.item_room_chat_enter_size;
    public static int SMALL_SIZE = 14;
    public static int MIDDLE_SIZE = 16;
    public static int LARGE_SIZE = 18;
    /**
     * Shared by all holders, in sp. It is applied only on bind, so rows already bound keep their
     * old size until they are bound again.
     */
    public static int textSize = SMALL_SIZE;

    SimpleDraweeView gif;
    TextView content;
    TextView name;
    Context mCtx;
    AtomicBoolean screenType = new AtomicBoolean(true);
    AtomicBoolean isPush = new AtomicBoolean(true);
    /**
     * Bubble padding: 5dp left and right, 7dp top and bottom. It is applied to both the content
     * and the VIP layout at the end of each bind.
     */
    Rect rect = new Rect();
    View vipLayout;

    public ChatListViewHolder(Context ctx, boolean screSize, boolean isPush){

        // Inflated with no parent, so the layout's root layout parameters are not applied and
        // RecyclerView supplies defaults.
        super(LayoutInflater.from(ctx).inflate(LAYOUT_ID_GENERATE, null));
        mCtx = ctx;
        rect.set(Util.dp2px(mCtx, 5f), Util.dp2px(mCtx, 7f), Util.dp2px(mCtx, 5f), Util.dp2px(mCtx, 7f) );

        screenType.set(screSize);
        this.isPush.set(isPush);
        content = (TextView) itemView.findViewById(R.id.item_content);
        vipLayout = itemView.findViewById(R.id.item_vip_layout);
        name = (TextView) itemView.findViewById(R.id.item_name);
        gif = (SimpleDraweeView) itemView.findViewById(R.id.item_gif);
    }

    void onBindView(ChatMessageRecord data){
        // Restores the 7dp vertical padding, because the full-screen default branch below zeroes
        // it and this holder may be bound again.
        rect.top = rect.bottom = Util.dp2px(mCtx, 7f);
        if(screenType.get()) {
            content.setTextColor(0xffffffff);
            name.setTextColor(0xffffffff);
            content.setShadowLayer(1, 1, 3, mCtx.getResources().getColor(R.color.singer_location_shadow));
            name.setShadowLayer(1, 1, 3, mCtx.getResources().getColor(R.color.singer_location_shadow));
        }
        else {
            content.setTextColor(Color.parseColor("#CC2D3C4E"));
            name.setTextColor(Color.parseColor("#CC2D3C4E"));
        }

        // Records of type type_rece_envelope get a rounded box whose fill and stroke share one
        // translucent colour. This is set on the content only.
        if("type_rece_envelope".equals(data.chatType)){

            int color = Color.parseColor("#1a000000");
            content.setBackground(getChatDrawable(color, color));
        }else if(data.backgroundType == 5){
            content.setBackgroundResource(screenType.get() ?  R.mipmap.full_pur_vip
                    : R.mipmap.bg_chat_purple);

            vipLayout.setBackgroundResource(screenType.get() ?  R.mipmap.full_pur_vip
                    : R.mipmap.bg_chat_purple);

        }else if (data.backgroundType == 0){//默认
            // The full-screen default bubble is fully transparent.
            int color = screenType.get() ?
                    Color.TRANSPARENT : Color.WHITE;
            content.setBackgroundDrawable(getChatDrawable(color,
                    color));
            vipLayout.setBackgroundDrawable(getChatDrawable(color,
                    color));
            // Only the transparent full-screen bubble drops its vertical padding.
            if(screenType.get()) {
                rect.bottom = rect.top = 0;
            }
        }else if (data.backgroundType == 1){//白银vip
            content.setBackgroundResource((screenType.get() ? R.mipmap.full_sliver_guard
                    : R.mipmap.bg_chat_silvery));

            vipLayout.setBackgroundResource(screenType.get() ?  R.mipmap.full_sliver_guard
                    : R.mipmap.bg_chat_silvery);
        }else if (data.backgroundType == 2){//黄金vip
            content.setBackgroundResource((screenType.get() ?R.mipmap.full_gold_guard
                    : R.mipmap.bg_chat_golden));

            vipLayout.setBackgroundResource(screenType.get() ? R.mipmap.full_gold_guard
                    : R.mipmap.bg_chat_golden);
        }else if (data.backgroundType == 3){
            // Same fill as type 0, but outlined with a separate stroke colour.
            int strokeColor = Color.parseColor("#78FFDFAC");
            int color = screenType.get() ?
                    Color.TRANSPARENT : Color.WHITE;
            content.setBackgroundDrawable(getChatDrawable(color,
                    strokeColor));
            vipLayout.setBackgroundDrawable(getChatDrawable(color,
                    strokeColor));
        }else if (data.backgroundType == 4){//紫晶vip
            content.setBackgroundResource(screenType.get() ?  R.mipmap.full_pur_vip
                    : R.mipmap.bg_chat_purple);
            vipLayout.setBackgroundResource(screenType.get() ?  R.mipmap.full_pur_vip
                    : R.mipmap.bg_chat_purple);
        }
        // Both public chat types are cast to PublicChatRecord, so records carrying these types
        // must be of that class.
        if(data.chatType.equals("type_chat_public")
                || data.chatType.equals("type_chat_public_to")){
            if(!TextUtils.isEmpty(((PublicChatRecord) data).vipEmojiId)) {
                String emojId = ((PublicChatRecord) data).vipEmojiId;
                content.setVisibility(View.GONE);
                vipLayout.setVisibility(View.VISIBLE);
                name.setText(data.entity);
                // The image loads only when ConfigModel resolves a URL for the emoji id. Autoplay
                // starts animated images as soon as they load.
                String url = ConfigModel.getInstance().getVipFaceUrl(emojId);
                if(url != null) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url))
                            .setAutoPlayAnimations(true)
                            .build();
                    gif.setController(controller);
                }
                // LinkMovementMethod makes clickable spans in the text respond to taps.
                name.setMovementMethod(LinkMovementMethod.getInstance());
            }else {
                content.setVisibility(View.VISIBLE);
                vipLayout.setVisibility(View.GONE);
                content.setText(data.entity);
                content.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }else{
            content.setVisibility(View.VISIBLE);
            vipLayout.setVisibility(View.GONE);
            content.setText(data.entity);
            content.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if(isPush.get()) {
            // Only rows created with the push flag follow the shared size.
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        vipLayout.setPadding(rect.left, rect.top, rect.right, rect.bottom);
        content.setPadding(rect.left, rect.top, rect.right, rect.bottom);
    }

    Drawable getChatDrawable(int bgcolor, int strokeColor) {
        // 4dp on all eight corner radius values and a 0.6dp stroke, both converted to pixels by
        // Util.dp2px.
        float radius =  Util.dp2px(mCtx, 4f);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadii(new float[]{radius,radius,radius,radius,radius,radius,radius,radius});
        background.setColor(bgcolor);
        background.setStroke(Util.dp2px(mCtx, 0.6f), strokeColor);
        return background;
    }

    /**
     * Cycles 14 → 16 → 18 → 14 sp and returns the new size. A value outside these three is
     * returned unchanged. The new size reaches rows as they are next bound.
     */
    static int updateTextSize() {
        if(textSize == SMALL_SIZE){
            textSize = MIDDLE_SIZE;
        }else if(textSize == MIDDLE_SIZE){
            textSize = LARGE_SIZE;
        }else if(textSize == LARGE_SIZE){
            textSize = SMALL_SIZE;
        }
        return textSize;
    }

    /**
     * Returns the shared size to 14 sp.
     */
    static void releaseTextSize(){
        textSize = SMALL_SIZE;
    }
}
