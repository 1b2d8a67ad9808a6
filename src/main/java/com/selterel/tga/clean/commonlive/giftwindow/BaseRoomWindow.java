/*
 * Abstract base for a gift panel that slides up from the bottom in portrait and in from the right
 * in landscape. inflateLayout inflates the subclass layout, adds a shared loading/error overlay on
 * top, binds the annotated views and can register the panel on EventBus. initViews loads the light
 * and dark palettes, and setColorScheme picks one and paints the pager, tabs and error texts. init
 * and dismiss slide the panel using stripHeight, contentHeight and panelWidth, none of which is
 * assigned in this class. Every retry and error view routes its click to onRetryClick.
 */
package com.selterel.tga.clean.commonlive.giftwindow;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvavel.customtablayout.GiftStripPagerTabLayout;

import com.selterel.coreviews.recyclerviewpager.RecyclerViewPager;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.clean.view.giftlistview.PageIndicatorView;
import com.selterel.utils.android.AnimatorUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 礼物弹框布局
 */
public abstract class BaseRoomWindow extends BaseRelativeLayout {

    public GiftStripPagerTabLayout tabLayout;
    public RecyclerViewPager pager;
    public PageIndicatorView pageIndicator;
    /**
     * colors is the active palette, either lightColors or darkColors. Slot 0 is the background of
     * the pager and the error view, slot 1 the loading and error text, slot 3 a drawable resource
     * id, slot 4 the tab background, slots 5 and 6 the tab text colours and slot 7 the checked tab
     * colour.
     */
    protected int[] colors, lightColors, darkColors;
    protected boolean portrait = true;
    /**
     * Pixel sizes that drive both the slide offsets and adjustLayoutParams.
     */
    protected int stripHeight, contentHeight, panelWidth;

    /**
     * Only the dismiss animator is kept; the animators started by init are not stored.
     */
    private ObjectAnimator slideAnimator;
    @BindView(R.id.rl_giftLoading)
    public RelativeLayout rlErrorView;
    @BindView(R.id.rl_error_heng)
    public RelativeLayout rlLandError;
    @BindView(R.id.rl_error_shu)
    public RelativeLayout rlPortError;
    @BindView(R.id.tv_gift_list_loading)
    public TextView tvLoadingInfo;
    @BindView(R.id.tv_error_land)
    public TextView tvErrorLand;


    public BaseRoomWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflateLayout() {
        // A layout id of 0 skips inflation, view binding and EventBus registration entirely.
        if (getLayout() == 0) {
            return;
        }
        // getRootView returns the topmost view of the hierarchy that this view belongs to.
        contentView = this.getRootView();
        // The subclass hook runs before inflation.
        onPreInflate();
        // With attachToRoot true, inflate returns this view, so the loop collects this view's own
        // children, removes them and then re-adds them in the same order.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(getLayout(), this, true);
        List<View> allChildren = new ArrayList<>();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            allChildren.add(viewGroup.getChildAt(i));
        }
        viewGroup.removeAllViews();
        for (int i = 0; i < allChildren.size(); i++) {
            addView(allChildren.get(i));
        }
        // The overlay is inflated with attachToRoot false so that it receives layout params from
        // this parent. It is added last, so it draws above every other child.
        View loadingView = LayoutInflater.from(context).inflate(R.layout.view_room_window_loading, this, false);
        addView(loadingView);
        // Binding must come after the overlay is added, because the binder requires rl_giftLoading
        // and the error views to exist and throws if any is missing.
        ButterKnife.bind(this);
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void initViews() {
        super.initViews();
        // Both palettes are loaded after super.initViews, so the context field is used here.
        lightColors = loadColorArray(R.array.GIFT_WINDOW_DATA_LIGHT);
        darkColors = loadColorArray(R.array.GIFT_WINDOW_DATA_DARK);
    }


    public abstract void onPreInflate();

    /**
     * Five views, the two refresh buttons, the two error blocks and the loading overlay, all
     * trigger the same retry.
     */
    @OnClick({R.id.bt_fush_heng, R.id.bt_fush_shu, R.id.rl_error_heng,
            R.id.rl_error_shu, R.id.rl_giftLoading})
    public void onClick() {
        onRetryClick();
    }

    public abstract void onRetryClick();

    public void setIsPortrait(boolean isPortrait) {
        this.portrait = isPortrait;
    }

    public void init() {
        // The cancel has to come before setVisibility: cancelling runs the dismiss end listener,
        // which hides the panel and drops focus, and the next lines then undo that.
        if (slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.cancel();
        }
        setVisibility(View.VISIBLE);
        setFocus(true);
        if (portrait) {
            setTranslationX(0);
            // The panel starts one full panel height below its place, for example 600 + 80 = 680
            // px, and slides to 0 in 180 ms; landscape slides in from panelWidth in 120 ms.
            setTranslationY(contentHeight + stripHeight);
            AnimatorUtil.translationY(this, contentHeight + stripHeight, 0).setDuration(180).start();
        } else {
            setTranslationX(panelWidth);
            setTranslationY(0);
            AnimatorUtil.translationX(this, panelWidth, 0).setDuration(120).start();
        }
    }


