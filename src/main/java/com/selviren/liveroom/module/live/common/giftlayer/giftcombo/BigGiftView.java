/*
 * A RelativeLayout that shows one big-gift banner: the sender's avatar and name, a line describing
 * the gift, the gift image, a combo count, a group count and a lucky-gift overlay. It slides the
 * banner in, animates the count, then fades it out. The caller sets a listener, binds data with
 * setGiftInfo (which also picks margins and background), then calls startAnimate. The entry ends
 * either in startLeaveAnim directly (combo 0) or in a combo bounce, whose end asks the listener's
 * onComboEnd whether to leave. Leaving runs release and reset, which return the view to its hidden
 * start state, then reports onAnimationFinished.
 */
package com.selviren.liveroom.module.live.common.giftlayer.giftcombo;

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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.utils.RichTextUtil;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.parse.ParseHelper;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.LuckyGift;
import com.selviren.liveroom.record.ShowCardRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物连击控件
 * 支持礼物数
 *
 */
public class BigGiftView extends RelativeLayout {
    private static final String TAG = BigGiftView.class.getSimpleName();
    /**
     * Duration in milliseconds handed to the lucky-gift view when the group-count animation
     * starts. startAnimate and getTvUpdateAnimatorSet both overwrite it, and the latter runs last,
     * so a group of 150 passes 3000.
     */
    private int mAnimRunTime = 2000;

    private Context mContext;
    private View giftOuterView; //外容器
    private RelativeLayout mRelaInner; //内容器
    private SimpleDraweeView mImgGift; //礼物图片
    private TextView mTvGifCount;//连击数
    private SimpleDraweeView img_head;
    private TextView tvSender;
    private TextView tvSendWhat;
    /**
     * Current combo count. addRebouneAnim overwrites it, and a value of 0 makes the entry
     * animation go straight to leaving.
     */
    private int comboNum = 0; //连击数

    private OnBigGiftAnimationListener mOnBigGiftAnimationListener;
    /**
     * Animator sets started by startAnimate and startLeaveAnim; release removes their listeners,
     * cancels them and empties the list.
     */
    private final List<Animator> animatorList = new ArrayList<>();
    /**
     * True when the gift image is a frame AnimationDrawable set as background. The frames are
     * started after the image slides in, and the image gets no hardware layer.
     */
    private boolean isNeddAnim = false;

    private TextView mTvGiftGroupNum;
    private boolean isGiftGroup;
    private int groupNum = 0;
    private AnimatorSet animatorNum;

    private String itemType;
    private String sendUid;
    private int comboId;
    /**
     * Lazily cached key for getKey; -1 means not yet computed.
     */
    private int KEY_CACHE = -1;
    private boolean isRunning;
    private AnimationDrawable animationDrawable;
    /**
     * Start offset for the count text's slide, used negated so the text begins left of its origin.
     */
    private int tvCountWidth;

    private float iconWidth;

    private float numPosx;
    private float giftPosX;

    /**
     * Pending lucky-gift entries, null until the first updateLuckyList. Whichever count animation
     * starts next hands them to luckyGiftView and clears them.
     */
    private List<LuckyGift> luckyItems;

