/*
 * Builds the styled text for one entry in a live room's chat list from a PollMsgBean. buildMessage
 * picks a branch from the message's type string. Most types first get a sender prefix: a mystery
 * icon for hidden users, or badges from the ordered MsgDecorator list plus a clickable name. A
 * type-specific body follows, and emoji replacement runs last. Level and medal spans are reused
 * through small bounded caches. The host uid and grade stored by setHostInfo, and updated by
 * upgrade messages, change how grades, gift targets and names render, so setHostInfo should run
 * before messages are built.
 */
package com.selterel.tga.clean.capturepush.window.msgview;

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
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.biz.gift.GiftInfoProvider;
import com.selterel.basedomain.biz.msg.entity.MsgTypeHelper;
import com.selterel.basedomain.config.state.ContributeStateHolder;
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
import com.selterel.livecore.domain.resolver.GuardTypeResolver;
import com.selterel.livecore.gift.GiftManager;
import com.selterel.livecore.gift.model.Gifts;
import com.selterel.lzutils.android.NumberFormatUtils;
import com.selterel.tga.R;
import com.selterel.tga.base.commonadapter.ContextCreator;
import com.selterel.tga.base.commonadapter.DrawableCreator;
import com.selterel.tga.base.commonadapter.ViewCreator;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.commonlive.chatlist.ChatUserBadge;
import com.selterel.tga.clean.commonlive.chatlist.MedalKey;
import com.selterel.tga.clean.event.UserClickEvent;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.data.AppDataStore;
import com.selterel.tga.data.entity.UserType;
import com.selterel.tga.view.span.AndroidSpan;
import com.selterel.tga.view.span.AsyncImageSpan.SpanImageFactory;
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
import java.util.Map;

/**
 * Each instance owns its caches and host state, so spans built for different messages by the same
 * instance can share one cached View or Drawable object.
 */
public class PreviewMsgCreater {
    protected Context context;
    /**
     * Compared with user uids to decide host handling in appendGrade, isMyGift, appendTargetGift
     * and the task-medal filter; it stays null until setHostInfo is called.
     */
    protected String hostUid;
    protected int hostExtra;
    /**
     * Holds the last non-host gift target name plus a trailing space; only appendTargetGift writes
     * it, and each such message overwrites it.
     */
    protected String targetName;
    /**
     * Rows are indexed by guard type (row 0 for type 2, row 1 for any other type) and columns by
     * term (0 monthly, 1 yearly); appendGuardIcon reads it.
     */
    private static final int[][] GUARD_ICONS = new int[][]{
            new int[]{R.drawable.img_gold_100, R.drawable.img_gold_year_100},
            new int[]{R.drawable.img_silvery_100, R.drawable.img_silvery_year_100}
    };
    /**
     * Grade shown for the host's level badge; set by setHostInfo and replaced by any positive
     * current grade in a host upgrade or upgrade-balance message.
     */
    private int hostGrade;
    /**
     * Kept sorted by ascending order() through addDecorator, so appendDecorators emits badges in
     * that order whatever order they were registered in.
     */
    private List<MsgDecorator> decorators = new ArrayList();

    /**
     * Keyed by view type and filled only through getCachedView, so each type maps to a single View
     * instance for this object's lifetime.
     */
    private SparseArray<View> viewCache;
    private SparseArray<Drawable> drawableCache;
    /**
     * Caches user level badges by grade; host badges are never stored here because they use a
     * different level style.
     */
    private SparseArray<ViewSpan> gradeSpans = new SparseArray();
    /**
     * Insertion order lets cacheMedal evict the oldest medal once more than 50 are held; a lookup
     * hits only when MedalKey's own equality treats the new key as equal to a stored one.
     */
    private LinkedHashMap<MedalKey, ViewSpan> medalSpans = new LinkedHashMap();
    private Map<String, Drawable> urlDrawables;
    /**
     * Makes image spans from a URL, a size and a fallback drawable; used for gift icons, payback
     * gifts and task medals.
     */
    private SpanImageFactory imageFactory = new SpanImageFactory();

    /**
     * Maps view type 1001 to a LevelView and 1002 to a MedalView; any other type yields null,
     * which appendMedal checks for.
     */
    protected ViewCreator viewCreator = new ViewCreator() {
        @Override
        public View create(Context context, int viewType) {
            View view = null;
            switch (viewType) {
                case 1001:
                    view = new LevelView(context);
                    break;
                case 1002:
                    view = new MedalView(context);
            }
            return view;
        }
    };
    /**
     * Resolves a drawable resource through ContextCompat; getCachedDrawable calls it only when a
     * resource id is not yet cached.
     */
    protected DrawableCreator drawableCreator = new DrawableCreator() {
        @Override
        public Drawable create(Context context, int drawableResourceId) {
            return ContextCompat.getDrawable(context, drawableResourceId);
        }
    };

    /**
     * The caches are created before init() runs, since the decorators registered there use them.
     * Because init() runs inside the constructor, an overriding init in a subclass executes before
     * that subclass's own field initializers.
     */
    public PreviewMsgCreater(Context context) {
        this.context = context;
        this.viewCache = new SparseArray();
        this.drawableCache = new SparseArray();
        this.urlDrawables = new HashMap();
        this.init();
    }

    /**
     * Returns null for a null bean, an empty type, or a body that ends up empty. The "tips" and
     * "new_type" branches return their text directly, without emoji replacement. Other types get a
     * sender prefix unless MsgTypeHelper marks them special, then the body chosen by the switch.
     */
    public SpannableStringBuilder buildMessage(View convertView, PollMsgBean pollMsgBean) {
        if (pollMsgBean == null) {
            return null;
        } else {
            String type = pollMsgBean.getType();
            if (TextUtils.isEmpty(type)) {
                return null;
            } else {
                AndroidSpan span = new AndroidSpan();
                // Runs before every branch, so a "top_rank" message starts with its red greeting
                // ahead of the sender prefix added below.
                this.appendTopRankPrefix(span, pollMsgBean);
                SpannableStringBuilder buildText;
                if ("tips".equals(type)) {
                    span.appendForegroundColor(pollMsgBean.getContent(), Color.parseColor("#f8e71c"));
                    buildText = span.getText();
                } else if ("new_type".equals(type)) {
                    this.appendNewType(span, pollMsgBean, convertView);
                    buildText = span.getText();
                } else {
                    // Special types skip the whole prefix (mystery icon, badges, name, pretty
                    // number), so their body methods must supply any user naming themselves.
                    if (!this.isSpecialType(type)) {
                        this.appendSenderPrefix(span, pollMsgBean, convertView);
                        span.append(" ");
                    }
                    switch (type) {
                        case "gift":  //所有的礼物样式
                            // Interactive gifts become a "host accepted" line, which rebuilds the
                            // span from scratch; non-interactive "gift" messages fall through to
                            // the shared gift rendering below.
                            if (pollMsgBean.isInteractive()) {
                                LogUtil2.info("显示连麦主播接受邀请");
                                this.appendHostAccepted(span, pollMsgBean);
                                break;
                            }
                        case "usergift":
                        case "broadcastgift": {
                            this.appendGift(span, pollMsgBean);
                            break;
                        }
                        case "special_join": //进入房间
                            this.appendEnterRoom(span, pollMsgBean, convertView);
                            break;
                        case "special_gift": //在XXX房间送出
                            this.appendRoomGift(span, pollMsgBean);
                            break;
                        case "sub":
                        case "follow": {
                            this.appendFollow(span, pollMsgBean, convertView);
                            break;
                        }
                        case "guardjoin":
                        case "vipjoin":
                        case "noblejoin":
                        case "commonjoin": //进来房间
                            this.appendJoin(span, pollMsgBean, convertView);
                            break;
                        case "special_sub": //关注了某房间
                            this.appendSubscribe(span, pollMsgBean, convertView);
                            break;
                        case "interactiveinvite":
                        case "interactiveinviterepeat": //互动邀请
                            this.appendInteractInvite(span, pollMsgBean, convertView);
                            break;
                        case "announcement":
                            this.appendAnnouncement(span, pollMsgBean);
                            break;
                        case "chat": //普通聊天消息
                            // The at-message rewrite changes the bean itself, so later renders of
                            // the same bean see the already-wrapped content.
                            String content = pollMsgBean.getContent();
                            if (this.isAtMessage(content)) {
                                // Only the first colon splits, so "@ann:hi:there" becomes
                                // "<b><tt>@ann:</tt></b>hi:there". The rewritten content starts with
                                // "<b>", so a second pass over the same bean does not wrap it
                                // again.
                                String[] as = content.split("\\:", 2);
                                if (as.length >= 2) {
                                    pollMsgBean.setContent("<b><tt>" + as[0] + ":</tt></b>" + as[1]);
                                }
                            }
                            this.appendChat(span, pollMsgBean);
                            break;
                        case "vipemoji": //表情图片
                            this.bindVipEmoji(span, pollMsgBean, convertView);
                            break;
                        case "drawRedEnvelope": //抢红包
                            this.appendRedEnvelope(span, pollMsgBean, convertView);
                            break;
                        case "top_rank":
                            // The sender prefix is already in the span here, so the line reads
                            // greeting, sender, this red phrase, then the badge drawable.
                            span.appendForegroundColor("成为了 ", Color.parseColor("#ff0000"));
                            Drawable budge = ContextCompat.getDrawable(this.context, R.drawable.ic_benchang);
                            span.appendSpan(" ", new DrawableSpan(budge));
                            break;
                        case "mh-openbox": //开启宝箱获得奖品
                            appendRewardBox(span, pollMsgBean, convertView);
                            break;
                        case "mh-achieved": //宝箱达成
                            appendAchieved(span, pollMsgBean, convertView);
                            break;
                        case "weekstar": //周星
                            appendWeekStar(span, pollMsgBean, convertView);
                            break;
                        case "upgradebalancenotice"://升级进度
                            appendUpgradeBalance(span, pollMsgBean, convertView);
                            break;
                        case "upgradenotice": //升级通知
                            appendUpgrade(span, pollMsgBean, convertView);
                            break;
                        case "vehiclejoin": //座驾进场
                            appendVehicle(span, pollMsgBean, convertView);
                            break;
                        case "paybacknotice"://接升返现
                            // There is no break after this call, so control continues into default
                            // and appendDefault also runs; it appends nothing in this class, but
                            // an override would add to the payback line.
                            appendPaybackNotice(pollMsgBean, span);
                        default:
                            this.appendDefault(span, type, pollMsgBean, convertView);
                    }

                    // replaceEmoji runs on the builder after all spans are in place, so emoji
                    // codes anywhere in the prefix or body are covered.
                    buildText = span.getText();
                    if (!TextUtils.isEmpty(buildText)) {
                        EmojiUtil.getInstance().replaceEmoji(this.context, buildText);
                    } else {
                        buildText = null;
                    }
                }

                return buildText;
            }
        }
    }

