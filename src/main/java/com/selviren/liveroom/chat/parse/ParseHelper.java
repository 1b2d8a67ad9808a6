/*
 * Builds the styled prefix that opens a chat line for a room user: inline badge images, then a
 * clickable colored name, then an optional pretty number. getUserHeadSpan first gathers every
 * badge drawable, reading the RoomModel and ConfigModel singletons for room owner, manager, rank
 * and config data. It then passes each drawable through a draw* helper. Each helper scales it with
 * measureTextDrawable and appends a space plus a getImageSpan placeholder, so the badge order is
 * set by the call order. Stealthy users get only the mystery icon and their name. Small public
 * helpers also build color and style spans and test vip codes or rank lists.
 */
package com.selviren.liveroom.chat.parse;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.views.VerticalCenterImageSpan;
import com.selviren.liveroom.chat.record.User;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.contribution.ContriListRecord;
import com.selviren.liveroom.record.MedalRecord;
import com.selviren.liveroom.record.MedalResEntity;
import com.selviren.liveroom.record.PrettyNumRecord;
import com.selviren.liveroom.record.ShowCardRecord;
import com.selviren.liveroom.record.TaskMedalRecord;
import com.selviren.liveroom.utils.GradeTool;
import com.selviren.liveroom.utils.ViewUtil;
import com.selviren.liveroom.view.medal.CardMedalView;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers only. The badge methods expect RoomModel.getInstance().getRoomInfoRecord() to
 * return a record, because its user id and grade are read without a null check.
 */
public final class ParseHelper {

    private static final String TAG = ParseHelper.class.getSimpleName();

    /**
     * Passes style 0, which StyleSpan treats as Typeface.NORMAL, so only the color changes.
     */
    public static CharSequence getTextColorSpan(CharSequence text, int color) {
        return getTextColorSpan(text, color, 0);
    }