    LuckyGiftView luckyGiftView;
    private int luckGiftWith;
    /**
     * Set from the model's stealthy flag; it hides the sender card from everyone except a super
     * manager.
     */
    private boolean isHide;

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
     * Inflates the combo layout into this view, looks up child views and sets the fixed x
     * positions. All three constructors call it, so every field it sets is ready before
     * setGiftInfo.
     */
    private void init(Context context) {
        mContext = context;
        giftOuterView = LayoutInflater.from(context).inflate(R.layout.layout_gift_combo_view, this, true);


        mImgGift = (SimpleDraweeView)giftOuterView.findViewById(R.id.imageGift);
        mRelaInner = (RelativeLayout) giftOuterView.findViewById(R.id.layout_gift);
        tvSender = (TextView) giftOuterView.findViewById(R.id.tvSender);
        tvSendWhat = (TextView) giftOuterView.findViewById(R.id.tv_sendWhat);
        img_head = (SimpleDraweeView) findViewById(R.id.img_head);

        mTvGiftGroupNum = (TextView) giftOuterView.findViewById(R.id.tv_gift_group);
        mTvGifCount = (TextView) giftOuterView.findViewById(R.id.tv_gift_count);
        luckyGiftView = (LuckyGiftView) giftOuterView.findViewById(R.id.luck_gift_view);

        mTvGifCount.setText("");

        // Opens the sender's room card only when a sender uid is known. For a hidden sender, only
        // a super manager gets the card, and it is marked secret.
        img_head.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(sendUid)) {
                    if (isHide&& !RoomModel.getInstance().isSuperManager(YoyoExt.getInstance().getUserModel().getUid())) {
                        return;
                    }
                    ShowCardRecord r = new ShowCardRecord();
                    r.setUserId(Integer.parseInt(sendUid));
                    r.setSecret(isHide);
                    Event.dispatchCustomEvent("show_room_card", r);
                    YoyoReport.report(YoyoReport.YoyoSuipaiEvent.item_message_user_icon, "{\"label\":\"item_message_user_icon\"}");
                }
            }
        });

        // dp values turned into pixels: the inner layout and image start 40dp to the left, the
        // gift image stops at 139dp and the count text at 199dp.
        iconWidth = Util.dp2px(mContext,40);
        giftPosX = Util.dp2px(mContext,139);
        numPosx = Util.dp2px(mContext,199);

    }


    /**
     * 数据显示
     * @param model 礼物信息
     */
    public void setGiftInfo(DoubleGift model) {
        // Leaves the view unchanged when the model is missing, or lacks avatar, username, uid, or
        // both the image URL and the animation drawable.
        if(model == null
                || model.getAvatar() == null
                || (model.getGiftUrl() == null && model.getAnimationDrawable() == null)||model.getUsername()==null||model.getUid()==null) {
            return;
        }
        sendUid = model.getUid();
        itemType = model.getItemType();
        isGiftGroup = model.isGroup();
        groupNum = model.getNumber();
        comboId = model.getComboId();
        isHide = model.isStealthy();

        // Margins and background depend only on the model, so they are set before the text and
        // images are bound.
        detachLayoutInfo(model);
        setBigGiftBackground(model);

        // A frame animation wins over a URL. It is set as background with the image cleared, so
        // the slide-in listener can fetch and start it through getBackground.
        if (model.getAnimationDrawable() != null) {
            isNeddAnim = true;
            animationDrawable = model.getAnimationDrawable();
            mImgGift.setImageDrawable(null);
            if (animationDrawable != null) {
                mImgGift.setBackgroundDrawable(animationDrawable);
            } else {
                mImgGift.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_gift_normal));
            }
        } else {
            isNeddAnim = false;
            // An empty URL falls back to the default gift image instead of loading nothing.
            if(!TextUtils.isEmpty(model.getGiftUrl())){
                mImgGift.setImageURI(Uri.parse(model.getGiftUrl()));
            }else {
                mImgGift.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.img_gift_normal));
            }

        }
        comboNum = model.getCombo();


        // Noble branch, taken when the real item type contains "noble" and the level is above 0.
        // Level 7 uses the brown colour pair and every other level uses white.
        if(model.getRealItemType().contains("noble") && model.nobleLevel > 0){
            tvSender.setText(new SpannableStringBuilder().append(ParseHelper.getTextColorSpan("恭喜",
                    Color.parseColor(model.nobleLevel == 7 ? "#E08B572A" : "#E0FFFFFF"))).append(ParseHelper.getTextColorSpan(model.getUsername(),
                    Color.parseColor(model.nobleLevel == 7 ? "#FF8B572A" : "#FFFFFFFF"), Typeface.BOLD)));
            ImageLoader.getInstance().showStaticImage(img_head, model.getAvatar());
        }else if(model.isStealthy()){
            tvSender.setText("神秘人");
            img_head.setImageURI(Uri.parse("res:///" + R.mipmap.img_mystery_man_touxiang));
        }else {
            tvSender.setText(model.getUsername());
            ImageLoader.getInstance().showStaticImage(img_head, model.getAvatar());
        }
        SpannableStringBuilder description = new SpannableStringBuilder();
        if(model.getRealItemType().contains("noble") && model.nobleLevel > 0){
            // Noble colours are indexed by nobleLevel - 1, so levels 1 to 7 map to entries 0 to 6.
            // Level 7 gets the red entry.
            description.append(RichTextUtil.getSpanFgColor(model.getGiftName(),crNobleIds[model.nobleLevel - 1])).append(" ")
            .append(ParseHelper.getTextColorSpan("成功开通", Color.parseColor(model.nobleLevel == 7 ? "#FF8B572A" : "#FFFFFFFF"), Typeface.BOLD));
        }else {
            Spannable spannable1 = RichTextUtil.getSpanFgColor(model.getGiftName(), Color.parseColor("#fd7621"));
            description.append("送出").append(" ").append(spannable1);
        }
        tvSendWhat.setText(description);


        // The group number stays hidden here; startAnimate decides when it appears.
        mTvGiftGroupNum.setVisibility(View.GONE);
        if (comboNum > 0) {
            mTvGifCount.setVisibility(View.VISIBLE);
        } else {
            mTvGifCount.setVisibility(View.GONE);
        }
    }

    /**
     * Four combo backgrounds, ordered by tier 0 to 3 as chosen in setBigGiftBackground.
     */
    private static final int[] bgResIDs = new int[] {R.mipmap.yoyo_combo_gift_bg1,  R.mipmap.yoyo_combo_gift_bg2,  R.mipmap.yoyo_combo_gift_bg3,  R.mipmap.yoyo_combo_gift_bg4};
    /**
     * Seven noble backgrounds, indexed by nobleLevel - 1.
     */
    static  int[] bgNobleIds = new int[]{R.drawable.bg_kaitong_jian,R.drawable.bg_kaitong_qi,R.drawable.bg_kaitong_ling,R.drawable.bg_kaitong_hou,R.drawable.bg_kaitong_jun,R.drawable.bg_kaitong_wang,R.drawable.bg_kaitong_di};
    static int[] crNobleIds = new int[]{0xfff8e71c,0xfff8e71c,0xfff8e71c,0xfff8e71c,0xfff8e71c,0xfff8e71c,0xffd0021b};
    /**
     * A noble banner uses its level's background. Any other gift picks a tier from either the
     * count or the total price, whichever reaches a threshold first.
     */
    private void setBigGiftBackground(DoubleGift model) {
        if(model.getRealItemType().contains("noble") && model.nobleLevel > 0){
            mRelaInner.setBackgroundResource(bgNobleIds[model.nobleLevel - 1]);
        }else {
            // Example: 10 gifts at price 200 give a total of 2000. That is below 1314/100000 and
            // 520/10000 but reaches 1000, so tier 1. A count of 1314 alone gives tier 3.
            int bgResId = 0;
            int number = model.getNumber();
            int price = model.getPrice();
            int totalPrice = model.getNumber() * price;
            if (number >= 1314 || totalPrice >= 100000) {
                bgResId = 3;
            } else if(number >=520 || totalPrice >= 10000){
                bgResId = 2;
            }else if(number >= 66 || totalPrice >= 1000) {
                bgResId = 1;
            }
            mRelaInner.setBackgroundResource(bgResIDs[bgResId]);
        }
    }

    /**
     * Applies only when layout params exist, and expects the parent's params to be
     * MarginLayoutParams.
     */
    void detachLayoutInfo(DoubleGift g){
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // Density is cut to an int, so 2.75 becomes 2 and the 13dp margin is then 26 px.
        int dp = (int) getResources().getDisplayMetrics().density;
        if (lp != null){
            // A noble banner sits flush left with 10dp left and 4dp vertical inner padding. Other
            // banners get a 13dp left margin and no padding.
            if(g.getRealItemType().contains("noble") && g.nobleLevel > 0){
                lp.leftMargin = 0;
                mRelaInner.setPadding(10 * dp,4 * dp,0,4 * dp);
            }else {
                lp.leftMargin = 13 * dp;
                mRelaInner.setPadding(0,0,0,0);
            }
            setLayoutParams(lp);
        }
    }

    /**
     * 开始动画
     */
    public void startAnimate(int giftPrice) {
        // Marks the view running and turns on hardware layers before any animator starts.
        // isRunning stays true until reset.
        isRunning = true;
        setHardwareEnable(true);
        // Run time by price: 50 gives 10000, 500 gives 11000, 5000 gives 13000. Any combo above 0
        // replaces this with 3000.
        if (giftPrice < 100) {
            mAnimRunTime = 10000;
        } else if (giftPrice < 1000) {
            mAnimRunTime = 11000;
        } else {
            mAnimRunTime = 13000;
        }

        if (comboNum > 0) {
            mAnimRunTime = 3000;
        }

        // Clears any horizontal offset left from an earlier run.
        setTranslationX(0);

        if (isGiftGroup) {
            mTvGifCount.setTranslationY(-Util.dp2px(mContext,2));
        } else {
            mTvGifCount.setTranslationY(-Util.dp2px(mContext,5));
        }
        mTvGifCount.setTranslationX(-tvCountWidth);

        // Unconstrained measured width, so the lucky view starts fully left of its origin.
        luckGiftWith =  getMeasureWidth(luckyGiftView);

        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet animatorSet2 = new AnimatorSet();
        ObjectAnimator tranBgAnimator = ObjectAnimator.ofFloat(mRelaInner, "translationX", -iconWidth, 0);
        tranBgAnimator.setDuration(300);
        ObjectAnimator tranImageAnimator;
        ObjectAnimator tranTvAnimator;
        tranTvAnimator = ObjectAnimator.ofFloat(mTvGifCount, "translationX", -tvCountWidth, numPosx);
        // The lucky view ends 20dp right of where the count text stops.
        float w = numPosx + Util.dp2px(mContext, 20);
        ObjectAnimator tranLuckAnimator = ObjectAnimator.ofFloat(luckyGiftView, "translationX",-luckGiftWith , w);

        tranTvAnimator.setInterpolator(new AccelerateInterpolator());
        tranTvAnimator.setDuration(300);

        tranTvAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (comboNum > 0 && mTvGifCount != null) {
                    mTvGifCount.setVisibility(View.VISIBLE);
                }
            }
        });



        tranImageAnimator = ObjectAnimator.ofFloat(mImgGift, "translationX", -iconWidth, giftPosX);
        tranImageAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mImgGift.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isNeddAnim) {//需要播放动画
                    AnimationDrawable animation1 = (AnimationDrawable)mImgGift.getBackground();
                    if (animation1 != null) {
                        animation1.start();
                    }
                }
                if (isGiftGroup) {
                    mTvGiftGroupNum.setVisibility(View.VISIBLE);
                    mTvGiftGroupNum.setTranslationX(numPosx);
                }
            }
        });

        tranImageAnimator.setDuration(300);

        // The background and count slide together. The lucky view and gift image slides both start
        // only after the background slide.
        animatorSet2.play(tranBgAnimator).with(tranTvAnimator).before(tranLuckAnimator).before(tranImageAnimator);

        mTvGiftGroupNum.setVisibility(View.GONE);
        // A group gift runs the count-up from 1 after the entry and shows the group label.
        // Otherwise the combo bounce is started on its own with a 500 ms delay, so it overlaps the
        // entry.
        if (isGiftGroup) {
            animatorNum = getTvUpdateAnimatorSet(mTvGiftGroupNum, groupNum);
            animatorSet.play(animatorSet2).before(animatorNum);
            mTvGiftGroupNum.setVisibility(View.VISIBLE);
        } else {
            addRebouneAnim(comboNum,500);
            animatorSet.play(animatorSet2);
        }
        // With a listener and combo 0, leaving starts once the entry ends. A group gift instead
        // bounces the combo 100 ms after its count-up.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mOnBigGiftAnimationListener != null) {
                    if (comboNum == 0) {
                        startLeaveAnim();
                    }
                }
                if (isGiftGroup) {
                    addRebouneAnim(comboNum,100);
                }
            }
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // reset leaves the outer view invisible, so it is shown again as the entry begins.
                giftOuterView.setVisibility(VISIBLE);
            }
        });
        animatorSet.start();
        // Tracked so that release can cancel it.
        animatorList.add(animatorSet);

    }

    /**
     * Buffers entries for the next count animation. The list is created on first use and a null
     * argument adds nothing.
     */
    public void updateLuckyList(List<LuckyGift> lucky) {
        if (luckyItems == null) {
            luckyItems = new ArrayList<LuckyGift>();
        }
        if (lucky != null) {
            luckyItems.addAll(lucky);
        }
    }

    /**
     * Plays the given entries at once with an 800 ms run time, using a copy of the list.
     */
    public void updateLuckyView(List<LuckyGift> arrayList) {
        if (luckyGiftView != null) {
            List<LuckyGift> list = new ArrayList<>();
            list.addAll(arrayList);
            luckyGiftView.starAnimate2(800,list);
        }
    }

    /**
     * Stores the combo so getCombo and the bounce listener see the new value, then restarts the
     * bounce.
     */
    public void addRebouneAnim(int combo,long delay) {
        comboNum = combo;
        startTvRebouneAnim(mTvGifCount, comboNum,delay);
    }

    /**
     * 动画效果，离场
     */
    private AnimatorSet getAnimateLeave(long delay){
        AnimatorSet animatorSet = new AnimatorSet();

        int orientation = getContext().getResources().getConfiguration().orientation;
        boolean isVertical = (orientation == Configuration.ORIENTATION_PORTRAIT)?true:false;

        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
        animatorSet.setStartDelay(delay);
        animatorSet.setDuration(500);
        if (isVertical) {
            ObjectAnimator tranAnimator1 = ObjectAnimator.ofFloat(this, "translationY", 0, -300);
            animatorSet.play(tranAnimator1).with(scaleAnimator);
        } else {
            animatorSet.play(scaleAnimator);
        }

        return animatorSet;
    }


    /**
     * 数字增加动画效果
     */
    private AnimatorSet getTvUpdateAnimatorSet(final TextView textView, int num) {
        // Counts the label from 1 to num ("x1" up to "xnum") over 1000 ms. Alongside, it scales
        // the label 1 to 1.3 and back to 1, pivoted at its left edge and two-thirds of its height.
        AnimatorSet animatorSet = new AnimatorSet();
        final ValueAnimator numUpdateAnimator = ValueAnimator.ofInt(1, num);
        numUpdateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText("x" + animation.getAnimatedValue().toString());
            }
        });
        ValueAnimator scaleAnimator = ValueAnimator.ofObject(new FloatEvaluator(), 1f, 1.3f, 1f);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (Float) animation.getAnimatedValue();
                textView.setPivotX(0);
                textView.setPivotY(textView.getHeight() * 2/3);
                textView.setScaleX(val);
                textView.setScaleY(val);
            }
        });
        // Lucky-overlay run time by group size: 50 gives 2000, 500 gives 3000, 5000 gives 4000.
        if (num < 100) {
            mAnimRunTime = 2000;
        } else if(num < 1000) {
            mAnimRunTime = 3000;
        }else{
            mAnimRunTime = 4000;
        }

        animatorSet.setDuration(1000);
        animatorSet.play(numUpdateAnimator).with(scaleAnimator);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Hands pending lucky entries to the overlay as a copy, then empties the buffer so
                // they play only once.
                if (luckyGiftView != null && luckyItems != null && luckyItems.size() > 0) {
                    luckyGiftView.starAnimate2(mAnimRunTime,new ArrayList<LuckyGift>(luckyItems));
                    luckyItems.clear();
                }
            }
        });
        return animatorSet;
    }

    /**
     * tv 跳动效果
     * @param textview TextView 需要跳动的text
     */
    private void startTvRebouneAnim(final TextView textview,int combo,long delay) {
        // The final count is shown at once; the animation only shrinks it from 1.8x to normal over
        // 800 ms after the delay.
        textview.setText("x" + combo);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(textview,
                PropertyValuesHolder.ofFloat("scaleX",1.8f,1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.8f, 1.0f));
        animator.setDuration(800);
        animator.setInterpolator(new JellyInterpolator());
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
                // Pending lucky entries play with a 1000 ms run time when the bounce starts, and
                // the buffer is then cleared.
                if (luckyGiftView != null && luckyItems != null && luckyItems.size() > 0) {
                    luckyGiftView.starAnimate2(1000,luckyItems);
                    luckyItems.clear();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Without a listener the banner always leaves. With one, it leaves only if
                // onComboEnd returns true and the view is still running, so returning false keeps
                // it up for another combo.
                if(mOnBigGiftAnimationListener == null){
                    startLeaveAnim();
                }else if(mOnBigGiftAnimationListener.onComboEnd(comboId, sendUid, itemType) && isRunning()){
                    startLeaveAnim();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.setStartDelay(delay);
        animator.start();

    }

    //礼物离场动画
    public void startLeaveAnim() {
        // The leave animation fades over 500 ms; the start delay below decides when.
        AnimatorSet animatorSet = getAnimateLeave(500);
        // Replaces the 500 ms delay set inside getAnimateLeave, so fading begins 1.5 s after this
        // call.
        animatorSet.setStartDelay(1500);
        animatorSet.start();
        long delayMillis = 1500;
        // Timed to the same 1.5 s as the fade, so onLeaveAnimStart fires when the fade begins.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mOnBigGiftAnimationListener != null) {
                    mOnBigGiftAnimationListener.onLeaveAnimStart(comboId, BigGiftView.this.sendUid, itemType);
                }
            }
        }, delayMillis);

        // On end, release stops and forgets all tracked animators, reset restores the hidden start
        // state, and only then is the listener told the banner finished.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                release();
                reset();
                if (mOnBigGiftAnimationListener != null) {
                    mOnBigGiftAnimationListener.onAnimationFinished();
                }
            }
        });
        animatorList.add(animatorSet);
    }


    public void setHardwareEnable(boolean enable) {

        // Hardware layers are on while animating and off after release. The gift image is left
        // alone while it plays a frame animation.
        int layerType = enable ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE;
        if (img_head != null) {
            img_head.setLayerType(layerType, null);
        }
        if (tvSender != null) {
            tvSender.setLayerType(layerType,null);
        }
        if (tvSendWhat != null) {
            tvSendWhat.setLayerType(layerType,null);
        }
        if (mImgGift != null) {
            if (!isNeddAnim) {
                mImgGift.setLayerType(layerType, null);
            }
        }
    }

    public void setOnBigGiftAnimationListener(OnBigGiftAnimationListener mOnBigGiftAnimationListener) {
        this.mOnBigGiftAnimationListener = mOnBigGiftAnimationListener;
    }

    public OnBigGiftAnimationListener getAnimationListener(){
        return mOnBigGiftAnimationListener;
    }

    public String getSendUid() {
        return sendUid;
    }

    public String getGiftType() {
        return itemType;
    }

    public int getCombo() {
        return comboNum;
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * Puts every child back at its pre-entry place and clears the texts. It also undoes the rise
     * and fade of the leave animation, so the view can be bound and started again.
     */
    public void reset(){
        isRunning = false;
        mTvGifCount.setText("");
        mImgGift.setVisibility(INVISIBLE);
        giftOuterView.setVisibility(INVISIBLE);
        mRelaInner.setTranslationX(-iconWidth);
        mImgGift.setTranslationX(-iconWidth);
        mTvGifCount.setTranslationX(-tvCountWidth);
        mTvGiftGroupNum.setVisibility(GONE);
        mTvGiftGroupNum.setTranslationX(0);
        mTvGiftGroupNum.setText("");
        luckyGiftView.release();
        setTranslationY(0);
        setAlpha(1);
    }


    /**
     * 外部移除
     */
    public void release() {
        // Stops and drops the frame animation so it does not keep running on a reused view.
        setHardwareEnable(false);
        Drawable background = mImgGift.getBackground();
        if (background != null) {
            if (background instanceof AnimationDrawable) {
                ((AnimationDrawable) background).stop();
            }
        }
        mImgGift.setBackground(null);
        mImgGift.clearAnimation();
        mTvGifCount.clearAnimation();
        giftOuterView.clearAnimation();
        mRelaInner.clearAnimation();
        clearAnimation();

        // Listeners are removed before cancel, because cancelling fires onAnimationEnd, which
        // would otherwise rerun the leave and release callbacks.
        for (Animator animator : animatorList) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animatorList.clear();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * The first call stores hashCode() and later calls return the stored value.
     */
    public int getKey() {
        if (KEY_CACHE == -1) {
            KEY_CACHE = hashCode();
        }
        return KEY_CACHE;
    }


    /**
     * Measures with UNSPECIFIED specs, so it returns the width the view wants with no parent
     * limit. It calls measure on the view as a side effect.
     */
    public static int getMeasureWidth(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int width = view.getMeasuredWidth();
        return width;
    }

    /**
     * onComboEnd returns whether the banner should leave after a combo bounce. onLeaveAnimStart
     * fires when the fade begins, and onAnimationFinished fires after release and reset.
     */
    public interface OnBigGiftAnimationListener {
        boolean onComboEnd(int comboId, String sendUid, String itemType);
        //礼物离场动画开始
        void onLeaveAnimStart(int comboId, String sendUid, String itemType);
        void onAnimationFinished();

    }
}
