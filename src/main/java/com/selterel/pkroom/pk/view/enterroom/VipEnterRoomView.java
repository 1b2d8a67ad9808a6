/*
 * Shows one room-entry banner at a time and queues the rest by tier. onVipEnter shows an entry at
 * once when nothing is on screen, and otherwise hands it to queueEnterRoom, which sorts it into
 * one of nine lists. setContent picks the icon, background and colors by tier, builds the spanned
 * text and plays an AnimatorSet that slides in, holds and slides out. When the set ends, the next
 * entry comes from the highest-priority non-empty list, so banners chain until every list is
 * empty. The showing flag ties these steps together.
 */
package com.selterel.pkroom.pk.view.enterroom;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.selterel.pkroom.R;
import com.selterel.pkroom.pk.chat.entity.EnterRoomEntity;
import com.selterel.pkroom.pk.chat.span.SpannableHelper;
import com.selterel.pkroom.pk.utils.AccountUtils;
import com.selviren.liveroom.utils.GradeTool;

import java.util.LinkedList;
import java.util.List;

/**
 * 贵族进场通知
 */

public class VipEnterRoomView extends RelativeLayout {

    /**
     * True from showEnterRoom until the animator set ends or is cancelled; onVipEnter uses it to
     * choose between showing and queueing.
     */
    private boolean showing;
    /**
     * 250 dp in pixels, set in init; the enter and exit animators both move the view by exactly
     * this much along X.
     */
    private int slideDistance;

    private View contentView;

    private EnterRoomTextView contentText;

    //贵族排队
    private final List<EnterRoomEntity> vipQueue = new LinkedList<>();
    private final List<EnterRoomEntity> silverGuardQueue = new LinkedList<>();
    private final List<EnterRoomEntity> silverYearGuardQueue = new LinkedList<>();
    private final List<EnterRoomEntity> goldYearGuardQueue = new LinkedList<>();
    private final List<EnterRoomEntity> purpleVipQueue = new LinkedList<>();
    private final List<EnterRoomEntity> goldGuardQueue = new LinkedList<>();
    /**
     * Highest-priority list: the current user's own entry is put at its head, and noble level 3 or
     * more at its tail.
     */
    private final List<EnterRoomEntity> nobleQueue = new LinkedList<>();
    private final List<EnterRoomEntity> nobleLevel2Queue = new LinkedList<>();
    private final List<EnterRoomEntity> nobleLevel1Queue = new LinkedList<>();

    /**
     * Checked by onVipEnter and showEnterRoom; while false nothing is shown, and onVipEnter also
     * hides the view.
     */
    private boolean enabled = true;

    /**
     * playAnimation does nothing while this is null and replaces it with a fresh set on every
     * play.
     */
    private AnimatorSet animatorSet;

    public VipEnterRoomView(Context context) {
        this(context, null);
    }

    public VipEnterRoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipEnterRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without attaching and then added explicitly, so contentView is the layout root
        // and can be searched for the text view.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.lzpk_layout_vip_enter, this, false);
        addView(contentView);
        contentText = (EnterRoomTextView) contentView.findViewById(R.id.vip_content);
        // Must run after contentText is assigned, because init configures it.
        init();

