/*
 * Turns incoming live-room chat records into styled, colored text with inline images and hands
 * each finished record to a Handler. A caller on a background thread passes a record to
 * buildMessage, which ignores main-thread calls and picks one builder from the record's chatType
 * string. Most builders ask ParseHelper for the sender's head span through a callback and finish
 * the text inside that callback; the rest build their text directly. Each builder stores the
 * result in the record's entity field, often sets backgroundType through getBackGround, and ends
 * with addOneMsg, which posts the record to the Handler given to the constructor. Gift images are
 * downloaded through the YoyoExt proxy, and every inline image is scaled to the shared 14dp
 * height.
 */
package com.selviren.liveroom.chat.builder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;
import android.view.View;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.parse.ParseHelper;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.chat.record.PkEndEntity;
import com.selviren.liveroom.chat.record.User;
import com.selviren.liveroom.chat.record.bean.AcceptInteractiveRecord;
import com.selviren.liveroom.chat.record.bean.ChatScreenRecord;
import com.selviren.liveroom.chat.record.bean.ChatSongRecord;
import com.selviren.liveroom.chat.record.bean.ChatUpdateGradeBalanceRecord;
import com.selviren.liveroom.chat.record.bean.ChatUpdateGradeRecord;
import com.selviren.liveroom.chat.record.bean.ContriChatRecord;
import com.selviren.liveroom.chat.record.bean.GiftBox;
import com.selviren.liveroom.chat.record.bean.GiftChatRecord;
import com.selviren.liveroom.chat.record.bean.GiftUserChatRecord;
import com.selviren.liveroom.chat.record.bean.GuardRecord;
import com.selviren.liveroom.chat.record.bean.PayBackNoticeRecord;
import com.selviren.liveroom.chat.record.bean.PublicChatRecord;
import com.selviren.liveroom.chat.record.bean.RedEnvelope;
import com.selviren.liveroom.chat.record.bean.RobSofaRecord;
import com.selviren.liveroom.chat.record.bean.ShareMessageRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.chat.record.bean.TaskBoxRecord;
import com.selviren.liveroom.chat.record.bean.ToggleRecord;
import com.selviren.liveroom.chat.record.bean.WeekStarChatRecord;
import com.selviren.liveroom.face.EmojiTool;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.model.UserModel;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.InteractInviteRecord;
import com.selviren.liveroom.record.LuckyGift;
import com.selviren.liveroom.record.RedpacketRecord;
import com.selviren.liveroom.record.ShowCardRecord;
import com.selviren.liveroom.record.UserCarRecord;
import com.selviren.liveroom.record.UserGuardInfoRecord;
import com.selviren.liveroom.record.VipJoinRoomRecord;
import com.selviren.liveroom.utils.FormatUtil;
import com.selviren.liveroom.utils.GradeTool;

import java.util.List;

/**
 * 消息构建类
 */
public final class ChatBuildHelper {

    /**
     * 14dp converted to pixels with the system display metrics, rounded by adding 0.5 before the
     * int cast. At density 3.0 it is 42 + 0.5 = 42.5, which truncates to 42; at density 2.625 it
     * is 36.75 + 0.5 = 37.25, which truncates to 37. It is the target height for every inline icon
     * and the text size of the share button. It is computed once when the class loads, from
     * Resources.getSystem(), so it does not depend on any Context passed in later.
     */
    private static final int CHAT_HEIGHT_DEFAULT = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            14f, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    /**
     * The only destination for finished records. It is set only by the constructor; if it is null,
     * addOneMsg drops every record without any signal to the caller.
     */
    private Handler mHandler;

    /**
     * The handler's looper decides which thread receives the built records, so pass one bound to
     * the thread that shows the chat list.
     */
    public ChatBuildHelper(Handler src) {
        mHandler = src;
    }


    /**
     * Wraps a finished record in a Message whose what is 32767 and whose obj is the record itself,
     * so the receiving Handler must filter on that what value and cast obj back. A null record or
     * a null handler sends nothing. Every builder calls this as its last step, after entity (and
     * usually backgroundType) is filled, so the receiver never gets a half-built record.
     */
    private void addOneMsg(ChatMessageRecord chat_instance) {
        if (chat_instance == null || mHandler == null) {
            return;
        }
        // obtainMessage takes a pooled Message already bound to mHandler, which is why
        // sendToTarget below needs no explicit handler.
        Message message = mHandler.obtainMessage();
        message.obj = chat_instance;
        message.what = 32767;
        message.sendToTarget();
    }

    /**
     * Entry point for every record. It returns without building anything when the context is null,
     * when it is called on the main thread, or when chatType is null. Callers must therefore run
     * it on a worker thread; several builders download gift images on the calling thread. The
     * record itself must not be null, because its chatType is read before any builder runs.
     */
    public void buildMessage(final Context mContext, final ChatMessageRecord chat_instance, final boolean isFullScreen) {
        // The main-thread test compares the current thread with the main looper's thread, so a
        // call from any other thread passes even if that thread has its own looper.
        if (mContext == null || Thread.currentThread() == Looper.getMainLooper().getThread() || chat_instance.chatType == null) {
            return;
        }
        // The chatType string must agree with the record's class. Most builders cast straight to
        // their record type, so a mismatched pair throws ClassCastException there. Only the gift,
        // barrage, toggle, share and pk builders check the type first. Any chatType not listed
        // here falls to default, and nothing is posted for it.
        switch (chat_instance.chatType) {
            // The plain and the directed public chat share one builder; the "对 <name>" part
            // appears only when the record's to field is present and not empty.
            case "type_chat_public_to":
            case "type_chat_public":
                buildPublicMessage(mContext, chat_instance, isFullScreen);
                break;
            case "type_chat_gift":
                buildGiftMsg(mContext, chat_instance, isFullScreen);
                break;
            case "type_chat_toggle_manager":
                buildToggleManager(mContext, chat_instance, isFullScreen);
                break;
            case "type_chat_toggle_block":
                buildToggleBlock(mContext, chat_instance, isFullScreen);
                break;
            case "type_chat_kick":
                buildOnKick(mContext, chat_instance, isFullScreen);
                break;
            case "type_room_changed_start":
                // Start and end notices are fixed texts, so they need neither the context nor the
                // fullscreen flag and are posted at once.
                buildAchorStart(chat_instance);
                break;
            case "type_room_changed_end":
                buildAchorEnd(chat_instance);
                break;
            case "type_chat_barrage":
                buildBarray(mContext, chat_instance, isFullScreen);
                break;
            case "type_room_new_guard":
                buildGuard(mContext, chat_instance, isFullScreen);
                break;
            case "type_room_contri_first":
                buildContriFrist(mContext, chat_instance, isFullScreen);
                break;
            case "type_rece_envelope":
                buildRedEnvelope(mContext, chat_instance, isFullScreen);
                break;
            case "type_room_rob_sofa":
                buildRobSofa(mContext, chat_instance, isFullScreen);
                break;
            case "mh-openbox":
                buildRobBoxChatMessage(mContext, chat_instance, isFullScreen);
                break;
            case "type_weekstar_get":
                buildWeekStarChatMessage(mContext, isFullScreen, chat_instance);
                break;
            case "type_user_grade_balance_notice":
                buildUpGradeBalance(mContext, isFullScreen, chat_instance);
                break;
            case "type_user_grade_notice":
                buildUpGrade(mContext, isFullScreen, chat_instance);
                break;
            case "type_chat_enter_room":
                buildEnterRoomMessage(mContext, chat_instance, isFullScreen);
                break;
            case "car_user_enter":
                buildCarEnterRoom(mContext, chat_instance, isFullScreen);
                break;
            case "type_user_notice_pay_back":
                buildPayBackNotice(mContext, isFullScreen, chat_instance);
                break;
            case "yoyo_choose_song":
                buildSong(mContext, isFullScreen, chat_instance);
                break;
            case "type_accept_interactive":
                buildAcceptInteractive(chat_instance);
                break;
            case "type_user_invite":
                buildInviteInteractive(mContext, isFullScreen, chat_instance);
                break;
            case "type_noble_headline":
                buildNobleMsg(mContext, isFullScreen, chat_instance);
                break;
            case "sharemessage":
                buildShareMessage(mContext, isFullScreen, chat_instance);
                break;
            case "pkdiscontinue":
                buildPkDiscontinue(mContext, isFullScreen, chat_instance);
                break;
            default:
                break;
        }
    }


