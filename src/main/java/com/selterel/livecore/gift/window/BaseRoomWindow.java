/*
 * Provides the shared frame for a sliding gift panel. It inflates the subclass layout into itself,
 * puts a loading and error overlay on top, sends taps on that overlay to onCloseClick, and runs
 * the slide-in and slide-out animations. The constructor calls inflateLayout, setupExtras and
 * bindClickListeners in that order, so subclass overrides run before the subclass's own field
 * initializers. The orientation set through setIsPortrait decides the slide direction, the params
 * from adjustLayoutParams, and which error layout applyTheme reveals.
 */
package com.selterel.livecore.gift.window;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calvavel.customtablayout.GiftStripPagerTabLayout;

import com.selterel.livecore.R;
import com.selterel.livecore.gift.giftlist.PageIndicatorView;
import com.selterel.coreviews.recyclerviewpager.RecyclerViewPager;
import com.selterel.utils.android.AnimUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the gift room panels that slide in and out. Subclasses supply the layout, prepareViews
 * and the close action, and set portraitHeight, bottomOffset and landscapeWidth before show or
 * adjustLayoutParams.
 */
abstract public class BaseRoomWindow extends RelativeLayout implements View.OnClickListener {
    public RelativeLayout loadingLayout;
    public RelativeLayout errorPortraitLayout;
    public RelativeLayout errorLandscapeLayout;
    public TextView loadingText;
    public GiftStripPagerTabLayout tabLayout;
    public RecyclerViewPager giftPager;
    public PageIndicatorView pageIndicator;
    public View rootView;
    protected boolean portrait = true;
    protected int bottomOffset;
    protected int portraitHeight;
    protected int landscapeWidth;
    /**
     * Holds only the dismiss animation; the animator from show is not stored, so dismiss's running
     * check sees only an earlier dismiss.
     */
    private ObjectAnimator slideAnimator;