    /**
     * Renders icon, "name x count" in red, any discount, then opened box contents. Box items with
     * an empty title or a count of zero are skipped, and the " 开出 " label appears whenever the
     * list is non-empty, even if every item is skipped.
     */
    protected void appendGiftLine(AndroidSpan span, PollMsgBean event, String giftName) {
        int giftTimes = event.getNumber();
        this.appendGiftIcon(span, event.getGiftUrl());
        span.appendForegroundColor(giftName + "x" + giftTimes, Color.parseColor("#ff5267"));
        this.appendSale(span, event);
        if (event.getBoxItems() != null && event.getBoxItems().size() > 0) {
            List<BoxItem> boxItems = event.getBoxItems();
            span.appendForegroundColor(" 开出 ", Color.parseColor("#cc2d3c4e"));
            for (BoxItem boxItem : boxItems) {
                if (!TextUtils.isEmpty(boxItem.getTitle()) && boxItem.getCount() != 0) {
                    this.appendGiftIcon(span, boxItem.getGiftUrl());
                    span.appendForegroundColor(boxItem.getTitle() + "x" + boxItem.getCount() + " ", Color.parseColor("#ff5267"));
                }
            }

        }


    }

    /**
     * Builds the payback line: a hidden user gets the mystery prefix, otherwise a non-host level
     * badge and orange name. A null user adds no name at all. The gift part appears only when a
     * payback gift is present, and its icon and title are each added only when non-empty.
     */
    private void appendPaybackNotice(PollMsgBean event, AndroidSpan span) {
        span.appendForegroundColor("恭喜 ", Color.parseColor("#2d3c4e"));
        UserBean user = event.getUser();
        if (user != null) {
            if (user.isHide()) {

                appendMysteryPrefix(span, event, user, null);

            } else {
                appendLevelView(span, user.getNewGrade(), false, null);
                span.appendForegroundColor(user.getUsername(), Color.parseColor("#ff7e00"));
            }
        }
        span.appendForegroundColor(" 成功帮助主播 ", Color.parseColor("#2d3c4e"));
        span.appendForegroundColor("\"接升\"", Color.parseColor("#ff7e00"));
        span.appendForegroundColor(",", Color.parseColor("#2d3c4e"));
        span.appendForegroundColor("获得返现 ", Color.parseColor("#2d3c4e"));
        // 15dp square: the bundled gift image is sized to it and passed as the fallback while the
        // remote icon is not yet shown.
        int width = ScreenUtil.dpToPx(context, 15);
        Drawable giftDrawable = context.getResources().getDrawable(R.drawable.img_gift_normal);
        giftDrawable.setBounds(0, 0, width, width);
        if (event.getPaybackGift() != null) {
            GiftInfoProvider.GiftInfo giftInfo = event.getPaybackGift();

            if (!TextUtils.isEmpty(giftInfo.getIconUrl())) {
                span.appendSpan(" ", imageFactory.create(giftInfo.getIconUrl(), width, width, giftDrawable));
            }
            if (!TextUtils.isEmpty(giftInfo.getTitle())) {
                span.appendForegroundColor(" " + giftInfo.getTitle() + "x" + event.getGiftItemCount(), Color.parseColor("#ff3333"));
            }
        }


    }

    /**
     * Picks the name color. Opened-guard messages use the vip type (2 gives purple, anything else
     * the dark default). Otherwise the checks run in order: highlighted user, guard, purple vip.
     * For example a non-guard purple vip gets "#d955ff", and a plain user keeps the translucent
     * "#992d3c4e".
     */
    protected String bubbleColor(PollMsgBean event) {
        String result = "#992d3c4e";
        UserBean user = event.getUser();
        if (event.isOpenGuard()) {
            result = "#2d3c4e";
            if (user != null) {
                switch (user.getViptype()) {
                    case 1:
                        result = "#2d3c4e";
                        break;
                    case 2:
                        result = "#d955ff";
                }
            }
        } else if (this.isSpecialUser(event)) {
            result = "#7f2d3c4e";
        } else if (user.isGuard()) {
            result = "#2d3c4e";
        } else if (user.isPurpleVip()) {
            result = "#d955ff";
        }

        return result;
    }

    /**
     * True only when the user has a non-empty uid that matches one of the two highlight uids in
     * ContributeStateHolder and the message carries no sport room id.
     */
    protected boolean isSpecialUser(PollMsgBean event) {
        UserBean user = event.getUser();
        return user != null && !TextUtils.isEmpty(user.getUid()) && TextUtils.isEmpty(event.getSportRoomId()) && (ContributeStateHolder.ORANGE_HIGHLIGHT_UID.equals(user.getUid()) || ContributeStateHolder.PURPLE_HIGHLIGHT_UID.equals(user.getUid()));
    }

    protected String withSpace(String str) {
        return str + " ";
    }

    private boolean isAtMessage(String content) {
        return !TextUtils.isEmpty(content) && content.startsWith("@") && content.contains(":");
    }

    protected void appendTopRankPrefix(AndroidSpan span, PollMsgBean event) {
        if ("top_rank".equals(event.getType())) {
            span.appendForegroundColor("  恭喜 ", Color.parseColor("#ff0000"));
        }

    }

    /**
     * Adds the noble icon and a trailing space only for users flagged as nobility; the
     * level-to-icon mapping is done by GuardTypeResolver.
     */
    public void appendNobleBadge(AndroidSpan span, PollMsgBean event) {
        UserBean user = event.getUser();
        if (user != null && user.isNobility()) {
            this.appendNobleIcon(span, user.getNobleLevel());
            span.append(" ");
        }

    }