        //初始化隐藏
        setVisibility(View.INVISIBLE);
        // Assigned after init, and playAnimation returns early while this is null, so no animation
        // can start during construction.
        animatorSet = new AnimatorSet();
    }

    protected void init() {
        slideDistance = dpToPx(250);
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void onVipEnter(EnterRoomEntity entity) {
        if (entity == null) return;
        if (!enabled) {
            setVisibility(View.INVISIBLE);
            return;
        }
        // An empty current uid skips the self check. The user's own entry is dropped only when
        // AccountUtils reports own entries as hidden.
        String mine = AccountUtils.getUid();
        if (!TextUtils.isEmpty(mine) && mine.equals(entity.getUid()) && AccountUtils.isOwnEnterHidden()) return;
        if (!showing) {
            showEnterRoom(entity);
        } else {
            queueEnterRoom(entity);
        }
    }

    private void showEnterRoom(EnterRoomEntity entity) {
        if (entity == null || !enabled) return;
        showing = true;
        setContent(entity);
    }

    private void setContent(EnterRoomEntity entity) {
        if (entity == null) return;
        Drawable drawable;
        int bgRes, colorRes, contentColorRes, baseSize = 16;
        int nobleLevel = entity.getNobleLevel();
        // Tiers are checked in the same order queueEnterRoom sorts them: noble 3 or more, gold
        // guard, noble 2, silver guard, purple VIP, noble 1, then the yellow VIP fallback. Noble
        // icons keep baseSize 16, and every other tier shrinks the icon to 12 dp.
        if (nobleLevel >= 3) {
            //爵位
            drawable = SpannableHelper.getNobleIcon(getContext(), nobleLevel);
            bgRes = getNobleBackgroundRes(nobleLevel);
            contentColorRes = colorRes = getNobleColorRes(nobleLevel);
        } else if (entity.getGuardType() == 2) {
            //金色
            drawable = getResources().getDrawable(entity.isYearGuard() ? R.mipmap.icon_gold_year : R.mipmap.icon_gold);
            bgRes = R.drawable.gold_guard_enter;
            colorRes = R.color.gold_guard_content;
            contentColorRes = R.color.guard_color;
            baseSize = 12;
        } else if (nobleLevel == 2) {
            //爵位
            drawable = SpannableHelper.getNobleIcon(getContext(), nobleLevel);
            bgRes = getNobleBackgroundRes(nobleLevel);
            contentColorRes = colorRes = getNobleColorRes(nobleLevel);
        } else if (entity.getGuardType() == 1) {
            //银色
            drawable = getResources().getDrawable(entity.isYearGuard() ? R.mipmap.icon_silver_year : R.mipmap.icon_silver);
            bgRes = R.drawable.silver_guard_enter;
            colorRes = R.color.silver_guard_content;
            contentColorRes = R.color.guard_color;
            baseSize = 12;
        } else if (entity.getVipType() == 2) {
            drawable = getResources().getDrawable(R.mipmap.icon_vip_purple);
            bgRes = R.drawable.purple_enter;
            contentColorRes = R.color.white;
            colorRes = R.color.purple_enter;
            baseSize = 12;
        } else if (nobleLevel == 1) {
            //爵位
            drawable = SpannableHelper.getNobleIcon(getContext(), nobleLevel);
            bgRes = getNobleBackgroundRes(nobleLevel);
            contentColorRes = colorRes = getNobleColorRes(nobleLevel);
        } else {
            drawable = getResources().getDrawable(R.mipmap.icon_vip_gold);
            bgRes = R.drawable.yellow_vip_enter;
            colorRes = R.color.yellow_vip_enter;
            contentColorRes = R.color.white;
            baseSize = 12;
        }
        setBackgroundResource(bgRes);
        // The view becomes visible before the text is set and the slide starts, so the banner
        // enters from off to the left rather than appearing in place.
        setVisibility(View.VISIBLE);
        contentText.setText(buildContent(drawable, entity, contentColorRes, colorRes, baseSize));
        playAnimation();
    }

    /**
     * Each play builds a new sequential set: enter (500 ms), then exit after a 2000 ms delay (500
     * ms), about 3000 ms per banner.
     */
    private void playAnimation() {
        if (animatorSet == null) return;
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(getEnterAnimator(), getExitAnimator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showing = false;
                clearAnimation();
                // Listeners are removed before showEnterRoom, because that call replaces the
                // animatorSet field with the next set; removing them afterwards would strip the
                // new set's listener and stop the chain.
                animatorSet.removeAllListeners();
                setVisibility(View.INVISIBLE);
                // A null result from empty lists makes showEnterRoom return at once, leaving
                // showing false so the next onVipEnter shows directly.
                showEnterRoom(getVipJoinRoomEventFromQueue());
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel only hides the banner and does not pull the next entry, so queued
                // entries wait until a later banner finishes.
                showing = false;
                setVisibility(INVISIBLE);
                clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    private ObjectAnimator getEnterAnimator() {
        // Slides from slideDistance off to the left into place; when it ends, the text starts
        // scrolling, and the 1500 ms scroll fits inside the exit's 2000 ms start delay.
        ObjectAnimator enterAnimator = ObjectAnimator.ofFloat(VipEnterRoomView.this, "translationX", -slideDistance, 0);
        enterAnimator.setDuration(500);
        enterAnimator.setInterpolator(new DecelerateInterpolator());
        enterAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                contentText.startScroll();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        return enterAnimator;
    }

    private ObjectAnimator getExitAnimator() {
        ObjectAnimator exitAnimator = ObjectAnimator.ofFloat(VipEnterRoomView.this, "translationX", 0, -slideDistance);
        exitAnimator.setDuration(500);
        exitAnimator.setInterpolator(new DecelerateInterpolator());
        exitAnimator.setStartDelay(2000);
        return exitAnimator;
    }

    private SpannableStringBuilder buildContent(Drawable typeDrawable, EnterRoomEntity entity, int contentColorRes, int colorRes, int baseSize) {
        SpannableStringBuilder content = new SpannableStringBuilder();
        // Layout of the text: tier icon at baseSize dp, a colored span, the grade icon at 12 dp,
        // then the bold name and the message in the tier color.
        Drawable tempDrawable =  SpannableHelper.resize(typeDrawable, dpToPx(baseSize));
        content.append(SpannableHelper.imageText(tempDrawable));
        content.append(" ");
        content.append(SpannableHelper.colorText("", getResources().getColor(contentColorRes)));
        content.append(" ");
        Drawable bitmapDrawable = new BitmapDrawable(GradeTool.getUserIcon(getContext(), entity.getNewGrade(), 0));
        tempDrawable = SpannableHelper.resize(bitmapDrawable, dpToPx(12));
        content.append(SpannableHelper.imageText(tempDrawable));
        content.append(" ");
        if (!TextUtils.isEmpty(entity.getUsername())) {
            int nameStart = content.length();
            String user = entity.getUsername();
            // Names of 7 or more characters are cut through substring(0, 5), while a 6-character
            // name is kept whole. With an empty name, both the name and the message are left out.
            if (entity.getUsername().length() > 6) {
                user = entity.getUsername().substring(0, 5) + "";
            }
            content.append(SpannableHelper.colorText(user, getResources().getColor(contentColorRes)));
            int nameEnd = content.length();
            content.append(" ");
            content.append(SpannableHelper.colorText(entity.getUserMessage(), getResources().getColor(colorRes)));
            // Bold covers only the name range, from nameStart to nameEnd, and not the following
            // message.
            content.setSpan(new StyleSpan(Typeface.BOLD), nameStart, nameEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return content;
    }

    /**
     * Uses the same tier test order as setContent, so an entry waits in the list matching the
     * style it will be shown with.
     */
    public void queueEnterRoom(EnterRoomEntity entity) {
        if (entity == null) return;
        String mine = AccountUtils.getUid();
        if (!TextUtils.isEmpty(mine) && mine.equals(entity.getUid())) {
            if (!AccountUtils.isOwnEnterHidden()) {
                // The user's own entry is inserted at the head of the top list, so it is shown
                // next whatever its tier.
                nobleQueue.add(0, entity);
            }
        } else if (entity.getNobleLevel() >= 3) {
            nobleQueue.add(entity);
        } else if (entity.getGuardType() == 2) {
            if (entity.isYearGuard()) {
                goldYearGuardQueue.add(entity);
            } else {
                goldGuardQueue.add(entity);
            }
        } else if (entity.getNobleLevel() == 2) {
            nobleLevel2Queue.add(entity);
        } else if (entity.getGuardType() == 1) {
            if (entity.isYearGuard()) {
                silverYearGuardQueue.add(entity);
            } else {
                silverGuardQueue.add(entity);
            }
        } else if (entity.getVipType() == 2) {
            purpleVipQueue.add(entity);
        } else if (entity.getNobleLevel() == 1) {
            nobleLevel1Queue.add(entity);
        } else if (entity.getVipType() == 1) {
            vipQueue.add(entity);
        }
    }

    /**
     * Drains nobleQueue, gold year guard, gold guard, noble 2, silver year guard, silver guard,
     * purple VIP, noble 1, then VIP, first-in first-out within each list, and returns null when
     * all are empty.
     */
    public EnterRoomEntity getVipJoinRoomEventFromQueue() {
        if (nobleQueue != null && nobleQueue.size() > 0) {
            return nobleQueue.remove(0);
        } else if (goldYearGuardQueue != null && goldYearGuardQueue.size() > 0) {
            return goldYearGuardQueue.remove(0);
        } else if (goldGuardQueue != null && goldGuardQueue.size() > 0) {
            return goldGuardQueue.remove(0);
        } else if (nobleLevel2Queue != null && nobleLevel2Queue.size() > 0) {
            return nobleLevel2Queue.remove(0);
        } else if (silverYearGuardQueue != null && silverYearGuardQueue.size() > 0) {
            return silverYearGuardQueue.remove(0);
        } else if (silverGuardQueue != null && silverGuardQueue.size() > 0) {
            return silverGuardQueue.remove(0);
        } else if (purpleVipQueue != null && purpleVipQueue.size() > 0) {
            return purpleVipQueue.remove(0);
        } else if (nobleLevel1Queue != null && nobleLevel1Queue.size() > 0) {
            return nobleLevel1Queue.remove(0);
        } else if (vipQueue != null && vipQueue.size() > 0) {
            return vipQueue.remove(0);
        } else {
            return null;
        }
    }

    /**
     * Levels 1 to 7 map to their own backgrounds; any other level yields 0, which
     * setBackgroundResource treats as no background.
     */
    public int getNobleBackgroundRes(int level) {
        int resId = 0;
        switch (level) {
            case 7:
                resId = R.mipmap.bg_ruchang_01di;
                break;
            case 6:
                resId = R.mipmap.bg_ruchang_02wang;
                break;
            case 5:
                resId = R.mipmap.bg_ruchang_03jun;
                break;
            case 4:
                resId = R.mipmap.bg_ruchang_04hou;
                break;
            case 3:
                resId = R.mipmap.bg_ruchang_05ling;
                break;
            case 2:
                resId = R.mipmap.bg_ruchang_06qi;
                break;
            case 1:
                resId = R.mipmap.bg_ruchang_07jian;
                break;
        }
        return resId;
    }

    /**
     * Only levels 7 and 6 get their own color; every other level is white. setContent uses this
     * result for both the name and the message colors of noble tiers.
     */
    public int getNobleColorRes(int level) {
        int resColor = R.color.white;
        if (level == 7) {
            resColor = R.color.noble_di_color;
        } else if (level == 6) {
            resColor = R.color.noble_wang_color;
        }
        return resColor;
    }

    /**
     * Same half-up rounding as the text view's conversion; e.g. 250 dp at density 3 gives 750 px
     * for slideDistance.
     */
    private int dpToPx(float dp) {
        if (getContext() == null) return (int) dp;
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
