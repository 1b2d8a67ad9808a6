/*
 * Floating badge that plays a frame animation and has a small close button at its top right
 * corner; it is shown only in portrait. The two child views get fixed IDs so that one click
 * listener set on the badge can tell them apart. LongdanViewClickListener dispatches on those IDs,
 * and its close action shrinks the badge and then hides it. A record attached with setLongdan
 * decides, each time the badge is shown, whether a display report is sent for its grade.
 */
package com.selviren.liveroom.view.longdan;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.selviren.liveroom.R;
import com.selviren.liveroom.chat.record.bean.ChatUpdateGradeBalanceRecord;
import com.selviren.liveroom.report.YoyoReport;

import java.util.ArrayList;
import java.util.List;

public class LongdanEventView extends FrameLayout {

    View longdanView;
    View closeView;
    /**
     * Width and height set in initDrawable and returned from onMeasure whatever the parent's
     * measure specs are.
     */
    int[] size = new int[2];
    //已上报过展示的等级
    private static final List<Integer> longdanIds = new ArrayList<>();
    //龙胆动画
    AnimationDrawable longdanDrawable = null;
    /**
     * Fixed child IDs compared in LongdanViewClickListener.onClick; changing them breaks that
     * dispatch.
     */
    public static int IDS_LONGDAN = 8;
    public static int IDS_CLOSE = 9;
    private ChatUpdateGradeBalanceRecord record;

    public LongdanEventView(Context context) {
        super(context);
        initDrawable();
    }

    public LongdanEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawable();
    }

    public LongdanEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawable();
    }

    void initDrawable() {
        longdanDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.longdan);
        Drawable closeDrawable = getResources().getDrawable(R.drawable.longdan_close);
        this.longdanView = new View(getContext());
        this.longdanView.setBackground(this.longdanDrawable);
        this.closeView = new View(getContext());
        this.closeView.setBackground(closeDrawable);
        LayoutParams longdanParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        longdanParam.gravity = Gravity.BOTTOM;
        // The margins make room for half of the close image, and size below adds the same halves,
        // so the animation sits at the bottom left and the close view at the top right corner.
        longdanParam.topMargin = closeDrawable.getMinimumHeight() / 2;
        longdanParam.rightMargin = closeDrawable.getMinimumWidth() / 2;
        longdanParam.width = longdanDrawable.getMinimumWidth();
        longdanParam.height = longdanDrawable.getMinimumHeight();
        addView(this.longdanView, longdanParam);
        LayoutParams closeParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeParam.gravity = Gravity.RIGHT | Gravity.TOP;
        closeParam.width = (int) (15 * getResources().getDisplayMetrics().density + 0.5f);
        closeParam.height = (int) (15 * getResources().getDisplayMetrics().density + 0.5f);
        addView(this.closeView, closeParam);
        this.longdanView.setId(IDS_LONGDAN);
        this.closeView.setId(IDS_CLOSE);
        // For example, a 100 by 80 animation with a 30 by 30 close image gives a 115 by 95 view.
        size[0] = longdanDrawable.getMinimumWidth() + closeDrawable.getMinimumWidth() / 2;
        size[1] = longdanDrawable.getMinimumHeight() + closeDrawable.getMinimumHeight() / 2;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever super measured, so this view's layout params do not change its size.
        setMeasuredDimension(size[0], size[1]);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only when the view is inflated from an XML layout, so a view built
        // in code does not start the animation here.
        if (null != longdanDrawable)
            longdanDrawable.start();
    }

    public void setLongdan(ChatUpdateGradeBalanceRecord record) {
        this.record = record;
    }

    public ChatUpdateGradeBalanceRecord getLongdan() {
        return this.record;
    }

    @Override
    public void setVisibility(int visibility) {
        int orig = getVisibility();
        //只有竖屏下才显示
        if (visibility == View.VISIBLE && this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            visibility = View.GONE;
        }
        super.setVisibility(visibility);
        // Runs only when the view is actually shown, and reports a grade only once.
        if (visibility == View.VISIBLE && getLongdan() != null && !longdanIds.contains(getLongdan().curGrade)) {
            longdanIds.add(getLongdan().curGrade);
            YoyoReport.report(YoyoReport.YoyoSuipaiEvent.show_upgrade_knife, "{\"rid\":48}");
        }
        // Fades in over 500 ms only when changing from hidden to visible, not when the badge is
        // already visible.
        if (visibility == View.VISIBLE && (orig == View.GONE || orig == View.INVISIBLE))
            ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(500).start();
    }

    @Override
    public final void setOnClickListener(OnClickListener clickListener) {
        // Both children get the same listener; this method does not set it on the view itself.
        this.longdanView.setOnClickListener(clickListener);
        this.closeView.setOnClickListener(clickListener);
    }


    public static abstract class LongdanViewClickListener implements OnClickListener {

        public abstract void onClickLongdan(View view, ViewParent parent);

        /**
         * Scales the parent, which is this badge when called from onClick, down to zero over 500
         * ms.
         */
        public void onClickClose(View view, final ViewParent parent) {
            AnimatorSet set = new AnimatorSet();
            set.play(ObjectAnimator.ofFloat((View) parent, "scaleY", 1f, 0f)).
                    with(ObjectAnimator.ofFloat((View) parent, "scaleX", 1f, 0f));
            set.setDuration(500);
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                // After the shrink the badge is hidden and its scale reset to 1, so the next show
                // through setVisibility appears at full size.
                @Override
                public void onAnimationEnd(Animator animation) {
                    ((View) parent).setVisibility(View.GONE);
                    ((View) parent).setScaleX(1f);
                    ((View) parent).setScaleY(1f);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            set.start();
        }

        @Override
        public final void onClick(View v) {
            // Views with any other ID are ignored.
            if (IDS_LONGDAN == v.getId()) {
                onClickLongdan(v, v.getParent());
            } else if (IDS_CLOSE == v.getId()) {
                onClickClose(v, v.getParent());
            }
        }
    }
}