    /**
     * A resource id of 0 from the resolver means no icon, and nothing is appended. The drawable is
     * cast to BitmapDrawable, so the mapped resource has to be a bitmap.
     */
    private void appendNobleIcon(AndroidSpan span, int nobleLevel) {
        int nobleRes = GuardTypeResolver.Companion.getNobleIconRes(nobleLevel);
        if (nobleRes != 0) {
            BitmapDrawable nobleIcon = (BitmapDrawable) ContextCompat.getDrawable(this.context, nobleRes);
            int intrinsicWidth = nobleIcon.getIntrinsicWidth();
            int intrinsicHeight = nobleIcon.getIntrinsicHeight();
            int h = ScreenUtil.dpToPx(this.context, 20.0F);
            // Keeps the aspect ratio at a fixed 20dp height: a 60x40 image with h = 60px (density
            // 3) gives w = 60 / 40 × 60 = 90px.
            int w = (int) ((float) intrinsicWidth * 1.0F / (float) intrinsicHeight * (float) h);
            span.appendSpan(" ", new DrawableSpan(nobleIcon, w, h));
        }
    }

    /**
     * Only guards get the icon; its look depends on whether the guard is yearly and on the guard
     * type.
     */
    public void appendGuardBadge(AndroidSpan span, PollMsgBean event, View itemView) {
        UserBean user = event.getUser();
        if (user != null && user.isGuard()) {
            this.appendGuardIcon(span, user.isYearGuard(), user.getGuardType());
            span.append(" ");
        }

    }

    /**
     * Example: guardType 2 and yearly picks GUARD_ICONS[0][1], the yearly gold image; guardType 1
     * and monthly picks GUARD_ICONS[1][0]. The resId check can only matter if a table entry is 0.
     */
    protected void appendGuardIcon(AndroidSpan span, boolean isYearGuard, int guardType) {
        int typeIndex = guardType == 2 ? 0 : 1;
        int yearIndex = !isYearGuard ? 0 : 1;
        int resId = GUARD_ICONS[typeIndex][yearIndex];
        if (resId != 0) {
            BitmapDrawable monthGuardRes = (BitmapDrawable) ContextCompat.getDrawable(this.context, resId);
            int intrinsicWidth = monthGuardRes.getIntrinsicWidth();
            int intrinsicHeight = monthGuardRes.getIntrinsicHeight();
            int h = ScreenUtil.dpToPx(this.context, 20.0F);
            int w = (int) ((float) intrinsicWidth * 1.0F / (float) intrinsicHeight * (float) h);
            span.appendSpan(" ", new DrawableSpan(monthGuardRes, w, h));
        }
    }

    /**
     * Wraps the image span in single spaces. The text under it is ":", and a fresh 15dp bundled
     * gift drawable is passed as its fallback each call, so spans never share that fallback
     * object.
     */
    protected void appendGiftIcon(AndroidSpan span, String giftUrl) {
        if (span != null) {
            int width = ScreenUtil.dpToPx(this.context, 15);
            span.append(" ");
            Drawable giftDrawable = this.context.getResources().getDrawable(R.drawable.img_gift_normal);
            giftDrawable.setBounds(0, 0, width, width);
            String tag = ":";
            span.appendSpan(tag, this.imageFactory.create(giftUrl, width, width, giftDrawable));
            span.append(" ");
        }
    }