    /**
     * Posts nothing when the host interaction title is empty. Otherwise the text is the user's
     * head span, a space, then "邀请主播 【title】" in one red-orange span; for example, title "Song"
     * gives "邀请主播 【Song】". The record reaches the handler only when ParseHelper calls back.
     */
    private void buildInviteInteractive(final Context context, boolean isFullscreen, final ChatMessageRecord instance) {
        final InteractInviteRecord interactInviteRecord = (InteractInviteRecord) instance;
        if (TextUtils.isEmpty(interactInviteRecord.hostInteractiveTitle)) {
            return;
        }
        ParseHelper.getUserHeadSpan(context, interactInviteRecord.userInfo, CHAT_HEIGHT_DEFAULT, isFullscreen, new ParseHelper.ParseUserHeadCallBack() {
            @Override
            public void onResultParse(User user, CharSequence spantext) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(spantext).append(" ").append(ParseHelper.getTextColorSpan("邀请主播 【" + interactInviteRecord.hostInteractiveTitle + "】", Color.parseColor("#FF4E2E")));
                interactInviteRecord.entity = builder;
                // The background comes from the record's own userInfo, not from the user handed to
                // the callback as in the other head-span builders.
                interactInviteRecord.backgroundType = getBackGround(interactInviteRecord.userInfo);
                addOneMsg(interactInviteRecord);

            }
        });
    }

    /**
     * Builds without ParseHelper's head callback, so the record is posted on the calling thread
     * right away. It needs a user with a non-empty username; otherwise nothing is posted.
     * backgroundType is left as the record carried it.
     */
    private void buildAcceptInteractive(ChatMessageRecord instance) {
        AcceptInteractiveRecord acceptInteractiveRecord = (AcceptInteractiveRecord) instance;
        // Casting null yields null, so the first test also covers a null argument.
        if (acceptInteractiveRecord == null || acceptInteractiveRecord.user == null || TextUtils.isEmpty(acceptInteractiveRecord.user.getUsername())) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(ParseHelper.getTextColorSpan("主播接受了", Color.parseColor("#FF4E2E"))).append(" ");
        // A stealthy user is shown by the stealthy nickname, any other user by the plain username,
        // both in the same yellow.
        builder.append(ParseHelper.getTextColorSpan(acceptInteractiveRecord.user.isStealthy() ? acceptInteractiveRecord.user.getStealthy().getNickname() : acceptInteractiveRecord.user.getUsername(), Color.parseColor("#F8E81C"))).append(" ");
        // The "的 【title】 邀请" tail is added only for a non-empty title; without it the text ends
        // after the user name and a trailing space.
        if (!TextUtils.isEmpty(acceptInteractiveRecord.title)) {
            builder.append(ParseHelper.getTextColorSpan("的 【" + acceptInteractiveRecord.title + "】 邀请", Color.parseColor("#FF4E2E")));
        }
        acceptInteractiveRecord.entity = builder;
        addOneMsg(acceptInteractiveRecord);
    }

    /**
     * Lays out head span, then an optional "对 <target>" part with the target's pretty number, then
     * the message body. The body is colored by getColorContent for the sender and passed through
     * EmojiTool. The background is derived from the user the callback returns.
     */
    private void buildPublicMessage(final Context mContext, final ChatMessageRecord chat_instance, final boolean isFullScreen) {
        final PublicChatRecord base = (PublicChatRecord) chat_instance;
        ParseHelper.getUserHeadSpan(mContext, base.from, CHAT_HEIGHT_DEFAULT, isFullScreen, new ParseHelper.ParseUserHeadCallBack() {
            @Override
            public void onResultParse(User user, CharSequence head_name) {

                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(head_name).append(" ");
                // The target's real name goes through Html.fromHtml, so markup in the name is
                // rendered, not shown as tags. Its color depends on the fullscreen flag.
                if (base.to != null && !base.to.isEmpty()) {
                    builder.append("对 ").append(ParseHelper.getTextColorSpan(Html.fromHtml(base.to.getRealName()), Color.parseColor(isFullScreen ? "#F8E71C" : "#992d3c4e"))).append(" ");
                    //增加靓号判断
                    if (base.to.getPrettyNum() != null && !TextUtils.isEmpty(base.to.getPrettyNum().getNumber())) {
                        builder.append(" ").append(ParseHelper.getPrettyNumHead(mContext, base.to.getPrettyNum(), CHAT_HEIGHT_DEFAULT));
                    }
                }
                // With an empty message the record is still posted, carrying only the head and the
                // optional target part.
                if (!TextUtils.isEmpty(base.msg)) {
                    // Color is applied before emoji conversion, so EmojiTool receives the already
                    // colored span.
                    CharSequence content_span = getColorContent(user, base.msg, isFullScreen);
                    builder.append(EmojiTool.getInstance().getEmojiString(mContext, content_span));
                }
                base.entity = builder;
                base.backgroundType = getBackGround(user);
                addOneMsg(base);
            }
        });
    }

    /**
     * The chatType and instanceof tests make this a no-op for anything but a GiftChatRecord typed
     * as a gift. The gift image is downloaded on the calling thread before the head span is
     * requested; the callback then adds receiver, image, gift name, count, discount, box contents
     * and lucky-gift rewards in that order.
     */
    private void buildGiftMsg(final Context mContext, final ChatMessageRecord chat_instance, final boolean isFullScreen) {
        if (!"type_chat_gift".equals(chat_instance.chatType)) {
            return;
        }
        if (!(chat_instance instanceof GiftChatRecord)) {
            return;
        }
        final GiftChatRecord base = (GiftChatRecord) chat_instance;
        // The gift's itemType selects a config entry, ConfigModel turns it into an image URL, the
        // proxy downloads it, and the next step scales it to the chat height.
        Drawable drawable = YoyoExt.getInstance().getProxy().downloadImage(ConfigModel.getGiftImgUrl(ConfigModel.getInstance().getHashGiftConfig(base.itemType)));
        final Drawable d = ParseHelper.measureTextDrawable(drawable, (int) getDrawableSize());
        ParseHelper.getUserHeadSpan(mContext, base.from, CHAT_HEIGHT_DEFAULT, isFullScreen, new ParseHelper.ParseUserHeadCallBack() {
            @Override
            public void onResultParse(User user, CharSequence head_name) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(head_name).append(" ").append("送给 ");
                // With no target, the host's own id is used, so an untargeted gift is shown as
                // sent to the host. Both sides are compared as strings; the "" + concatenation
                // turns the room owner's id into one.
                String id = (base.target == null ? "" + RoomModel.getInstance().getRoomInfoRecord().getUserId() : base.target.getUserId());
                boolean hostUser = id != null && id.equals("" + RoomModel.getInstance().getRoomInfoRecord().getUserId());
                // A gift to the host shows the orange label "主播" with no name or pretty number;
                // any other target shows its real name plus an optional pretty-number badge.
                if (hostUser) {
                    builder.append(ParseHelper.getTextColorSpan("主播", Color.parseColor("#FF7E00")));
                } else {
                    builder.append(ParseHelper.getTextColorSpan(base.target.getRealName(), Color.parseColor(isFullScreen ? "#f8e71c" : "#992d3c4e")));
                    //增加靓号判断
                    if (base.target.getPrettyNum() != null && !TextUtils.isEmpty(base.target.getPrettyNum().getNumber())) {
                        builder.append(ParseHelper.getPrettyNumHead(mContext, base.target.getPrettyNum(), CHAT_HEIGHT_DEFAULT));
                    }
                }
                builder.append(" ");
                builder.append(ParseHelper.getImageSpan(d)).append(" ");
                // The plain getGiftConfig lookup decides the label. A config with a named user
                // gives "<namedUser>的<giftName>", so named user "A" and gift "Rose" give "A的Rose".
                // A missing config or an empty named user leaves just the gift name.
                GiftConfigRecord giftbean = ConfigModel.getInstance().getGiftConfig(base.itemType);
                if (giftbean != null) {
                    if (TextUtils.isEmpty(giftbean.getNamedUser())) {
                        builder.append(ParseHelper.getTextColorSpan(base.giftName, Color.parseColor(isFullScreen ? "#FF7575" : "#FF3333"))).append(" ");
                    } else {
                        String name = giftbean.getNamedUser() + "的" + base.giftName;
                        builder.append(ParseHelper.getTextColorSpan(name, Color.parseColor(isFullScreen ? "#FF7575" : "#FF3333"))).append(" ");
                    }
                } else {
                    builder.append(ParseHelper.getTextColorSpan(base.giftName, Color.parseColor(isFullScreen ? "#FF7575" : "#FF3333"))).append(" ");
                }
                // The count is shown as "x" followed by giftNum, so 99 gifts read "x99".
                builder.append(ParseHelper.getTextColorSpan("x" + base.giftNum, Color.parseColor(isFullScreen ? "#FF7575" : "#FF3333")));
                // A sale of 10 adds nothing. 0 appends "免单", and any other value appends the
                // number with "折", so 8 gives "8折".
                if (base.getSale() != 10) {
                    String text = base.getSale() == 0 ? "免单" : base.getSale() + "折";
                    builder.append("  哇! 人品爆发获得 ").append(ParseHelper.getTextColorSpan(text, Color.parseColor(isFullScreen ? "#FF7575" : "#FF5267")));
                }


                // " 开出" is appended as soon as the record has a box. Then each non-empty GiftBox
                // whose name maps to a config adds its downloaded image and "title x count", so
                // title "Star" with count 3 reads "Starx3". Boxes with no config are skipped
                // without notice.
                if (base.hasBox()) {
                    builder.append(" 开出");
                    for (GiftBox giftBox : base.getGiftBox()) {
                        if (!giftBox.isEmpty()) {
                            GiftConfigRecord configRecord = ConfigModel.getInstance().getHashGiftConfig(giftBox.name);
                            if (configRecord != null) {
                                Drawable dstDrawable = YoyoExt.getInstance().getProxy().downloadImage(ConfigModel.getGiftImgUrl(configRecord));
                                Drawable measureTextDrawable = ParseHelper.measureTextDrawable(dstDrawable, (int) getDrawableSize());
                                builder.append(" ").append(ParseHelper.getImageSpan(measureTextDrawable)).append(" ");
                                builder.append(ParseHelper.getTextColorSpan(giftBox.title + "x" + giftBox.count, Color.parseColor(isFullScreen ? "#FF7575" : "#FF5267")));
                            }
                        }
                    }
                }


                // lucky gift count
                if (base.getLuckyGifts() != null && base.getLuckyGifts().size() > 0) {

                    // The lucky-gift part is a prefix and a reward title from string resources.
                    // Each LuckyGift then adds its formatted times (bold, colored) directly
                    // followed by its formatted count in the same color.
                    builder.append(" ");
                    builder.append(ParseHelper.getTextColorSpan(mContext.getString(R.string.lucky_gift_prefix_gain),
                            isFullScreen ? mContext.getResources().getColor(R.color.lucky_gift_chat_prefix_text_fullscreen) : mContext.getResources().getColor(R.color.lucky_gift_chat_prefix_text)));
                    builder.append(" ");

                    builder.append(ParseHelper.getTextColorSpan(mContext.getString(R.string.lucky_gift_title_reward),
                            mContext.getResources().getColor(R.color.lucky_gift_chat_title_text)));

                    // Format strings and the times color are read once before the loop, not for
                    // each LuckyGift.
                    final String formatTimes = mContext.getString(R.string.format_lucky_gift_times);
                    final int timeTextColor = mContext.getResources().getColor(R.color.lucky_gift_chat_times_text);
                    final String formatCount = mContext.getString(R.string.format_lucky_gift_count);
                    for (LuckyGift l : base.getLuckyGifts()) {
                        CharSequence tmsText = String.format(formatTimes, l.getTimes());
                        CharSequence cntText = String.format(formatCount, l.getCount());
                        tmsText = ParseHelper.getTextColorSpan(tmsText, timeTextColor);
                        tmsText = ParseHelper.getTextStyleSpan(mContext, tmsText, Typeface.BOLD);
                        cntText = ParseHelper.getTextColorSpan(cntText, timeTextColor);
                        builder.append(" ");
                        builder.append(tmsText);
                        builder.append(cntText);
                    }
                }


                // entity is assigned only after the whole text is built, just before posting, so
                // the handler sees the complete message.
                base.entity = builder;
                base.backgroundType = getBackGround(user);
                addOneMsg(base);
            }
        });

    }


    /**
     * Only a ChatScreenRecord whose itemType maps to a gift config produces output. Otherwise
     * nothing is posted. The image is downloaded before the head-span request, and the text reads
     * head, "发出", gift image, gift title.
     */
    private void buildBarray(final Context mContext, final ChatMessageRecord chat_instance, final boolean isFullScreen) {
        if (chat_instance instanceof ChatScreenRecord) {
            final ChatScreenRecord base = ChatMessageRecord.getChatBean(ChatScreenRecord.class, chat_instance);
            final GiftConfigRecord bean = ConfigModel.getInstance().getHashGiftConfig(base.itemType);
            if (bean != null) {
                Drawable dstDrawable = YoyoExt.getInstance().getProxy().downloadImage(ConfigModel.getGiftImgUrl(bean));
                final Drawable drawable = ParseHelper.measureTextDrawable(dstDrawable, (int) getDrawableSize());
                ParseHelper.getUserHeadSpan(mContext, base.user, CHAT_HEIGHT_DEFAULT, isFullScreen, new ParseHelper.ParseUserHeadCallBack() {
                    @Override
                    public void onResultParse(User user, CharSequence head_name) {
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(head_name).append(" ").append("发出").append(" ").append(ParseHelper.getImageSpan(drawable)).append(" ").append(ParseHelper.getTextColorSpan(bean.getTitle(), Color.parseColor(isFullScreen ? "#FF7575" : "#FF3333")));
                        base.entity = builder;
                        base.backgroundType = getBackGround(user);
                        addOneMsg(base);
                    }
                });
            }

        }
    }


    /**
     * The head span is for the affected user (touser), followed by "被" and the operator's
     * HTML-decoded real name. Then "提升为" when isEnable is true, else "解除了", and a red "管理员". This
     * builder does not set backgroundType, unlike the block and kick builders.
     */
    private void buildToggleManager(final Context mContext, final ChatMessageRecord chat_instance, final boolean isFullScreen) {
        if (chat_instance instanceof ToggleRecord) {
            final ToggleRecord base = (ToggleRecord) chat_instance;
            ParseHelper.getUserHeadSpan(mContext, base.touser, CHAT_HEIGHT_DEFAULT, isFullScreen, new ParseHelper.ParseUserHeadCallBack() {
                @Override
                public void onResultParse(User user, CharSequence head_name) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(head_name).append(" ").append("被").append(" ");
                    builder.append(ParseHelper.getTextColorSpan(Html.fromHtml(base.operator.getRealName()), Color.parseColor(isFullScreen ? "#f8e71c" : "#992d3c4e")));
                    builder.append(base.isEnable ? "提升为" : "解除了").append(ParseHelper.getTextColorSpan("管理员", Color.parseColor("#FF3333")));
                    base.entity = builder;
                    addOneMsg(base);
                }
            });


        }
    }

    /**
     * Same layout as the manager toggle. It ends with "禁言" when isEnable is true, else "解除禁言", and
     * sets the background from the callback's user.
     */
    private void buildToggleBlock(final Context mContext, final ChatMessageRecord chat_instance, final boolean isFullScreen) {
        if (chat_instance instanceof ToggleRecord) {
            final ToggleRecord base = (ToggleRecord) chat_instance;
            ParseHelper.getUserHeadSpan(mContext, base.touser, CHAT_HEIGHT_DEFAULT, isFullScreen, new ParseHelper.ParseUserHeadCallBack() {
                @Override
                public void onResultParse(User user, CharSequence head_name) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(head_name).append(" ").append("被").append(" ");
                    builder.append(ParseHelper.getTextColorSpan(Html.fromHtml(base.operator.getRealName()), Color.parseColor(isFullScreen ? "#f8e71c" : "#992d3c4e")));
                    builder.append(base.isEnable ? "禁言" : "解除禁言");
                    base.entity = builder;
                    base.backgroundType = getBackGround(user);
                    addOneMsg(base);
                }
            });

        }
    }

    /**
     * Same head and operator layout as the other toggles. The ending is " 踢出房间" whatever isEnable
     * holds.
     */
    private void buildOnKick(final Context mContext, final ChatMessageRecord chat_instance, final boolean isFullScreen) {
        if (chat_instance instanceof ToggleRecord) {
            final ToggleRecord base = (ToggleRecord) chat_instance;
            ParseHelper.getUserHeadSpan(mContext, base.touser, CHAT_HEIGHT_DEFAULT, isFullScreen, new ParseHelper.ParseUserHeadCallBack() {
                @Override
                public void onResultParse(User user, CharSequence head_name) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(head_name).append(" ").append("被").append(" ");
                    builder.append(ParseHelper.getTextColorSpan(Html.fromHtml(base.operator.getRealName()), Color.parseColor(isFullScreen ? "#f8e71c" : "#992d3c4e")));
                    builder.append(" 踢出房间");
                    base.entity = builder;
                    base.backgroundType = getBackGround(user);
                    addOneMsg(base);
                }
            });
        }
    }


    /**
     * Orange "系统消息" label followed by a fixed notice. No user, image or background is involved.
     */
    private void buildAchorStart(ChatMessageRecord chat_instance) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(ParseHelper.getTextColorSpan("系统消息", Color.parseColor("#FF7E00"))).append(" ").append("主播已经开播了,大家欢迎~~");
        chat_instance.entity = builder;
        addOneMsg(chat_instance);
    }

    private void buildAchorEnd(ChatMessageRecord chat_instance) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(ParseHelper.getTextColorSpan("系统消息", Color.parseColor("#FF7E00"))).append(" ").append("主播已经下播了~~");
        chat_instance.entity = builder;
        addOneMsg(chat_instance);
    }


    /**
     * The guard kind comes from currentBuyGuardType: "2" gets the gold colors and icons, any other
     * value the silver ones. The host name is read from the room info, HTML-decoded and shown in
     * orange.
     */
    private void buildGuard(final Context mContext, final ChatMessageRecord chat_instance, final boolean isFullScreen) {
        if (chat_instance != null) {
            final GuardRecord bean = (GuardRecord) chat_instance;
            ParseHelper.getUserHeadSpan(mContext, bean.user, CHAT_HEIGHT_DEFAULT, isFullScreen, new ParseHelper.ParseUserHeadCallBack() {
                @Override
                public void onResultParse(User user, CharSequence head_name) {
                    boolean isGoldGuard = "2".equals(bean.currentBuyGuardType);
                    final int color;
                    if (isGoldGuard)
                        color = Color.parseColor(isFullScreen ? "#FFC773" : "#B99662");
                    else
                        color = Color.parseColor(isFullScreen ? "#8196ff" : "#0036ff");

                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(head_name);
                    builder.append(" 为 ");
                    builder.append(ParseHelper.getTextColorSpan(Html.fromHtml(RoomModel.getInstance().getRoomInfoRecord().getUserName()), Color.parseColor(isFullScreen ? "#FFA349" : "#FF7E00")));
                    builder.append(" 开通了 ");

                    // A purchase counts as yearly when isBuyYearGuard is "true" or the original
                    // days are "360". Yearly shows "年费"; otherwise the day count plus "天", so "30"
                    // gives "30天".
                    boolean isYear = "true".equals(bean.isBuyYearGuard) || "360".equals(bean.buyGuardOriginalDays);

                    // Icons come from the application context's resources, not from the context
                    // passed in. Gold or silver and yearly or plain select one of four mipmaps.
                    Drawable drawable = YoyoExt.getInstance().getApplicationContext().getResources().getDrawable(isGoldGuard ? (isYear ? R.mipmap.icon_gold_year : R.mipmap.icon_gold) : (isYear ? R.mipmap.icon_silver_year : R.mipmap.icon_silver));
                    drawable = ParseHelper.measureTextDrawable(drawable, CHAT_HEIGHT_DEFAULT);
                    builder.append(ParseHelper.getTextColorSpan(isYear ? "年费" : (bean.buyGuardOriginalDays + "天"), color));
                    builder.append(ParseHelper.getTextColorSpan(isGoldGuard ? "黄金守护" : "白银守护", color));

                    builder.append(" ").append(ParseHelper.getImageSpan(drawable));
                    bean.entity = builder;
                    // The background ignores stealth, VIP and ranking and looks only at the
                    // callback user's guard type: 2 gives 2, 1 gives 1, anything else 0.
                    int guardType = user.getGuardType();

                    int backgroundType = 0;
                    if (guardType == 2 || guardType == 1) {
                        backgroundType = guardType == 2 ? 2 : 1;
                    }

                    bean.backgroundType = backgroundType;
                    addOneMsg(bean);

                }
            });

        }
    }

    /**
     * Reads "恭喜 ", head, then " 获得 " and red "本场第一名". The space after the head plus the leading
     * space of " 获得 " gives two spaces there. No background is set.
     */
    private void buildContriFrist(final Context mContext, final ChatMessageRecord chat_instance, boolean isFullScreen) {
        if (chat_instance != null) {
            final ContriChatRecord bean = (ContriChatRecord) chat_instance;

            ParseHelper.getUserHeadSpan(mContext, bean.user, CHAT_HEIGHT_DEFAULT, isFullScreen, new ParseHelper.ParseUserHeadCallBack() {
                @Override
                public void onResultParse(User user, CharSequence head_name) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(ParseHelper.getTextColorSpan("恭喜 ", Color.parseColor(isFullScreen ? "#FFFFFF" : "#992d3c4e"))).append(head_name).append(" ");
                    builder.append(" 获得 ");
                    builder.append(ParseHelper.getTextColorSpan("本场第一名", Color.parseColor(isFullScreen ? "#FF7575" : "#ff3333")));
                    bean.entity = builder;
                    addOneMsg(bean);
                }
            });

        }
    }

    /**
     * Builds synchronously with no head callback. The envelope type picks the icon; any type other
     * than the two known ones returns before anything is built. Text: icon, the receiver (myUser)
     * in user color, " 领取了 ", the sender (user) in host color, " 的 红包", then the reward.
     */
    private void buildRedEnvelope(final Context mContext, final ChatMessageRecord chat_instance, final boolean isFullScreen) {
        if (chat_instance != null) {
            final RedEnvelope redEnvelope = (RedEnvelope) chat_instance;
            Drawable drawable;
            if (redEnvelope.type == RedpacketRecord.COMMON_REDENVELOPE) {
                drawable = mContext.getResources().getDrawable(R.mipmap.red_chat);
            } else if (redEnvelope.type == RedpacketRecord.SUMMON_REDENVELOPE) {
                drawable = mContext.getResources().getDrawable(R.mipmap.img_red_packet);
            } else {
                return;
            }
            drawable = ParseHelper.measureTextDrawable(drawable, (int) getDrawableSize());
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(ParseHelper.getImageSpan(drawable)).append(" ");
            builder.append(getUserName(0, 0, isFullScreen, redEnvelope.myUser)).append(" 领取了 ");
            // 判断是不是领取的自己的红包
            boolean isSelfRed = isSelfRedEnvelope(redEnvelope) && (redEnvelope.user.getUserId() != null && redEnvelope.user.getUserId().equals(YoyoExt.getInstance().getUserModel().getUid()));
            builder.append(getUserName(1, isSelfRed ? 1 : 0, isFullScreen, redEnvelope.user));
            builder.append(" 的 ").append(ParseHelper.getTextColorSpan("红包", Color.parseColor(isFullScreen ? "#FF7575" : "#ff3333")));
            if (redEnvelope.type == RedpacketRecord.COMMON_REDENVELOPE) {
                // A common envelope shows money through FormatUtil.formatBalance followed by "龙币".
                builder.append(",获取了 ").append(ParseHelper.getTextColorSpan(String.valueOf(FormatUtil.formatBalance(redEnvelope.money)), Color.parseColor("#ff3333"))).append(" 龙币");
            } else if (redEnvelope.type == RedpacketRecord.SUMMON_REDENVELOPE) {
                // A summon envelope shows a gift from config entry "6666", titled "礼物" when that
                // config or its title is missing. The count is money times ten rounded up: "0.25"
                // gives 2.5 and then 3; "3" gives 30. money must parse as a number, or
                // Double.valueOf throws.
                GiftConfigRecord gift = ConfigModel.getInstance().getGiftConfig("6666");
                String gifttitle = gift != null && !TextUtils.isEmpty(gift.getTitle()) ? gift.getTitle() : "礼物";
                Drawable dstDrawable = YoyoExt.getInstance().getProxy().downloadImage(ConfigModel.getGiftImgUrl(gift));
                Drawable drawableSrc = ParseHelper.measureTextDrawable(dstDrawable, (int) getDrawableSize());
                int num = (int) Math.ceil(Double.valueOf(redEnvelope.money) * 10);
                builder.append(",获得 ").append(ParseHelper.getImageSpan(drawableSrc)).append(ParseHelper.getTextColorSpan(" " + gifttitle + "x" + num, Color.parseColor("#ff3333")));
            }
            redEnvelope.entity = builder;
            addOneMsg(redEnvelope);
        }
    }

    /**
     * Both users and the sender's id must be present; a null id on either side counts as not the
     * same person.
     */
    private boolean isSelfRedEnvelope(RedEnvelope redEnvelope) {
        return redEnvelope.user != null && redEnvelope.myUser != null && redEnvelope.user.getUserId() != null && redEnvelope.user.getUserId().equals(redEnvelope.myUser.getUserId());
    }

    /**
     * Returns an empty string for a null record. The logged-in user is shown as "你". position 0
     * uses the user color and any other position the host orange, both with fullscreen variants. A
     * stealthy user other than yourself is shown in purple at either position.
     */
    private CharSequence getUserName(int position, int isself, boolean isFullScreen, SimpleUserChatRecord simpleUserChatRecord) {
        CharSequence text = "";
        if (simpleUserChatRecord != null) {
            final int fullUser = Color.parseColor(isFullScreen ? "#F8E71C" : "#992d3c4e");
            final int fullAchor = Color.parseColor(isFullScreen ? "#FFA349" : "#ff7e00");
            if (simpleUserChatRecord.getUserId() != null && simpleUserChatRecord.getUserId().equals(YoyoExt.getInstance().getUserModel().getUid())) {
                text = ParseHelper.getTextColorSpan("你", position == 0 ? fullUser : fullAchor);
            } else {
                if (simpleUserChatRecord.isStealthy()) {
                    text = ParseHelper.getTextColorSpan(simpleUserChatRecord.getUsername(), Color.parseColor("#d955ff"));
                } else {
                    text = ParseHelper.getTextColorSpan(simpleUserChatRecord.getUsername(), position == 0 ? fullUser : fullAchor);
                }
            }
        }
        return text;
    }


    /**
     * Picks one color for message text. The first match wins: first-rank user while live,
     * week-star user, guard type 2, guard type 1, then purple VIP. A stealthy user keeps the text
     * uncolored. A user with guard type 2 who is also VIP gets the guard color. user must not be
     * null.
     */
    private CharSequence getColorContent(User user, CharSequence content, boolean isFull) {
        CharSequence mMsg = content;
        if (!user.isStealthy()) {
            if (ParseHelper.isFirstAttri(user.getUserId()) && isLive()) {
                mMsg = ParseHelper.getTextColorSpan(content, Color.parseColor(isFull ? "#FF7070" : "#FF1313"));
            } else if (ParseHelper.isWeekAttri(user.getUserId())) {
                mMsg = ParseHelper.getTextColorSpan(content, Color.parseColor(isFull ? "#65efff" : "#00c9e1"));
            } else if (user.getGuardType() == 2) {
                mMsg = ParseHelper.getTextColorSpan(content, Color.parseColor(isFull ? "#FFC773" : "#b99662"));
            } else if (user.getGuardType() == 1) {
                mMsg = ParseHelper.getTextColorSpan(content, Color.parseColor(isFull ? "#8196ff" : "#0036ff"));
            } else if (ParseHelper.isPurVip(String.valueOf(user.getVipType()))) {
                mMsg = ParseHelper.getTextColorSpan(content, Color.parseColor(isFull ? "#FFFFFF" : "#d955ff"));
            }
        }
        return mMsg;
    }

    /**
     * The first-rank color and the first-rank background exception apply only while RoomModel
     * reports the room as live.
     */
    private final static boolean isLive() {
        return RoomModel.getInstance().isLive();
    }


    /**
     * Shows the ticket count, the sofa label and a sofa icon. The label comes from the first of
     * "01" to "05" found in itemType, so "sofa_03" gives "3号沙发". When none is found it stays at
     * "1号沙发". itemType must not be null.
     */
    private void buildRobSofa(final Context mContext, final ChatMessageRecord chat_instance, boolean isFullScreen) {
        if (chat_instance != null) {
            final RobSofaRecord bean = (RobSofaRecord) chat_instance;
            ParseHelper.getUserHeadSpan(mContext, bean.user, CHAT_HEIGHT_DEFAULT, isFullScreen, new ParseHelper.ParseUserHeadCallBack() {
                @Override
                public void onResultParse(User user, CharSequence head_name) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(head_name).append(" ");
                    builder.append("使用 ");
                    builder.append(ParseHelper.getTextColorSpan(bean.number + "张票 ", Color.parseColor(isFullScreen ? "#FF7575" : "#FF7E00")));
                    builder.append("抢了 ");
                    String resStr = "1号沙发";
                    if (bean.itemType.contains("01")) {
                        resStr = "1号沙发";
                    } else if (bean.itemType.contains("02")) {
                        resStr = "2号沙发";
                    } else if (bean.itemType.contains("03")) {
                        resStr = "3号沙发";
                    } else if (bean.itemType.contains("04")) {
                        resStr = "4号沙发";
                    } else if (bean.itemType.contains("05")) {
                        resStr = "5号沙发";
                    }
                    builder.append(ParseHelper.getTextColorSpan(resStr + " ", Color.parseColor(isFullScreen ? "#FF7575" : "#FF7E00")));
                    Drawable drawable = ParseHelper.measureTextDrawable(mContext.getResources().getDrawable(R.mipmap.icon_sofa), (int) getDrawableSize());
                    builder.append(ParseHelper.getImageSpan(drawable));
                    bean.entity = builder;
                    bean.backgroundType = getBackGround(user);
                    addOneMsg(bean);
                }
            });
        }
    }


    /**
     * A record is posted only when rewards has at least one entry. A null or empty list posts
     * nothing. Reward titles are joined with "、", so ["A","B"] reads "A、B", with no separator
     * after the last one.
     */
    private void buildRobBoxChatMessage(final Context mContext, final ChatMessageRecord chat_instance, final boolean isFullScreen) {
        if (chat_instance != null) {
            final TaskBoxRecord bean = (TaskBoxRecord) chat_instance;
            ParseHelper.getUserHeadSpan(mContext, bean.user, CHAT_HEIGHT_DEFAULT, isFullScreen, new ParseHelper.ParseUserHeadCallBack() {
                @Override
                public void onResultParse(User user, CharSequence head_name) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(head_name).append(ParseHelper.getTextColorSpan(" 开宝箱获得了", Color.parseColor("#fca83b")));
                    List<String> rewardGifts = bean.rewards;
                    if (rewardGifts != null && rewardGifts.size() > 0) {
                        for (int i = 0; i < rewardGifts.size(); i++) {
                            String title = rewardGifts.get(i);
                            builder.append(ParseHelper.getTextColorSpan(title, Color.parseColor("#fca83b")));
                            if (i < rewardGifts.size() - 1) {
                                builder.append("、");
                            }
                        }

                        bean.entity = builder;
                        addOneMsg(bean);
                    }
                }
            });

        }
    }


    /**
     * Posted only when the itemType maps to a gift config and the record has a user. No head span
     * is used, and the user name is shown plainly.
     */
    private void buildWeekStarChatMessage(final Context context, boolean isFull, final ChatMessageRecord chat_instance) {
        if (chat_instance != null) {
            final WeekStarChatRecord chatRecord = (WeekStarChatRecord) chat_instance;
            final GiftConfigRecord bean = ConfigModel.getInstance().getHashGiftConfig(chatRecord.itemType);
            if (bean != null && chatRecord.user != null) {
                String giftTitle = bean.getTitle();
                Drawable dstDrawable = YoyoExt.getInstance().getProxy().downloadImage(ConfigModel.getGiftImgUrl(bean));
                int weekBj = 0;
                // moneyCost is formatted only when it is plain digits or digits, a dot and digits.
                // "12.5" passes, while "-5", "1e3" or null leave the reward at 0.
                if (chatRecord.moneyCost != null && chatRecord.moneyCost.matches("\\d+|\\d+[.]\\d+"))
                    weekBj = FormatUtil.formatBalance(chatRecord.moneyCost);
                final int finalWeekBj = weekBj;

                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder.append(ParseHelper.getTextColorSpan("恭喜", Color.parseColor(isFull ? "#FFFFFF" : "#992d3c4e"))).append(" ")
                        .append(ParseHelper.getTextColorSpan(chatRecord.user.getUsername(), Color.parseColor(isFull ? "#F8E71C" : "#ff7e00"))).append(" ");
                stringBuilder.append("获得").append(" ");
                stringBuilder.append(ParseHelper.getTextColorSpan(giftTitle, Color.parseColor(isFull ? "#FF7070" : "#FF1313"))).append(" ");
                stringBuilder.append(ParseHelper.getImageSpan(ParseHelper.measureTextDrawable(dstDrawable, (int) getDrawableSize()))).append(" ");
                stringBuilder.append(ParseHelper.getTextColorSpan("周星奖励: " + finalWeekBj + "龙币", Color.parseColor(isFull ? "#FF7070" : "#FF1313")));
                chatRecord.entity = stringBuilder;
                addOneMsg(chatRecord);
            }
        }

    }


    /**
     * Builds synchronously. One badge is chosen by priority: noble level 3 or higher, guard 2,
     * noble 2, guard 1, VIP 2, noble 1, VIP 1. So noble 2 with guard 1 shows the noble icon, and
     * noble 1 with guard 2 shows the gold guard icon. Then "欢迎", the grade icon, the clickable
     * name, an optional pretty number and the user's message.
     */
    private void buildEnterRoomMessage(final Context mContext, final ChatMessageRecord chat_instance, final boolean isFullScreen) {
        if (chat_instance != null) {
            final VipJoinRoomRecord vipJoinRoomRecord = (VipJoinRoomRecord) chat_instance;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            Drawable drawable = null;
            if (vipJoinRoomRecord.getNobleLevel() >= 3) {
                drawable = YoyoExt.getInstance().getApplicationContext().getResources().getDrawable(ConfigModel.getInstance().getNobleIconResId(vipJoinRoomRecord.getNobleLevel()));
                drawable = ParseHelper.measureTextDrawable(drawable, CHAT_HEIGHT_DEFAULT);
                builder.append(ParseHelper.getImageSpan(drawable));
            } else if (vipJoinRoomRecord.getGuardType() == 2) {
                drawable = YoyoExt.getInstance().getApplicationContext().getResources().getDrawable(vipJoinRoomRecord.isYearGuard() ? R.mipmap.icon_gold_year : R.mipmap.icon_gold);
                drawable = ParseHelper.measureTextDrawable(drawable, CHAT_HEIGHT_DEFAULT);
                builder.append(ParseHelper.getImageSpan(drawable));
            } else if (vipJoinRoomRecord.getNobleLevel() == 2) {
                drawable = YoyoExt.getInstance().getApplicationContext().getResources().getDrawable(ConfigModel.getInstance().getNobleIconResId(vipJoinRoomRecord.getNobleLevel()));
                drawable = ParseHelper.measureTextDrawable(drawable, CHAT_HEIGHT_DEFAULT);
                builder.append(ParseHelper.getImageSpan(drawable));
            } else if (vipJoinRoomRecord.getGuardType() == 1) {
                drawable = YoyoExt.getInstance().getApplicationContext().getResources().getDrawable(vipJoinRoomRecord.isYearGuard() ? R.mipmap.icon_silver_year : R.mipmap.icon_silver);
                drawable = ParseHelper.measureTextDrawable(drawable, CHAT_HEIGHT_DEFAULT);
                builder.append(ParseHelper.getImageSpan(drawable));
            } else if (vipJoinRoomRecord.getVipType() == 2) {
                drawable = YoyoExt.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.icon_vip_purple);
                drawable = ParseHelper.measureTextDrawable(drawable, CHAT_HEIGHT_DEFAULT);
                builder.append(ParseHelper.getImageSpan(drawable));
            } else if (vipJoinRoomRecord.getNobleLevel() == 1) {
                drawable = YoyoExt.getInstance().getApplicationContext().getResources().getDrawable(ConfigModel.getInstance().getNobleIconResId(vipJoinRoomRecord.getNobleLevel()));
                drawable = ParseHelper.measureTextDrawable(drawable, CHAT_HEIGHT_DEFAULT);
                builder.append(ParseHelper.getImageSpan(drawable));
            } else if (vipJoinRoomRecord.getVipType() == 1) {
                drawable = YoyoExt.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.icon_vip_gold);
                drawable = ParseHelper.measureTextDrawable(drawable, CHAT_HEIGHT_DEFAULT);
                builder.append(ParseHelper.getImageSpan(drawable));
            }
            final int fullColor = Color.parseColor("#FFFFFF");
            final int nullColor = Color.parseColor("#cc2d3c4e");
            builder.append(" ");
            CharSequence message = ParseHelper.getTextColorSpan("欢迎", isFullScreen ? fullColor : nullColor);
            builder.append(message);
            builder.append(" ");
            // 等级
            Drawable userDrawable = new BitmapDrawable(mContext.getResources(), GradeTool.getUserIcon(YoyoExt.getInstance().getApplicationContext(), vipJoinRoomRecord.getNewGrade(), 0));
            Drawable userMesureDrawable = ParseHelper.measureTextDrawable(userDrawable, CHAT_HEIGHT_DEFAULT);
            builder.append(ParseHelper.getImageSpan(userMesureDrawable));
            builder.append(" ");
            String nickName = "" + vipJoinRoomRecord.getUserName();
            Spannable head_span = new SpannableString(Html.fromHtml(String.valueOf(nickName)));
            // The time field debounces taps: a tap within 1000 ms of the previous tap dispatches
            // nothing, and every tap resets time, so steady rapid tapping stays suppressed. The
            // card event fires only for an all-digit user id, and that id must fit an int for
            // Integer.valueOf.
            ClickableSpan span = new ClickableSpan() {
                long time = 0;

                @Override
                public void onClick(View view) {
                    if (vipJoinRoomRecord.getUserId() != null && vipJoinRoomRecord.getUserId().matches("\\d+") && System.currentTimeMillis() - time > 1000) {
                        ShowCardRecord cardRecord = new ShowCardRecord();
                        cardRecord.setUserId(Integer.valueOf(vipJoinRoomRecord.getUserId()));
                        cardRecord.setSecret(false);
                        Event.dispatchCustomEvent("show_room_card", cardRecord);
                    }
                    time = System.currentTimeMillis();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Only the color is set and super is not called, so the name shows without the
                    // link underline ClickableSpan draws by default.
                    ds.setColor(Color.parseColor(isFullScreen ? "#99F8E71C" : "#992d3c4e"));
                }
            };
            head_span.setSpan(span, 0, head_span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(head_span);
            builder.append(" ");

            //增加靓号判断
            if (vipJoinRoomRecord.getPrettyNumber() != null && !TextUtils.isEmpty(vipJoinRoomRecord.getPrettyNumber().getNumber())) {
                builder.append(ParseHelper.getPrettyNumHead(mContext, vipJoinRoomRecord.getPrettyNumber(), CHAT_HEIGHT_DEFAULT));
                builder.append(" ");
            }

            builder.append(ParseHelper.getTextColorSpan(vipJoinRoomRecord.getUserMessage(), isFullScreen ? fullColor : nullColor));
            vipJoinRoomRecord.entity = builder;
            addOneMsg(vipJoinRoomRecord);
        }
    }


    /**
     * Maps a user to a background code. Null user gives 0 and a stealthy user 5. A first-rank user
     * while live or a week-star user gives 0. Otherwise guard type 2 gives 2 and guard type 1
     * gives 1, VIP type "2" gives 4 and "1" gives 3, and anything else 0. Checks run in that
     * order, so a guard who is also VIP gets the guard code.
     */
    private int getBackGround(User user) {
        int backgroundType = 0;
        if (user != null) {
            if (user.isStealthy()) {
                backgroundType = 5;
            } else if ((ParseHelper.isFirstAttri(user.getUserId()) && isLive()) || ParseHelper.isWeekAttri(user.getUserId())) {
                // 榜首和周星用户不设置背景
            } else if (user.getGuardType() == 2) {
                backgroundType = 2;
            } else if (user.getGuardType() == 1) {
                backgroundType = 1;
            } else if ("2".equals(String.valueOf(user.getVipType()))) {
                backgroundType = 4;
            } else if ("1".equals(String.valueOf(user.getVipType()))) {
                backgroundType = 3;
            }
        }
        return backgroundType;
    }

    /**
     * userType 1 builds the host text: the host icon for nextGrade, the experience still needed,
     * and a prompt to help. Any other userType builds the user text: current and next grade icons
     * around the real name, plus the experience still needed. Nothing is posted when getChatBean
     * returns null.
     */
    private void buildUpGradeBalance(Context mContext, boolean isFullScreen, ChatMessageRecord chat_instance) {
        ChatUpdateGradeBalanceRecord base = ChatMessageRecord.getChatBean(ChatUpdateGradeBalanceRecord.class, chat_instance);
        if (base != null) {
            int type = base.userType;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            if (type == 1) {
                Drawable anchor_drawable = new BitmapDrawable(GradeTool.getAnchorIcon(mContext, base.nextGrade, 0));
                anchor_drawable = ParseHelper.measureTextDrawable(anchor_drawable, (int) getDrawableSize());
                spannableStringBuilder.append("主播升级至").append(" ").append(ParseHelper.getImageSpan(anchor_drawable)).append(" ").append("还需").append(ParseHelper.getTextColorSpan(base.experience, Color.parseColor(isFullScreen ? "#ffab59" : "#FF7E00"))).append("经验值，").append("点击屏幕右方龙蛋帮助主播").append(ParseHelper.getTextColorSpan("\"接升\"", Color.parseColor(isFullScreen ? "#ffab59" : "#FF7E00"))).append("啦!");
            } else {
                Drawable curUpgDrawable = new BitmapDrawable(GradeTool.getUserIcon(mContext, base.curGrade, 0));
                curUpgDrawable = ParseHelper.measureTextDrawable(curUpgDrawable, (int) getDrawableSize());
                //下一等级图标
                Drawable nextUpgDrawable = new BitmapDrawable(GradeTool.getUserIcon(mContext, base.nextGrade, 0));
                nextUpgDrawable = ParseHelper.measureTextDrawable(nextUpgDrawable, (int) getDrawableSize());

                spannableStringBuilder.append(ParseHelper.getImageSpan(curUpgDrawable));
                spannableStringBuilder.append(" ").append(ParseHelper.getTextColorSpan(base.user.getRealName(), Color.parseColor(isFullScreen ? "#F8E71C" : "#992d3c4e"))).append(" ").append("升级至").append(" ").append(ParseHelper.getImageSpan(nextUpgDrawable)).append(" ").append("还需").append(" ").append(ParseHelper.getTextColorSpan(base.experience, Color.parseColor(isFullScreen ? "#ffab59" : "#FF7E00"))).append(" ").append("经验值, 继续加油吧!").append(" ");
            }

            base.entity = spannableStringBuilder;
            addOneMsg(base);
        }


    }

    /**
     * userType 1 opens with a gold-mic icon and "恭喜 主播"; other types open with "恭喜" and the real
     * name. The grade icon then comes from the host table for type 1 and from the user table
     * otherwise, followed by a closing line matching the type.
     */
    private void buildUpGrade(Context mContext, boolean isFullScreen, ChatMessageRecord chat_instance) {
        ChatUpdateGradeRecord base = ChatMessageRecord.getChatBean(ChatUpdateGradeRecord.class, chat_instance);
        if (base != null) {
            int type = base.userType;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            if (type == 1) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_goldmic);
                drawable = ParseHelper.measureTextDrawable(drawable, (int) getDrawableSize());
                spannableStringBuilder.append(ParseHelper.getImageSpan(drawable)).append(" ").append("恭喜").append(" ").append(ParseHelper.getTextColorSpan("主播", Color.parseColor(isFullScreen ? "#ffab59" : "#FF7E00")));
            } else {
                spannableStringBuilder.append("恭喜").append(" ").append(ParseHelper.getTextColorSpan(base.user.getRealName(), Color.parseColor(isFullScreen ? "#F8E71C" : "#FF7E00")));
            }
            spannableStringBuilder.append(" ").append("升级为");
            Drawable drawable = type == 1 ? new BitmapDrawable(GradeTool.getAnchorIcon(mContext, base.grade, 0)) : new BitmapDrawable(GradeTool.getUserIcon(mContext, base.grade, 0));
            drawable = ParseHelper.measureTextDrawable(drawable, (int) getDrawableSize());
            spannableStringBuilder.append(" ").append(ParseHelper.getImageSpan(drawable)).append(" ").append(type == 1 ? "大家继续为主播喝彩吧!" : "再接再厉噢~");
            base.entity = spannableStringBuilder;
            addOneMsg(base);
        }
    }


    /**
     * Builds synchronously: grade icon, a clickable name with the same 1000 ms debounce as the
     * enter message, an optional pretty number, then "驾着 【car name】" and the closing phrase.
     * Unlike the enter message, the click sends the uid without a digit check.
     */
    private void buildCarEnterRoom(final Context mContext, final ChatMessageRecord chat_instance, final boolean isFullScreen) {
        if (chat_instance != null) {
            final UserCarRecord userCarRecord = (UserCarRecord) chat_instance;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            Drawable userDrawable = new BitmapDrawable(GradeTool.getUserIcon(
                    YoyoExt.getInstance().getApplicationContext(), userCarRecord.getRealUser().getNewGrade(), 0));
            userDrawable = ParseHelper.measureTextDrawable(userDrawable, CHAT_HEIGHT_DEFAULT);
            builder.append(ParseHelper.getImageSpan(userDrawable));

            String nickName = "" + userCarRecord.getRealUser().getUsername();
            Spannable head_span = new SpannableString(Html.fromHtml(String.valueOf(nickName)));
            ClickableSpan span = new ClickableSpan() {
                long time = 0;

                @Override
                public void onClick(View view) {
                    if (System.currentTimeMillis() - time > 1000) {
                        ShowCardRecord cardRecord = new ShowCardRecord();
                        cardRecord.setUserId(userCarRecord.getRealUser().getUid());
                        cardRecord.setSecret(false);
                        Event.dispatchCustomEvent("show_room_card", cardRecord);
                    }
                    time = System.currentTimeMillis();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor(isFullScreen ? "#F8E71C" : "#818a95"));
                }
            };
            head_span.setSpan(span, 0, head_span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append(" ").append(head_span);

            // For the logged-in user entering, the pretty number comes from UserModel, not from
            // the record; the uid is compared as a string.
            if (YoyoExt.getInstance().getUserModel().isLogin() && (("" + userCarRecord.getRealUser().getUid()).equals(YoyoExt.getInstance().getUserModel().getUid()))) {
                //增加靓号判断
                if (YoyoExt.getInstance().getUserModel().getPrettyNum() != null && !TextUtils.isEmpty(YoyoExt.getInstance().getUserModel().getPrettyNum().getNumber())) {
                    builder.append(" ").append(ParseHelper.getPrettyNumHead(mContext, YoyoExt.getInstance().getUserModel().getPrettyNum(), CHAT_HEIGHT_DEFAULT));
                }
            } else {
                if (userCarRecord.getRealUser().getPrettyNumber() != null && !TextUtils.isEmpty(userCarRecord.getRealUser().getPrettyNumber().getNumber())) {
                    builder.append(" ").append(ParseHelper.getPrettyNumHead(mContext, userCarRecord.getRealUser().getPrettyNumber(), CHAT_HEIGHT_DEFAULT));
                }
            }

            builder.append(" ");

            builder.append(ParseHelper.getTextColorSpan(("驾着"), Color.parseColor(isFullScreen ? "#ffffff" : "#cc2d3c4e")));
            builder.append(" ").append(ParseHelper.getTextColorSpan("【" + userCarRecord.getName() + "】", Color.parseColor("#ff7575")));
            builder.append(" ").append(ParseHelper.getTextColorSpan("潇洒进场了！列队列队～", Color.parseColor(isFullScreen ? "#ffffff" : "#cc2d3c4e")));

            userCarRecord.entity = builder;
            addOneMsg(userCarRecord);
        }
    }


    /**
     * Nothing is posted when the returned gift has no config. A stealthy user gets ParseHelper's
     * stealthy head; any other user gets a grade icon plus the username. The text ends with the
     * returned gift image and "title x count".
     */
    private void buildPayBackNotice(Context mContext, boolean isFullScreen, ChatMessageRecord chat_instance) {
        PayBackNoticeRecord base = ChatMessageRecord.getChatBean(PayBackNoticeRecord.class, chat_instance);
        if (base != null) {
            GiftConfigRecord configRecord = ConfigModel.getInstance().getHashGiftConfig(base.giftItemName);

            if (configRecord == null) {
                return;
            }
            Drawable dstDrawable = YoyoExt.getInstance().getProxy().downloadImage(ConfigModel.getGiftImgUrl(configRecord));
            dstDrawable = ParseHelper.measureTextDrawable(dstDrawable, (int) getDrawableSize());

            Drawable drawable = new BitmapDrawable(ParseHelper.getUserGradeIcon(mContext, base.user.getUserId(), base.user.getGrade()));
            drawable = ParseHelper.measureTextDrawable(drawable, (int) getDrawableSize());

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("恭喜").append(" ").append(base.user.isStealthy() ? ParseHelper.getStealthyHead(mContext, base.user, CHAT_HEIGHT_DEFAULT, false) : new SpannableStringBuilder().append(ParseHelper.getImageSpan(drawable)).append(ParseHelper.getTextColorSpan(base.user.getUsername(), Color.parseColor(isFullScreen ? "#F8E71C" : "#FF7E00"))))
                    .append(" ").append("成功帮助主播").append(ParseHelper.getTextColorSpan("\"接升\"", Color.parseColor(isFullScreen ? "#F8E71C" : "#FF7E00"))).append("，获得返现").append(" ")
                    .append(ParseHelper.getImageSpan(dstDrawable)).append(" ").append(ParseHelper.getTextColorSpan(configRecord.getTitle() + "x" + base.giftItemCount, Color.parseColor(isFullScreen ? "#FF7575" : "#FF5267")));
            base.entity = spannableStringBuilder;
            addOneMsg(base);
        }
    }


    /**
     * getUserHeadSpan is called without a callback and its return value is appended directly, so
     * this builder is synchronous. "choose_song" shows who picked which song; "accept_song" shows
     * the host accepting, with a stealthy requester in purple. Any other itemType still posts the
     * record, with empty text.
     */
    private void buildSong(Context mContext, boolean isFullScreen, ChatMessageRecord base) {
        if (base != null) {
            ChatSongRecord chatSongRecord = (ChatSongRecord) base;
            SpannableStringBuilder chat_instance = new SpannableStringBuilder();
            if ("choose_song".equals(chatSongRecord.itemType)) {
                chat_instance.append(ParseHelper.getUserHeadSpan(mContext, chatSongRecord.user, CHAT_HEIGHT_DEFAULT, isFullScreen, null));
                chat_instance.append(ParseHelper.getTextColorSpan("点了一首", isFullScreen ? Color.WHITE : Color.parseColor("#cc2d3c4e"))).append(ParseHelper.getTextColorSpan(chatSongRecord.songInfo.getNewSongName(), Color.parseColor(isFullScreen ? "#ff7575" : "#ff3333")));
            } else if ("accept_song".equals(chatSongRecord.itemType)) {
                chat_instance.append(ParseHelper.getTextColorSpan("主播", Color.parseColor("#ff7e00")));
                chat_instance.append(ParseHelper.getTextColorSpan("同意了", isFullScreen ? Color.WHITE : Color.parseColor("#cc2d3c4e")));
                if (chatSongRecord.user.isStealthy()) {
                    chat_instance.append(ParseHelper.getTextColorSpan(chatSongRecord.user.getUsername(), Color.parseColor("#d955ff")));
                } else {
                    chat_instance.append(ParseHelper.getTextColorSpan(chatSongRecord.user.getUsername(), Color.parseColor(isFullScreen ? "#f8e71c" : "#992d3c4e")));
                }
                chat_instance.append(ParseHelper.getTextColorSpan("点的歌曲", isFullScreen ? Color.WHITE : Color.parseColor("#cc2d3c4e"))).append(ParseHelper.getTextColorSpan(chatSongRecord.getSongName(), Color.parseColor(isFullScreen ? "#ff7575" : "#ff3333")));
            }
            base.entity = chat_instance;
            addOneMsg(base);
        }
    }


    /**
     * Same value as CHAT_HEIGHT_DEFAULT, returned as a float; callers cast it back to int.
     */
    private static float getDrawableSize() {
        return CHAT_HEIGHT_DEFAULT;
    }


    /**
     * 构建一个自己的GiftUserChatRecord
     */
    public static GiftUserChatRecord createUserRecordBySelf() {
        // Builds a GiftUserChatRecord for the logged-in user, turning numeric values into strings
        // with "" +. Guard fields are set only when the room has guard info, the pretty number
        // only when it has a number, and the medal only when RoomModel has one. The stealth data
        // is set in every case.
        UserModel userModel = YoyoExt.getInstance().getUserModel();
        GiftUserChatRecord self = new GiftUserChatRecord();
        self.setUsername(userModel.getName());
        self.setUid(userModel.getUid());
        self.setAvatar(userModel.getAvatar());
        self.setGrade("" + userModel.getUserLvl());
        self.setVipType("" + userModel.getVipType());
        if (userModel.getPrettyNum() != null && !TextUtils.isEmpty(userModel.getPrettyNum().getNumber())) {
            self.setPrettyNumber(userModel.getPrettyNum());
        }
        UserGuardInfoRecord recordGuardInfo = RoomModel.getInstance().getUserGuardInfoRecord();
        if (recordGuardInfo != null) {
            self.setGuardType("" + recordGuardInfo.getType());
            self.setIsYearGuard("" + recordGuardInfo.isIsYearGuard());
        }
        ChatMessageRecord.UserChatStealthy stealthy = new ChatMessageRecord.UserChatStealthy();
        stealthy.isHide = userModel.isHide();
        stealthy.nickname = userModel.getNickName();
        self.setStealthy(stealthy);
        if (RoomModel.getInstance().getMedal() != null) {
            self.setUserMedal(RoomModel.getInstance().getMedal());
        }
        return self;
    }


    /**
     * Public, unlike the other builders, and it casts to GiftChatRecord. Nothing is posted without
     * a from user. The noble icon is skipped when the proxy returns none. "成功开通" is used for a new
     * purchase, "成功续费" otherwise, and the level name comes from the proxy.
     */
    public void buildNobleMsg(Context context, boolean isFullScreen, ChatMessageRecord chat_instance) {
        if (chat_instance != null) {
            GiftChatRecord base = (GiftChatRecord) chat_instance;
            if (base.from != null) {
                Drawable nobilityDrawable = YoyoExt.getInstance().getProxy().getNobilityIconDrawable(context, base.nobleLevel);
                if (nobilityDrawable != null)
                    nobilityDrawable = ParseHelper.measureTextDrawable(nobilityDrawable, CHAT_HEIGHT_DEFAULT);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder
                        .append("恭喜")
                        .append(ParseHelper.getTextColorSpan(base.from.getUsername(), Color.parseColor(base.from.isStealthy()?"#d955ff":"#FF7E00")))
                        .append(base.isBuyNoble ? "成功开通" : "成功续费").append(nobilityDrawable == null ? "" : ParseHelper.getImageSpan(nobilityDrawable))
                        .append(ParseHelper.getTextColorSpan(YoyoExt.getInstance().getProxy().getNobleLevel(base.nobleLevel), Color.parseColor("#FF5267")));
                base.entity = spannableStringBuilder;
                addOneMsg(base);
            }
        }

    }

    /**
     * Only ShareMessageRecord instances go on. The builder is created before the head-span
     * request, and the callback fills it with head, message, a line break and the "我也来分享" button
     * before posting.
     */
    private void buildShareMessage(final Context mContext, final boolean isFullScreen, ChatMessageRecord base) {
        if (base == null || !(base instanceof ShareMessageRecord)) return;
        final ShareMessageRecord chat_instance = ChatMessageRecord.getChatBean(ShareMessageRecord.class, base);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        ParseHelper.getUserHeadSpan(mContext, chat_instance.user, CHAT_HEIGHT_DEFAULT, isFullScreen, new ParseHelper.ParseUserHeadCallBack() {
            @Override
            public void onResultParse(User user, CharSequence spantext) {
                builder.append(spantext).append(chat_instance.message).append("\n").append(getShare()).append(" ");
                base.entity = builder;
                addOneMsg(base);
            }

            Spannable getShare() {
                Spannable span = new SpannableString("我也来分享");
                // SPAN_EXCLUSIVE_EXCLUSIVE is the same flag the clickable name spans use, so text
                // typed at either edge does not join the button.
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The tap only dispatches "action_click_hand_share" with no payload; the
                        // receiver decides what sharing does.
                        Event.dispatchCustomEvent("action_click_hand_share");
                    }

                    // Left empty so the paint is not given link color or underline; the
                    // ReplacementSpan below draws the button instead.
                    @Override
                    public void updateDrawState(TextPaint ds) {

                    }
                }, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The button width is the text width plus 12dp. At density 2, a 100px text gives
                // 124px. getSize measures with the incoming paint, while draw switches that paint
                // to white text at CHAT_HEIGHT_DEFAULT.
                span.setSpan(new ReplacementSpan() {
                    @Override
                    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
                        return (int) (paint.measureText(span.toString()) + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, Resources.getSystem().getDisplayMetrics()));
                    }

                    @Override
                    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                        //原字符串的高度
                        final int textHeight = bottom - top;
                        final int width = (int) (paint.measureText(span.toString()) + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, Resources.getSystem().getDisplayMetrics()));
                        // 25dp in pixels, used only for the vertical text offset below, not for
                        // the rectangle.
                        final int height = (int) (Resources.getSystem().getDisplayMetrics().density * 25);
                        paint.setColor(Color.parseColor("#00baef"));
                        // The rounded rectangle spans from 0 to the computed width between the
                        // line's top and bottom, with both corner radii 25dp plus 0.5.
                        canvas.drawRoundRect(new RectF(0, top, width, bottom), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, Resources.getSystem().getDisplayMetrics()) + .5f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, Resources.getSystem().getDisplayMetrics()) + .5f, paint);

                        paint.setColor(Color.WHITE);
                        paint.setTextSize(CHAT_HEIGHT_DEFAULT);
                        // Horizontal offset is (width - text width + x) / 2. With width 124, text
                        // 100 and x 0 it is 12. Vertical offset is (25dp height - line height) /
                        // 2: 50px and 40px give 5, which is added to the baseline.
                        int xPos = (int) (width - paint.measureText(span.toString()) + x) / 2;
                        int yPos = (height - textHeight) / 2;
                        canvas.drawText(text, start, end, x + xPos, y + yPos, paint);
                    }
                }, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                return span;
            }
        });
    }


    /**
     * Posted only when the record is a PkEndEntity, the room has the discontinue tip enabled, and
     * a winner other than empty or "0" is set. If the host won, the text is the win line.
     * Otherwise it needs the rival's name and returns without it. The host then sees an ended-pk
     * line and viewers see that the rival won.
     */
    private void buildPkDiscontinue(Context context, boolean isFullScreen, ChatMessageRecord base) {
        if (base == null || !(base instanceof PkEndEntity)) {
            return;
        }
        if (!RoomModel.getInstance().isPkDiscontinueTip()) {
            return;
        }
        String winnerUid = ((PkEndEntity) base).getWinner();
        if (TextUtils.isEmpty(winnerUid) || "0".equals(winnerUid)) {
            return;
        }
        String userId = YoyoExt.getInstance().getUserModel().getUid(); //当前用户userId
        String anchorId = RoomModel.getInstance().getSingerUid();//主播的id
        String content = "";
        if (winnerUid.equals(anchorId)) {
            content = "我方获得了胜利~yeah!";
        } else {
            String anchorPking = RoomModel.getInstance().getRivalUserName();
            if (TextUtils.isEmpty(anchorPking)) {
                //跳过没获取到的对方主播的数据
                return;
            }
            if (!TextUtils.isEmpty(userId) && userId.equals(anchorId)) {
                content = "已结束和" + anchorPking + "的pk,对方获得了胜利";
            } else {
                content = anchorPking + "已获得胜利~加油哦~";
            }
        }
        // The whole text is one span in the main yellow color; no head, image or background is
        // involved.
        base.entity = ParseHelper.getTextColorSpan(content, context.getResources().getColor(R.color.main_yellow_color));
        addOneMsg(base);
    }
}