    /**
     * Returns an empty string for null or empty text. Otherwise one ForegroundColorSpan covers the
     * whole text and also applies the typeface style inside updateDrawState, so color and style
     * live in a single span.
     */
    public static CharSequence getTextColorSpan(CharSequence text, int color, final int style) {
        CharSequence res = "";
        if (!TextUtils.isEmpty(text)) {
            SpannableString sp = new SpannableString(text);
            ForegroundColorSpan fcs =
                    new ForegroundColorSpan(color) {
                @Override
                public void updateDrawState(TextPaint tp) {
                    super.updateDrawState(tp);
                    // A fresh StyleSpan is built on each draw-state update and used only to change
                    // the paint's typeface.
                    StyleSpan span = new StyleSpan(style);
                    span.updateDrawState(tp);
                }
            };
            sp.setSpan(fcs, 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            res = sp;
        }
        return res;
    }

    /**
     * Applies a single StyleSpan over the whole text, or returns an empty string for empty input.
     */
    public static CharSequence getTextStyleSpan(Context ctx, CharSequence text, int style) {
        CharSequence res = "";
        if (!TextUtils.isEmpty(text)) {
            SpannableString ss = new SpannableString(text);
            ss.setSpan(new StyleSpan(style), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            res = ss;
        }
        return res;
    }

    /**
     * Returns an empty string for a null drawable. Otherwise the five-character "[img]"
     * placeholder is replaced on screen by the drawable, centred vertically.
     */
    public static CharSequence getImageSpan(Drawable d) {
        CharSequence res = "";
        if (d != null) {
            // The image span sizes itself from the drawable's bounds. Bounds are filled from the
            // minimum size only when empty, so bounds already set by measureTextDrawable are kept.
            if (d.getBounds().isEmpty()) {
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            }
            String IMG_HOLDER = "[img]";
            SpannableString ss = new SpannableString(IMG_HOLDER);
            VerticalCenterImageSpan is = new VerticalCenterImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);
            ss.setSpan(is, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            res = ss;
        }
        return res;
    }

    /**
     * Returns null and skips the callback when record or ctx is null. Otherwise the callback runs
     * synchronously with the same sequence that is returned, for both stealthy and normal users.
     */
    public static CharSequence getUserHeadSpan(Context ctx, User record, int textSize, boolean isFullScreen, ParseUserHeadCallBack backCall) {
        CharSequence seq = null;
        if (record != null && ctx != null) {
            if (record.isStealthy()) { // 神秘人
                seq = getStealthyHead(ctx, record, textSize, isFullScreen);
                if (backCall != null) {
                    backCall.onResultParse(record, seq);
                }
            } else { // 正常用户

                // Each lookup returns null when the badge does not apply, and every draw* helper
                // skips null, so absent badges leave no gap.
                int level = getUserGrade(record);
                Bitmap bitmap = getUserGradeIcon(ctx, record.getUserId(), level);
                Drawable dNobelLevel = getNobelLevelIcon(ctx, record);
                Drawable dGuardIcon = getGuardIcon(ctx, record);
                Drawable dMedal = getUserMedalIcon(ctx, record.getUserMedal());
                Drawable dSuperManager = getSuperManagerIcon(ctx, record.getUserId());
                Drawable dManager = getManagerIcon(ctx, record.getUserId());
                Drawable dVipIcon = getVipIcon(ctx, record.getVipType());
                List<Drawable> dmedalTaskList = getUserMedalTaskIcon(ctx, record);

                // 等级图标
                BitmapDrawable bd = new BitmapDrawable(bitmap);

                SpannableStringBuilder ssb = new SpannableStringBuilder();

                // 等级/ 超管/ 房管/ 贵族/ 守护/ vip/ 勋章/ 任务勋章
                drawUserGradeIcon(bd, textSize, ssb);
                drawUserSuperManager(dSuperManager, textSize, ssb);
                drawUserManager(dManager, textSize, ssb);
                drawUserNobelLevel(dNobelLevel, textSize, ssb);
                // The guard badge is drawn taller than the other badges, for example textSize 30
                // gives (int)(30 * 1.2) = 36 px.
                drawUserGuardIcon(dGuardIcon, (int) (textSize * 1.2), ssb);
                drawUserVipIcon(dVipIcon, textSize, ssb);
                drawUserMedalIcon(dMedal, textSize, ssb);
                drawUserMedalTaskIcon(dmedalTaskList, textSize, ssb);

                // 用户名
                CharSequence ss = getUserHeadName(record, isFullScreen);
                ssb.append(" ").append(ss);
                // The pretty number is appended only when it is non-empty. Type 1 uses
                // pretty_normal and any other type uses pretty_cool, the same rule as
                // getPrettyNumHead.
                if (record.getPrettyNum() != null && !TextUtils.isEmpty(record.getPrettyNum().getNumber())) {
                    Drawable d = getPrettyNumLogo(ctx, record.getPrettyNum().getType());
                    drawPrettyNumIcon(d, textSize, ssb);
                    int colorRes = R.color.pretty_normal;
                    if (record.getPrettyNum().getType() != 1) {
                        colorRes = R.color.pretty_cool;
                    }
                    CharSequence number = getTextColorSpan(record.getPrettyNum().getNumber(), ctx.getResources().getColor(colorRes));
                    ssb.append(" ").append(number);
                }
                if (backCall != null) {
                    backCall.onResultParse(record, ssb);
                }
                seq = ssb;
            }
        }
        return seq;
    }

    /**
     * Types 2 and 3 pick the cool-number icon; type 1 and every other value pick the good-number
     * icon.
     */
    private static Drawable getPrettyNumLogo(Context ctx, int type) {
        Drawable d = null;
        switch (type) {
            case 1:
                d = ctx.getResources().getDrawable(R.mipmap.ic_good_number);
                break;
            case 2:
            case 3:
                d = ctx.getResources().getDrawable(R.mipmap.ic_cool_number);
                break;
            default:
                d = ctx.getResources().getDrawable(R.mipmap.ic_good_number);
                break;
        }
        return d;
    }

    /**
     * Same badge-plus-number pair that getUserHeadSpan appends, but without its null or empty
     * checks, so record must be non-null.
     */
    public static CharSequence getPrettyNumHead(Context ctx, PrettyNumRecord record, int textSize) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        Drawable d = getPrettyNumLogo(ctx, record.getType());
        drawPrettyNumIcon(d, textSize, ssb);
        int colorRes = R.color.pretty_normal;
        if (record.getType() != 1) {
            colorRes = R.color.pretty_cool;
        }
        CharSequence number = getTextColorSpan(record.getNumber(), ctx.getResources().getColor(colorRes));
        ssb.append(" ").append(number);
        return ssb;
    }

    /**
     * Number only, with no icon, wrapped in parentheses: number "8888" of type 2 yields " (8888)"
     * in pretty_cool.
     */
    public static CharSequence getHeadLinePretty(Context ctx, PrettyNumRecord record, int textSize) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int colorRes = R.color.pretty_normal;
        if (record.getType() != 1) {
            colorRes = R.color.pretty_cool;
        }
        CharSequence number = getTextColorSpan("(" + record.getNumber() + ")", ctx.getResources().getColor(colorRes));
        ssb.append(" ").append(number);
        return ssb;
    }

