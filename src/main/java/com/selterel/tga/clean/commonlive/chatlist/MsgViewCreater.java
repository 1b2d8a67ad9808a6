/*
 * Turns one live-room chat message into a styled SpannableStringBuilder for a chat list row.
 * buildMessage reads the message type string and does one of two things. A few types return
 * colored text at once. The others first get a user header (level, badges, medals, clickable name)
 * from a priority-ordered list of MessageRenderer objects, and then a type-specific body from a
 * bind method that subclasses may override. Room state set through setHostInfo or setRoomInfo,
 * mainly anchorId and hostGrade, decides how the sender's level and gift targets are drawn. Level
 * and medal spans are reused across messages through two caches, each capped at 50 entries.
 */
package com.selterel.tga.clean.commonlive.chatlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.biz.gift.GiftInfoProvider;
import com.selterel.basedomain.biz.msg.entity.MessageTypes;
import com.selterel.basedomain.config.ApiConstants.ContributeStateHolder;
import com.selterel.basedomain.entity.InteractMsgBean;
import com.selterel.basedomain.entity.LuckyItem;
import com.selterel.basedomain.entity.MedalBean;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.TaskMedalEntity;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.basedomain.entity.UserRoomIdentity;
import com.selterel.basedomain.entity.clean.BoxItem;
import com.selterel.basedomain.entity.clean.EnvelopeBean;
import com.selterel.coreviews.level.LevelView;
import com.selterel.views.medal.MedalView;
import com.selterel.coreviews.text.DrawableSpan;
import com.selterel.coreviews.text.ViewSpan;
import com.selterel.emoji.EmojiUtil;
import com.selterel.livearch.router.Router;
import com.selterel.livecore.domain.entity.MedalResEntity;
import com.selterel.livecore.domain.res.badge.NobleBadges;
import com.selterel.livecore.domain.res.noble.NobleLevels;
import com.selterel.livecore.gift.GiftManager;
import com.selterel.livecore.gift.model.Gifts;
import com.selterel.lzutils.android.NumberFormatUtils;
import com.selterel.tga.R;
import com.selterel.tga.base.commonadapter.CommonViewHolder;
import com.selterel.tga.base.commonadapter.DrawableCreator;
import com.selterel.tga.base.commonadapter.ViewCreator;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.event.UserClickEvent;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.data.AppDataStore;
import com.selterel.tga.data.entity.UserType;
import com.selterel.tga.view.span.AndroidSpan;
import com.selterel.tga.view.span.AsyncImageSpan;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.MemoryCache;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * 聊天列表消息内容的拼装
 */
public abstract class MsgViewCreater {

    /**
     * Used for resources, drawables and dp conversion. The clickable announcement span also opens
     * its link with this context through MsgViewCreater.this.context.
     */
    protected Context context;
    /**
     * Uid of the room's anchor, compared with sender and target uids to decide host styling, gift
     * targets and who may see a stealthy sender's real name. bindGift calls anchorId.equals when a
     * target user is present, so it must be set through setHostInfo or setRoomInfo before gift
     * messages are bound.
     */
    protected String anchorId;
    /**
     * Set by setRoomInfo, and overwritten by bindGift with the last non-anchor gift target's name
     * plus a trailing space.
     */
    protected String targetName;
    protected int hostType;
    /**
     * Level drawn for the host in bindGrade in place of the sender's own grade. Host upgrade
     * notices with a positive current grade raise it, and a host notice that carries grade 0 is
     * filled in from it.
     */
    private int hostGrade;
    /**
     * Pixel sizes for level badges and VIP diamond icons, converted once from dp in the
     * constructor and reused for every message.
     */
    private int levelWidth;
    private int levelHeight;
    private int diamondWidth;
    private int diamondHeight;

    /**
     * Header decorators, which addRenderer keeps sorted by ascending priority. applyRenderers runs
     * them in list order, so the priority decides where each decoration sits in the header.
     */
    private List<MessageRenderer> renderers = new ArrayList<>();
    /**
     * User level spans keyed by grade, so every message with the same grade shares one ViewSpan
     * and its LevelView. cacheGradeView caps the array at 50 entries. Host levels are never stored
     * here.
     */
    private SparseArray<ViewSpan> gradeViewCache = new SparseArray<>();
    /**
     * Medal spans keyed by a MedalKey built from the medal's name and level. The map keeps
     * insertion order, which cacheMedalView uses to drop the earliest entry once more than 50 are
     * stored.
     */
    private LinkedHashMap<MedalKey, ViewSpan> medalViewCache = new LinkedHashMap<>();
    /**
     * Creates AsyncImageSpan images for remote icon URLs (gift icons, the payback gift and task
     * medals). Each one is given a fallback drawable with preset bounds.
     */
    private AsyncImageSpan.SpanImageFactory spanImageFactory = new AsyncImageSpan.SpanImageFactory();

    /**
     * Guard badge drawables. The row is 0 for guard type 2 and 1 for every other type. The column
     * is 0 for a non-year guard and 1 for a year guard. appendGuardIcon picks the cell.
     */
    private static final int[][] giftIcons = {
            {R.drawable.img_gold_100, R.drawable.img_gold_year_100},
            {R.drawable.img_silvery_100, R.drawable.img_silvery_year_100}};
    /**
     * Builds a view by id. 1001 gives the LevelView used by appendLevel, 1002 gives the MedalView
     * that bindMedal asks the holder for, and any other id gives null.
     */
    protected ViewCreator levelViewCreator = new ViewCreator() {
        @Override
        public View create(Context context, int id) {
            switch (id) {
                case 1001:
                    return new LevelView(context);
                case 1002:
                    return new MedalView(context);
                default:
                    return null;
            }
        }
    };

