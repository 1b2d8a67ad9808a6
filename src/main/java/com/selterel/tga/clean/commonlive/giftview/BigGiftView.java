/*
 * Shows one large gift banner in a live room. setGiftInfo fills the avatar, sender, text,
 * background tier and gift image, using a frame animation when one loads. playEnterAnim then
 * slides the pieces in and either counts the gift number up (comboId 0) or plays a rebound on the
 * combo number, and later hits arrive through addRebound. Exit fades the view, and in portrait
 * also lifts it, then recycle cancels the tracked animators and reset puts every child back at its
 * hidden starting position. Unlock gifts take a separate special layout through showUnlock.
 */
package com.selterel.tga.clean.commonlive.giftview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.selterel.basedomain.entity.LuckyItem;
import com.selterel.livecore.animload.AnimCallback2;
import com.selterel.livecore.animload.AnimLoaderFactory;
import com.selterel.livecore.animload.entity.AnimResult;
import com.selterel.livecore.animload.entity.GiftFrameAnim;
import com.selterel.livecore.animload.player.AnimPlayer;
import com.selterel.livecore.animload.task.AnimParams;
import com.selterel.livecore.animload.task.AnimTaskImpl;
import com.selterel.livecore.domain.gift.unlock.UnlockGiftHelper;
import com.selterel.livecore.utils.AndroidSpan;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.clean.event.UserClickEvent;
import com.selterel.tga.utils.UiTools;
import com.selterel.utils.android.AnimatorUtils;
import com.selterel.utils.android.ImageUtils;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BigGiftView extends RelativeLayout {
    // 连击行为持续时长
    private int comboDuration = 2000;
    // 头像
    private SimpleDraweeView headImage;
    /**
     * Top text line, holding the sender's nickname.
     */
    private TextView senderView;
    /**
     * Second text line: what was sent, or the sport cheer wording, or the unlock name.
     */
    private TextView sendWhatView;
    private Context context;
    // 礼物连击次数
    private int combo = 0;
    // 连击id
    private int comboId;
    //土豪的用户名
    private String senderName;
    //是否是匿名土豪
    private boolean anonymous;
    // 礼物图片
    private SimpleDraweeView giftImage;
    private View rootView;
    private RelativeLayout giftLayout;
    /**
     * Set to 40dp in init. The banner layout slides in from minus this value, and reset parks it
     * there again.
     */
    private float giftLayoutWidth;
    /**
     * Width of the gift image measured at entry. The image starts from minus this value and reset
     * returns it there.
     */
    private float giftImageWidth;
    /**
     * True from playEnterAnim until reset. A finished rebound only exits on the listener's request
     * while this is set.
     */
    private boolean animating;
    private GiftNumView numView;
    private LuckyGiftView luckyGiftView;
    /**
     * Measured width of the number view, used as its hidden start offset by playEnterAnim and
     * reset.
     */
    private int numWidth;
    private int luckyWidth;
    /**
     * Queue of lucky rewards. A counting entry shows them all at once, while each rebound removes
     * the head item and shows it.
     */
    private List<LuckyItem> luckyItems;
    /**
     * Owner callbacks. Its presence also changes which animation end triggers playExit.
     */
    private BigGiftAnimationListener animationListener;
    /**
     * Entry and exit sets started by this view, kept so recycle can strip their listeners and
     * cancel them. Rebound animators are not added here.
     */
    private final List<Animator> runningAnimators = new ArrayList<>();
    private AnimPlayer frameLoader;
    /**
     * Set by the frame loader callback. When true, the gift image holds an AnimationDrawable that
     * is started after the image slides in, and setHardwareEnable leaves that image's layer type
     * alone.
     */
    private boolean frameAnimReady = false;
    /**
     * Cached orientation, refreshed on configuration change, that chooses the horizontal shift in
     * updateOffset.
     */
    private boolean portrait;

    /**
     * Copied from the gift data. When set, a continuing combo also draws the batch count in
     * comboNumView.
     */
    private boolean groupCombo = false;
    /**
     * Second number view, hidden for unlock gifts and reset to 1 and invisible after each banner.
     */
    private GiftNumView comboNumView;
    private AnimatorSet comboAnimator;
    /**
     * True while an unlock gift is shown. It suppresses the count-up, the number view and the
     * orientation shift, and moves the avatar and texts by specialOffset instead.
     */
    private boolean specialGift;

    /**
     * Source code set through setFrom; values 2, 3 and 4 switch the send text to the sport
     * wording.
     */
    private int from;

    /**
     * A 40dp square decode size, shared by the avatar and the static gift image fallback.
     */
    private ResizeOptions avatarSize = new ResizeOptions(ScreenUtil.getInstance().dp2px(40), ScreenUtil.getInstance().dp2px(40));

    public BigGiftView(Context context) {
        super(context);
        init(context);
    }

    public BigGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BigGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here. It inflates gift_layout into this view, looks up the children
     * and records the starting orientation. The avatar click reads senderName and anonymous at
     * click time, so the posted event always follows the gift currently shown.
     */
    private void init(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.gift_layout, this, true);
        giftImage = (SimpleDraweeView) rootView.findViewById(R.id.imageGift);
        giftLayout = rootView.findViewById(R.id.layout_gift);
        senderView = rootView.findViewById(R.id.tvSender);
        sendWhatView = rootView.findViewById(R.id.tv_sendWhat);
        headImage = (SimpleDraweeView) findViewById(R.id.img_head);
        giftLayoutWidth = ScreenUtil.getInstance().dp2px(40);
        numView = rootView.findViewById(R.id.tv_num_view);
        comboNumView = rootView.findViewById(R.id.combo_num_view);
        luckyGiftView = rootView.findViewById(R.id.luck_gift_view);
        headImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new UserClickEvent(senderName, true, anonymous));
            }
        });
        portrait = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Fills the banner for one gift; null input leaves the view untouched. specialGift is cleared
     * first so that a previous unlock gift does not carry over into the normal path.
     */
    public void setGiftInfo(ComboGiftData comboData) {
        if (comboData == null) {
            return;
        }
        specialGift = false;
        // Unlock gifts take the special layout and leave comboId, combo, the lucky items and the
        // sender name as they were.
        if (comboData.isUnlock && UnlockGiftHelper.isUnlockType(comboData.unlockType)) {
            showUnlock(comboData);
            specialGift = true;
        } else {
            setLuckyItems(comboData.getLuckyItems());
            senderName = comboData.getSenderName();
            comboId = comboData.comboId;
            anonymous = comboData.anonymous;
            groupCombo = comboData.groupCombo;

            // showUnlock shrinks the avatar to 32dp, so the normal path restores 40dp every time.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headImage.getLayoutParams();
            params.height = ScreenUtil.getInstance().dp2px(40);
            params.width = ScreenUtil.getInstance().dp2px(40);
            headImage.setLayoutParams(params);

            // Starts the asynchronous frame animation lookup. The gift image itself is set later,
            // from the loader callback.
            loadGiftFrame(giftImage, comboData);
            combo = comboData.getCombo();
            String avatarUrl = null;
            if (anonymous) {
                avatarUrl = Uri.parse("res://" + context.getPackageName()
                        + "/" + R.drawable.anonymous_head).toString();
            } else {
                avatarUrl = comboData.avatarUrl;
            }
            ImageLoader2.display(headImage, avatarUrl, getKey(), true, avatarSize);
            // An empty nickname leaves the previous sender text in place.
            if (!TextUtils.isEmpty(comboData.getNickName())) {
                senderView.setTextSize(13);
                senderView.setText(comboData.getNickName());
            }

            StringBuffer buffer = new StringBuffer();

            // Sources 2, 3 and 4 use sport wording. A direct send reads as the send text plus the
            // gift name; otherwise it reads as a cheer for the named team, or for the host when
            // the team name is empty.
            if (from == 2 || from == 3 || from == 4) {
                if (comboData.directSend) {
                    buffer.append(getResources().getString(R.string.str_send)).append(comboData.getGiftName());
                } else {
                    String team = TextUtils.isEmpty(comboData.getTeamName())
                            ? getResources().getString(R.string.search_tab_host)
                            : String.format(getResources().getString(R.string.team), comboData.getTeamName());
                    buffer.append(getResources().getString(R.string.sport_for)).append(team).append(getResources().getString(R.string.sport_cheer));
                }
            } else {
                buffer.append(getResources().getString(R.string.str_send)).append(comboData.getGiftName());
            }
            // Undoes the bold face and span colours that showUnlock may have left on this view.
            sendWhatView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            sendWhatView.setTextColor(getResources().getColor(R.color.color_combo_gift_2));
            sendWhatView.setText(buffer.toString());
            // Default tier background, replaced below when a threshold is met.
            giftLayout.setBackground(getResources().getDrawable(R.drawable.bg_1));

            // Tiers are tested from the highest down, and either the count or the total value
            // qualifies. For example, 600 gifts worth 500 reach bg_3 because 600 >= 520, while 10
            // gifts worth 2000 reach bg_2 because 2000 >= 1000.
            if (comboData.giftCount >= 1314 || comboData.totalValue >= 100000) {
                giftLayout.setBackground(getResources().getDrawable(R.drawable.bg_4));
            } else if (comboData.giftCount >= 520 || comboData.totalValue >= 10000) {
                giftLayout.setBackground(getResources().getDrawable(R.drawable.bg_3));
            } else if (comboData.giftCount >= 66 || comboData.totalValue >= 1000) {
                giftLayout.setBackground(getResources().getDrawable(R.drawable.bg_2));
            }
        }
    }

    /**
     * Draws the unlock announcement. The background, name and icon come from UnlockGiftHelper for
     * the unlock type, both number views are hidden and the avatar shrinks to 32dp. The two text
     * lines are built as coloured spans; type 7 uses red with a brown tone, and every other type
     * uses yellow with white.
     */
    public void showUnlock(ComboGiftData comboData) {
        int unlockGiftId = comboData.unlockType;
        giftLayout.setBackgroundResource(UnlockGiftHelper.getBackgroundRes(unlockGiftId));
        numView.setVisibility(View.GONE);
        comboNumView.setVisibility(View.GONE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headImage.getLayoutParams();
        params.height = ScreenUtil.getInstance().dp2px(32);
        params.width = ScreenUtil.getInstance().dp2px(32);
        headImage.setLayoutParams(params);
        String avatarUrl = comboData.getUnlockAvatar();
        anonymous = comboData.anonymous;
        // As in the normal path, anonymous senders get the bundled drawable instead of the unlock
        // avatar URL.
        if (anonymous) {
            avatarUrl = Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.anonymous_head).toString();
        }
        // Decodes at 80dp here, not with the shared 40dp size.
        ImageLoader2.display(headImage, avatarUrl, true, new ResizeOptions(ScreenUtil.getInstance().dp2px(80), ScreenUtil.getInstance().dp2px(80)));
        int sendWhatColor = unlockGiftId == 7 ? Color.parseColor("#ff0000") : Color.parseColor("#f8e71c");
        int sendColor = unlockGiftId == 7 ? Color.parseColor("#CC8B572A") : Color.parseColor("#ffffff");

        // One span builder serves both lines. The sender line is applied only when a nickname
        // exists.
        AndroidSpan builder = new AndroidSpan();
        builder.appendColorText("恭喜", sendColor);
        if (!TextUtils.isEmpty(comboData.getNickName())) {
            builder.appendColorStyledText(comboData.getNickName(), sendColor, Typeface.BOLD);
            senderView.setTextSize(12);
            senderView.setText(builder.getBuilder());
        }
        // Clearing the builder keeps the fixed prefix and nickname out of the second line.
        builder.clearBuilder();
        builder.appendColorText(UnlockGiftHelper.getName(unlockGiftId), sendWhatColor);
        builder.appendColorText("成功开通", sendColor);

        sendWhatView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        sendWhatView.setText(builder.getBuilder());
        giftImage.setImageResource(UnlockGiftHelper.getIconRes(unlockGiftId));
    }

    /**
     * Builds and starts the entry sequence. The banner layout, number view and lucky view slide
     * together for 300ms, then the gift image slides in for 300ms. With comboId 0 a count-up from
     * 1 to giftCount follows and ends in playExit. Any other comboId gets a rebound of the combo
     * number after 500ms, and that rebound decides about the exit.
     */
    public void playEnterAnim(int giftCount) {
        animating = true;
        // Hardware layers stay on for the whole run; recycle switches them off.
        setHardwareEnable(true);
        // Clears any leftover shift before updateOffset applies the orientation shift for normal
        // gifts.
        setTranslationX(0);
        // totalMargin is 22dp + 117dp = 139dp. It is the number view's start offset and the gift
        // image's end position.
        int luckyMargin = ScreenUtil.getInstance().dp2px(22);
        int luckyWidth = ScreenUtil.getInstance().dp2px(117);
        final int totalMargin = luckyMargin + luckyWidth;
        // Measured now because these widths serve as hidden start positions both here and in
        // reset.
        numWidth = UiTools.getMeasureWidth(numView);
        this.luckyWidth = UiTools.getMeasureWidth((luckyGiftView));

        numView.setTranslationY(-ScreenUtil.getInstance().dp2px(5));
        // Keeps the number view off to the left until its animator takes over.
        numView.setTranslationX(-numWidth);

        // Unlock gifts move the avatar and texts 10dp instead of shifting the whole view.
        headImage.setTranslationX(specialGift ? specialOffset : 0);
        senderView.setTranslationX(specialGift ? specialOffset : 0);
        sendWhatView.setTranslationX(specialGift ? specialOffset : 0);
        if (!specialGift) {
            updateOffset();
        }

        AnimatorSet entryAnim = new AnimatorSet();
        AnimatorSet listEntryAnim = new AnimatorSet();
        ObjectAnimator listAnim = AnimatorUtils.translationX(giftLayout, -giftLayoutWidth, 0);
        listAnim.setDuration(300L);
        // listMargin is 139dp + 40dp + 20dp = 199dp, and the lucky view ends 20dp further out, at
        // 219dp.
        float listMargin = totalMargin + giftLayoutWidth + ScreenUtil.getInstance().dp2px(20);
        int luckyRight = ScreenUtil.getInstance().dp2px(160);
        // The number view moves from -139dp to 160dp.
        ObjectAnimator numAnim = AnimatorUtils.translationX(numView, -totalMargin, luckyRight);
        float luckyHideOffset = listMargin + ScreenUtil.getInstance().dp2px(20);
        ObjectAnimator luckyAnim = AnimatorUtils.translationX(luckyGiftView, -this.luckyWidth, luckyHideOffset);
        numAnim.setInterpolator(new AccelerateInterpolator());
        numAnim.setDuration(300L);
        numAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The number view becomes visible only for a continuing combo (comboId above 0) on
                // a normal gift.
                if (comboId > 0 && null != numView && !specialGift) {
                    numView.setVisibility(View.VISIBLE);
                }
            }
        });

        giftImageWidth = UiTools.getMeasureWidth(giftImage);
        // The gift image moves from minus its own width to totalMargin.
        ObjectAnimator dynamicAnim = AnimatorUtils.translationX(giftImage, -giftImageWidth, totalMargin);
        dynamicAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                giftImage.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Starts the frame animation only after the image is in place, and only when the
                // loader delivered an AnimationDrawable.
                if (frameAnimReady && null != giftImage && giftImage.getDrawable() instanceof AnimationDrawable) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) giftImage.getDrawable();
                    if (animationDrawable != null) {
                        animationDrawable.start();
                    }
                }
            }
        });
        dynamicAnim.setDuration(300L);
        // The three slides run together, and the gift image slide follows them.
        listEntryAnim.play(listAnim).with(numAnim).with(luckyAnim).before(dynamicAnim);
        LogUtil2.debug("big gift view ------ comboId : " + comboId + " , isGroupCombo : "
                + groupCombo + " , combo : " + combo + " , giftCount : " + giftCount);
        // comboId 0 means a single batch, so the count-up is chained after the slides. The set is
        // also kept in comboAnimator.
        if (comboId == 0) {
            comboAnimator = createComboAnim(giftCount);
            entryAnim.play(listEntryAnim).before(comboAnimator);
        } else {
            // Group combos additionally draw the batch count, with a second argument of 1, in the
            // second number view.
            if (groupCombo) {
                comboNumView.drawNumber(giftCount, 1);
            }
            // The rebound is started here with its own 500ms delay, outside entryAnim, so it
            // overlaps the slides instead of following them.
            addRebound(combo, 500);
            entryAnim.play(listEntryAnim);
        }

        entryAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The entry end exits only when a listener is set and the combo count is zero; the
                // other paths exit from the count-up or the rebound.
                if (animationListener != null && combo == 0) {
                    playExit();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // reset leaves the root invisible, so it is shown as the set starts.
                rootView.setVisibility(VISIBLE);
            }
        });
        entryAnim.start();
        // Tracked so that recycle can cancel it.
        runningAnimators.add(entryAnim);
    }

    public void setLuckyItems(List<LuckyItem> luckyItems) {
        // The list is held, not copied, so rebounds remove items from the caller's list.
        this.luckyItems = luckyItems;
    }

    /**
     * Entry point for further hits on the same combo. It stores the new count, then replays the
     * rebound after duration milliseconds.
     */
    public void addRebound(int combo, long duration) {
        this.combo = combo;
        LogUtil2.debug("big gift view (addReboundAnim)------ comboId : " + comboId + " , isGroupCombo : "
                + groupCombo + " , combo : " + this.combo);
        playRebound(combo, duration);
    }


    /**
     * A 500ms fade from opaque to transparent after the given delay; in portrait the view also
     * rises 300 pixels. Orientation is read fresh here, not from the cached flag.
     */
    private AnimatorSet createExitAnim(long delay) {
        AnimatorSet exitAnim = new AnimatorSet();
        int orientation = this.getContext().getResources().getConfiguration().orientation;
        boolean isPort = orientation == Configuration.ORIENTATION_PORTRAIT;
        ObjectAnimator alphaAnim = AnimatorUtils.alpha(this, 1F, 0f);
        exitAnim.setStartDelay(delay);
        exitAnim.setDuration(500);
        if (isPort) {
            exitAnim.play(AnimatorUtils.translationY(this, 0, -300)).with(alphaAnim);
        } else {
            exitAnim.play(alphaAnim);
        }
        return exitAnim;
    }

    /**
     * For normal gifts, counts the number view from 1 up to giftCount while it pulses to 1.2 times
     * its size and back over comboDuration, 2000ms. All lucky items are shown as the count-up
     * starts, and it exits when it ends. For unlock gifts it returns an empty set with no
     * listener.
     */
    private AnimatorSet createComboAnim(int giftCount) {
        AnimatorSet animProxy = new AnimatorSet();
        if (!specialGift) {
            // With giftCount 1 the count runs from 1 to 1, so the number stays at 1 throughout.
            ValueAnimator digitAnim = ValueAnimator.ofInt(1, giftCount);
            digitAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (null != numView) {
                        numView.setNum((int) animation.getAnimatedValue());
                    }
                }
            });
            ValueAnimator scaleAnim = ValueAnimator.ofObject(new FloatEvaluator(), 1f, 1.2f, 1f);
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (null != numView) {
                        float value = (float) animation.getAnimatedValue();
                        numView.setPivotX(0);
                        // The pivot sits at the left edge, two thirds down, so the number grows
                        // rightward and up and down around that point.
                        numView.setPivotY(numView.getHeight() * 2 / 3);
                        numView.setScaleX(value);
                        numView.setScaleY(value);
                    }
                }
            });
            animProxy.setDuration(comboDuration);
            animProxy.play(digitAnim).with(scaleAnim);
            // The interpolator applies to both child animators, so counting and pulsing both speed
            // up toward the end.
            animProxy.setInterpolator(new AccelerateInterpolator());
            animProxy.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (null != luckyGiftView && luckyItems != null && luckyItems.size() > 0) {
                        luckyGiftView.showItems(comboDuration, luckyItems);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    playExit();
                }
            });
        }

        return animProxy;
    }

    /**
     * Sets the combo number, then after the given delay scales it from 1.4 down to 0.8 over 800ms
     * with the rebound interpolator. When it ends, it exits unconditionally if there is no
     * listener. With a listener, it exits only when the listener reports this combo finished and
     * the view is still animating.
     */
    private void playRebound(int combo, long duration) {
        if (null != numView) {
            numView.setNum(combo);
            numView.getTranslationY();
            PropertyValuesHolder valuesHolder0 = PropertyValuesHolder.ofFloat("scaleX", 1.4f, 0.8f);
            PropertyValuesHolder valuesHolder1 = PropertyValuesHolder.ofFloat("scaleY", 1.4f, 0.8f);
            ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(numView, valuesHolder0, valuesHolder1).setDuration(800);
            scaleAnim.setInterpolator(new ReboundInterpolator());
            scaleAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (null != luckyGiftView && luckyItems != null && luckyItems.size() > 0) {
                        // Each rebound consumes one queued item and shows it for 400ms. An item
                        // with zero times or zero count is removed without being shown.
                        LuckyItem item = luckyItems.remove(0);
                        if (item != null && item.getTimes() != 0 && item.getCount() != 0) {
                            List<LuckyItem> items = new ArrayList<LuckyItem>();
                            items.add(item);
                            luckyGiftView.showItems(400, items);
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (animationListener == null) {
                        playExit();
                    } else {
                        if (animationListener.shouldFinish(comboId) && isAnimating()) {
                            playExit();
                        }
                    }
                }
            });
            // The delay lets a caller hold the rebound back, as playEnterAnim does with 500ms.
            scaleAnim.setStartDelay(duration);
            scaleAnim.start();
        }
    }

    /**
     * The 1200ms start delay set here replaces the 500ms one from createExitAnim, so the fade
     * begins 1.2 seconds after the call.
     */
    public void playExit() {
        AnimatorSet exitSet = createExitAnim(500);
        exitSet.setStartDelay(1200);
        exitSet.start();
        // Added after start but before any frame runs, so the end callback still arrives. Recycle
        // runs before reset so that animators are cancelled before the views are repositioned,
        // then the owner learns the banner is free.
        exitSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                recycle();
                reset();
                if (animationListener != null) {
                    animationListener.onAnimationFinished();
                }
            }
        });
        // Tracked so a later recycle can cancel it. recycle removes listeners before cancelling,
        // so this end callback does not run a second time.
        runningAnimators.add(exitSet);
    }

    /**
     * Asks the frame loader for the gift's frame animation, keyed by gift id and using the image
     * cache directory; null input returns before any load. A non-null AnimationDrawable goes onto
     * the target and sets frameAnimReady. A missing result or an error clears the flag and loads
     * the static gift image into giftImage instead.
     */
    public void loadGiftFrame(final SimpleDraweeView simpleDrawee, final ComboGiftData comboData) {
        if (comboData == null) {
            return;
        }
        if (null == frameLoader) {
            // The loader is created once, with type 2, and reused by later gifts even after
            // recycle releases it.
            frameLoader = (AnimPlayer) AnimLoaderFactory.create(2);
        }
        AnimParams params = new AnimParams();
        params.key = comboData.giftId;
        params.type = 2;
        params.path = ImageUtils.getCachePath(getContext(), "");
        AnimTaskImpl task = new AnimTaskImpl(params);
        frameLoader.load(task, new AnimCallback2<GiftFrameAnim>() {
            @Override
            public void onSuccess(AnimResult<GiftFrameAnim> anim) {
                if (null != simpleDrawee) {
                    if (anim != null) {
                        GiftFrameAnim giftFrameAnim = anim.getResult();
                        if (giftFrameAnim != null && giftFrameAnim.getAnimDrawable() != null) {
                            frameAnimReady = true;
                            simpleDrawee.setImageDrawable(giftFrameAnim.getAnimDrawable());
                            return;
                        }
                    }
                    frameAnimReady = false;
                    ImageLoader2.display(giftImage, comboData.getGiftImage(), getKey(), true, avatarSize);
                }
            }

            @Override
            public void onError(int errorCode, Throwable throwable) {
                if (null != simpleDrawee) {
                    frameAnimReady = false;
                    ImageLoader2.display(giftImage, comboData.getGiftImage(), getKey(), true, avatarSize);
                }
            }
        });
    }

    public void setHardwareEnable(boolean enable) {
        int enableLayer = enable ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE;
        if (headImage != null) {
            headImage.setLayerType(enableLayer, null);
        }
        if (senderView != null) {
            senderView.setLayerType(enableLayer, null);
        }
        if (sendWhatView != null) {
            sendWhatView.setLayerType(enableLayer, null);
        }
        // While a frame animation is ready, the gift image keeps whatever layer type it already
        // has.
        if (giftImage != null && !frameAnimReady) {
            giftImage.setLayerType(enableLayer, null);
        }
    }

    /**
     * A 10dp shift applied to the avatar and both texts for unlock gifts.
     */
    private int specialOffset = ScreenUtil.getInstance().dp2px(10);

    /**
     * Refreshes the cached orientation and reapplies the horizontal shift, which updateOffset
     * skips for unlock gifts.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        updateOffset();
    }

    private void updateOffset() {
        if (!specialGift) {
            // Shifts the whole view 10dp in portrait or 60dp in landscape.
            int translate = portrait ? ScreenUtil.getInstance().dp2px(10) : ScreenUtil.getInstance().dp2px(60);
            setTranslationX(translate);
        }
    }

    public void setOnBigGiftAnimationListener(BigGiftAnimationListener listener) {
        this.animationListener = listener;
    }

    public BigGiftAnimationListener getAnimationListener() {
        return animationListener;
    }

    public int getComboId() {
        return comboId;
    }

    public int getCombo() {
        return combo;
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * Returns every child to its pre-entry state: root and gift image hidden, slides parked at
     * their negative widths, both numbers back to 1, and lucky animations cleared. The exit's
     * vertical move and fade are undone. It relies on the widths measured by the last
     * playEnterAnim.
     */
    public void reset() {
        animating = false;
        giftImage.setVisibility(INVISIBLE);
        rootView.setVisibility(INVISIBLE);
        giftLayout.setTranslationX(-giftLayoutWidth);
        giftImage.setTranslationX(-giftImageWidth);
        numView.setNum(1);
        numView.setTranslationX(-numWidth);
        comboNumView.drawNumber(1, 1);
        comboNumView.setVisibility(INVISIBLE);
        luckyGiftView.clearAnimations();
        setTranslationY(0);
        setAlpha(1);
    }

    /**
     * Releases animation resources: layers off, any running frame animation stopped, the loader
     * released and view animations cleared. Every tracked set is stripped of its listeners before
     * it is cancelled, because cancelling an Animator also fires its end callbacks, which could
     * otherwise call playExit again. The tracked list is emptied afterwards.
     */
    public void recycle() {
        setHardwareEnable(false);
        Drawable drawable = giftImage.getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        if (null != frameLoader) {
            frameLoader.release();
        }
        giftImage.clearAnimation();
        giftImage.setBackground(null);
        numView.clearAnimation();
        comboNumView.clearAnimation();
        rootView.clearAnimation();
        giftLayout.clearAnimation();
        this.clearAnimation();
        for (Animator animator : runningAnimators) {
            animator.removeAllListeners();
            animator.cancel();
        }
        runningAnimators.clear();
    }

    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * Always 0; passed as the image loading key for both the avatar and the gift image.
     */
    public int getKey() {
        return 0;
    }

    /**
     * Owner callbacks. onAnimationFinished fires after exit, recycle and reset. shouldFinish is
     * asked when a rebound ends, to decide whether this combo id should leave.
     */
    public interface BigGiftAnimationListener {
        void onAnimationFinished();

        boolean shouldFinish(int comboId);
    }
}
