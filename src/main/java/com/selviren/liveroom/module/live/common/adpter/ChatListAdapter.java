/*
 * Backs a ListView of room chat lines and keeps at most 40 rows. Incoming records enter through
 * handleChatMsg. While the adapter is paused they are queued in cacheList under cacheLock, and
 * resume replays them later. Otherwise a record whose entity is already set is posted to mHandler.
 * A record without an entity is cloned and passed to ChatBuildHelper, which holds the same
 * Handler. handleMessage hands records to setOneData, which drops the oldest row when full,
 * redraws and asks the callback to scroll. getView styles each row by screen mode, background type
 * and VIP emoji, and applies the cycled text size when push mode is on.
 */
package com.selviren.liveroom.module.live.common.adpter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.builder.ChatBuildHelper;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.chat.record.bean.PublicChatRecord;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.utils.ThreadHelper;

import java.util.ArrayList;
import java.util.List;

public class ChatListAdapter extends BaseAdapter implements Handler.Callback {
    /**
     * This is the only message code that handleMessage acts on, and all other codes are ignored.
     */
    private final static int ADD_MSG_TO_CACHE = 0x01;
    private final static int CHECK_MSG_CACHE_QUEUE = 0x02;
    private final static long DURATION = 0x42;

    /**
     * Displayed rows, oldest first, never more than maxNum.
     */
    private List<ChatMessageRecord> mList = new ArrayList<>();//需要显示的数据
    /**
     * Every read or write of cacheList and pause happens inside cacheLock.
     */
    private List<ChatMessageRecord> cacheList = new ArrayList<>();//缓存数据，暂停时使用
    private final Object cacheLock = new Object();
    private Context mCtx;
    private ChatBuildHelper mHelper = null;
    private boolean fullScreen = false;
    private ListAdapterCallback mCallback;
    //仅仅是为了更新UI的handler
    private Handler mHandler = new Handler(this);
    private static final int maxNum = 40;
    public static int SMALL_SIZE = 14;
    public static int MIDDLE_SIZE = 16;
    public static int LARGE_SIZE = 18;

    /**
     * Starts at SMALL_SIZE and changes only through updateTextSize, which keeps it at 14, 16 or
     * 18.
     */
    private int textSize = SMALL_SIZE;
    private boolean pause = false;