    public BaseRoomWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
        setupExtras();
        bindClickListeners();
    }


    protected void inflateLayout() {
        // A zero layout skips everything here, leaving rootView and the overlay views null.
        if (getLayout() == 0) return;

        // During construction the window has no parent, so this resolves to the window itself.
        rootView = getRootView();
        // prepareViews runs before the layout is inflated.
        prepareViews();
        // With attachToRoot set to true, inflate returns this window, so the loop below detaches
        // each of its current children and re-adds them in the same order.
        ViewGroup container = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(getLayout(), this, true);
        // move child
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            viewList.add(container.getChildAt(i));
        }
        container.removeAllViews();
        for (int i = 0; i < viewList.size(); i++) {
            addView(viewList.get(i));
        }

        // Added last so the overlay is drawn above the content.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.view_room_window_loading_lzc, this, false));
        // find views
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_giftLoading);
        errorPortraitLayout = (RelativeLayout) findViewById(R.id.rl_error_shu);
        errorLandscapeLayout = (RelativeLayout) findViewById(R.id.rl_error_heng);
        loadingText = (TextView) findViewById(R.id.tv_gift_list_loading);
    }

    protected void setupExtras() {
    }

    protected void bindClickListeners() {
        // Every overlay view and both buttons share one handler, so any of these taps calls
        // onCloseClick. These ids must exist in the inflated views, or the lookups return null and
        // the calls fail.
        loadingLayout.setOnClickListener(this);
        errorPortraitLayout.setOnClickListener(this);
        errorLandscapeLayout.setOnClickListener(this);
        findViewById(R.id.bt_fush_shu).setOnClickListener(this);
        findViewById(R.id.bt_fush_heng).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        onCloseClick();
    }

    public void setIsPortrait(boolean isPortrait) {
        this.portrait = isPortrait;
    }

    public boolean show() {
        // A running dismiss is cancelled after its listeners are stripped, so its end callback
        // cannot hide the window that is now being shown.
        if (slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.removeAllListeners();
            slideAnimator.cancel();
        }
        setVisibility(VISIBLE);
        setFocus(true);


        // The panel starts fully off screen, portraitHeight+bottomOffset below or landscapeWidth
        // to the right, and slides to zero after a 120 ms delay; portrait takes 180 ms and
        // landscape 120 ms.
        if (portrait) {
            setTranslationX(0f);
            setTranslationY(portraitHeight + bottomOffset);

            ObjectAnimator animator = AnimUtils.translateY(this, portraitHeight + bottomOffset, 0);
            animator.setStartDelay(120);
            animator.setDuration(180).start();
        } else {
            setTranslationX(landscapeWidth);
            setTranslationY(0f);
            ObjectAnimator animator = AnimUtils.translateX(this, landscapeWidth, 0);
            animator.setStartDelay(120);
            animator.setDuration(120).start();
        }
        return true;
    }

    public void dismiss(boolean needAnim) {
        // With animation, visibility and focus drop only when the slide ends; without it they drop
        // at once.
        if (needAnim) {
            //动画未结束时再次点击关闭会重复,所以在动画结束时才去完全关闭
            if (slideAnimator != null && slideAnimator.isRunning()) {
                return;
            }
            if (portrait) {
                slideAnimator = AnimUtils.translateY(this, 0, portraitHeight + bottomOffset).setDuration(180);
            } else {
                slideAnimator = AnimUtils.translateX(this, 0, landscapeWidth).setDuration(120);
            }
            slideAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    BaseRoomWindow.this.setVisibility(GONE);
                    BaseRoomWindow.this.setFocus(false);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            slideAnimator.start();
        } else {
            setVisibility(GONE);
            setFocus(false);
        }
    }

    public abstract void prepareViews();

    protected abstract int getLayout();

    public abstract void onCloseClick();


    /**
     * Portrait height adds bottomOffset only while a tab layout exists and is not GONE:
     * portraitHeight 300 and bottomOffset 50 give 350 with tabs and 300 without. Null params are
     * returned as they are.
     */
    public LayoutParams adjustLayoutParams(LayoutParams params) {
        if (params != null) {
            if (portrait) {
                params.height = tabLayout == null || tabLayout.getVisibility() == View.GONE ? portraitHeight : portraitHeight + bottomOffset;
                params.width = LayoutParams.MATCH_PARENT;
                params.addRule(ALIGN_PARENT_BOTTOM);
            } else {
                params.width = landscapeWidth;
                params.height = LayoutParams.MATCH_PARENT;
                params.addRule(ALIGN_PARENT_RIGHT);
            }
        }
        return params;
    }

    protected void applyTheme(final GiftTextColorSource listener) {
        // A null source changes nothing; otherwise each present view takes its colors from the
        // source.
        if (listener == null) return;
        if (giftPager != null) {
            giftPager.setBackgroundColor(listener.getPagerBackgroundColor());
        }
        if (tabLayout != null) {
            tabLayout.setTabCheckedColor(listener.getTabCheckedColor());
            tabLayout.setTabBackground(listener.getTabBackground());
            tabLayout.setTabTextColor(listener.getTabTextColor(), listener.getTabCheckedTextColor());
        }
        if (loadingText != null) {
            loadingText.setTextColor(listener.getLoadingTextColor());
        }
        // The error layout for the current orientation is revealed only while the loading overlay
        // is visible.
        if (loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setBackgroundColor(listener.getLoadingBackgroundColor());
            //gift loading error
            switchErrorLayout(portrait);
        }
    }

    /**
     * Shows one of the two error layouts and hides the other, and does nothing unless both exist.
     */
    private void switchErrorLayout(boolean isPortrait) {
        if (isPortrait) {
            if (errorLandscapeLayout != null && errorPortraitLayout != null) {
                errorPortraitLayout.setVisibility(VISIBLE);
                errorLandscapeLayout.setVisibility(GONE);
            }
        } else {
            if (errorLandscapeLayout != null && errorPortraitLayout != null) {
                errorPortraitLayout.setVisibility(GONE);
                errorLandscapeLayout.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Making the panel focusable in touch mode lets it take focus when shown; it gives focus up
     * when hidden.
     */
    private void setFocus(boolean isFocus) {
        setFocusable(isFocus);
        setFocusableInTouchMode(isFocus);
        if (isFocus) requestFocus();
        else clearFocus();
    }
}
