/*
 * Shows one sliding banner at a time for users entering a room and holds back the rest in nine
 * tier queues. showView plays a record at once when idle and otherwise hands it to addMessage,
 * which files it by noble level, guard type, year guard and VIP type. Each cycle slides in for 500
 * ms, waits 2000 ms, then slides out for 500 ms. When the AnimatorSet ends, its listener pulls the
 * next record from getVipJoinRoomEventFromQueue in fixed priority order, so the queues drain one
 * banner every three seconds. isRunning and isNeedVisible are the shared state deciding whether to
 * play, queue or drop.
 */
package com.selviren.liveroom.view.enterroom;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;
import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.parse.ParseHelper;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.record.VipJoinRoomRecord;
import com.selviren.liveroom.utils.GradeTool;

import java.util.LinkedList;
import java.util.List;

/**
 * Vip进场特效view
 */

public class VipEnterRoomView extends RelativeLayout {
    private static final String TAG = "VipEnterRoomView";
    /**
     * Each list is used first-in first-out, except that the viewer's own record is inserted at the
     * head of nobleTop.
     */
    private final List<VipJoinRoomRecord> vipQueue = new LinkedList<>();
    private final List<VipJoinRoomRecord> guardQueue = new LinkedList<>();
    private final List<VipJoinRoomRecord> yearGuardQueue = new LinkedList<>();
    private final List<VipJoinRoomRecord> goldYearGuardQueue = new LinkedList<>();
    private final List<VipJoinRoomRecord> purpleVipQueue = new LinkedList<>();
    private final List<VipJoinRoomRecord> goldGuardQueue = new LinkedList<>();
    private final List<VipJoinRoomRecord> nobleTop = new LinkedList<>();
    private final List<VipJoinRoomRecord> nobleTwo = new LinkedList<>();
    private final List<VipJoinRoomRecord> nobleOne = new LinkedList<>();
    private View rootView;
    private EnterRoomTextView contentText;
    private AnimatorSet animationSet;
    /**
     * When false, showView drops incoming records and showContent stops the end listener from
     * chaining to queued ones.
     */
    private boolean isNeedVisible = true;
    //标记是否正常在播放用户进场信息
    private boolean isRunning;
    private static final int ENTER_TIME = 500;
    private static final int STAY_TIME = 2000;
    private static final int EXIT_TIME = 500;
    private static final int VIP_IMAGE_WIDTH = 15;
    private static final int VIP_IMAGE_HEIGHT = 12;
    //view的宽度
    private final int WIDTH = Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 250);

    private ImageView gradeView;
    private DataSource<CloseableReference<CloseableImage>> dataSource;
    private CloseableReference<CloseableImage> mRef;

    public VipEnterRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without attaching so the layout root gets this RelativeLayout's params, then
        // added explicitly.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_vip_enter, this, false);
        contentText = (EnterRoomTextView) rootView.findViewById(R.id.vip_content);
        addView(rootView);//内容添加到本view的容器中
        init();
        //初始化后，动画还未执行，故不可见
        setVisibility(View.INVISIBLE);
        //创建一个新的AnimatorSet
        animationSet = new AnimatorSet();
    }

    public VipEnterRoomView(Context context) {
        this(context, null);
    }

    public VipEnterRoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化操作
     */
    protected void init() {
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 根据最新的记录 播放动画
     *
     * @param record
     */
    public void showView(VipJoinRoomRecord record) {
        // Stealthy records are neither shown nor queued.
        if (record == null || record.isStealthy()) {
            return;
        }
        if (!isNeedVisible) {
            setVisibility(View.INVISIBLE);
            return;
        }
        // isRunning is set in showContent and cleared by the end and cancel listeners; while it is
        // true, new records wait in the queues.
        if (!isRunning) {
            showContent(record);
        } else {
            addMessage(record);
        }

    }

    /**
     * 根据记录设置内容并动画
     *
     * @param record
     */
    private void showContent(VipJoinRoomRecord record) {
        if (record == null) return;
        if (!isNeedVisible) return;
        // Set before building the content so any showView arriving during setup goes to the
        // queues.
        isRunning = true;
        setContent(record);
    }

    /**
     * 根据记录生成内容并开启动画
     *
     * @param record
     */
    private void setContent(VipJoinRoomRecord record) {
        if (record == null) return;
        //生成VIP标识
        Drawable vipDrawable;
        int backgroundResId;
        int contentColorResId;
        int nameColorResId;
        // 16 dp is kept only for the noble branches; every other branch shrinks the badge to 12
        // dp.
        int vipImageSize = 16;
        int nobleLevel = record.getNobleLevel();
        // Branch order sets precedence: noble 3+, gold guard, noble 2, silver guard, purple VIP,
        // noble 1, else yellow. Example: noble 2 with guard type 2 gets the gold-guard look.
        // addMessage uses the same order.
        if (nobleLevel >= 3) {
            vipDrawable = getResources().getDrawable(ConfigModel.getInstance().getNobleIconResId(nobleLevel));
            backgroundResId = getNobleBg(nobleLevel);
            contentColorResId = getNobleNameColor(nobleLevel);
            nameColorResId = getNobleNameColor(nobleLevel);
        } else if (record.getGuardType() == 2) {//金色守护
            vipDrawable = getResources().getDrawable(record.isYearGuard() ? R.mipmap.icon_gold_year : R.mipmap.icon_gold);//年守护 金色标识
            backgroundResId = R.drawable.gold_guard_enter;
            contentColorResId = R.color.guard_color;
            nameColorResId = R.color.gold_guard_content;
            vipImageSize = 12;
        } else if (nobleLevel == 2) {
            vipDrawable = getResources().getDrawable(ConfigModel.getInstance().getNobleIconResId(nobleLevel));
            backgroundResId = getNobleBg(nobleLevel);
            contentColorResId = getNobleNameColor(nobleLevel);
            nameColorResId = getNobleNameColor(nobleLevel);
        } else if (record.getGuardType() == 1) {
            vipDrawable = getResources().getDrawable(record.isYearGuard() ? R.mipmap.icon_silver_year : R.mipmap.icon_silver);//年守护 白色标识
            backgroundResId = R.drawable.silver_guard_enter;
            contentColorResId = R.color.guard_color;
            nameColorResId = R.color.silver_guard_content;
            vipImageSize = 12;
        } else if (record.getVipType() == 2) {
            vipDrawable = getResources().getDrawable(R.mipmap.icon_vip_purple);//紫色标识
            backgroundResId = R.drawable.purple_enter;
            contentColorResId = R.color.white;
            nameColorResId = R.color.purple_enter;
            vipImageSize = 12;
        } else if (nobleLevel == 1) {
            vipDrawable = getResources().getDrawable(ConfigModel.getInstance().getNobleIconResId(nobleLevel));
            backgroundResId = getNobleBg(nobleLevel);
            contentColorResId = getNobleNameColor(nobleLevel);
            nameColorResId = getNobleNameColor(nobleLevel);
        } else {
            vipDrawable = getResources().getDrawable(R.mipmap.icon_vip_gold);//黄色标识
            backgroundResId = R.drawable.yellow_vip_enter;
            contentColorResId = R.color.white;
            nameColorResId = R.color.yellow_vip_enter;
            vipImageSize = 12;
        }

        //设置背景
        setBackgroundResource(backgroundResId);
        // Made visible here because it was left invisible by the constructor or by the previous
        // cycle's end.
        setVisibility(View.VISIBLE);//设为可见，即开始动画
        contentText.setText(buildStringBuilder(vipDrawable, record, contentColorResId, nameColorResId, vipImageSize));
        startAnim();//开始动画
    }


    /**
     * 动画
     */
    private void startAnim() {
        // A new set is built every run, since listeners and child animators are attached per run
        // and the finished set is discarded.
        if (animationSet != null) {//要求不空，才进行

            //按照顺序执行 入场出场动画
            animationSet = new AnimatorSet();
            // The exit animator's 2000 ms start delay acts as the stay time between slide-in and
            // slide-out.
            animationSet.playSequentially(getEnterAnimator(), getExitAnimator());
            animationSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                // Listeners are removed before showContent, because showContent replaces
                // animationSet. The other order would strip the new set's listener and stop the
                // queue from draining.
                @Override
                public void onAnimationEnd(Animator animation) {
                    //重置状态
                    isRunning = false;
                    //重置动画属性
                    clearAnimation();
                    //清除所有的ListenerS
                    animationSet.removeAllListeners();
                    //结束后设置为不可见
                    setVisibility(INVISIBLE);
                    //在队列中找下一个显示
                    VipJoinRoomRecord record = getVipJoinRoomEventFromQueue();
                    if (record != null) {
                        showContent(record);
                    }
                }

                // Cancel does not pull the next record; queued records wait until some later
                // animation ends.
                @Override
                public void onAnimationCancel(Animator animation) {
                    isRunning = false;
                    setVisibility(INVISIBLE);
                    //重置动画属性
                    clearAnimation();

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            //执行动画
            animationSet.start();
        }
    }

    /**
     * 入场动画
     *
     * @return
     */
    private ObjectAnimator getEnterAnimator() {
        // Decelerates from fully off-screen left to the resting position. When it ends, the text
        // scroll starts, and its 1500 ms fits inside the 2000 ms stay.
        ObjectAnimator slideInAnim = ObjectAnimator.ofFloat(this, "translationX", -WIDTH, 0);
        slideInAnim.setDuration(ENTER_TIME);
        slideInAnim.setInterpolator(new DecelerateInterpolator());
        slideInAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                contentText.startTextAnim();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return slideInAnim;
    }

    /**
     * 出场动画
     *
     * @return Animator
     */
    private ObjectAnimator getExitAnimator() {
        // The same path reversed, delayed by STAY_TIME so the banner rests between the two slides.
        ObjectAnimator slideOutAnim = ObjectAnimator.ofFloat(this, "translationX", 0, -WIDTH);
        slideOutAnim.setDuration(EXIT_TIME);
        slideOutAnim.setInterpolator(new DecelerateInterpolator());
        slideOutAnim.setStartDelay(STAY_TIME);
        return slideOutAnim;
    }

    /**
     * Builds: badge, space, "欢迎" in the content colour, space, a 12 dp grade icon, space, then the
     * name and join message only when the name is non-empty.
     */
    private SpannableStringBuilder buildStringBuilder(Drawable vipDrawable, VipJoinRoomRecord joinRoomRecord, int contentColorRes, int nameColorRes, int vipImageSize) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        //等级标识
        spannableStringBuilder.append(ParseHelper.getImageSpan(ParseHelper.measureTextDrawable(vipDrawable, Util.dp2px(YoyoExt.getInstance().getApplicationContext(), vipImageSize))));
        spannableStringBuilder.append(" ");
        spannableStringBuilder.append(ParseHelper.getTextColorSpan("欢迎", getResources().getColor(contentColorRes)));
        spannableStringBuilder.append(" ");
        // The grade icon bitmap comes from GradeTool for the record's grade and is scaled to 12 dp
        // like the text drawables.
        spannableStringBuilder.append(ParseHelper.getImageSpan(ParseHelper.measureTextDrawable(new BitmapDrawable(GradeTool.getUserIcon(YoyoExt.getInstance().getApplicationContext
                (), joinRoomRecord.getNewGrade(), 0)), Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 12))));
        spannableStringBuilder.append(" ");
        if (!TextUtils.isEmpty(joinRoomRecord.getUserName())) {
            int nameStart = spannableStringBuilder.length();
            String userName = joinRoomRecord.getUserName();

            //用户名
            spannableStringBuilder.append(ParseHelper.getTextColorSpan(joinRoomRecord.getUserName().length() > 6 ? (joinRoomRecord.getUserName().substring
                    (0, 5) + "...") : userName, getResources().getColor(contentColorRes)));
            int nameEnd = spannableStringBuilder.length();
            spannableStringBuilder.append(" ");
            //进场文字
            spannableStringBuilder.append(ParseHelper.getTextColorSpan(joinRoomRecord.getUserMessage(), getResources().getColor(nameColorRes)));
            //设置名字粗体
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            // nameStart and nameEnd were captured around the name alone, so the bold covers
            // neither the following space nor the message.
            spannableStringBuilder.setSpan(boldSpan, nameStart, nameEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Listeners are removed before cancel so no end or cancel callback runs and no queued record
     * starts. The queues themselves are kept.
     */
    public void release() {
        if (animationSet != null) {
            animationSet.removeAllListeners();
            animationSet.cancel();
        }
        resetState();
    }

    /**
     * 重置状态
     */
    private void resetState() {
        //重置动画属性
        clearAnimation();
        setVisibility(INVISIBLE);
        isRunning = false;
    }

    public void addMessage(VipJoinRoomRecord vipJoinRoomRecord) {
        if (vipJoinRoomRecord == null || vipJoinRoomRecord.isStealthy()) {
            return;
        }
        String myUid = YoyoExt.getInstance().getUserModel().getUid();
        // The viewer's own entry goes to the very front unless the user model is hidden; then it
        // is dropped rather than falling through to another tier.
        if (!TextUtils.isEmpty(myUid) && myUid.equals(vipJoinRoomRecord.getUserId())) {//自己的时候始终优先展示
            if (!YoyoExt.getInstance().getUserModel().isHide()) {
                nobleTop.add(0, vipJoinRoomRecord);
            }
        } else if (vipJoinRoomRecord.getNobleLevel() >= 3) {
            // Appended at the tail, so only the viewer's own record jumps ahead of other top
            // nobles.
            nobleTop.add(vipJoinRoomRecord);
        } else if (vipJoinRoomRecord.getGuardType() == 2) {
            if (vipJoinRoomRecord.isYearGuard()) {
                goldYearGuardQueue.add(vipJoinRoomRecord);
            } else {
                goldGuardQueue.add(vipJoinRoomRecord);
            }
        } else if (vipJoinRoomRecord.getNobleLevel() == 2) {
            nobleTwo.add(vipJoinRoomRecord);
        } else if (vipJoinRoomRecord.getGuardType() == 1) {
            if (vipJoinRoomRecord.isYearGuard()) {
                yearGuardQueue.add(vipJoinRoomRecord);
            } else {
                guardQueue.add(vipJoinRoomRecord);
            }
        } else if (vipJoinRoomRecord.getVipType() == 2) {
            purpleVipQueue.add(vipJoinRoomRecord);
        } else if (vipJoinRoomRecord.getNobleLevel() == 1) {
            nobleOne.add(vipJoinRoomRecord);
        } else if (vipJoinRoomRecord.getVipType() == 1) {
            vipQueue.add(vipJoinRoomRecord);
        }

    }

    /**
     * 按优先级从各队列中取出下一条进场记录
     *
     * @return VipJoinRoomRecord
     */
    public VipJoinRoomRecord getVipJoinRoomEventFromQueue() {
        // Tiers are checked strictly in order and the oldest record of the first non-empty one is
        // returned. Example: one noble-2 and three VIP records yield the noble-2 first. Null means
        // all queues are empty, which ends the chain.
        if (nobleTop != null && nobleTop.size() > 0) {
            return nobleTop.remove(0);
        } else if (goldYearGuardQueue != null && goldYearGuardQueue.size() > 0) {
            return goldYearGuardQueue.remove(0);
        } else if (goldGuardQueue != null && goldGuardQueue.size() > 0) {
            return goldGuardQueue.remove(0);
        } else if (nobleTwo != null && nobleTwo.size() > 0) {
            return nobleTwo.remove(0);
        } else if (yearGuardQueue != null && yearGuardQueue.size() > 0) {
            return yearGuardQueue.remove(0);
        } else if (guardQueue != null && guardQueue.size() > 0) {
            return guardQueue.remove(0);
        } else if (purpleVipQueue != null && purpleVipQueue.size() > 0) {
            return purpleVipQueue.remove(0);
        } else if (nobleOne != null && nobleOne.size() > 0) {
            return nobleOne.remove(0);
        } else if (vipQueue != null && vipQueue.size() > 0) {
            return vipQueue.remove(0);
        } else {
            return null;
        }

    }

    /**
     * 是否需要显示 贵族入场信息
     *
     * @param isNeedVisible 是否显示
     */
    public void setNeedVisible(boolean isNeedVisible) {
        // Turning this off hides the view at once; a running set finishes unseen and then chains
        // no further. Turning it back on shows nothing until the next showView.
        this.isNeedVisible = isNeedVisible;
        if (!isNeedVisible) {
            setVisibility(INVISIBLE);
        }
    }

    /**
     * Levels 7 down to 1 map to descending rank backgrounds; any other level returns 0, and
     * setBackgroundResource(0) clears the background.
     */
    public int getNobleBg(int nobleLevel) {
        int nobleBackground = 0;
        switch (nobleLevel) {
            case 7:
                nobleBackground = R.mipmap.bg_ruchang_01di;
                break;
            case 6:
                nobleBackground = R.mipmap.bg_ruchang_02wang;
                break;
            case 5:
                nobleBackground = R.mipmap.bg_ruchang_03jun;
                break;
            case 4:
                nobleBackground = R.mipmap.bg_ruchang_04hou;
                break;
            case 3:
                nobleBackground = R.mipmap.bg_ruchang_05ling;
                break;
            case 2:
                nobleBackground = R.mipmap.bg_ruchang_06qi;
                break;
            case 1:
                nobleBackground = R.mipmap.bg_ruchang_07jian;
                break;
        }
        return nobleBackground;
    }

    /**
     * Only levels 7 and 6 get their own colour; every other level, including unknown ones, uses
     * white.
     */
    public int getNobleNameColor(int nobleLevel) {
        int nobleNameColor;
        switch (nobleLevel) {
            case 7:
                nobleNameColor = R.color.noble_di_color;
                break;
            case 6:
                nobleNameColor = R.color.noble_wang_color;
                break;
            case 5:
            case 4:
            case 3:
            case 2:
            case 1:
            default:
                nobleNameColor = R.color.white;
        }
        return nobleNameColor;
    }

}