    public void dismiss(boolean animate) {
        if (animate) {
            // While a dismiss slide is already running, another animated dismiss does nothing. A
            // new animator and listener are built on each call that does run.
            if (slideAnimator == null || !slideAnimator.isRunning()) {
                if (portrait) {
                    slideAnimator = AnimatorUtil.translationY(this, 0, contentHeight + stripHeight).setDuration(180);
                } else {
                    slideAnimator = AnimatorUtil.translationX(this, 0, panelWidth).setDuration(120);
                }
                slideAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The panel is hidden and unfocused only when the slide ends. That also
                        // happens when init cancels the slide, which is why init sets visibility
                        // afterward.
                        setVisibility(View.GONE);
                        setFocus(false);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                slideAnimator.start();
            }
        } else {
            setVisibility(View.GONE);
            setFocus(false);
        }
    }

    /**
     * Fills and returns the same params object, and passes null through unchanged. In portrait,
     * with contentHeight 600 and stripHeight 80, the height is 680 while the tab strip is not GONE
     * and 600 otherwise. Rules are added but never removed.
     */
    public RelativeLayout.LayoutParams adjustLayoutParams(RelativeLayout.LayoutParams params) {
        if (params != null) {
            if (portrait) {
                if (tabLayout != null && tabLayout.getVisibility() != View.GONE) {
                    params.height = contentHeight + stripHeight;
                } else {
                    params.height = contentHeight;
                }
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.addRule(ALIGN_PARENT_BOTTOM);
            } else {
                params.width = panelWidth;
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.addRule(ALIGN_PARENT_RIGHT);
            }
        }
        return params;
    }


    public void setColorScheme(int themeMode) {
        // Theme mode 1 selects the dark palette; any other value selects the light one.
        switch (themeMode) {
            case 1:
                colors = darkColors;
                break;
            default:
                colors = lightColors;
                break;
        }
        applyColors();
    }


    private void applyColors() {
        // Slot 7 is read below, so a palette with fewer than eight entries is ignored and nothing
        // is repainted.
        if (colors == null || colors.length <= 7) {
            return;
        }
        if (pager != null) {
            pager.setBackgroundColor(colors[0]);
        }
        if (tabLayout != null) {
            tabLayout.setTabCheckedColor(colors[7]);
            tabLayout.setTabBackground(colors[4]);
            tabLayout.setTabTextColors(colors[5], colors[6]);
        }
        if (tvLoadingInfo != null && tvErrorLand != null) {
            tvLoadingInfo.setTextColor(colors[1]);
            tvErrorLand.setTextColor(colors[1]);
        }
        // The error overlay is recoloured only while it is visible; it then shows the error block
        // that matches the current orientation.
        if (rlErrorView != null && rlErrorView.getVisibility() == View.VISIBLE) {
            rlErrorView.setBackgroundColor(colors[0]);
            showErrorLayout(portrait);
        }
    }


    private void showErrorLayout(boolean portrait) {
        if (portrait) {
            if (rlLandError != null && rlPortError != null) {
                rlPortError.setVisibility(View.VISIBLE);
                rlLandError.setVisibility(View.GONE);
            }
        } else {
            if (rlLandError != null && rlPortError != null) {
                rlPortError.setVisibility(View.GONE);
                rlLandError.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns one int per array entry. Slot 3 is read as a resource id, falling back to the
     * send-button drawable of the matching palette. Every other slot is read as a colour, falling
     * back to gift_list_bg_light. The TypedArray is recycled before returning.
     */
    protected int[] loadColorArray(int arrayRes) {
        TypedArray array = context.getResources().obtainTypedArray(arrayRes);
        int[] newColors = new int[array.length()];
        for (int i = 0; i < newColors.length; i++) {
            if (i == 3) {
                newColors[i] = array.getResourceId(i, arrayRes == R.array.GIFT_WINDOW_DATA_LIGHT
                        ? R.drawable.shape_gift_send_light : R.drawable.shape_gift_send_dark);
                continue;
            }
            newColors[i] = array.getColor(i, getResources().getColor(R.color.gift_list_bg_light));
        }
        array.recycle();
        return newColors;
    }

    private void setFocus(boolean focus) {
        // Focusability is set for touch mode as well, so that requestFocus can succeed while the
        // device is in touch mode.
        setFocusable(focus);
        setFocusableInTouchMode(focus);
        if (focus) {
            requestFocus();
        } else {
            clearFocus();
        }
    }


}