    public ChatListAdapter(Context ctx, boolean fullscreen) {
        this.mCtx = ctx;
        fullScreen = fullscreen;
        mHelper = new ChatBuildHelper(mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case ADD_MSG_TO_CACHE:
                    // The instanceof test also rejects null, so the explicit null check adds
                    // nothing beyond readability.
                    if (msg.obj != null && msg.obj instanceof ChatMessageRecord) {
                        setOneData((ChatMessageRecord) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
        // Returning true tells Handler that every message has been consumed, including unknown
        // codes.
        return true;
    }

    /**
     * 设置单条消息显示后的回调
     */
    public void setCallback(ListAdapterCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ChatMessageRecord getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessageRecord record = getItem(position);
        ViewHolder mHolder = null;
        // A recycled view already carries its holder in its tag, so the findViewById lookups run
        // only for new views.
        if (convertView != null) {
            mHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mCtx).inflate(R.layout.item_room_chat_enter_size, null);
            mHolder = new ViewHolder();
            mHolder.content = (TextView) convertView.findViewById(R.id.item_content);
            mHolder.vipLayout = convertView.findViewById(R.id.item_vip_layout);
            mHolder.name = (TextView) convertView.findViewById(R.id.item_name);
            mHolder.gif = (SimpleDraweeView) convertView.findViewById(R.id.item_gif);
            convertView.setTag(mHolder);
        }

        // The default padding is 5 dp on the sides and 7 dp on top and bottom. It is rebuilt on
        // every call, so a zeroed top or bottom from an earlier row never carries over.
        Rect padding = new Rect(Util.dp2px(mCtx, 5), Util.dp2px(mCtx, 7), Util.dp2px(mCtx, 5), Util.dp2px(mCtx, 7));
        // The screen mode is fixed per adapter. The shadow layer is set only in full screen.
        if (fullScreen) {
            mHolder.content.setTextColor(0xffffffff);
            mHolder.name.setTextColor(0xffffffff);
            mHolder.content.setShadowLayer(1F, 1F, 3F, mCtx.getResources().getColor(R.color.singer_location_shadow));
            mHolder.name.setShadowLayer(1F, 1F, 3F, mCtx.getResources().getColor(R.color.singer_location_shadow));
        } else {
            mHolder.content.setTextColor(Color.parseColor("#CC2D3C4E"));
            mHolder.name.setTextColor(Color.parseColor("#CC2D3C4E"));
        }
        // Rows with chat type type_rece_envelope get one translucent rounded background on the
        // content only and skip the backgroundType switch.
        if ("type_rece_envelope".equals(record.chatType)) {
            int color = Color.parseColor("#1a000000");
            mHolder.content.setBackground(getTextBg(color, color));
        } else {

            // Type 0 gets a plain rounded box, transparent in full screen and white otherwise, and
            // full screen also drops its vertical padding. Type 3 uses the same fill with a
            // coloured border. Types 1, 2, 4 and 5 use image resources, and 4 and 5 share the same
            // one. Any other value sets no background here.
            switch (record.backgroundType) {
                case 0:
                    int color = fullScreen ? 0x0 : Color.WHITE;
                    Drawable draw = getTextBg(color, color);
                    mHolder.content.setBackgroundDrawable(draw);
                    mHolder.vipLayout.setBackgroundDrawable(getTextBg(color, color));
                    if (fullScreen) {
                        //全屏时去掉上下padding
                        padding.top = 0;
                        padding.bottom = 0;
                    }
                    break;
                case 3:
                    color = fullScreen ? 0x0 : Color.WHITE;
                    draw = getTextBg(color, Color.parseColor("#78FFDFAC"));
                    mHolder.content.setBackgroundDrawable(draw);
                    mHolder.vipLayout.setBackgroundDrawable(getTextBg(color, Color.parseColor("#78FFDFAC")));
                    break;
                case 1:
                    int resId = fullScreen ? R.mipmap.full_sliver_guard : R.mipmap.bg_chat_silvery;
                    mHolder.content.setBackgroundResource(resId);
                    mHolder.vipLayout.setBackgroundResource(resId);
                    break;
                case 2:
                    resId = fullScreen ? R.mipmap.full_gold_guard : R.mipmap.bg_chat_golden;
                    mHolder.content.setBackgroundResource(resId);
                    mHolder.vipLayout.setBackgroundResource(resId);
                    break;
                case 4:
                    resId = fullScreen ? R.mipmap.full_pur_vip : R.mipmap.bg_chat_purple;
                    mHolder.content.setBackgroundResource(resId);
                    mHolder.vipLayout.setBackgroundResource(resId);
                    break;
                case 5:
                    resId = fullScreen ? R.mipmap.full_pur_vip : R.mipmap.bg_chat_purple;
                    mHolder.content.setBackgroundResource(resId);
                    mHolder.vipLayout.setBackgroundResource(resId);
                    break;
            }
        }
        // Public chat rows are cast to PublicChatRecord. A non-empty vipEmojiId hides the plain
        // text and shows the VIP layout, with the entity in the name view next to an animated
        // image.
        if (record.chatType.equals("type_chat_public") || record.chatType.equals("type_chat_public_to")) {
            String emojiId = ((PublicChatRecord) record).vipEmojiId;
            if (!TextUtils.isEmpty(emojiId)) {
                mHolder.content.setVisibility(View.GONE);
                mHolder.vipLayout.setVisibility(View.VISIBLE);
                //显示vip等级公聊
                mHolder.name.setText(record.entity);

                String url = ConfigModel.getInstance().getVipFaceUrl(emojiId);
                // A null URL clears the controller so that a recycled view does not keep showing
                // the previous row's image.
                if (url != null) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url)).setAutoPlayAnimations(true).build();
                    mHolder.gif.setController(controller);
                } else {
                    mHolder.gif.setController(null);
                }
                mHolder.name.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                //显示普通文本
                mHolder.content.setVisibility(View.VISIBLE);
                mHolder.vipLayout.setVisibility(View.GONE);
                mHolder.content.setText(record.entity);
                mHolder.content.setMovementMethod(LinkMovementMethod.getInstance());

            }
        } else {
            //显示普通文本
            mHolder.content.setVisibility(View.VISIBLE);
            mHolder.vipLayout.setVisibility(View.GONE);
            mHolder.content.setText(record.entity);
            mHolder.content.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Text sizes are set only in push mode, and otherwise the sizes from the layout stay in
        // effect.
        if (isPush()) {
            mHolder.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            mHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        // Padding goes onto both views on every bind, whichever one is visible.
        mHolder.vipLayout.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        mHolder.content.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        return convertView;
    }

    /**
     * 用于单独添加一行数据
     */
    public void setOneData(final ChatMessageRecord record) {

        // 限制列表元素的个数为maxNum个
        if (record != null && record.entity != null) {
            // Records with a null entity are ignored here. With 40 rows shown, a 41st record
            // removes index 0 before it is added, so the count stays at 40.
            if (mList.size() >= maxNum) {
                mList.remove(0);
            }
            mList.add(record);
            notifyDataSetChanged();
            if (mCallback != null) {
                mCallback.scrollToBottom();
            }
        }
    }

    /**
     * 获取数据
     */
    public List<ChatMessageRecord> getList() {
        return mList;
    }

    public void clearData() {
        if (mList != null) {
            mList.clear();
        }
        if (cacheList != null) {
            cacheList.clear();
        }
        notifyDataSetChanged();
        // Pending add messages are removed so that records posted before the clear do not reappear
        // afterwards. The pause flag is left as it is.
        mHandler.removeMessages(ADD_MSG_TO_CACHE);
    }

    private boolean isPush;

    public void handleChatMsg(final ChatMessageRecord record) {
        boolean queued;
        // Reading pause and queuing the record happen under one lock, so a concurrent resume
        // cannot miss a record between the check and the add. A null record is queued while paused
        // and returned from here otherwise.
        synchronized (cacheLock) {
            queued = pause;
            if (queued) {
                cacheList.add(record);
            }
        }
        if (!queued) {
            if (record == null) {
                return;
            }
            // A set entity means the record is ready to display and only needs to reach the
            // handler's thread. A null entity means the record must be built first.
            if (record.entity != null) {
                Message message = mHandler.obtainMessage();
                message.obj = record;
                message.what = ADD_MSG_TO_CACHE;
                message.sendToTarget();
            } else {
                Runnable addMsgTask = new Runnable() {
                    @Override
                    public void run() {
                        // The build works on a clone, taken while holding the original record's
                        // monitor.
                        synchronized (record) {
                            if (mCtx != null) {
                                ChatMessageRecord recordTemp = record.clone();
                                mHelper.buildMessage(mCtx.getApplicationContext(), recordTemp, fullScreen);
                            }
                        }
                    }
                };
                // On the main thread the build is handed to ThreadHelper, while on any other
                // thread it runs inline on the caller.
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    ThreadHelper.execute(addMsgTask);
                } else {
                    addMsgTask.run();
                }
            }

        }
    }