    /**
     * Resolves a drawable resource id through ContextCompat. It is passed to holder.getDrawable
     * for the manager badges and the red-envelope note icon.
     */
    protected DrawableCreator drawableCreator = new DrawableCreator() {
        @Override
        public Drawable create(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    };

    public MsgViewCreater(Context context) {
        this.context = context;
        // applyDimension scales dp by the display density, and the int cast truncates any
        // fraction. At density 2.0 the level badge is 64 by 30 px and the diamond is 42 by 32 px.
        levelWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, context.getResources().getDisplayMetrics());
        levelHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, context.getResources().getDisplayMetrics());
        diamondWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21f, context.getResources().getDisplayMetrics());
        diamondHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.getResources().getDisplayMetrics());
        // This runs inside the constructor. A subclass override of registerDefaultRenderers
        // therefore executes before that subclass's own field initializers have run.
        registerDefaultRenderers();
    }

    /**
     * 按消息类型拼装一条聊天消息
     *
     * @param viewHolder 绑定数据的holder
     * @param msg        消息实体
     * @return 拼装结果，无内容时为 null
     */
    public SpannableStringBuilder buildMessage(CommonViewHolder viewHolder, PollMsgBean msg) {
        // Nothing is built for a null message or an empty type. No AndroidSpan is allocated in
        // that case.
        if (msg == null) {
            return null;
        }
        String type = msg.getType();
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        AndroidSpan span = new AndroidSpan();

        // The top-rank prefix is appended before everything else. A top_rank message therefore
        // starts with it, then gets the user header, and then the red text and icon from its
        // switch case.
        bindTopRankPrefix(span, msg);
        // These three types return straight away. They get no user header, no empty check and no
        // emoji replacement.
        if ("pkdiscontinue".equals(type)) {
            span.appendForegroundColor(msg.getContent(), Color.parseColor("#ff7e00"));
            return span.getText();
        } else if ("tips".equals(type)) {
            span.appendForegroundColor(msg.getContent(), Color.parseColor("#f8e71c"));
            return span.getText();
        } else if ("new_type".equals(type)) {
            bindNewType(span, msg, viewHolder);
            return span.getText();
        } else {
            //开通贵族的消息不显示用户头部
            boolean isNobility = false;
            // Both conditions must hold. A buy-noble flag whose level NobleLevels does not accept
            // as noble still gets the normal header.
            if (msg.isBuyNoble() && NobleLevels.isNoble(msg.getNobleLevel())) {
                isNobility = true;
            }

            //非系统消息显示等级，贵族，vip等
            if (!isSystemType(type) && !isNobility) {
                // System types, as decided by MessageTypes, also skip the header. When a header is
                // drawn, one space separates it from the body.
                bindUserHeader(span, msg, viewHolder);
                span.append(" ");
            }

            switch (type) {
                case "chat":
                    String content = msg.getContent();
                    //@用户名:内容 格式的消息，将用户名部分加粗
                    if (isAtMessage(content)) {
                        // The split limit of 2 keeps any later colons in the text. For example,
                        // '@bob:hi:there' becomes '<b><tt>@bob:</tt></b>hi:there'. The rewrite is
                        // stored back into the message. Building the same message again does not
                        // wrap it twice, because its content no longer starts with '@'.
                        String[] arr = content.split("\\:", 2);
                        if (arr.length >= 2) {
                            msg.setContent("<b><tt>" + arr[0] + ":</tt></b>" + arr[1]);
                        }
                    }
                    // bindChatContent renders the content as HTML, which turns the tags added
                    // above into bold, monospaced text.
                    bindChatContent(span, msg);
                    break;
                case "interactiveinvite":
                case "interactiveinviterepeat":
                    //连麦邀请
                    bindInteractiveInvite(span, msg, viewHolder);
                    break;
                case "vipemoji":
                    bindVipEmoji(span, msg, viewHolder);
                    break;
                case "gift":
                    // A gift flagged as interactive is shown as the anchor accepting a co-stream
                    // invite. Other gifts continue into the usergift case and are shown as a
                    // broadcast gift.
                    if (msg.isInteractive()) {
                        LogUtil2.debug("显示连麦主播接受邀请");
                        bindInteractiveAccept(span, msg);
                        break;
                    }
                    //非连麦的礼物按普通送礼展示
                case "usergift":
                case "broadcastgift":
                    bindBroadcastGift(span, msg);
                    break;
                case "special_gift":
                    bindSpecialGift(span, msg);
                    break;
                case "commonjoin":
                case "noblejoin":
                case "guardjoin":
                case "vipjoin":
                    bindJoin(span, msg, viewHolder);
                    break;
                case "vehiclejoin":
                    bindVehicleJoin(span, msg, viewHolder);
                    break;
                case "special_sub":
                    bindSpecialSub(span, msg, viewHolder);
                    break;
                case "special_join":
                    bindSpecialJoin(span, msg, viewHolder);
                    break;
                case "announcement":
                    bindAnnouncement(span, msg);
                    break;
                case "follow":
                    bindFollow(span, msg, viewHolder);
                    break;
                case "mh-achieved":
                    bindBoxAchieved(span, msg, viewHolder);
                    break;
                case "sub":
                    bindFollow(span, msg, viewHolder);
                    break;
                case "weekstar":
                    bindWeekStar(span, msg, viewHolder);
                    break;
                case "drawresult":
                    bindDrawResult(span, msg);
                    break;
                case "upgradebalancenotice":
                    bindUpgradeBalance(span, msg, viewHolder);
                    break;
                case "upgradenotice":
                    bindUpgradeNotice(span, msg, viewHolder);
                    break;
                case "top_rank":
                    span.appendForegroundColor("成为了 ", Color.parseColor("#ff0000"));
                    // top_rank body: red text followed by the ic_benchang drawable at its own
                    // bounds, placed on a single-space placeholder.
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_benchang);
                    span.appendSpan(" ", new DrawableSpan(drawable));
                    break;
                case "mh-openbox":
                    bindOpenBox(span, msg, viewHolder);
                    break;
                case "drawRedEnvelope":
                    bindRedEnvelope(span, msg, viewHolder);
                    break;
                case "paybacknotice":
                    //返现通知
                    bindPaybackNotice(msg, span);
                default:
                    bindOther(span, type, msg, viewHolder);
                    break;
            }
        }
        // Empty output becomes null. An example is a system type that reaches the default
        // bindOther, which appends nothing.
        SpannableStringBuilder stringBuilder = span.getText();
        if (TextUtils.isEmpty(stringBuilder)) {
            return null;
        }
        // Emoji replacement runs on the finished builder, after every part has been appended, so
        // it sees the names and the message text as well.
        EmojiUtil.getInstance().replaceEmoji(context, stringBuilder);
        return stringBuilder;
    }

    /**
     * 礼物图标、名称与数量，以及折扣和宝箱开出的礼物
     *
     * @param span     消息span
     * @param msg      消息对象
     * @param giftName 礼物名称
     */
    protected void bindGiftCount(AndroidSpan span, PollMsgBean msg, String giftName) {
        int giftItemCount = msg.getNumber();
        appendGiftImage(span, msg.getGiftUrl());
        span.appendForegroundColor(giftName + "x" + giftItemCount, Color.parseColor("#ff5267"));
        bindSale(span, msg);
        List<BoxItem> boxItems;
        // Box gifts list each opened item after the opening label. An item with an empty title or
        // a zero count is skipped. For example, items (A,2) and (B,0) show only A x2.
        if (msg.getBoxItems() != null && msg.getBoxItems().size() > 0) {
            boxItems = msg.getBoxItems();
            span.appendForegroundColor(" 开出 ", Color.parseColor("#cc2d3c4e"));
            for (BoxItem boxItem : boxItems) {
                if (!TextUtils.isEmpty(boxItem.getTitle()) && boxItem.getCount() != 0) {
                    appendGiftImage(span, boxItem.getGiftUrl());
                    span.appendForegroundColor(boxItem.getTitle() + "x" + boxItem.getCount() + " ", Color.parseColor("#ff5267"));
                }
            }
        }
    }

    /**
     * 返现展示的消息
     *
     * @param msg
     * @param span
     */
    private void bindPaybackNotice(PollMsgBean msg, AndroidSpan span) {
        // A hidden user appears as the mystery icon and the stealthy name. A visible user appears
        // as their level badge and an orange name. With no user, the greeting runs straight into
        // the rest of the sentence.
        span.appendForegroundColor("恭喜 ", Color.parseColor("#2d3c4e"));
        UserBean user = msg.getUser();
        if (user != null) {
            if (user.isHide()) {
                bindStealthyUser(span, msg, user, null);
            } else {
                appendLevel(span, user.getNewGrade(), false, null);
                span.appendForegroundColor(user.getUsername(), Color.parseColor("#ff7e00"));
            }
        }

        span.appendForegroundColor(" 成功帮助主播 ", Color.parseColor("#2d3c4e"));

        span.appendForegroundColor("\"接升\"", Color.parseColor("#ff7e00"));
        span.appendForegroundColor(",", Color.parseColor("#2d3c4e"));

        span.appendForegroundColor("获得返现 ", Color.parseColor("#2d3c4e"));

        int imgWidth = ScreenUtil.dpToPx(context, 15);

        Drawable errDrawable = context.getResources().getDrawable(R.drawable.img_gift_normal);
        // The fallback image gets a 15dp square, the same size requested for the remote icon.
        errDrawable.setBounds(0, 0, imgWidth, imgWidth);

        // The icon and the title are each optional. The count comes from getGiftItemCount, not
        // from getNumber as in the other gift lines.
        if (msg.getPaybackGift() != null) {
            GiftInfoProvider.GiftInfo giftInfo = msg.getPaybackGift();
            if (!TextUtils.isEmpty(giftInfo.getIconUrl())) {
                span.appendSpan(" ", spanImageFactory.create(giftInfo.getIconUrl(), imgWidth, imgWidth, errDrawable));
            }
            if (!TextUtils.isEmpty(giftInfo.getTitle())) {
                span.appendForegroundColor(" " + giftInfo.getTitle() + "x" + msg.getGiftItemCount(), Color.parseColor("#ff3333"));
            }
        }
    }

    /**
     * 获取文字颜色
     *
     * @param msg 聊天实体
     * @return
     */
    protected String getNameColor(PollMsgBean msg) {
        // The default is #992d3c4e, an ARGB value with alpha 0x99. The checks run in order and the
        // first match wins: opened guard (viptype 2 gives purple), then a PK top user, then a
        // guard, then a purple VIP. Outside the open-guard branch the sender must be non-null.
        String resultColor = "#992d3c4e";
        UserBean from = msg.getUser();

        if (msg.isOpenGuard()) {
            resultColor = "#2d3c4e";
            if (from != null) {
                switch (from.getViptype()) {
                    case 1:
                        resultColor = "#2d3c4e";
                        break;
                    case 2:
                        resultColor = "#d955ff";
                        break;
                    default:
                        break;
                }
            }
        } else if (isPkUser(msg)) {
            resultColor = "#7f2d3c4e";
        } else if (from.isGuard()) {
            resultColor = "#2d3c4e";
        } else if (from.isPurpleVip()) {
            resultColor = "#d955ff";
        }

        return resultColor;
    }

    /**
     * 发送者是否为两个特殊标记的用户之一（仅非赛事房间）
     *
     * @param msg 聊天实体
     * @return
     */
    protected boolean isPkUser(PollMsgBean msg) {
        UserBean user = msg.getUser();

        // Returns false when there is no user or no uid, and for any message carrying a sport room
        // id. Otherwise it returns true when the uid equals either top id held in
        // ContributeStateHolder.
        if (user == null || TextUtils.isEmpty(user.getUid()) || !TextUtils.isEmpty(msg.getSportRoomId())) {
            return false;
        }

        return ContributeStateHolder.topUserId.equals(user.getUid()) || ContributeStateHolder.topContributorId.equals(user.getUid());
    }

    /**
     * 在名字后加一个空格
     *
     * @param seed 发送者名称
     * @return
     */
    protected String withTrailingSpace(String seed) {
        // appendClickableName counts this one extra character in its click range.
        return seed + " ";
    }

    /**
     * 判断是不是@xx:xx格式的
     *
     * @param text 发送内容
     * @return
     */
    private boolean isAtMessage(String text) {
        // '@bob:hi' matches. 'hi @bob:' does not, because the '@' must be the first character.
        return !TextUtils.isEmpty(text) && text.startsWith("@") && text.contains(":");
    }

    /**
     * 上榜消息前的"恭喜"
     *
     * @param span
     * @param message
     */
    protected void bindTopRankPrefix(AndroidSpan span, PollMsgBean message) {
        if ("top_rank".equals(message.getType())) {
            span.appendForegroundColor("  恭喜 ", Color.parseColor("#ff0000"));
        }
    }

    /**
     * 头部添加贵族标记
     * 判断当前用户是不是贵族，是贵族，再添加
     */
    public void bindNobleBadge(AndroidSpan span, PollMsgBean msg) {
        UserBean user = msg.getUser();
        // The badge and its separating space are added only for noble users. appendNobleIcon can
        // still add nothing when the level has no badge, which leaves just the space.
        if (user != null && user.isNobility()) {
            appendNobleIcon(span, user.getNobleLevel());
            span.append(" ");
        }
    }

    /**
     * 头部添加贵族勋章图
     */
    private void appendNobleIcon(AndroidSpan span, int level) {
        // A level with no badge resource (0) adds nothing. The badge keeps its aspect ratio at
        // 22dp high. If 22dp is 44 px, a 90x30 bitmap becomes 132x44. The cast requires the
        // resource to be a bitmap drawable.
        int resId = NobleBadges.badgeRes(level);
        if (resId == 0) {
            return;
        }
        BitmapDrawable drawable = (BitmapDrawable) ContextCompat.getDrawable(context, resId);
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        int height = ScreenUtil.dpToPx(context, 22);
        span.appendSpan(" ", new DrawableSpan(drawable, (int) (dw * 1.0f / dh * height), height));
    }

    /**
     * 头部添加守护标记
     */
    public void bindGuardBadge(AndroidSpan span, PollMsgBean msg, CommonViewHolder holder) {
        UserBean user = msg.getUser();
        // Only guard users get a guard icon and the space that follows it. The holder is not read.
        if (user != null && user.isGuard()) {
            appendGuardIcon(span, user.isYearGuard(), user.getGuardType());
            span.append(" ");
        }
    }

    /**
     * 放置守护图标
     *
     * @param yearGuard true 年费守护
     * @param guardType 2 为黄金守护，其它为白银守护
     */
    protected void appendGuardIcon(AndroidSpan span, boolean yearGuard, int guardType) {
        // Worked cases: guardType 2 with a year guard picks giftIcons[0][1]. guardType 1 without a
        // year guard picks giftIcons[1][0].
        int styleIndex = (guardType == 2) ? 0 : 1;
        int yearIndex = yearGuard ? 1 : 0;
        int resId = giftIcons[styleIndex][yearIndex];
        if (resId == 0) {
            return;
        }
        BitmapDrawable drawable = (BitmapDrawable) ContextCompat.getDrawable(context, resId);
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        int height = ScreenUtil.dpToPx(context, 20);
        span.appendSpan(" ", new DrawableSpan(drawable, (int) (dw * 1.0f / dh * height), height));
    }

    /**
     * 放置图标，按 20dp 高度等比缩放
     *
     * @param resId 资源
     */
    protected void appendIcon(AndroidSpan span, int resId) {
        // Resource id 0 adds nothing. The width follows the aspect ratio. If 20dp is 40 px, an
        // intrinsic 60x40 image is drawn at 60/40*40 = 60 by 40 px.
        if (resId == 0) {
            return;
        }
        BitmapDrawable drawable = (BitmapDrawable) ContextCompat.getDrawable(context, resId);
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        int height = ScreenUtil.dpToPx(context, 20);
        span.appendSpan(" ", new DrawableSpan(drawable, (int) (dw * 1.0f / dh * height), height));
    }

    /**
     * 使用远程图片放置礼物图标
     *
     * @param iconUrl 送礼的图标路径
     */
    protected void appendGiftImage(AndroidSpan span, String iconUrl) {
        // A null span adds nothing. The image span sits on a ':' placeholder between two spaces.
        // The 15dp error drawable is passed to the factory as the fallback image.
        if(span != null){
            int imgWidth = ScreenUtil.dpToPx(context, 15);
            span.append(" ");
            Drawable errDrawable = context.getResources().getDrawable(R.drawable.img_gift_normal);
            errDrawable.setBounds(0, 0, imgWidth, imgWidth);
            span.appendSpan(":", spanImageFactory.create(iconUrl, imgWidth, imgWidth, errDrawable));
            span.append(" ");
        }
    }

    //vipType 1 为黄钻，2 为紫钻，其它不显示
    public void bindVipBadge(AndroidSpan span, PollMsgBean message, CommonViewHolder holder) {
        // Any type other than 1 or 2, including 0, adds nothing. The diamond is drawn at the fixed
        // diamondWidth by diamondHeight from the constructor, not scaled by its aspect ratio.
        int vipType = message.getVipType();
        if (vipType == 0) {
            return;
        }
        int drawableId;
        if (vipType == 1) {
            drawableId = R.drawable.icon_yellow_diamond;
        } else if (vipType == 2) {
            drawableId = R.drawable.icon_purple_diamond;
        } else {
            return;
        }
        BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(drawableId);
        span.appendSpan(" ", new DrawableSpan(drawable, diamondWidth, diamondHeight));
        span.append(" ");
    }

    /**
     * 名字span
     */
    public void bindUserName(AndroidSpan span, PollMsgBean msg, CommonViewHolder holder) {
        // The default name color is #f8e71c. Subclasses can override this method to change how the
        // header name is drawn.
        appendClickableName(span, msg, Color.parseColor("#f8e71c"));
    }

    protected void appendClickableName(AndroidSpan span, PollMsgBean msg, int color) {
        UserBean from = msg.getUser();
        // startIndex is the text length before the name, so the click range covers the name plus
        // its trailing space. With 10 characters already present and the name 'bob', characters 10
        // to 13 are clickable (end 14 is exclusive). The sender must be non-null. An empty name
        // appends nothing.
        int startIndex = span.getText().toString().length();

        String username = from.getUsername();
        if (!TextUtils.isEmpty(username)) {
            span.appendForegroundColor(withTrailingSpace(username), color)
                    .setClickableSpan(new AndroidSpan.AndroidClickableSpan(context) {
                        @Override
                        public void onClick(View view) {
                            super.onClick(view);
                            LogUtil2.info("点击了聊天列表中的用户名");
                            // A click posts a UserClickEvent to the default EventBus. It carries
                            // the sender's uid and the message's stealthy flag.
                            EventBus.getDefault().post(new UserClickEvent(from.getUid(), true, msg.isStealthy()));
                        }
                    }, startIndex, startIndex + username.length() + 1);
        }
    }

    /**
     * 等级
     */
    public void bindGrade(AndroidSpan span, PollMsgBean msg, CommonViewHolder holder) {
        // No sender means no badge. A sender counts as the host if its uid matches anchorId or the
        // message is flagged as host. A host shows hostGrade in the anchor style instead of the
        // grade it carries.
        UserBean from = msg.getUser();
        if (from == null) {
            return;
        }
        String uid = from.getUid();
        boolean isHost = false;
        if (anchorId != null && anchorId.equals(uid)) {
            isHost = true;
        }
        if (msg.isHost()) {
            isHost = true;
        }
        int grade = from.getNewGrade();
        if (isHost) {
            grade = hostGrade;
        }
        appendLevel(span, grade, isHost, holder);
    }

    /**
     * 等级图标，用户等级按等级缓存
     */
    private void appendLevel(AndroidSpan span, int newGrade, boolean isHost, CommonViewHolder holder) {
        ViewSpan viewSpan;
        // A host badge is built fresh on every call with the 'anchor' level type. A user badge
        // comes from gradeViewCache, so every message with grade 12 shares one LevelView.
        if (isHost) {
            LevelView levelView = (LevelView) levelViewCreator.create(context, 1001);
            String levelType = "anchor";
            levelView.setLevel(levelType, newGrade);
            viewSpan = new ViewSpan(levelView, levelWidth, levelHeight);
        } else {
            viewSpan = gradeViewCache.get(newGrade);
            if (viewSpan == null) {
                String levelType = "user";
                LevelView levelView = (LevelView) levelViewCreator.create(context, 1001);
                levelView.setLevel(levelType, newGrade);
                viewSpan = new ViewSpan(levelView, levelWidth, levelHeight);
                cacheGradeView(viewSpan, newGrade);
            }
        }
        span.appendSpan(" ", viewSpan);
        span.append(" ");
    }

    private void cacheGradeView(ViewSpan viewSpan, int grade) {
        LogUtil2.info("cache Grade" + viewSpan + " grade" + grade);
        // SparseArray keeps its keys sorted, so removeAt(0) drops the lowest cached grade rather
        // than the oldest. With grades 1 to 50 cached, storing grade 51 evicts grade 1.
        gradeViewCache.put(grade, viewSpan);
        if (gradeViewCache.size() > 50) {
            gradeViewCache.removeAt(0);
        }
    }

    /**
     * 领取红包的消息
     *
     * @param span   收口消息展示
     * @param msg    聊天内容实体
     * @param holder 绑定数据视图的holder
     */
    public void bindRedEnvelope(AndroidSpan span, PollMsgBean msg, CommonViewHolder holder) {
        // Both the sender (getUser) and the receiver (getMyUser) need a non-empty name. Otherwise
        // nothing is appended.
        if (msg.getUser() == null || msg.getMyUser() == null
                || TextUtils.isEmpty(msg.getUser().getUsername())
                || TextUtils.isEmpty(msg.getMyUser().getUsername())) {
            return;
        }
        Drawable drawable = holder.getDrawable(R.drawable.img_suipai_note, drawableCreator);
        span.appendSpan(" ", new DrawableSpan(drawable));
        span.append(" ");
        // Receiver: the logged-in user is written as 'you'. A receiver whose stealthy info is
        // hidden gets the stealthy name. Anyone else gets the plain name.
        if (msg.getMyUser() != null && !TextUtils.isEmpty(msg.getMyUser().getUid())
                && msg.getMyUser().getUid().equals(LoginHelper.getInstance().getUid())) {
            span.appendForegroundColor("你 ", Color.parseColor("#992d3c4e"));
        } else if (msg.getMyUser().getStealthy() != null && msg.getMyUser().getStealthy().isHide()) {
            appendStealthyUserName(span, msg.getMyUser(), msg);
        } else {
            span.appendForegroundColor(msg.getMyUser().getUsername(), Color.parseColor("#992d3c4e"));
        }
        span.appendForegroundColor(" 领取了 ", Color.parseColor("#cc2d3c4e"));
        // Sender: 'you' when sender and receiver are both the logged-in user, or when the message
        // is flagged isSendSelf. Otherwise the sender gets the stealthy or plain name. The
        // sender's uid must be non-null here.
        if (msg.getUser().getUid().equals(msg.getMyUser().getUid()) && msg.getMyUser().getUid().equals(LoginHelper.getInstance().getUid())) {
            span.appendForegroundColor("你", Color.parseColor("#992d3c4e"));
        } else if(msg.isSendSelf()){
            span.appendForegroundColor("你", Color.parseColor("#992d3c4e"));
        } else if (msg.getUser().isHide() && msg.getUser().getStealthy() != null) {
            appendStealthyUserName(span, msg.getUser(), msg);
        } else {
            span.appendForegroundColor(msg.getUser().getUsername(), Color.parseColor("#992d3c4e"));
        }
        span.appendForegroundColor(" 的 ", Color.parseColor("#cc2d3c4e"));
        span.appendForegroundColor("红包", Color.parseColor("#ff5267"));

        if(msg.getEnvelopeBean() != null) {
            EnvelopeBean envelopeBean = msg.getEnvelopeBean();
            // Envelope type 6 shows a formatted money amount. Type 5 shows the gift found under
            // the fixed id '6666', using a generic title and an empty URL if GiftManager does not
            // know it. Other types end after the red-envelope word.
            if(envelopeBean.getType() == 6){
                span.appendForegroundColor("，获得了 ", Color.parseColor("#cc2d3c4e"));
                span.appendForegroundColor(NumberFormatUtils.format(msg.getEnvelopeBean().getMoney()), Color.parseColor("#ff7e00"));
                span.appendForegroundColor(" 龙币 ", Color.parseColor("#cc2d3c4e"));
            }else if(envelopeBean.getType() == 5){
                span.appendForegroundColor(" 获得", Color.parseColor("#cc2d3c4e"));
                String url = "";
                String name = "礼物";
                Gifts gifts = GiftManager.getInstance().findGift("6666");
                if (gifts != null) {
                    name = gifts.getTitle();
                    url = gifts.getImageUrl();
                }
                appendGiftImage(span, url);
                // The count is the money times ten, truncated. For example, money 1.5 shows x15.
                span.appendForegroundColor(name + "x" + (int)(envelopeBean.getMoney() * 10.0), Color.parseColor("#ff5267"));
            }
        }
    }

    /**
     * 用户名
     */
    public void bindUserHeader(AndroidSpan span, PollMsgBean msg, CommonViewHolder holder) {
        // A hidden sender gets the mystery icon and the stealthy name instead of the renderer
        // badges. A visible sender gets every renderer, then a space and the clickable name,
        // except for follow messages. The pretty number is appended last in both cases.
        UserBean from = msg.getUser();
        if (from != null) {
            if (from.isHide()) {
                bindStealthyUser(span, msg, from, holder);
            } else {
                applyRenderers(span, msg, holder, from);
                if (needsUserName(msg)) {
                    span.append(" ");
                    bindUserName(span, msg, holder);
                }
            }
            PrettyNumberHelper.appendPrettyNumber(context, span, from.getPrettyNumber(), msg.getType());
        }
    }

    /**
     * Returns exactly the text that was appended, which appendClickableStealthyName uses to size
     * its click range.
     */
    public String appendStealthyName(AndroidSpan span, PollMsgBean msg) {
        UserBean from = msg.getUser();
        return appendStealthyUserName(span, from, msg);
    }

    /**
     * 神秘人
     * 能看到真实名字时显示为 神秘人(Username)
     *
     * @param span    spanBuilder
     * @param from    from
     * @param message 消息实体
     * @return 隐身用户名
     */
    public String appendStealthyUserName(AndroidSpan span, UserBean from, PollMsgBean message) {
        // By default the stealthy nickname is shown in purple, so the stealthy info must be
        // non-null. When canSeeRealName holds, the label is shown followed by the real name in
        // brackets, for example '神秘人(bob)'. That combined string is returned, so its length
        // matches what was appended.
        String username;
        username = from.getStealthy().getNickname();
        String fromusername = from.getUsername();
        if (canSeeRealName(message)) {
            span.appendForegroundColor("神秘人", Color.parseColor("#d955ff"));
            String extraName = "(" + fromusername + ")";
            span.appendForegroundColor(extraName, Color.parseColor("#992d3c4e"));
            username = "神秘人" + extraName;
        } else {
            span.appendForegroundColor(username, Color.parseColor("#d955ff"));
        }
        return username;
    }

    /**
     * 打折标签, ex 7.8折
     *
     * @param span    span
     * @param message 消息实体
     */
    public void bindSale(AndroidSpan span, PollMsgBean message) {
        // A null message or an empty sale string adds nothing. The sale is parsed as a float. A
        // value of 10 or more adds nothing. A value of 0 or less shows the two free-gift strings
        // instead of a number.
        if (message == null || TextUtils.isEmpty(message.getSale())) {
            return;
        }
        float sale_discount = Float.valueOf(message.getSale());
        if (sale_discount >= 10) {  //10折及以上不显示
            return;
        }

        String sale;
        if (sale_discount <= 0) {
            String sale1 = context.getResources().getString(R.string.sale_gift_free);
            span.appendForegroundColor(sale1, Color.parseColor("#cc2d3c4e"));
            sale = context.getResources().getString(R.string.sale_free_gift);
        } else {
            // The value is truncated to one decimal. '7.86' gives (int)(78.6) = 78, then 78 /
            // 10.0F = 7.8, shown as ' 7.8折'.
            sale = " " + (int) (sale_discount * 10) / 10.0F + "折";
            String sale1 = context.getResources().getString(R.string.sale_gift);
            span.appendForegroundColor(sale1, Color.parseColor("#cc2d3c4e"));
        }
        span.appendForegroundColor(sale, Color.parseColor("#ff5267"));
    }

    /**
     * 当前登录用户是否为礼物的接收方，接收方可看到神秘人的真实名字
     *
     * @param msg 消息实体
     * @return
     */
    protected boolean canSeeRealName(PollMsgBean msg) {
        // Without a logged-in uid the result is false. A 'gift' reveals the real name to the
        // logged-in anchor. A 'usergift' reveals it to the logged-in target user. Every other type
        // keeps it hidden.
        String type = msg.getType();
        UserBean target = msg.getTargetUser();
        String uid = LoginHelper.getInstance().getUid();
        if (uid == null) {
            return false;
        }
        if ("gift".equals(type) && uid.equals(anchorId)) {
            return true;
        }
        if ("usergift".equals(type)) {
            if (target != null && uid.equals(target.getUid())) {
                return true;
            }
        }
        return false;
    }

    private void bindStealthyUser(AndroidSpan span, PollMsgBean msg, UserBean from, CommonViewHolder holder) {
        from.getStealthy();
        // Draws a 15dp mystery-man icon and a space, then the clickable stealthy name unless this
        // is a follow message. The holder is not read, and the payback and buy-noble paths pass
        // null for it.
        int widthAndHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, context.getResources().getDisplayMetrics());
        BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(R.mipmap.icon_mystery_man);
        drawable.setBounds(0, 0, widthAndHeight, widthAndHeight);
        span.appendSpan(" ", new DrawableSpan(drawable));
        span.append(" ");

        if (needsUserName(msg)) {
            appendClickableStealthyName(span, msg, from);
        }
    }

    private void appendClickableStealthyName(AndroidSpan span, PollMsgBean msg, UserBean from) {
        // startIndex is taken before the name is appended. The click range covers exactly the
        // returned name, and the trailing space is appended after it, outside the range. An empty
        // name gets neither a click span nor a space.
        int startIndex = span.getText().toString().length();
        String username = appendStealthyName(span, msg);
        if(!TextUtils.isEmpty(username)){
            span.setClickableSpan(new AndroidSpan.AndroidClickableSpan(context) {
                @Override
                public void onClick(View view) {
                    super.onClick(view);
                    EventBus.getDefault().post(new UserClickEvent(from.getUid(), true, msg.isStealthy()));
                }
            }, startIndex, startIndex + username.length());
            span.append(" ");
        }
    }

    /**
     * 周星消息，默认不展示
     *
     * @param span    收口的消息
     * @param message 消息实体
     * @param holder  绑定数据的ItemView
     */
    public void bindWeekStar(AndroidSpan span, PollMsgBean message, CommonViewHolder holder) {
    }

    /**
     * 是系统消息吗？
     *
     * @param type 类型
     */
    private boolean isSystemType(String type) {
        return MessageTypes.isSystem(type);
    }

    /**
     * 关注消息不显示用户名
     *
     * @param msg 消息实体
     * @return true, 不是关注消息
     */
    private boolean needsUserName(PollMsgBean msg) {
        // The header builders use this to leave out the name for follow messages.
        return !("follow".equals(msg.getType()));
    }

    /**
     * 按优先级依次绘制等级、房管、贵族、守护、vip、勋章、任务勋章
     */
    protected void applyRenderers(AndroidSpan span, PollMsgBean msg, CommonViewHolder holder, UserBean from) {
        // The from argument is not read; each renderer reads the sender from msg. With the
        // defaults, the order is grade, role, noble, guard, vip, medal, task medals.
        for (MessageRenderer renderer : renderers) {
            renderer.render(span, msg, holder);
        }
    }

    private void bindManagerBadge(AndroidSpan span, CommonViewHolder holder, UserBean from) {
        // Super managers get one icon. Room managers and back super room managers share another.
        // Other user types add nothing. The sender must be non-null.
        if (from.getUserType() == UserType.SUPER_MANAGER) {
            Drawable drawable = holder.getDrawable(R.drawable.icon_live_cg, drawableCreator);
            span.appendSpan(" ", new DrawableSpan(drawable));
            span.append(" ");
        } else if (from.getUserType() == UserType.ROOM_MANAGER || from.getUserType() == UserType.BACK_SUPER_ROOM_MANAGER) {
            Drawable drawable = holder.getDrawable(R.drawable.icon_live_fg, drawableCreator);
            span.appendSpan(" ", new DrawableSpan(drawable));
            span.append(" ");
        }
    }

    /**
     * 任务勋章，最多展示5个
     *
     * @param span
     * @param message
     */
    private void bindTaskMedals(AndroidSpan span, PollMsgBean message) {

        // take(5) counts entities that pass isShowMedal before their resources are looked up. So
        // fewer than five icons appear when some have no resource or fail the host/user filter.
        final List<TaskMedalEntity> taskMedalEntities = message.getTaskMedalEntities();
        if(taskMedalEntities != null){
            // No scheduler is set, so the chain runs on the calling thread. blockingForEach
            // returns only after every icon has been appended to span.
            Observable
                    .fromIterable(taskMedalEntities)
                    .filter(new Predicate<TaskMedalEntity>() {
                        @Override
                        public boolean test(TaskMedalEntity taskMedalEntity) throws Exception {
                            return taskMedalEntity.isShowMedal();
                        }
                    })
                    .take(5)
                    .flatMap(new Function<TaskMedalEntity, ObservableSource<MedalResEntity>>() {
                        @Override
                        public ObservableSource<MedalResEntity> apply(TaskMedalEntity taskMedalEntity) throws Exception {

                            int medalId = taskMedalEntity.getMedalId();
                            //从缓存中取勋章资源
                            HashMap<Integer, MedalResEntity> medalResEntityMap = (HashMap<Integer, MedalResEntity>) AppDataStore.getInstance().getCache().get("medal_resource_key");
                            if (medalResEntityMap == null) {
                                return Observable.empty();
                            }
                            //如果对应不到，不展示
                            MedalResEntity entity = medalResEntityMap.get(medalId);
                            if (entity == null) {
                                return Observable.empty();
                            }
                            return Observable.just(entity);
                        }
                    })
                    .filter(new Predicate<MedalResEntity>() {
                        @Override
                        public boolean test(MedalResEntity medalResEntity) throws Exception {

                            // The host test repeats bindGrade's rule. A host keeps only host task
                            // medals; anyone else keeps only user task medals. The sender must be
                            // non-null.
                            UserBean from = message.getUser();
                            String uid = from.getUid();
                            boolean isHost = false;
                            if (anchorId != null && anchorId.equals(uid)) {
                                isHost = true;
                            }
                            if (message.isHost()) {
                                isHost = true;
                            }
                            if (isHost) {
                                //主播只展示主播的任务勋章
                                return medalResEntity.isHostTaskMedal();
                            }
                            return medalResEntity.isUserTaskMedal();
                        }
                    })
                    .blockingForEach(new Consumer<MedalResEntity>() {

                        @Override
                        public void accept(MedalResEntity medalResEntity) throws Exception {
                            appendTaskMedal(medalResEntity);
                        }

                        public void appendTaskMedal(MedalResEntity medalResEntity) throws Exception {
                            // Each medal is a 15dp remote icon from getIcon4, with
                            // task_medal_default as the fallback, followed by a space.
                            int imgWidth = ScreenUtil.dpToPx(context, 15);
                            Drawable errDrawable = context.getResources().getDrawable(R.drawable.task_medal_default);
                            errDrawable.setBounds(0, 0, imgWidth, imgWidth);
                            span.appendSpan(" ", spanImageFactory.create(medalResEntity.getIcon4(), imgWidth, imgWidth, errDrawable));
                            span.append(" ");
                        }
                    });
        }
    }

    protected void registerDefaultRenderers() {
        // The order in which these are added does not matter, because addRenderer sorts by
        // priority. The header order comes out as grade(0), role(1), noble(2), guard(3), vip(4),
        // medal(5), task medals(6).
        MessageRenderer grade = new MessageRenderer() {
            @Override
            public void render(AndroidSpan span, PollMsgBean msg, CommonViewHolder holder) {
                bindGrade(span, msg, holder);
            }

            @Override
            public int getPriority() {
                return 0;
            }
        };

        MessageRenderer medal = new MessageRenderer() {
            @Override
            public void render(AndroidSpan span, PollMsgBean msg, CommonViewHolder holder) {
                bindMedal(span, msg.getMedal(), holder);
            }

            @Override
            public int getPriority() {
                return 5;
            }
        };

        MessageRenderer vip = new MessageRenderer() {
            @Override
            public void render(AndroidSpan span, PollMsgBean msg, CommonViewHolder holder) {
                bindVipBadge(span, msg, holder);
            }

            @Override
            public int getPriority() {
                return 4;
            }
        };

        MessageRenderer noble = new MessageRenderer() {

            @Override
            public void render(AndroidSpan span, PollMsgBean msg, CommonViewHolder holder) {
                bindNobleBadge(span, msg);
            }

            @Override
            public int getPriority() {
                return 2;
            }
        };

        MessageRenderer guard = new MessageRenderer() {
            @Override
            public void render(AndroidSpan span, PollMsgBean msg, CommonViewHolder holder) {
                bindGuardBadge(span, msg, holder);
            }

            @Override
            public int getPriority() {
                return 3;
            }
        };

        MessageRenderer role = new MessageRenderer() {
            @Override
            public void render(AndroidSpan span, PollMsgBean msg, CommonViewHolder holder) {
                bindManagerBadge(span, holder, msg.getUser());
            }

            @Override
            public int getPriority() {
                return 1;
            }
        };

        MessageRenderer tasks = new MessageRenderer() {
            @Override
            public void render(AndroidSpan span, PollMsgBean msg, CommonViewHolder holder) {
                bindTaskMedals(span, msg);
            }

            @Override
            public int getPriority() {
                return 6;
            }
        };

        // Trace of the insertion: [grade0]. medal5 goes after it. vip4 stops at medal. guard3 goes
        // before vip. noble2 goes before guard. role1 goes before noble. tasks6 is appended at the
        // end.
        addRenderer(grade);
        addRenderer(medal);
        addRenderer(vip);
        addRenderer(guard);
        addRenderer(noble);
        addRenderer(role);
        addRenderer(tasks);
    }

    protected void addRenderer(MessageRenderer renderer) {
        if (renderer == null) {
            return;
        }
        // Linear insertion: the loop walks past lower priorities and inserts before the first
        // renderer with an equal or higher one. A renderer added later with a priority equal to an
        // existing one therefore runs before it. Null renderers are ignored.
        int index = 0;
        while (index < renderers.size()
                && renderers.get(index).getPriority() < renderer.getPriority()) {
            index++;
        }
        renderers.add(index, renderer);
    }

    /**
     * 粉丝勋章，按名称和等级缓存
     */
    public void bindMedal(AndroidSpan span, MedalBean medalBean, CommonViewHolder holder) {
        if (medalBean == null) {
            return;
        }
        int level = medalBean.getLevel();
        // Levels of 0 or below draw no medal.
        if (level <= 0) {
            return;
        }
        MedalKey key = new MedalKey();
        key.name = medalBean.getName();
        key.level = medalBean.getLevel();

        LogUtil2.info("medalItem:" + key.name + "," + key.level);
        ViewSpan viewSpan = medalViewCache.get(key);
        if (viewSpan == null) {
            LogUtil2.info("new medal");
            // On a cache miss, the MedalView comes from the holder under id 1002. If the holder
            // yields null, the medal is skipped.
            MedalView medalView = (MedalView) holder.getOrCreateView(1002, levelViewCreator);
            if (medalView == null) {
                return;
            }
            medalView.setMedalText(medalBean.getName());
            medalView.setMedalResource(level);
            // The bitmap is used only to measure the rendered medal, and the span draws the view
            // at that size. A null or recycled bitmap skips the medal, and nothing is cached.
            Bitmap bitmap = MemoryCache.viewToBitmap(medalView);
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            viewSpan = new ViewSpan(medalView, width, height);
            cacheMedalView(viewSpan, key);
        } else {
            LogUtil2.info("cache medel");
        }
        // Anchored on a ':' placeholder like the gift images, followed by a space.
        span.appendSpan(":", viewSpan);
        span.append(" ");
    }

    private void cacheMedalView(ViewSpan viewSpan, MedalKey key) {
        medalViewCache.put(key, viewSpan);
        // The map is in insertion order, so the iterator's first key is the earliest one stored.
        // The 51st distinct medal evicts the first one cached.
        if (medalViewCache.size() > 50) {
            Set<MedalKey> keySet = medalViewCache.keySet();
            Iterator<MedalKey> iterator = keySet.iterator();
            MedalKey first = iterator.next();
            medalViewCache.remove(first);
        }
    }


    public void bindChatContent(AndroidSpan span, PollMsgBean message) {
        String content = message.getContent();
        // Empty content adds nothing. For a visible sender the color order is: top user (non-sport
        // rooms), then top contributor (non-sport rooms), then the guard color. Hidden senders and
        // everyone else keep #2d3c4e.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        UserBean from = message.getUser();
        String color = "#2d3c4e";
        if (from != null && !from.isHide()) {
            if (ContributeStateHolder.topUserId.equals(from.getUid()) && TextUtils.isEmpty(message.getSportRoomId())) {
                color = "#ff6a00";
            } else if (ContributeStateHolder.topContributorId.equals(from.getUid()) && TextUtils.isEmpty(message.getSportRoomId())) {
                color = "#9744fc";
            } else if (from.isGuard()) {
                color = getGuardColor(from);
            }
        }
        // Html.fromHtml interprets any tags in the content, including the bold and monospace wrap
        // added by buildMessage.
        span.appendForegroundColor(Html.fromHtml(content), Color.parseColor(color));
    }

    protected String getGuardColor(UserBean user) {
        return guardColorOf(user.getGuardType());
    }

    protected String guardColorOf(int guardType) {
        // Guard type 1 maps to #8a9eaa. Every other value, including 2, maps to #b99662. The chat
        // text and the open-guard line both use this.
        return guardType == 1 ? "#8a9eaa" : "#b99662";
    }

    public void bindBroadcastGift(AndroidSpan span, PollMsgBean msg) {
        String giftName = msg.getGiftName();
        // The target falls back to the anchor label when there is no target user or the name is
        // empty. A trailing space is added either way.
        String target = (msg.getTargetUser() == null || TextUtils.isEmpty(msg.getTargetUser().getUsername())) ? "主播 " : msg.getTargetUser().getUsername() + " ";
        int count = msg.getNumber();
        CharSequence chars;
        // Item types containing 'hongbao' use the 'sent out' wording and leave out the target.
        // Other types use the 'sent to' wording with the target. The parts are joined by
        // StringUtil.join.
        if (!TextUtils.isEmpty(msg.getItemType()) && msg.getItemType().contains("hongbao")) {
            chars = StringUtil.join(" 送出 ", giftName, " x", count);
        } else {
            chars = StringUtil.join(" 送给 ", target, giftName, " x", count);
        }
        span.appendForegroundColor(chars, Color.parseColor("#ff7e00"));
        // Each non-null lucky item adds its multiplier and its count. Null entries are skipped. A
        // null or empty list adds nothing.
        List<LuckyItem> luckyItems = msg.getLuckyItems();
        if (luckyItems != null && luckyItems.size() > 0) {
            span.appendForegroundColor(" 获得 ", Color.parseColor("#ff7e00"));
            span.appendForegroundColor("幸运礼物奖励 ", Color.parseColor("#ff7e00"));
            for (LuckyItem luckyItem : luckyItems) {
                if (luckyItem != null) {
                    span.appendForegroundColor(luckyItem.getTimes() + "倍", Color.parseColor("#ff5267"));
                    span.appendForegroundColor("x" + luckyItem.getCount() + " ", Color.parseColor("#ff5267"));
                }
            }
        }
    }

    public void bindGift(AndroidSpan span, PollMsgBean msg) {
        // Opened-guard messages are drawn by bindOpenGuard instead. Otherwise a non-empty
        // named-user string replaces the gift name.
        if (msg.isOpenGuard()) {
            //为主播开通了守护
            bindOpenGuard(span, msg);
        } else {
            String giftName = msg.getGiftName();
            if (!TextUtils.isEmpty(msg.getNamedUser())) {
                giftName = msg.getNamedUser();
            }
            //打赏数量
            int num = msg.getNumber();
            if (!TextUtils.isEmpty(msg.getItemType()) && msg.getItemType().contains("hongbao")) {
                span.appendForegroundColor(StringUtil.join(" 送出 ", giftName, " x", num), Color.parseColor("#ff7e00"));
            } else {
                span.appendForegroundColor(" 送给 ", Color.parseColor("#cc2d3c4e"));
                // The target is named only when it exists, differs from anchorId and has a name;
                // that name is also stored in targetName. Otherwise the anchor label is used.
                // anchorId must be non-null whenever a target user is present.
                if (msg.getTargetUser() != null
                        && !anchorId.equals(msg.getTargetUser().getUid())
                        && !TextUtils.isEmpty(msg.getTargetUser().getUsername())) {
                    targetName = msg.getTargetUser().getUsername() + " ";
                    span.appendForegroundColor(targetName, Color.parseColor("#7f2d3c4e"));
                    PrettyNumberHelper.appendPrettyNumber(context, span, msg.getTargetUser().getPrettyNumber(), msg.getType());
                } else {
                    span.appendForegroundColor("主播 ", Color.parseColor("#ff7e00"));
                }
                appendGiftImage(span, msg.getGiftUrl());
                span.appendForegroundColor(giftName + "x" + num, Color.parseColor("#ff5267"));

                bindSale(span, msg);
                bindLuckyItems(span, msg);
                List<BoxItem> boxItems;
                // Box gifts list each opened item with a non-empty title and a non-zero count, the
                // same way as bindGiftCount.
                if (msg.getBoxItems() != null && msg.getBoxItems().size() > 0) {
                    boxItems = msg.getBoxItems();
                    span.appendForegroundColor(" 开出 ", Color.parseColor("#cc2d3c4e"));
                    for (BoxItem boxItem : boxItems) {
                        if (!TextUtils.isEmpty(boxItem.getTitle()) && boxItem.getCount() != 0) {
                            appendGiftImage(span, boxItem.getGiftUrl());
                            span.appendForegroundColor(boxItem.getTitle() + "x" + boxItem.getCount() + " ", Color.parseColor("#ff5267"));
                        }
                    }
                }
            }
        }
    }

    public void bindSpecialGift(AndroidSpan span, PollMsgBean msg) {
        String roomName = msg.getRoomName();
        int giftItemCount = msg.getNumber();
        // The arguments fill in the room name, gift name and count, in that order. Room 'R', gift
        // 'Rose' and count 3 give ' 在" R"房间送出 Rose x 3'.
        String format = " 在\" %s\"房间送出 %s x %d";
        span.appendForegroundColor(String.format(format, roomName, msg.getGiftName(), giftItemCount), Color.parseColor("#A17100"));
    }

    public void bindFollow(AndroidSpan span, PollMsgBean msg, CommonViewHolder holder) {
        String aliaName = msg.getAliaName();
        UserBean from = msg.getUser();
        // Without a sender nothing is appended. A non-empty alias gives the 'you followed the
        // anchor' text followed by the alias in yellow. Otherwise the text says the sender
        // followed you. The sub type also uses this method.
        if (from != null) {
            if (!TextUtils.isEmpty(aliaName)) {
                span.appendForegroundColor(" 您关注了主播 ", Color.parseColor("#50e3c2"));
                span.appendForegroundColor(msg.getAliaName(), Color.parseColor("#f8e71c"));
            } else if (from != null) {
                span.appendForegroundColor(" 关注了您", Color.parseColor("#50e3c2"));
            }
        }
    }

    /**
     * 进入展示
     */
    public void bindJoin(AndroidSpan span, PollMsgBean msg, CommonViewHolder holder) {
        // Shared by the common, noble, guard and vip join types. An empty user message falls back
        // to the default entering text.
        span.appendForegroundColor("欢迎 ", Color.parseColor("#cc2d3c4e"));
        bindJoinUser(span, msg, holder);

        String userMessage = msg.getUserMessage();
        String message = TextUtils.isEmpty(userMessage) ? "进入直播间" : userMessage;
        span.appendForegroundColor(message, Color.parseColor("#cc2d3c4e"));
    }

    /**
     * 系统消息，带链接时可点击跳转
     */
    public void bindAnnouncement(final AndroidSpan span, PollMsgBean msg) {
        final String content = msg.getContent();
        final String url = msg.getSystemNoticeUrl();
        // Without a URL the announcement is plain green text. With a URL the whole colored text
        // becomes clickable and opens the URL through Router.
        if (TextUtils.isEmpty(url)) {
            span.appendForegroundColor("系统公告：" + content, Color.parseColor("#34a92b"));
        } else {
            AndroidSpan.AndroidClickableSpan clickableSpan = new AndroidSpan.AndroidClickableSpan(context) {
                @Override
                public void onClick(View view) {
                    super.onClick(view);
                    Router.instance.open(MsgViewCreater.this.context, url, "");
                }
            };
            span.appendColored("系统公告：" + content, Color.parseColor("#34a92b")).appendClickable(clickableSpan);
        }
    }

    /**
     * 连麦邀请
     */
    public void bindInteractiveInvite(AndroidSpan span, PollMsgBean message, CommonViewHolder viewHolder) {
        // clear() drops whatever buildMessage already appended, including any user header, so this
        // method rebuilds its own header with a blue name. A missing InteractMsgBean leaves the
        // span empty, which buildMessage turns into null.
        span.clear();
        InteractMsgBean msg = message.getInteractMsgBean();
        if (msg == null) {
            return;
        }
        // The first format argument is an empty string; only the host's interactive title is
        // filled in.
        String text = String.format(App.getInstance().getString(R.string.inter_active_invite),
                "", msg.getHostInteractiveTitle());

        UserBean from = message.getUser();
        if (from != null) {
            if (from.isHide()) {
                bindStealthyUser(span, message, from, viewHolder);
            } else {
                applyRenderers(span, message, viewHolder, from);
                if (needsUserName(message)) {
                    span.append(" ");
                    appendClickableName(span, message, Color.parseColor("#5074ff"));
                }
            }
            PrettyNumberHelper.appendPrettyNumber(context, span, from.getPrettyNumber(), message.getType());

            // The invite text is appended only when there is a sender.
            span.appendForegroundColor(text, Color.parseColor("#ff6050"));
        }
    }

    private void bindInteractiveAccept(AndroidSpan span, PollMsgBean msg) {
        // This also clears the header. The name and title are added only when a sender exists;
        // otherwise just the opening text remains.
        span.clear();
        span.appendForegroundColor("主播接受了【", Color.parseColor("#ff6050"));
        if (msg.getUser() != null) {
            appendClickableName(span, msg, Color.parseColor("#5074ff"));
            span.appendForegroundColor(String.format("】的%s邀请", msg.getTitle()), Color.parseColor("#ff6050"));
        }
    }

    /**
     * 进入展示
     */
    private void bindJoinUser(AndroidSpan span, PollMsgBean msg, CommonViewHolder holder) {
        // Join lines show only the level badge and the name, not the full renderer set, followed
        // by the pretty number.
        UserBean from = msg.getUser();
        if (from != null) {
            if (from.isHide()) {
                bindStealthyUser(span, msg, from, holder);
            } else {
                bindGrade(span, msg, holder);
                bindUserName(span, msg, holder);
            }
            PrettyNumberHelper.appendPrettyNumber(context, span, from.getPrettyNumber(), msg.getType());
        }
    }

    /**
     * 关注
     */
    public void bindSpecialSub(AndroidSpan span, PollMsgBean msg, CommonViewHolder holder) {
        String title = msg.getRoomName();
        span.appendForegroundColor(" 关注了 ", Color.parseColor("#50e3c2"));
        span.appendForegroundColor(title, Color.parseColor("#f8e71c"));
    }

    /**
     * 进入展示
     */
    public void bindSpecialJoin(AndroidSpan span, PollMsgBean msg, CommonViewHolder holder) {
        String format = " 进入了\" %s\"的直播间";
        span.appendForegroundColor(String.format(format, msg.getRoomName()), Color.parseColor("#A17100"));
    }

    /**
     * 其他类型的消息，默认不处理
     */
    public void bindOther(AndroidSpan span, String type, PollMsgBean msg, CommonViewHolder holder) {
    }

    /**
     * VIP自定义表情
     */
    public void bindVipEmoji(AndroidSpan span, PollMsgBean message, CommonViewHolder holder) {
        // The emoji goes into the row's image_original view, not the span, through a Fresco
        // controller that autoplays animations. With an empty path the view's visibility is left
        // as it was. The holder must contain that view.
        SimpleDraweeView view = (SimpleDraweeView) holder.findView(R.id.image_original);
        String url = message.getEmojiPath();
        LogUtil2.verbose("bindVipEmojiData url=" + url);
        if (!TextUtils.isEmpty(url)) {
            view.setVisibility(View.VISIBLE);
            PipelineDraweeControllerBuilder builder =
                    (PipelineDraweeControllerBuilder) (Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url))
                            .setAutoPlayAnimations(true));
            view.setController(builder.build());
        }
    }

    /**
     * Sets the room state that bindGrade, bindGift, canSeeRealName and the task-medal filter read.
     * Call this before building messages.
     */
    public void setHostInfo(String anchorId, int hostGrade, int hostType) {
        this.anchorId = anchorId;
        this.hostGrade = hostGrade;
        this.hostType = hostType;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        // A null RoomInfo leaves every field unchanged. Otherwise it also sets targetName, which
        // setHostInfo does not.
        if (roomInfo != null) {
            anchorId = roomInfo.getAnchorId();
            hostGrade = roomInfo.getHostGrade();
            hostType = roomInfo.getHostType();
            targetName = roomInfo.getTargetName();
        }
    }

    /**
     * newType事件处理
     */
    public void bindNewType(AndroidSpan span, PollMsgBean msg, CommonViewHolder holder) {
        span.appendForegroundColor(context.getResources().getString(R.string.msg_newtype), Color.parseColor("#9B9B9B"));
        // Besides the gray text, this changes the row's rlContent background, so the holder must
        // contain that view.
        holder.findView(R.id.rlContent).setBackground(ContextCompat.getDrawable(context, R.drawable.item_danmu_gray_bg));
    }

    /**
     * 开宝箱获得的奖励
     */
    public void bindOpenBox(AndroidSpan span, PollMsgBean msg, CommonViewHolder holder) {
        // Rewards are joined with '、', so ['A','B','C'] becomes 'A、B、C'. A null span or message, a
        // null list, or a list that joins to an empty string adds nothing.
        if (msg == null || span == null) return;
        List<String> rewardList = msg.getRewardList();
        if (rewardList != null) {
            StringBuilder meirongStr = new StringBuilder("");
            for (int i = 0; i < rewardList.size(); i++) {
                meirongStr.append(rewardList.get(i));
                if (i != rewardList.size() - 1) {
                    meirongStr.append("、");
                }
            }
            if (!TextUtils.isEmpty(meirongStr.toString())) {
                span.appendForegroundColor(" 开宝箱获得了" + meirongStr.toString(), Color.parseColor("#ff7e00"));
            }
        }
    }

    /**
     * 抢宝箱相关的消息
     */
    public void bindBoxAchieved(AndroidSpan span, PollMsgBean msg, CommonViewHolder holder) {
        // Fixed text; the message and the holder are not read.
        span.appendForegroundColor("系统提示：在主播完成任务前来到房间的观众,将在10s后开始抢宝箱辣~",
                Color.parseColor("#000000"));
    }

    /**
     * 幸运礼物奖励
     */
    protected void bindLuckyItems(AndroidSpan span, PollMsgBean msg) {
        // Same layout as the lucky items in bindBroadcastGift, but the multiplier goes through
        // appendStyled and the labels use other colors.
        List<LuckyItem> luckyItems = msg.getLuckyItems();
        if (luckyItems != null && luckyItems.size() != 0) {
            span.appendForegroundColor(" 获得 ", Color.parseColor("#cc2d3c4e"));
            span.appendForegroundColor("幸运礼物奖励 ", Color.parseColor("#FF9C00"));
            for (LuckyItem luckyItem : luckyItems) {
                if (luckyItem != null) {
                    span.appendStyled(luckyItem.getTimes() + "倍", Color.parseColor("#ff5267"), 1);
                    span.appendForegroundColor("x" + luckyItem.getCount() + " ", Color.parseColor("#ff5267"));
                }
            }

        }
    }

    protected void bindOpenGuard(AndroidSpan span, PollMsgBean message) {
        // The color comes from the purchased guard type. The text names either the year option or
        // the day count, then gold for type 2 and silver for any other type. For example, type 2
        // with 30 days and no year option gives ' 30天黄金守护'.
        int id = Color.parseColor(guardColorOf(message.getCurrentBuyGuardType()));
        span.appendForegroundColor("为主播开通了", id);
        appendGuardIcon(span, message.isBuyYearGuard(), message.getCurrentBuyGuardType());
        StringBuilder guardStr = new StringBuilder();
        //当前购买为年费
        if (message.isBuyYearGuard()) {
            guardStr.append("年费");
        } else {
            //不是年费，购买的天数
            guardStr.append(" " + message.getBuyGuardOriginalDays() + "天");
        }
        //守护等级
        if (message.getCurrentBuyGuardType() == 2) {
            guardStr.append("黄金守护");
        } else {
            guardStr.append("白银守护");
        }
        span.appendForegroundColor(guardStr, id);
    }

    protected void bindBuyNoble(AndroidSpan span, PollMsgBean message) {
        span.appendForegroundColor("恭喜 ", Color.parseColor("#cc2d3c4e"));
        // A hidden buyer is shown as a stealthy user with a null holder; any other buyer as a
        // clickable orange name. The badge goes through appendIcon, which skips a zero resource,
        // followed by the level title.
        if (message.getUser() != null && message.getUser().isHide()) {
            bindStealthyUser(span, message, message.getUser(), null);
        } else {
            appendClickableName(span, message, Color.parseColor("#ff7e00"));
        }
        span.appendForegroundColor("成功开通 ", Color.parseColor("#cc2d3c4e"));
        appendIcon(span, NobleLevels.badgeRes(message.getNobleLevel()));
        span.appendForegroundColor(" " + NobleLevels.title(message.getNobleLevel()), Color.parseColor("#FF5267"));
    }

    protected void bindDrawResult(AndroidSpan span, PollMsgBean message) {
        if (message.getUser() == null) return; // a draw nobody won: no winner to congratulate
        span.appendForegroundColor("恭喜 ", Color.parseColor("#cc2d3c4e"));

        appendClickableName(span, message, Color.parseColor("#4B92F2"));
        span.appendForegroundColor("抽中了 ", Color.parseColor("#cc2d3c4e"));
        // The award falls back to a generic prize word when the lottery data or its award is
        // missing.
        span.appendForegroundColor(message.getLotteryBean() != null && message.getLotteryBean().getAward() != null ? message.getLotteryBean().getAward() : "奖品", Color.parseColor("#FF7E00"));
    }


    /**
     * 升级通知，主播升级时记录主播等级
     */
    protected void bindUpgradeNotice(AndroidSpan span, PollMsgBean message, CommonViewHolder viewHolder) {

        // A host notice with a positive grade updates hostGrade, which later host level badges
        // use, and draws a gold mic icon first.
        if (message.isHost()) {
            if (message.getCurGrade() > 0) {
                hostGrade = message.getCurGrade();
            }
            appendScaledIcon(span, R.drawable.icon_goldmic, 20);
            span.append(" ");
        }

        span.appendForegroundColor("恭喜 ", Color.parseColor("#992d3c4e"));
        // A non-host notice needs a non-null user for the name.
        span.appendForegroundColor(message.isHost() ? "主播 " : message.getUser().getUsername(), Color.parseColor("#ff7e00"));
        span.appendForegroundColor(" 升级为 ", Color.parseColor("#cc2d3c4e"));
        // A host notice with grade 0 is filled from the stored hostGrade before drawing, and that
        // value is written back into the message.
        if (message.isHost() && message.getCurGrade() == 0) {
            message.setCurGrade(hostGrade);
        }
        appendLevel(span, message.getCurGrade(), message.isHost(), viewHolder);
        span.appendForegroundColor(message.isHost() ? "大家继续为主播喝彩吧!" : "再接再厉噢～",
                Color.parseColor("#cc2d3c4e"));
    }

    private void appendScaledIcon(AndroidSpan span, int iconRes, int heightInDp) {
        // Same aspect-preserving scaling as appendIcon, but the height in dp is a parameter and
        // there is no zero-resource check.
        BitmapDrawable drawable = (BitmapDrawable) ContextCompat.getDrawable(context, iconRes);
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        int height = ScreenUtil.dpToPx(context, heightInDp);
        span.appendSpan(" ", new DrawableSpan(drawable, (int) (dw * 1.0f / dh * height), height));
    }

    /**
     * 距离下一等级还需的经验值
     */
    protected void bindUpgradeBalance(AndroidSpan span, PollMsgBean message, CommonViewHolder viewHolder) {

        // Host: mic icon and the anchor label, and hostGrade is updated when the current grade is
        // positive. Others: stealthy user, or level plus name; nothing when there is no user.
        if (message.isHost()) {
            if (message.getCurGrade() > 0) {
                hostGrade = message.getCurGrade();
            }
            appendScaledIcon(span, R.drawable.icon_goldmic, 20);
            span.appendForegroundColor(" 主播 ", Color.parseColor("#ff7e00"));
        } else {
            LogUtil2.info("bindUserData");
            UserBean from = message.getUser();
            if (from != null) {
                if (from.isHide()) {
                    bindStealthyUser(span, message, from, viewHolder);
                } else {
                    bindGrade(span, message, viewHolder);
                    bindUserName(span, message, viewHolder);
                }
            }
        }
        span.appendForegroundColor("升级至 ", Color.parseColor("#cc2d3c4e"));
        // The badge shows the next grade in host style for a host. Host badges bypass
        // gradeViewCache.
        appendLevel(span, message.getNextGrade(), message.isHost(), viewHolder);
        span.appendForegroundColor("还需 ", Color.parseColor("#cc2d3c4e"));

        if (message.isHost()) {
            // The experience string is shown as given, in a slightly different orange for the
            // host, followed by a call to help the host level up.
            span.appendForegroundColor(message.getExperience(), Color.parseColor("#ff8800"));
            span.appendForegroundColor(" 经验值,点击屏幕右方龙蛋帮助主播", Color.parseColor("#cc2d3c4e"))
                    .appendForegroundColor("“接升”", Color.parseColor("#ff8800"))
                    .appendForegroundColor("啦！", Color.parseColor("#cc2d3c4e"));
        } else {
            span.appendForegroundColor(message.getExperience(), Color.parseColor("#ff7e00"));
            span.appendForegroundColor(" 经验值，继续加油吧!", Color.parseColor("#cc2d3c4e"));
        }
    }

    /**
     * 座驾进场
     */
    private void bindVehicleJoin(AndroidSpan span, PollMsgBean message, CommonViewHolder holder) {
        // Starts with the same user part as the joins but without the welcome word. The vehicle
        // data must be non-null.
        bindJoinUser(span, message, holder);

        UserRoomIdentity.VehicleInfoBean vehicleData = message.getVehicleData();
        span.appendForegroundColor("驾着", Color.parseColor("#2d3c4e"));
        span.appendForegroundColor("【" + vehicleData.getName() + "】", Color.parseColor("#ff5267"));
        span.appendForegroundColor("潇洒进场了！列队列队～", Color.parseColor("#2d3c4e"));
    }

    /**
     * 用户头部装饰的渲染器，按优先级从小到大排列
     */
    protected interface MessageRenderer {
        /**
         * Lower priorities run earlier in the header. render appends its decoration to span and
         * reads the sender from message.
         */
        int getPriority();

        void render(AndroidSpan span, PollMsgBean message, CommonViewHolder holder);
    }
}