    /**
     * Only vip types 1 (yellow diamond) and 2 (purple diamond) produce a badge, drawn at a fixed
     * 21x16dp regardless of the image's own size.
     */
    public void appendVipBadge(AndroidSpan span, PollMsgBean event, View itemView) {
        int vipType = event.getVipType();
        if (vipType != 0 && (vipType == 1 || vipType == 2)) {
            BitmapDrawable vipIcon;
            if (vipType == 1) {
                vipIcon = (BitmapDrawable) this.context.getResources().getDrawable(R.drawable.icon_yellow_diamond);
            } else {
                vipIcon = (BitmapDrawable) this.context.getResources().getDrawable(R.drawable.icon_purple_diamond);
            }

            int w = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 21.0F, this.context.getResources().getDisplayMetrics());
            int h = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16.0F, this.context.getResources().getDisplayMetrics());
            span.appendSpan(" ", new DrawableSpan(vipIcon, w, h));
            span.append(" ");
        }
    }

    /**
     * The color comes from bubbleColor, so guard, highlight and vip states decide how the name is
     * tinted; nothing is appended when the event has no user.
     */
    public void appendNameWithColor(AndroidSpan span, PollMsgBean event, View itemView) {
        UserBean user = event.getUser();
        if (user != null) {
            String colorStr = this.bubbleColor(event);
            int color = Color.parseColor(colorStr);
            this.appendUserName(span, event, color);
        }
    }

    /**
     * The clickable range spans the name plus its trailing space: if the span already holds 10
     * chars and the name is "ann", characters 10 to 14 are clickable. A click posts a
     * UserClickEvent with the user's uid and the event's stealth flag on the default EventBus.
     */
    protected void appendUserName(AndroidSpan span, final PollMsgBean event, int color) {

        final UserBean user = event.getUser();
        // Measured before appending, so the offsets line up with where withSpace places the name.
        int start = span.getText().toString().length();
        String userName = user.getUsername();
        if (!TextUtils.isEmpty(userName)) {
            span.appendForegroundColor(this.withSpace(userName), color)
                    .setClickableSpan(new AndroidSpan.AndroidClickableSpan(this.context) {
                        public void onClick(View widget) {
                            super.onClick(widget);
                            LogUtil2.debug("点击了聊天列表中的用户名");
                            EventBus.getDefault().post(new UserClickEvent(user.getUid(), true, event.isStealthy()));
                        }
                    }, start, start + userName.length() + 1);
        }

    }

    /**
     * A user counts as host when their uid equals the stored host uid or the event flags itself as
     * from the host; the host shows the stored hostGrade, others their own new grade.
     */
    public void appendGrade(AndroidSpan span, PollMsgBean event, View itemView) {
        UserBean user = event.getUser();
        if (user != null) {
            String uid = user.getUid();
            boolean isHost = this.hostUid != null && this.hostUid.equals(uid) || event.isHost();
            int grade;
            if (isHost) {
                grade = this.hostGrade;
            } else {
                grade = user.getNewGrade();
            }

            LogUtil2.debug("binduserGrade" + grade);
            this.appendLevelView(span, grade, isHost, itemView);
        }
    }

    /**
     * Badges are 32x15dp. Host badges use the "anchor" style and are built fresh each call. User
     * badges use the "user" style and are taken from or added to gradeSpans, so equal grades share
     * one ViewSpan.
     */
    private void appendLevelView(AndroidSpan span, int grade, boolean isHost, View itemView) {
        int w = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 32.0F, this.context.getResources().getDisplayMetrics());
        int h = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15.0F, this.context.getResources().getDisplayMetrics());
        ViewSpan levelSpan;
        if (isHost) {
            LevelView levelView = new LevelView(this.context);
            levelView.setLevel("anchor", grade);
            levelSpan = new ViewSpan(levelView, w, h);
        } else {
            levelSpan = this.gradeSpans.get(grade);
            if (levelSpan == null) {
                LevelView levelView = new LevelView(this.context);
                levelView.setLevel("user", grade);
                levelSpan = new ViewSpan(levelView, w, h);
                this.cacheGrade(levelSpan, grade);
            }
        }

        span.appendSpan(" ", levelSpan);
        span.append(" ");
    }

    /**
     * SparseArray keeps keys sorted, so removeAt(0) drops the lowest cached grade, not the oldest.
     * Example: with grades 1 to 50 cached, adding 51 evicts grade 1. If the new grade is itself
     * the lowest, it is evicted at once, though the caller still uses the span it just built.
     */
    private void cacheGrade(ViewSpan levelSpan, int grade) {
        LogUtil2.debug("cache Grade" + levelSpan + " grade" + grade);
        this.gradeSpans.put(grade, levelSpan);
        if (this.gradeSpans.size() > 50) {
            this.gradeSpans.removeAt(0);
        }

    }

    /**
     * Appends nothing unless both sender and claimer exist and both have non-empty names. The
     * claimer is shown as "你" when their uid equals the logged-in user's, as a stealthy name when
     * hidden, or by plain name.
     */
    public void appendRedEnvelope(AndroidSpan span, PollMsgBean event, View itemView) {
        if (event.getUser() != null && event.getMyUser() != null && !TextUtils.isEmpty(event.getUser().getUsername()) && !TextUtils.isEmpty(event.getMyUser().getUsername())) {
            Drawable hbIcon = this.getCachedDrawable(R.drawable.img_suipai_note, this.drawableCreator);
            span.appendSpan(" ", new DrawableSpan(hbIcon));
            span.append(" ");
            if (event.getMyUser() != null && !TextUtils.isEmpty(event.getMyUser().getUid()) && event.getMyUser().getUid().equals(LoginHelper.getCurrentUser().getUid())) {
                span.appendForegroundColor("你 ", Color.parseColor("#992d3c4e"));
            } else if (event.getMyUser().getStealthy() != null && event.getMyUser().getStealthy().isHide()) {
                this.appendStealthyName(span, event.getMyUser(), event);
            } else {
                span.appendForegroundColor(event.getMyUser().getUsername(), Color.parseColor("#992d3c4e"));
            }

            span.appendForegroundColor(" 领取了 ", Color.parseColor("#cc2d3c4e"));
            // Sender wording: the "自己" label when sender and claimer uids match, the "你" label
            // when the event is marked as sent by the viewer, a stealthy name for hidden senders
            // with stealth data, otherwise the plain name.
            if (event.getUser().getUid().equals(event.getMyUser().getUid())) {
                span.appendForegroundColor("自己", Color.parseColor("#992d3c4e"));
            } else if (event.isSendSelf()) {
                span.appendForegroundColor("你", Color.parseColor("#992d3c4e"));
            } else if (event.getUser().isHide() && event.getUser().getStealthy() != null) {
                this.appendStealthyName(span, event.getUser(), event);
            } else {
                span.appendForegroundColor(event.getUser().getUsername(), Color.parseColor("#992d3c4e"));
            }

            span.appendForegroundColor(" 的 ", Color.parseColor("#cc2d3c4e"));
            span.appendForegroundColor("红包", Color.parseColor("#ff5267"));
            if (event.getEnvelopeBean() != null) {
                EnvelopeBean bean = event.getEnvelopeBean();
                // Envelope type 6 shows a formatted money amount. Type 5 shows a gift looked up by
                // a fixed id, and falls back to a generic title and an empty icon URL when the
                // gift is unknown. Other types end after the red-envelope label.
                if (bean.getType() == 6) {
                    span.appendForegroundColor("，获得了 ", Color.parseColor("#cc2d3c4e"));
                    span.appendForegroundColor(NumberFormatUtils.formatMoney(event.getEnvelopeBean().getMoney()), Color.parseColor("#ff7e00"));
                    span.appendForegroundColor(" 龙币 ", Color.parseColor("#cc2d3c4e"));
                } else if (bean.getType() == 5) {
                    span.appendForegroundColor(" 获得", Color.parseColor("#cc2d3c4e"));
                    String iconUrl = "";
                    String giftTitle = "礼物";
                    Gifts gifts = GiftManager.getInstance().getGift("6666");
                    if (gifts != null) {
                        giftTitle = gifts.getTitle();
                        iconUrl = gifts.getImageUrl();
                    }
                    this.appendGiftIcon(span, iconUrl);
                    // The count is the money value × 10, truncated: money 1.5 gives "x15", and
                    // 0.25 gives 2.5, which truncates to "x2".
                    span.appendForegroundColor(giftTitle + "x" + (int) (bean.getMoney() * 10.0), Color.parseColor("#ff5267"));
                }
            }
        }

    }

    /**
     * Hidden users get only the mystery icon and a clickable stealthy name. Others get every
     * decorator badge, then a space and the colored name, except on "follow" messages. The pretty
     * number is added in both cases whenever the user is non-null.
     */
    public void appendSenderPrefix(AndroidSpan span, PollMsgBean event, View itemView) {
        UserBean user = event.getUser();
        if (user != null) {
            if (user.isHide()) {
                this.appendMysteryPrefix(span, event, user, itemView);
            } else {
                this.appendDecorators(span, event, itemView, user);
                if (this.notFollow(event)) {
                    span.append(" ");
                    this.appendNameWithColor(span, event, itemView);
                }
            }

            ChatUserBadge.appendPrettyNumber(this.context, span, user.getPrettyNumber(), event.getType());
        }

    }

    /**
     * Shows the event's own user by stealthy name and returns the shown text, whose length
     * appendStealthyClickable uses as the click range.
     */
    public String appendUserPrefix(AndroidSpan span, PollMsgBean event) {
        return this.appendStealthyName(span, event.getUser(), event);
    }

    /**
     * When the viewer receives this gift (see isMyGift), the mystery label is shown with the real
     * username in brackets. Otherwise the stealth nickname is shown. The returned string matches
     * exactly what was appended. Example: username "ann" yields the mystery label followed by
     * "(ann)".
     */
    public String appendStealthyName(AndroidSpan span, UserBean user, PollMsgBean event) {
        String name = user.getStealthy().getNickname();
        String username = user.getUsername();
        if (this.isMyGift(event)) {
            span.appendForegroundColor("神秘人", Color.parseColor("#d955ff"));
            String newNumber = "(" + username + ")";
            span.appendForegroundColor(newNumber, Color.parseColor("#992d3c4e"));
            name = "神秘人" + newNumber;
        } else {
            span.appendForegroundColor(name, Color.parseColor("#d955ff"));
        }

        return name;
    }

    /**
     * Parses the sale with Float.valueOf, so a non-numeric string throws NumberFormatException.
     * Values of 10 or more add nothing. Values of 0 or less add the two free-gift strings.
     * Anything between adds the discount label and its amount.
     */
    public void appendSale(AndroidSpan span, PollMsgBean event) {
        if (event != null && !TextUtils.isEmpty(event.getSale())) {
            float sale = Float.valueOf(event.getSale());
            if (!(sale >= 10.0F)) {
                String saleStr;
                if (sale <= 0.0F) {
                    span.appendForegroundColor(this.context.getResources().getString(R.string.sale_gift_free), Color.parseColor("#cc2d3c4e"));
                    saleStr = this.context.getResources().getString(R.string.sale_free_gift);
                } else {
                    // Truncates to one decimal: 8.75 × 10 = 87.5, which truncates to 87, giving "
                    // 8.7折".
                    saleStr = " " + (int) (sale * 10.0F) / 10.0F + "折";
                    span.appendForegroundColor(this.context.getResources().getString(R.string.sale_gift), Color.parseColor("#cc2d3c4e"));
                }

                span.appendForegroundColor(saleStr, Color.parseColor("#ff5267"));
            }
        }

    }

    /**
     * True for a "gift" message when the logged-in user is the host, or a "usergift" message when
     * the logged-in user is its target; false when the current uid is null.
     */
    protected boolean isMyGift(PollMsgBean event) {
        boolean result = false;
        String type = event.getType();
        UserBean target = event.getTargetUser();
        String myUid = LoginHelper.getCurrentUser().getUid();
        if (myUid != null && ("gift".equals(type) && myUid.equals(this.hostUid) || "usergift".equals(type) && target != null && myUid.equals(target.getUid()))) {
            result = true;
        }

        return result;
    }

    /**
     * Draws a 15dp mystery-man icon, then the clickable stealthy name unless the message is a
     * "follow". The itemView parameter is not used here.
     */
    private void appendMysteryPrefix(AndroidSpan span, PollMsgBean event, UserBean user, View itemView) {
        user.getStealthy();
        int w = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15.0F, this.context.getResources().getDisplayMetrics());
        BitmapDrawable icon = (BitmapDrawable) this.context.getResources().getDrawable(R.mipmap.icon_mystery_man);
        icon.setBounds(0, 0, w, w);
        span.appendSpan(" ", new DrawableSpan(icon));
        span.append(" ");
        if (this.notFollow(event)) {
            this.appendStealthyClickable(span, event, user);
        }

    }

    /**
     * The click range starts at the span length before the name and covers exactly the returned
     * name; nothing is made clickable and no space is added when that name is empty.
     */
    private void appendStealthyClickable(AndroidSpan span, final PollMsgBean event, final UserBean user) {
        int start = span.getText().toString().length();
        final String name = this.appendUserPrefix(span, event);
        if (!TextUtils.isEmpty(name)) {
            span.setClickableSpan(new AndroidSpan.AndroidClickableSpan(this.context) {
                public void onClick(View widget) {
                    super.onClick(widget);
                    EventBus.getDefault().post(new UserClickEvent(user.getUid(), true, event.isStealthy()));
                }
            }, start, start + name.length());
            span.append(" ");
        }

    }

    /**
     * Needs a user with a non-empty name and a week-star gift. A missing gift title becomes "", so
     * the line then reads " 周星奖励：…".
     */
    public void appendWeekStar(AndroidSpan span, PollMsgBean event, View itemView) {
        if (event != null && event.getUser() != null && !TextUtils.isEmpty(event.getUser().getUsername()) && event.getWeekStarGift() != null) {
            GiftInfoProvider.GiftInfo gift = event.getWeekStarGift();
            String giftTitle = "";
            if (!TextUtils.isEmpty(gift.getTitle())) {
                giftTitle = gift.getTitle();
            }

            span.appendForegroundColor("恭喜 ", Color.parseColor("#000000"));
            span.appendForegroundColor(event.getUser().getUsername(), Color.parseColor("#ff7e00"));
            span.appendForegroundColor(" 获得 ", Color.parseColor("#000000"));
            this.appendGiftIcon(span, gift.getIconUrl());
            // The money is scaled by 100 before formatting with 0 decimals: money 1.25 is passed
            // as 125.0.
            span.appendForegroundColor(giftTitle + " " + "周星奖励：" + StringUtil.formatDecimal(event.getMoney() * 100.0D, 0) + "龙币", Color.parseColor("#ff5267"));
        }

    }


    /**
     * Delegates to MsgTypeHelper; buildMessage uses it to decide whether the sender prefix is
     * drawn at all.
     */
    private boolean isSpecialType(String type) {     //isSpecialType 特殊的消息  不用在名字前显示神秘人、贵族、VIP标识
        return MsgTypeHelper.isSpecialType(type);
    }

    /**
     * Only the exact type "follow" returns false; prefixes then skip the name, since follow
     * messages carry their own wording.
     */
    private boolean notFollow(PollMsgBean event) {
        String type = event.getType();
        return !"follow".equals(type);
    }

    /**
     * Runs each decorator in the list's sorted order; the user argument is not passed on, as
     * decorators read the user from the event.
     */
    protected void appendDecorators(AndroidSpan span, PollMsgBean event, View itemView, UserBean user) {
        Iterator<PreviewMsgCreater.MsgDecorator> iterator = this.decorators.iterator();

        while (iterator.hasNext()) {
            PreviewMsgCreater.MsgDecorator decorator = iterator.next();
            decorator.decorate(span, event, itemView);
        }

    }

    /**
     * Super managers get one icon, room managers and back super room managers another, everyone
     * else none. The icons come from drawableCache, so all manager badges share the same Drawable
     * objects.
     */
    private void appendManagerIcon(AndroidSpan span, View itemView, UserBean user) {
        Drawable icon;
        if (user.getUserType() == UserType.SUPER_MANAGER) {
            icon = this.getCachedDrawable(R.drawable.icon_live_cg, this.drawableCreator);
            span.appendSpan(" ", new DrawableSpan(icon));
            span.append(" ");
        } else if (user.getUserType() == UserType.ROOM_MANAGER || user.getUserType() == UserType.BACK_SUPER_ROOM_MANAGER) {
            icon = this.getCachedDrawable(R.drawable.icon_live_fg, this.drawableCreator);
            span.appendSpan(" ", new DrawableSpan(icon));
            span.append(" ");
        }

    }

    /**
     * Runs synchronously with no schedulers, so every icon is appended before this method returns.
     * Medals flagged for display are taken in list order, resolved through the medal resource
     * cache, and filtered by host or user kind. A null list adds nothing.
     */
    private void appendTaskMedals(final AndroidSpan span, final PollMsgBean event) {
        List<TaskMedalEntity> taskMedalEntities = event.getTaskMedalEntities();
        if (taskMedalEntities != null) {
            Observable.fromIterable(taskMedalEntities).filter(new Predicate<TaskMedalEntity>() {

                @Override
                public boolean test(TaskMedalEntity taskMedalEntity) throws Exception {
                    return taskMedalEntity.isShowMedal();
                }
            }).take(5).flatMap(new Function<TaskMedalEntity, ObservableSource<MedalResEntity>>() {
                @Override
                public ObservableSource<MedalResEntity> apply(TaskMedalEntity taskMedalEntity)
                        throws Exception {
                    int medalId = taskMedalEntity.getMedalId();
                    // Looks the id up in the map stored under "medal_resource_key" in
                    // AppDataStore's cache; ids with no resource entry are dropped through an
                    // empty Observable instead of an error.
                    MedalResEntity entity = (MedalResEntity) ((HashMap) AppDataStore.getInstance().getCache()
                            .get("medal_resource_key")).get(medalId);
                    return entity == null ? Observable.<MedalResEntity>empty() : Observable.just(entity);
                }
            }).filter(new Predicate<MedalResEntity>() {


                @Override
                public boolean test(MedalResEntity medalResEntity) throws Exception {
                    UserBean user = event.getUser();
                    String uid = user.getUid();
                    boolean isHost = (hostUid != null && hostUid.equals(uid))
                            || event.isHost();
                    if (isHost) {
                        return medalResEntity.isHostTaskMedal();
                    } else {
                        return medalResEntity.isUserTaskMedal();
                    }

                }
            }).blockingForEach(new Consumer<MedalResEntity>() {
                @Override
                public void accept(MedalResEntity medalResEntity) throws Exception {
                    showMedal(medalResEntity);
                }

                // Each medal image is 15dp square with the bundled default medal drawable as its
                // fallback, followed by a one-space span carrying Color.WHITE.
                public void showMedal(MedalResEntity taskMedal) throws Exception {
                    int w = ScreenUtil.dpToPx(context, 15.0F);
                    Drawable medalDrawable = context.getResources().getDrawable(R.drawable.task_medal_default);
                    medalDrawable.setBounds(0, 0, w, w);
                    span.appendSpan(" ", imageFactory.create(taskMedal.getIcon4(), w, w, medalDrawable))
                            .appendSpan(" ", Integer.valueOf(Color.WHITE));
                }
            });
        }

    }

    /**
     * Registers the seven badge decorators. Their order() values, not the add calls, fix the final
     * sequence: grade, manager, noble, guard, vip, fan medal, task medals.
     */
    protected void init() {
        PreviewMsgCreater.MsgDecorator managerDecorator = new PreviewMsgCreater.MsgDecorator() {
            @Override
            public void decorate(AndroidSpan span, PollMsgBean event, View itemView) {
                PreviewMsgCreater.this.appendManagerIcon(span, itemView, event.getUser());
            }

            @Override
            public int order() {
                return 1;
            }
        };
        MsgDecorator nobleDecorator = new MsgDecorator() {
            @Override
            public void decorate(AndroidSpan span, PollMsgBean event, View itemView) {
                PreviewMsgCreater.this.appendNobleBadge(span, event);
            }

            @Override
            public int order() {
                return 2;
            }
        };
        MsgDecorator guardDecorator = new MsgDecorator() {
            @Override
            public void decorate(AndroidSpan span, PollMsgBean event, View itemView) {
                PreviewMsgCreater.this.appendGuardBadge(span, event, itemView);
            }

            @Override
            public int order() {
                return 3;
            }
        };
        MsgDecorator vipDecorator = new MsgDecorator() {
            @Override
            public void decorate(AndroidSpan span, PollMsgBean event, View itemView) {
                PreviewMsgCreater.this.appendVipBadge(span, event, itemView);
            }

            @Override
            public int order() {
                return 4;
            }
        };
        MsgDecorator medalDecorator = new MsgDecorator() {
            @Override
            public void decorate(AndroidSpan span, PollMsgBean event, View itemView) {
                MedalBean medalItem = event.getMedal();
                PreviewMsgCreater.this.appendMedal(span, medalItem, itemView);
            }

            @Override
            public int order() {
                return 5;
            }
        };
        MsgDecorator gradeDecorator = new MsgDecorator() {
            @Override
            public void decorate(AndroidSpan span, PollMsgBean event, View itemView) {
                PreviewMsgCreater.this.appendGrade(span, event, itemView);
            }

            @Override
            public int order() {
                return 0;
            }
        };
        MsgDecorator taskMedalDecorator = new PreviewMsgCreater.MsgDecorator() {
            @Override
            public void decorate(AndroidSpan span, PollMsgBean event, View itemView) {
                PreviewMsgCreater.this.appendTaskMedals(span, event);
            }

            @Override
            public int order() {
                return 6;
            }
        };
        this.addDecorator(gradeDecorator);
        this.addDecorator(medalDecorator);
        this.addDecorator(vipDecorator);
        this.addDecorator(guardDecorator);
        this.addDecorator(nobleDecorator);
        this.addDecorator(managerDecorator);
        this.addDecorator(taskMedalDecorator);
    }

    /**
     * Inserts before the first decorator whose order is equal or higher, keeping the list sorted.
     * A newcomer whose order equals an existing one lands ahead of it. Null is ignored.
     */
    protected void addDecorator(PreviewMsgCreater.MsgDecorator decorator) {
        if (decorator != null) {
            int index;
            for (index = 0; index < this.decorators.size() && this.decorators.get(index).order() < decorator.order(); ++index) {
                ;
            }

            this.decorators.add(index, decorator);
        }

    }

    /**
     * Only medals with a level above 0 are drawn. The MedalView is drawn to a bitmap only to
     * measure its size; a null or recycled bitmap aborts without appending or caching. Hits reuse
     * the stored ViewSpan, and the medal appears under ":" text followed by a space.
     */
    public void appendMedal(AndroidSpan span, MedalBean medalItem, View itemView) {
        if (medalItem != null) {
            int medalLevel = medalItem.getLevel();
            if (medalLevel > 0) {

                MedalKey medalKey = new MedalKey();
                medalKey.name = medalItem.getName();
                medalKey.level = medalItem.getLevel();
                LogUtil2.debug("medalItem:" + medalKey.name + "," + medalKey.level);
                ViewSpan medalSpan = this.medalSpans.get(medalKey);
                if (medalSpan == null) {
                    LogUtil2.debug("new medal");
                    // Each new medal key gets its own MedalView, so cached spans keep their own
                    // name and level.
                    MedalView mv = (MedalView) this.viewCreator.create(this.context, 1002);
                    if (mv == null) {
                        return;
                    }

                    mv.setMedalText(medalItem.getName());
                    mv.setMedalResource(medalLevel);
                    Bitmap image = MemoryCache.getBitmapFromView(mv);
                    if (image == null || image.isRecycled()) {
                        return;
                    }

                    int w = image.getWidth();
                    int h = image.getHeight();
                    medalSpan = new ViewSpan(mv, w, h);
                    this.cacheMedal(medalSpan, medalKey);
                } else {
                    LogUtil2.debug("cache medel");
                }

                span.appendSpan(":", medalSpan);
                span.append(" ");
            }
        }

    }

    /**
     * With more than 50 entries, the first key in insertion order is removed, so the oldest cached
     * medal goes first.
     */
    private void cacheMedal(ViewSpan medalSpan, MedalKey medalItem) {
        this.medalSpans.put(medalItem, medalSpan);
        if (this.medalSpans.size() > 50) {
            Iterator<MedalKey> it = this.medalSpans.keySet().iterator();
            MedalKey removeKey = it.next();
            this.medalSpans.remove(removeKey);
        }

    }

    /**
     * Hidden users keep the default dark color. Otherwise the first matching rule applies: orange
     * highlight uid, then purple highlight uid (both only without a sport room id), then guard
     * color.
     */
    public void appendChat(AndroidSpan span, PollMsgBean event) {
        LogUtil2.verbose("我是一条聊天消息啊！");
        String content = event.getContent();
        if (!TextUtils.isEmpty(content)) {
            String colorHex = "#2d3c4e";
            UserBean user = event.getUser();
            if (user != null && !user.isHide()) {
                if (ContributeStateHolder.ORANGE_HIGHLIGHT_UID.equals(user.getUid()) && TextUtils.isEmpty(event.getSportRoomId())) {
                    colorHex = "#ff6a00";
                } else if (ContributeStateHolder.PURPLE_HIGHLIGHT_UID.equals(user.getUid()) && TextUtils.isEmpty(event.getSportRoomId())) {
                    colorHex = "#9744fc";
                } else if (user.isGuard()) {
                    colorHex = this.guardColor(user);
                }
            }

            // Html.fromHtml parses the content as HTML, so the bold/teletype markup added for
            // at-messages renders and other tags in the content are also interpreted.
            span.appendForegroundColor(Html.fromHtml(content), Color.parseColor(colorHex));
        }

    }

    protected String guardColor(UserBean user) {
        return this.guardColor(user.getGuardType());
    }

    /**
     * Type 1 maps to "#8a9eaa", every other type, including 2, to "#b99662".
     */
    protected String guardColor(int guardType) {
        return guardType == 1 ? "#8a9eaa" : "#b99662";
    }

    /**
     * The first match decides: a named target user renders through appendTargetGift, then guard
     * purchases, then broadcast-style item types (name only, no count), then red-envelope item
     * types (count, sale, lucky rewards). Everything else is a gift to the host with box contents.
     */
    public void appendGift(AndroidSpan span, PollMsgBean event) {
        if (event.getTargetUser() != null && !TextUtils.isEmpty(event.getTargetUser().getUsername())) {
            appendTargetGift(span, event);
        } else if (event.isOpenGuard()) {
            appendGuardOpen(span, event);
        } else {
            String giftTitle = event.getGiftName();
            // A non-empty named-user string replaces the gift name in every branch below.
            if (!TextUtils.isEmpty(event.getNamedUser())) {
                giftTitle = event.getNamedUser();
            }
            int giftTimes = event.getNumber();
            String itemType = event.getItemType();
            if (!TextUtils.isEmpty(itemType) && (itemType.contains("shijiefeiping") || itemType.contains("appbs"))) {
                span.appendForegroundColor(" 发出 ", Color.parseColor("#cc2d3c4e"));
                appendGiftIcon(span, event.getGiftUrl());
                span.appendForegroundColor(giftTitle, Color.parseColor("#ff7e00"));

            } else if (!TextUtils.isEmpty(event.getItemType()) && event.getItemType().contains("hongbao")) {
                span.appendForegroundColor(" 送出 ", Color.parseColor("#ff7e00"));
                appendGiftIcon(span, event.getGiftUrl());
                span.appendForegroundColor(StringUtil.concat(giftTitle, " x", giftTimes), Color.parseColor("#ff7e00"));
                appendSale(span, event);
                appendLuckyItems(span, event);
            } else {
                span.appendForegroundColor("送给 ", Color.parseColor("#cc2d3c4e"));
                span.appendForegroundColor("主播 ", Color.parseColor("#ff7e00"));
                appendGiftLine(span, event, giftTitle);
                appendLuckyItems(span, event);
            }
        }
    }

    /**
     * Opened guards reuse appendGuardOpen. Red-envelope items collapse into one orange " 送出 name
     * xN" phrase. Other gifts name the recipient, then add icon, count, discount, lucky rewards
     * and box contents.
     */
    public void appendTargetGift(AndroidSpan span, PollMsgBean event) {
        if (event.isOpenGuard()) {
            appendGuardOpen(span, event);
        } else {
            String giftTitle = event.getGiftName();
            if (!TextUtils.isEmpty(event.getNamedUser())) {
                giftTitle = event.getNamedUser();
            }
            int giftTimes = event.getNumber();
            if (!TextUtils.isEmpty(event.getItemType()) && event.getItemType().contains("hongbao")) {
                span.appendForegroundColor(StringUtil.concat(" 送出 ", giftTitle, " x", giftTimes), Color.parseColor("#ff7e00"));
            } else {
                span.appendForegroundColor(" 送给 ", Color.parseColor("#cc2d3c4e"));
                // A target whose uid differs from hostUid is shown by name with their pretty
                // number, and the name is kept in targetName; a target matching the host is shown
                // with the host label instead.
                if (event.getTargetUser() != null && !this.hostUid.equals(event.getTargetUser().getUid()) && !TextUtils.isEmpty(event.getTargetUser().getUsername())) {
                    this.targetName = event.getTargetUser().getUsername() + " ";
                    span.appendForegroundColor(this.targetName, Color.parseColor("#7f2d3c4e"));
                    ChatUserBadge.appendPrettyNumber(this.context, span, event.getTargetUser().getPrettyNumber(), event.getType());
                } else {
                    span.appendForegroundColor("主播 ", Color.parseColor("#ff7e00"));
                }
                this.appendGiftIcon(span, event.getGiftUrl());
                span.appendForegroundColor(giftTitle + "x" + giftTimes, Color.parseColor("#ff5267"));
                this.appendSale(span, event);
                this.appendLuckyItems(span, event);
                if (event.getBoxItems() != null && event.getBoxItems().size() > 0) {
                    List<BoxItem> boxItems = event.getBoxItems();
                    span.appendForegroundColor(" 开出 ", Color.parseColor("#cc2d3c4e"));
                    for (BoxItem boxItem : boxItems) {
                        if (!TextUtils.isEmpty(boxItem.getTitle()) && boxItem.getCount() != 0) {

                            this.appendGiftIcon(span, boxItem.getGiftUrl());
                            span.appendForegroundColor(boxItem.getTitle() + "x" + boxItem.getCount() + " ", Color.parseColor("#ff5267"));
                        }
                    }
                }

            }
        }

    }

    /**
     * Example: room "R", gift "G", number 3 gives " 在\" R\"房间送出 G x 3" in one gold-brown span.
     */
    public void appendRoomGift(AndroidSpan span, PollMsgBean event) {
        String roomName = event.getRoomName();
        int giftTimes = event.getNumber();
        span.appendForegroundColor(String.format(" 在\" %s\"房间送出 %s x %d", roomName, event.getGiftName(), giftTimes), Color.parseColor("#A17100"));
    }

    /**
     * A non-empty alias produces the message about following that host; otherwise the "followed
     * you" text is shown. A null user adds nothing.
     */
    public void appendFollow(AndroidSpan span, PollMsgBean event, View itemView) {
        String aliaName = event.getAliaName();
        UserBean user = event.getUser();
        if (user != null) {
            if (!TextUtils.isEmpty(aliaName)) {
                span.appendForegroundColor(" 您关注了主播 ", Color.parseColor("#50e3c2"));
                span.appendForegroundColor(event.getAliaName(), Color.parseColor("#f8e71c"));
            } else if (user != null) {
                span.appendForegroundColor(" 关注了您", Color.parseColor("#50e3c2"));
            }
        }

    }

    /**
     * A non-empty user message replaces the default "进入直播间" ending; the welcome prefix handles
     * hidden and normal users.
     */
    public void appendJoin(AndroidSpan span, PollMsgBean event, View itemView) {
        span.appendForegroundColor("欢迎 ", Color.parseColor("#cc2d3c4e"));
        this.appendWelcomeUser(span, event, itemView);
        String toChat = event.getUserMessage();
        span.appendForegroundColor(TextUtils.isEmpty(toChat) ? "进入直播间" : toChat, Color.parseColor("#cc2d3c4e"));
    }

    /**
     * Without a notice URL the text is plain green. With one, the colored text is followed by a
     * clickable span that opens the URL through Router.
     */
    public void appendAnnouncement(AndroidSpan span, PollMsgBean event) {
        String content = event.getContent();
        final String url = event.getSystemNoticeUrl();
        if (TextUtils.isEmpty(url)) {
            span.appendForegroundColor("系统公告：" + content, Color.parseColor("#34a92b"));
        } else {
            AndroidSpan.AndroidClickableSpan clickableSpan = new AndroidSpan.AndroidClickableSpan(this.context) {
                public void onClick(View widget) {
                    super.onClick(widget);

                    Router.Companion.navigate(PreviewMsgCreater.this.context, url, "");
                }
            };
            span.appendColored("系统公告：" + content, Color.parseColor("#34a92b")).appendClickable(clickableSpan);
        }

    }

    /**
     * With no interact data the span is left as cleared. With no user, nothing is appended after
     * the clear. The format string gets "" as its first argument and the host's interactive title
     * as its second.
     */
    public void appendInteractInvite(AndroidSpan span, PollMsgBean event, View itemView) {
        // The prefix rebuilt below repeats what buildMessage appended before dispatch, so it
        // relies on clear() emptying the span first.
        span.clear();
        InteractMsgBean interactMsgBean = event.getInteractMsgBean();
        if (interactMsgBean != null) {
            String msg = String.format(App.getAppContext().getString(R.string.inter_active_invite), "", interactMsgBean.getHostInteractiveTitle());
            UserBean user = event.getUser();
            if (user != null) {
                if (user.isHide()) {
                    this.appendMysteryPrefix(span, event, user, itemView);
                } else {
                    this.appendDecorators(span, event, itemView, user);
                    if (this.notFollow(event)) {
                        span.append(" ");
                        this.appendUserName(span, event, Color.parseColor("#5074ff"));
                    }
                }

                ChatUserBadge.appendPrettyNumber(this.context, span, user.getPrettyNumber(), event.getType());
                span.appendForegroundColor(msg, Color.parseColor("#ff6050"));
            }

        }
    }

    /**
     * Also clears the span first. The name is drawn blue and clickable through appendUserName, and
     * the closing text with the invite title is added only when the event has a user.
     */
    private void appendHostAccepted(AndroidSpan span, PollMsgBean event) {
        span.clear();
        span.appendForegroundColor("主播接受了【", Color.parseColor("#ff6050"));
        if (event.getUser() != null) {
            this.appendUserName(span, event, Color.parseColor("#5074ff"));
            span.appendForegroundColor(String.format("】的%s邀请", event.getTitle()), Color.parseColor("#ff6050"));
        }

    }

    /**
     * Used by join and vehicle messages: hidden users get the mystery prefix, others only a grade
     * badge and colored name with no other decorators; the pretty number follows in both cases.
     */
    private void appendWelcomeUser(AndroidSpan span, PollMsgBean event, View itemView) {
        UserBean user = event.getUser();
        if (user != null) {
            if (user.isHide()) {
                this.appendMysteryPrefix(span, event, user, itemView);
            } else {
                this.appendGrade(span, event, itemView);
                this.appendNameWithColor(span, event, itemView);
            }

            ChatUserBadge.appendPrettyNumber(this.context, span, user.getPrettyNumber(), event.getType());
        }

    }

    /**
     * The room name is appended as given; a null or empty name just leaves the yellow part empty
     * or absent.
     */
    public void appendSubscribe(AndroidSpan span, PollMsgBean event, View itemView) {
        String roomName = event.getRoomName();
        span.appendForegroundColor(" 关注了 ", Color.parseColor("#50e3c2"));
        span.appendForegroundColor(roomName, Color.parseColor("#f8e71c"));
    }

    public void appendEnterRoom(AndroidSpan span, PollMsgBean event, View itemView) {
        String roomName = event.getRoomName();
        span.appendForegroundColor(String.format(" 进入了\" %s\"的直播间", roomName), Color.parseColor("#A17100"));
    }

    /**
     * Empty hook reached by unknown types and, through fall-through, by "paybacknotice";
     * subclasses can override it to render extra types.
     */
    public void appendDefault(AndroidSpan span, String type, PollMsgBean event, View itemView) {
    }

    /**
     * Adds nothing to the span. It loads the emoji URL into the image_original SimpleDraweeView
     * inside convertView with animations auto-playing, so convertView must contain that view. An
     * empty URL leaves the view untouched.
     */
    public void bindVipEmoji(AndroidSpan span, PollMsgBean event, View convertView) {
        SimpleDraweeView issuedEmojiIcon = (SimpleDraweeView) convertView.findViewById(R.id.image_original);
        String url = event.getEmojiPath();
        LogUtil2.verbose("bindVipEmojiData url=" + url);
        if (!TextUtils.isEmpty(url)) {
            issuedEmojiIcon.setVisibility(View.VISIBLE);
            DraweeController controller = ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url)).setAutoPlayAnimations(true)).build();
            issuedEmojiIcon.setController(controller);
        }

    }

    /**
     * Should be called before building host-related messages, since appendGrade, isMyGift and
     * appendTargetGift read these fields.
     */
    public void setHostInfo(String hostUid, int hostGrade, int hostExtra) {
        this.hostUid = hostUid;
        this.hostGrade = hostGrade;
        this.hostExtra = hostExtra;
    }


    /**
     * Besides the gray text, it swaps the background of the rlContent view inside convertView, so
     * that view must exist in the row layout.
     */
    public void appendNewType(AndroidSpan span, PollMsgBean event, View convertView) {

        int color = Color.parseColor("#9B9B9B");
        span.appendForegroundColor(context.getResources().getString(R.string.msg_newtype), color);
        convertView.findViewById(R.id.rlContent).setBackground(ContextCompat.getDrawable(context, R.drawable.item_danmu_gray_bg));

    }

    /**
     * Joins reward names with "、": ["A", "B", "C"] becomes "A、B、C". A null or empty list, or one
     * whose names are all empty, appends nothing.
     */
    public void appendRewardBox(AndroidSpan span, PollMsgBean event, View convertView) {
        if (event != null && span != null) {

            List<String> rewardList = event.getRewardList();
            if (rewardList != null) {
                StringBuilder rewardStr = new StringBuilder("");
                for (int i = 0; i < rewardList.size(); i++) {
                    rewardStr.append(rewardList.get(i));
                    if (i != rewardList.size() - 1) {
                        rewardStr.append("、");
                    }
                }
                if (!TextUtils.isEmpty(rewardStr.toString())) {
                    span.appendForegroundColor(" 开宝箱获得了" + rewardStr.toString(), Color.parseColor("#ff7e00"));
                }
            }
        }
    }

    /**
     * Adds a fixed system hint; the event and view are not read.
     */
    public void appendAchieved(AndroidSpan span, PollMsgBean event, View convertView) {

        span.appendForegroundColor("系统提示：在主播完成任务前来到房间的观众,将在10s后开始抢宝箱辣~", Color.parseColor("#000000"));

    }

    /**
     * For each non-null lucky item appends "<times>倍" through appendStyled with style argument 1,
     * then "x<count> ". Example: times 10, count 2 gives "10倍x2 ".
     */
    protected void appendLuckyItems(AndroidSpan span, PollMsgBean event) {
        List<LuckyItem> list = event.getLuckyItems();
        if (list != null && list.size() != 0) {
            span.appendForegroundColor(" 获得 ", Color.parseColor("#cc2d3c4e"));
            span.appendForegroundColor("幸运礼物奖励 ", Color.parseColor("#FF9C00"));

            for (LuckyItem i : list) {
                if (i != null) {
                    span.appendStyled(i.getTimes() + "倍", Color.parseColor("#ff5267"), 1);
                    span.appendForegroundColor("x" + i.getCount() + " ", Color.parseColor("#ff5267"));
                }
            }
        }
    }

    /**
     * Text and icon follow the purchased guard type. Example: a yearly type-2 purchase reads
     * "为主播开通了", the yearly gold icon, then "年费黄金守护"; a 30-day non-type-2 purchase ends with "
     * 30天白银守护".
     */
    protected void appendGuardOpen(AndroidSpan span, PollMsgBean event) {
        String colorStr = this.guardColor(event.getCurrentBuyGuardType());
        int color = Color.parseColor(colorStr);
        span.appendForegroundColor("为主播开通了", color);
        this.appendGuardIcon(span, event.isBuyYearGuard(), event.getCurrentBuyGuardType());
        StringBuilder keep = new StringBuilder();
        if (event.isBuyYearGuard()) {
            keep.append("年费");
        } else {
            keep.append(" " + event.getBuyGuardOriginalDays() + "天");
        }

        if (event.getCurrentBuyGuardType() == 2) {
            keep.append("黄金守护");
        } else {
            keep.append("白银守护");
        }

        span.appendForegroundColor(keep, color);
    }

    /**
     * Host upgrades refresh hostGrade when the event carries a positive grade and start with a
     * 20dp gold mic icon. Non-host upgrades read the user's name directly.
     */
    protected void appendUpgrade(AndroidSpan span, PollMsgBean event, View itemView) {
        if (event.isHost()) {
            if (event.getCurGrade() > 0) {
                this.hostGrade = event.getCurGrade();
            }

            this.appendIcon(span, R.drawable.icon_goldmic, 20);
            span.append(" ");
        }

        span.appendForegroundColor("恭喜 ", Color.parseColor("#992d3c4e"));
        span.appendForegroundColor(event.isHost() ? "主播 " : event.getUser().getUsername(), Color.parseColor("#ff7e00"));
        span.appendForegroundColor(" 升级为 ", Color.parseColor("#cc2d3c4e"));
        // A host upgrade with grade 0 is filled in from hostGrade. This writes into the event:
        // with hostGrade 12, the bean's current grade becomes 12 and the badge shows 12.
        if (event.isHost() && event.getCurGrade() == 0) {
            event.setCurGrade(this.hostGrade);
        }

        this.appendLevelView(span, event.getCurGrade(), event.isHost(), itemView);
        span.appendForegroundColor(event.isHost() ? "大家继续为主播喝彩吧!" : "再接再厉噢～", Color.parseColor("#cc2d3c4e"));
    }

    /**
     * The height is given in dp and the width follows the bitmap's aspect ratio, as in
     * appendNobleIcon; the resource must be a BitmapDrawable.
     */
    private void appendIcon(AndroidSpan span, int res, int defaultWith) {
        BitmapDrawable icon = (BitmapDrawable) ContextCompat.getDrawable(this.context, res);
        int intrinsicWidth = icon.getIntrinsicWidth();
        int intrinsicHeight = icon.getIntrinsicHeight();
        int h = ScreenUtil.dpToPx(this.context, (float) defaultWith);
        int w = (int) ((float) intrinsicWidth * 1.0F / (float) intrinsicHeight * (float) h);
        span.appendSpan(" ", new DrawableSpan(icon, w, h));
    }

    /**
     * Same host handling as appendUpgrade. Non-host users get a mystery prefix or a grade badge
     * plus name. The badge shows the next grade in host or user style, and the experience text is
     * appended as delivered.
     */
    protected void appendUpgradeBalance(AndroidSpan span, PollMsgBean event, View convertView) {
        if (event.isHost()) {
            if (event.getCurGrade() > 0) {
                this.hostGrade = event.getCurGrade();
            }

            this.appendIcon(span, R.drawable.icon_goldmic, 20);
            span.appendForegroundColor(" 主播 ", Color.parseColor("#ff7e00"));
        } else {
            LogUtil2.debug("bindUserData");
            UserBean user = event.getUser();
            if (user != null) {
                if (user.isHide()) {
                    this.appendMysteryPrefix(span, event, user, convertView);
                } else {
                    this.appendGrade(span, event, convertView);
                    this.appendNameWithColor(span, event, convertView);
                }
            }
        }

        span.appendForegroundColor("升级至 ", Color.parseColor("#cc2d3c4e"));
        this.appendLevelView(span, event.getNextGrade(), event.isHost(), convertView);
        span.appendForegroundColor("还需 ", Color.parseColor("#cc2d3c4e"));
        if (event.isHost()) {
            span.appendForegroundColor(event.getExperience(), Color.parseColor("#ff8800"))
                    .appendForegroundColor(" 经验值,点击屏幕右方龙蛋帮助主播", Color.parseColor("#cc2d3c4e"))
                    .appendForegroundColor("“接升”", Color.parseColor("#ff8800"))
                    .appendForegroundColor("啦！", Color.parseColor("#cc2d3c4e"));
        } else {
            span.appendForegroundColor(event.getExperience(), Color.parseColor("#ff7e00"));
            span.appendForegroundColor(" 经验值，继续加油吧!", Color.parseColor("#cc2d3c4e"));
        }

    }

    /**
     * Reads the vehicle name directly, so a vehicle message must carry vehicle data; the welcome
     * prefix comes first.
     */
    private void appendVehicle(AndroidSpan span, PollMsgBean pollMsgBean, View convertView) {
        appendWelcomeUser(span, pollMsgBean, convertView);
        UserRoomIdentity.VehicleInfoBean vehicleInfoBean = pollMsgBean.getVehicleData();
        span.appendForegroundColor("驾着", Color.parseColor("#2d3c4e"));
        span.appendForegroundColor("【" + vehicleInfoBean.getName() + "】", Color.parseColor("#ff5267"));
        span.appendForegroundColor("潇洒进场了！列队列队～", Color.parseColor("#2d3c4e"));

    }

    /**
     * Caches one Drawable per resource id for the life of this object, so every span using that id
     * shares one instance and its bounds. The result is an unchecked cast to T.
     */
    public <T extends Drawable> T getCachedDrawable(int drawableId, ContextCreator creator) {
        Drawable drawable = this.drawableCache.get(drawableId);
        if (drawable == null) {
            drawable = creator.create(this.context, drawableId);
            this.drawableCache.put(drawableId, drawable);
        }

        return (T) drawable;
    }

    /**
     * Same single-instance caching per view type as getCachedDrawable, with an unchecked cast to
     * T.
     */
    public <T extends View> T getCachedView(int viewType, ViewCreator creator) {
        View view = this.viewCache.get(viewType);
        if (view == null) {
            view = creator.create(this.context, viewType);
            this.viewCache.put(viewType, view);
        }

        return (T) view;
    }

    /**
     * Badge producer run for each non-hidden sender; a lower order() runs earlier, and decorate
     * appends straight into the given span.
     */
    protected interface MsgDecorator {
        int order();

        void decorate(AndroidSpan text, PollMsgBean event, View convertView);
    }
}
