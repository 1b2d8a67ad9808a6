/*
 * Shows the main bottom bar with four tab buttons and an optional center icon. A button click
 * reaches onClickView, is mapped by id to an index 0 to 3 in tabButtons order, marks that button
 * selected and is passed to the TabSelectedListener; performTabClick drives the same path from
 * code. A sticky GoldStartEvent shows or hides the center icon and is held in pendingEvent until
 * initViews marks the view ready. ClickTabEvent sets the label that the icon's click report sends.
 * init detaches the listener and the button click listeners.
 */
package com.selterel.tga.clean.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.selterel.basedomain.event.ClickTabEvent;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.clean.account.bind.PhoneBindNavigator;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.clean.event.GoldStartEvent;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.RoomJumpParams.AnalyticsEventBuilder;
import com.selterel.tga.view.ShakeButton;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：主页主导航栏控制view
 */

public class MainBottomView extends BaseRelativeLayout {
    /**
     * Per instance, so each view keeps its own flag. It is set in initViews and cleared by
     * init(), which MainActivity calls on destroy.
     */
    private boolean isReady = false;
    private ShakeButton homeButton;
    private ShakeButton gameButton;
    private ShakeButton suipaiButton;
    private ShakeButton userCenterButton;
    private ImageView centerIcon;

    /**
     * The array order sets the tab index: 0 home, 1 game, 2 suipai, 3 user center.
     */
    private ShakeButton[] tabButtons;
    private ScreenUtil screenUtil;

    /**
     * A start event that arrived before initViews. initViews shows it, and any non-start event
     * drops it.
     */
    private GoldStartEvent pendingEvent;

    private TabSelectedListener selectedListener;

    /**
     * Label reported with each center icon click. It starts as "home" and is changed by
     * ClickTabEvent.
     */
    private String currentTab = "home";

    public MainBottomView(Context context) {
        super(context);
    }

    public MainBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main_bottom_view;
    }

    @Override
    protected void inflateLayout() {
        super.inflateLayout();
        screenUtil = ScreenUtil.getInstance();
        homeButton = (ShakeButton) findViewById(R.id.rbHome);
        gameButton = (ShakeButton) findViewById(R.id.rbGame);
        suipaiButton = (ShakeButton) findViewById(R.id.rbSuipai);
        userCenterButton = (ShakeButton) findViewById(R.id.rbUserCenter);
        tabButtons = new ShakeButton[]{homeButton, gameButton, suipaiButton, userCenterButton};

        centerIcon = (ImageView) findViewById(R.id.ivBarCenter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        isReady = true;
        if (pendingEvent != null) {
            showCenterIcon(pendingEvent);
        }
        LogUtil2.debug(this.toString() + "----" + isReady);
    }

    public void setSelectedListener(TabSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainGoldStartEvent(GoldStartEvent event) {
        // A start event is shown now if the view is ready, or kept for initViews otherwise. Any
        // other type clears the pending event and hides the icon.
        if (event.getType() == GoldStartEvent.TYPE_START) {
            LogUtil2.debug(this.toString() + "----" + isReady + "onMainGoldStartEvent..." + homeButton);
            if (isReady) {
                showCenterIcon(event);
            } else {
                pendingEvent = event;
            }
        } else {
            pendingEvent = null;
            centerIcon.setOnClickListener(null);
            centerIcon.setVisibility(GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClickTabEvent event) {
        if (event != null) {
            // These tab indexes run 1 to 4, unlike the 0-based buttons. Any other value keeps the
            // current label.
            if (event.getTabIndex() == 1) {
                currentTab = "home";
            } else if (event.getTabIndex() == 2) {
                currentTab = "sub";
            } else if (event.getTabIndex() == 3) {
                currentTab = "faxian";
            } else if (event.getTabIndex() == 4) {
                currentTab = "uc";
            }
        }
    }

    private void showCenterIcon(final GoldStartEvent event) {
        // Both URLs are required; if either is missing, nothing changes.
        if (event == null || event.getImageUrl() == null || event.getTargetUrl() == null) {
            return;
        }
        // The icon becomes visible and clickable before its image arrives.
        centerIcon.setVisibility(View.VISIBLE);
        centerIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.reportGoldClick(currentTab);
                AnalyticsDispatcher.dispatch(new AnalyticsEventBuilder()
                        .setContext(context)
                        .setUrl(event.getTargetUrl())
                        .setId(String.valueOf(event.activityId))
                        .build());
            }
        });
        ImageLoader2.loadBitmap(event.getImageUrl(), new ResizeOptions(screenUtil.dp2px(100.0F), screenUtil.dp2px(100.0F)),
                new ImageLoader2.ImageLoadCallback(2, event.getTargetUrl()) {
            @Override
            protected void onBitmapLoaded(final Bitmap bitmap) {
                LogUtil2.debug("get image success....");
                // Posted to this view's queue, so the bitmap is set on the UI thread whichever
                // thread the callback ran on.
                post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            centerIcon.setImageBitmap(bitmap);
                        } catch (Exception e) {
                            LogUtil2.debug(e.getMessage());
                        }
                    }
                });
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                LogUtil2.debug("get image failed....");
                LogUtil2.debug("reason...." + dataSource.getFailureCause().getMessage());
            }
        });
    }

    /**
     * After this, onClickView returns at once, and the buttons lose all click listeners, including
     * the ones set by the view binding. MainActivity calls it from onDestroy.
     */
    public void init() {
        selectedListener = null;
        isReady = false;
        for (ShakeButton shakeButton : tabButtons) {
            shakeButton.setOnClickListener(null);
        }
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabButtons.length; i++) {
            tabButtons[i].setSelected(index == i);
        }
    }

    @OnClick({R.id.rbHome, R.id.rbGame, R.id.rbSuipai, R.id.rbUserCenter})
    public void onClickView(View view) {
        if (selectedListener == null) {
            return;
        }
        PhoneBindNavigator.reset();
        // The clicked id is matched against tabButtons; an id not among them does nothing.
        for (int i = 0; i < tabButtons.length; i++) {
            if (tabButtons[i].getId() == view.getId()) {
                selectTab(i);
                selectedListener.onTabSelected(i);
                return;
            }
        }
        return;
    }

    public void performTabClick(int index) {
        // index must be 0 to 3, otherwise the array access throws. performClick runs the button's
        // click listener, so the result is the same as a tap.
        tabButtons[index].performClick();
    }

    public interface TabSelectedListener {
        void onTabSelected(int index);
    }
}