    public void pause() {
        synchronized (cacheLock) {
            pause = true;
        }
    }

    public void resume() {
        // The lock is held for the whole replay. handleChatMsg re-enters it, since Java monitors
        // are reentrant, and sees pause as false, so each cached record is dispatched at once.
        // Records that arrive from other threads during the replay wait on the lock.
        synchronized (cacheLock) {
            pause = false;
            if (cacheList.size() > 0) {
                for (ChatMessageRecord record : cacheList) {
                    handleChatMsg(record);
                }
                cacheList.clear();
            }
        }
    }

    /**
     * Builds a rounded rectangle with a 4 dp radius on all eight radius values, which are an x and
     * a y for each corner, and a 0.6 dp border in strokeColor.
     */
    Drawable getTextBg(int bgColor, int strokeColor) {
        int roundRadius = Util.dp2px(mCtx, 4); // 矩形四个角的弧度
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadii(new float[]{roundRadius, roundRadius, roundRadius, roundRadius,
                roundRadius, roundRadius, roundRadius, roundRadius});// 设置弯角的弧度
        gd.setColor(bgColor);// 设置背景颜色
        gd.setStroke(Util.dp2px(mCtx, 0.6f), strokeColor);// 设置边框宽度和颜色
        return gd;
    }

    /**
     * Cycles the size 14 → 16 → 18 → 14, redraws the rows and returns the new size. It has a
     * visible effect only in push mode.
     */
    public int updateTextSize() {
        if (textSize == SMALL_SIZE) {
            textSize = MIDDLE_SIZE;
        } else if (textSize == MIDDLE_SIZE) {
            textSize = LARGE_SIZE;
        } else if (textSize == LARGE_SIZE) {
            textSize = SMALL_SIZE;
        }
        notifyDataSetChanged();
        return textSize;
    }

    /**
     * The owner implements this to scroll the list after each row is added.
     */
    public interface ListAdapterCallback {
        public void scrollToBottom();
    }

    public boolean isPush() {
        return isPush;
    }

    public void setPush(boolean push) {
        isPush = push;
    }

    /**
     * Drops every pending message and the cached records. After this call both mHandler and
     * cacheList are null.
     */
    public void destory() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (cacheList != null) {
            cacheList.clear();
            cacheList = null;
        }
    }

    /**
     * Stored as the tag of each inflated row so that getView can reuse the looked-up views.
     */
    class ViewHolder {
        public TextView content, name;
        public View vipLayout;
        public SimpleDraweeView gif;
    }

}