    /**
     * Stealthy users show just the mystery icon and the name; no grade, manager or medal badges
     * are added.
     */
    public static CharSequence getStealthyHead(Context ctx, User record, int textSize, boolean isFullScreen) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        drawUserStheathy(getStealthyIcon(ctx), textSize, ssb);
        CharSequence name = getUserHeadName(record, isFullScreen);
        ssb.append(" ").append(name);
        return ssb;
    }

    /**
     * Scales src to maxHeight while keeping its aspect ratio, using integer division. For example,
     * minimum size 48x24 and maxHeight 30 give width 30*48/24 = 60. A zero minimum height leaves
     * width 0. The bounds of src are changed in place.
     */
    public static Drawable measureTextDrawable(Drawable src, int maxHeight) {
        Drawable ret = src;
        if (src != null) {
            int width = 0;
            if (src.getMinimumHeight() > 0) {
                width = maxHeight * src.getMinimumWidth()/src.getMinimumHeight();
            }
            src.setBounds(0, 0, width, maxHeight);

            // A BitmapDrawable whose intrinsic height differs is redrawn into a new width x
            // maxHeight bitmap with filtering, so the caller gets a new drawable. Other drawables
            // come back as the same instance with new bounds.
            if (src instanceof BitmapDrawable && src.getIntrinsicHeight() != maxHeight) {
                Bitmap bitmap = ((BitmapDrawable) src).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                Bitmap newBitmap = Bitmap.createBitmap(width, maxHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas();
                canvas.setBitmap(newBitmap);
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, maxHeight), null);
                ret = new BitmapDrawable(Resources.getSystem(), newBitmap);
                // Bounds are set explicitly so the span size is exactly width x maxHeight,
                // whatever density the system resources give the new drawable.
                ret.setBounds(0, 0, width, maxHeight);
            }
        }
        return ret;
    }

    private static int getUserGrade(User record) {
        return record.getGrade();
    }

    // 如果是本房间主播则显示主播等级图标，否则显示用户等级图标
    public static Bitmap getUserGradeIcon(Context ctx, String userId, int level) {
        Bitmap bmp = null;
        // The room owner's numeric id is compared as text. For the owner, the passed level is
        // ignored and the room record's grade is used instead.
        if (userId != null && userId.equals(RoomModel.getInstance().getRoomInfoRecord().getUserId() + "")) {
            bmp = GradeTool.getAnchorIcon(ctx, RoomModel.getInstance().getRoomInfoRecord().getGrade(), 0);
        } else {
            bmp = GradeTool.getUserIcon(ctx, level, 0);
        }
        return bmp;
    }

    /**
     * Only noble levels 1 to 7 map to an icon through ConfigModel; 0, negatives and 8 or above
     * give no badge.
     */
    private static Drawable getNobelLevelIcon(Context ctx, User record) {
        Drawable d = null;
        if (record != null) {
            int level = record.getUserNobleLevel();
            if (level > 0 && level < 8) {
                d = ctx.getResources().getDrawable(ConfigModel.getInstance().getNobleIconResId(level));
            }
        }
        return d;
    }

    /**
     * Only guard types 1 and 2 show a badge. Type 2 picks the gold resources, type 1 the silver
     * ones, and year guards get the year variants.
     */
    private static Drawable getGuardIcon(Context ctx, User record) {
        Drawable d = null;
        int iG = R.mipmap.icon_gold;
        int iS = R.mipmap.icon_silver;

        int iGY = R.mipmap.icon_gold_year;
        int iSY = R.mipmap.icon_silver_year;
        if (record != null) {
            if (record.getGuardType() == 1 || record.getGuardType() == 2) {
                if (record.isYearGuard()) {
                    d = ctx.getResources().getDrawable(record.getGuardType() == 2 ? iGY : iSY);
                } else {
                    d = ctx.getResources().getDrawable(record.getGuardType() == 2 ? iG : iS);
                }
            }
        }
        return d;
    }

    /**
     * The level must be all digits, e.g. "12" becomes setMedalResource(12). A CardMedalView is
     * built off-screen and captured as a bitmap through ViewUtil. A null or non-numeric level, or
     * a null bitmap, gives null.
     */
    public static Drawable getUserMedalIcon(Context ctx, MedalRecord record) {
        Drawable d = null;
        if (record != null) {
            if (record.getLevel() != null && record.getLevel().matches("\\d+")) {
                CardMedalView view = new CardMedalView(ctx);
                view.setMedalText(record.getName());
                view.setMedalResource(Integer.valueOf(record.getLevel()));
                Bitmap bmp = ViewUtil.getViewBitmap(view);
                if (bmp != null) {
                    d = new BitmapDrawable(ctx.getResources(), bmp);
                }
            }
        }
        return d;
    }

    /**
     * Returns the manager icon only when RoomModel lists this id as a room manager.
     */
    private static Drawable getManagerIcon(Context ctx, String id) {
        Drawable d = null;
        if (RoomModel.getInstance().isManager(id)) {
            d = ctx.getResources().getDrawable(R.mipmap.room_manager);
        }
        return d;
    }

    /**
     * Returns the super-manager icon only when RoomModel reports this id as a platform super
     * manager.
     */
    private static Drawable getSuperManagerIcon(Context ctx, String id) {
        Drawable d = null;
        if (RoomModel.getInstance().isPlatformSuperManager(id)) {
            d = ctx.getResources().getDrawable(R.mipmap.room_supermanager);
        }
        return d;
    }

    private static Drawable getStealthyIcon(Context ctx) {
        return ctx.getResources().getDrawable(R.mipmap.icon_mystery_man);
    }

    /**
     * vipType 2 gives the purple icon, 1 the gold icon, and any other value null.
     */
    public static Drawable getVipIcon(Context ctx, int vipType) {
        Drawable d = null;
        if (vipType == 2) {
            d = ctx.getResources().getDrawable(R.mipmap.icon_vip_purple);
        } else if (vipType == 1) {
            d = ctx.getResources().getDrawable(R.mipmap.icon_vip_gold);
        }
        return d;
    }

    /**
     * Every draw* helper follows this pattern: ignore null, scale to heightPx, then append a space
     * and the image placeholder to the shared builder.
     */
    private static void drawUserGradeIcon(Drawable d, int heightPx, SpannableStringBuilder ssb) {
        if (d != null) {
            Drawable grade = measureTextDrawable(d, heightPx);
            ssb.append(" ").append(getImageSpan(grade));
        }
    }

    private static void drawUserNobelLevel(Drawable d, int heightPx, SpannableStringBuilder ssb) {
        if (d != null) {
            Drawable grade = measureTextDrawable(d, heightPx);
            ssb.append(" ").append(getImageSpan(grade));
        }
    }

    private static void drawUserGuardIcon(Drawable d, int heightPx, SpannableStringBuilder ssb) {
        if (d != null) {
            Drawable level = measureTextDrawable(d, heightPx);
            ssb.append(" ").append(getImageSpan(level));
        }
    }

    private static void drawUserVipIcon(Drawable d, int heightPx, SpannableStringBuilder ssb) {
        if (d != null) {
            Drawable grade = measureTextDrawable(d, heightPx);
            ssb.append(" ").append(getImageSpan(grade));
        }
    }

    private static void drawPrettyNumIcon(Drawable d, int heightPx, SpannableStringBuilder ssb) {
        if (d != null) {
            Drawable grade = measureTextDrawable(d, heightPx);
            ssb.append(" ").append(getImageSpan(grade));
        }
    }

    private static void drawUserPrettyNumIcon() {
    }

    private static void drawUserMedalIcon(Drawable d, int heightPx, SpannableStringBuilder ssb) {
        if (d != null) {
            Drawable level = measureTextDrawable(d, heightPx);
            ssb.append(" ").append(getImageSpan(level));
        }
    }

    private static void drawUserManager(Drawable d, int heightPx, SpannableStringBuilder ssb) {
        if (d != null) {
            Drawable manager = measureTextDrawable(d, heightPx);
            ssb.append(" ").append(getImageSpan(manager));
        }
    }

    private static void drawUserSuperManager(Drawable d, int heightPx, SpannableStringBuilder ssb) {
        if (d != null) {
            Drawable superManager = measureTextDrawable(d, heightPx);
            ssb.append(" ").append(getImageSpan(superManager));
        }
    }

    private static void drawUserStheathy(Drawable d, int heightPx, SpannableStringBuilder ssb) {
        if (d != null) {
            Drawable stealthy = measureTextDrawable(d, heightPx);
            ssb.append(" ").append(getImageSpan(stealthy));
        }
    }

    /**
     * The name is passed through Html.fromHtml, so markup in a username is interpreted and a null
     * username renders as the text "null". Returns an empty string for a null record.
     */
    private static CharSequence getUserHeadName(final User record, final boolean isFullScreen) {
        CharSequence res = "";
        if (record != null) {
            String name = record.getUsername();
            SpannableString ss = new SpannableString(Html.fromHtml(String.valueOf("" + name)));
            // time holds the last click moment for this span instance. It is updated on every
            // click, even ignored ones, so repeated taps under one second apart keep being
            // ignored.
            ClickableSpan span = new ClickableSpan() {
                long time = 0;

                @Override
                public void onClick(View widget) {
                    // Only all-digit user ids open the room card: the id and stealthy flag go out
                    // through a "show_room_card" custom event.
                    if (record.getUserId() != null && record.getUserId().matches("\\d+")) {
                        if (System.currentTimeMillis() - time > 1000) {
                            ShowCardRecord ss = new ShowCardRecord();
                            ss.setUserId(Integer.valueOf(record.getUserId()));
                            ss.setSecret(record.isStealthy());
                            Event.dispatchCustomEvent("show_room_card", ss);
                        }
                    }
                    time = System.currentTimeMillis();
                }

                // super is not called, so the name only gets a color and no underline. Stealthy
                // users always get the fixed stealthy color, whatever isFullScreen is.
                @Override
                public void updateDrawState(TextPaint ds) {
                    int normalColor =  Color.parseColor(isFullScreen ? "#99F8E71C" : "#992d3c4e");
                    ds.setColor(record.isStealthy() ? Color.parseColor("#d955ff") : normalColor);
                }
            };
            ss.setSpan(span, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // For a stealthy user whose shown name contains the real name, the text from index 3
            // to the end gets its own color. This assumes the rendered name has at least three
            // characters, since setSpan rejects a start past the end.
            if (record.isStealthy() && record.getUsername() != null && record.getRealName() != null && record.getUsername().contains(record.getRealName())) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(isFullScreen ? "#FFFFFF" : "#992d3c4e"));
                ss.setSpan(colorSpan, 3, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            res = ss;
        }
        return res;
    }

    /**
     * The vip predicates compare string codes: "1" and "2" both count as vip, "2" alone as purple
     * or PT, and "1" alone as silver or H.
     */
    public static boolean isVip(String vipType) {
        return "1".equals(vipType) || "2".equals(vipType);
    }

    public static boolean isPurVip(String vipType) {
        return "2".equals(vipType);
    }

    public static boolean isSilverVip(String vipType) {
        return "1".equals(vipType);
    }

    public static boolean isHVip(String vipType) {
        return "1".equals(vipType);
    }

    public static boolean isPTVip(String vipType) {
        return "2".equals(vipType);
    }

    /**
     * True only when userId equals the first entry of the day rank list. userId must be non-null
     * whenever that list has entries.
     */
    public static boolean isFirstAttri(String userId) {
        List<ContriListRecord.ContriRecord> rankData = RoomModel.getInstance().getRankList(ContriListRecord.Rank.DAY.getRankString());
        if (rankData != null && rankData.size() > 0) {
            return userId.equals(rankData.get(0).userId);
        }
        return false;
    }

    /**
     * Same check as isFirstAttri, against the first entry of the week rank list.
     */
    public  static boolean isWeekAttri(String userId){
        List<ContriListRecord.ContriRecord> rankData = RoomModel.getInstance().getRankList(ContriListRecord.Rank.WEEK.getRankString());
        if (rankData != null && rankData.size() > 0) {
            return userId.equals(rankData.get(0).userId);
        }
        return false;
    }

    private static void drawUserMedalTaskIcon(List<Drawable> dmedalTaskList, int textSize, SpannableStringBuilder ssb) {
        if (dmedalTaskList != null && dmedalTaskList.size() > 0) {
            // Draws at most five task medals: a list of 7 shows the first 5 and a list of 3 shows
            // all 3.
            for (int i = 0; i < (dmedalTaskList.size() >= 5 ? 5 : dmedalTaskList.size()); i++) {
                Drawable level = measureTextDrawable(dmedalTaskList.get(i), textSize);
                ssb.append(" ").append(getImageSpan(level));
            }
        }
    }

    /**
     * Keeps only medals with isShow 1. The room owner then shows config entries of type 1 and
     * everyone else shows type 2; ids with no config entity are skipped. The icon comes from
     * downloadImage on icon4, or the local icon_task when icon4 is empty. Returns null when no
     * medal is flagged for showing, but an empty list when none match the type.
     */
    private static List<Drawable> getUserMedalTaskIcon(Context ctx, User record) {
        List<Drawable> tasks = null;
        List<TaskMedalRecord> list = record.getUserTaskMedal();
        if (list != null && list.size() > 0) {
            List<TaskMedalRecord> demonList = new ArrayList<>();
            for (TaskMedalRecord item : list) {
                if (item.getIsShow() == 1) {
                    demonList.add(item);
                }
            }


            if (demonList.size() > 0) {
                tasks = new ArrayList<>();
                int size = demonList.size();
                String anchorId = RoomModel.getInstance().getRoomInfoRecord().getUserId() + "";
                String userId = record.getUserId();
                if (userId != null && anchorId.equals(userId)) {
                    for (int i = 0; i < size; i++) {
                        TaskMedalRecord task = demonList.get(i);
                        MedalResEntity medalRes = ConfigModel.getInstance().getMedalTaskEntity(task.getMedalId());
                        if (medalRes != null && medalRes.getType() == 1) {
                            String iconUrl = medalRes.getIcon4();
                            if (!TextUtils.isEmpty(iconUrl)) {
                                tasks.add(YoyoExt.getInstance().getProxy().downloadImage(iconUrl));
                            } else {
                                tasks.add(ctx.getResources().getDrawable(R.drawable.icon_task));
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < size; i++) {
                        TaskMedalRecord task = demonList.get(i);
                        MedalResEntity medalRes = ConfigModel.getInstance().getMedalTaskEntity(task.getMedalId());
                        if (medalRes != null && medalRes.getType() == 2) {
                            String iconUrl = medalRes.getIcon4();
                            if (!TextUtils.isEmpty(iconUrl)) {
                                tasks.add(YoyoExt.getInstance().getProxy().downloadImage(iconUrl));
                            } else {
                                tasks.add(ctx.getResources().getDrawable(R.drawable.icon_task));
                            }
                        }
                    }
                }

            }
        }
        return tasks;
    }

    /**
     * Receives the user and the exact sequence getUserHeadSpan returns, before it returns.
     */
    public interface ParseUserHeadCallBack {
        void onResultParse(User record, CharSequence seq);
    }
}
