/*
 * Drives the bottom control bar of a live room: it binds a row of icon buttons and routes their
 * clicks either to dialogs it opens itself or to an owner-supplied Callback. It also keeps badge
 * and red-dot views in step with stored preference flags and EventBus events. refreshVisibility
 * runs once, from a one-shot global layout listener, and reads isSportStyle and the flags at that
 * moment, so sport style must be enabled before the first layout to take effect then. Clicking the
 * task or activity-center icon clears the matching "new" preference, which later refreshes read.
 * The gift red dot is shown only while the gift icon itself is visible.
 */
package com.selterel.tga.clean.view.inputview;

import android.content.Context;
import android.content.res.Configuration;
import androidx.fragment.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.entity.UserTaskDataList;
import com.selterel.basedomain.entity.clean.WishInfo;
import com.selterel.livecore.linkmic.LinkMicImageView;
import com.selterel.livecore.live.chatinput.ChatSendDialog;
import com.selterel.livecore.live.chatinput.ChatInputEvent;
import com.selterel.livearch.viewmodel.DataCallback;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.clean.commonlive.giftwindow.GiftRedDotEvent;
import com.selterel.tga.clean.event.ActivityCenterEvent;
import com.selterel.tga.clean.event.ChatSenderEvent;
import com.selterel.tga.clean.personal.activitcenter.QtActivityCenterDialog;
import com.selterel.tga.clean.quiz.QtQuizListFragment;
import com.selterel.tga.clean.view.pointview.PointImLayout;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.event.RedPointEvent;
import com.selterel.utils.android.LogUtil2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameBottomLiveView extends BaseRelativeLayout {

    @BindView(R.id.imgGift)
    ImageView imgGift;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.imgMsg)
    ImageView imgMsg;
    @BindView(R.id.imgWish)
    ImageView imgWish;
    @BindView(R.id.imgIm)
    PointImLayout imView;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.activity_new)
    ImageView activityNew;
    @BindView(R.id.iv_user_task_new)
    ImageView ivUserTaskNew;
    @BindView(R.id.iv_user_task_red_point)
    ImageView ivUserTaskRedPoint;
    @BindView(R.id.iv_sport_more)
    ImageView ivSportMore;
    @BindView(R.id.iv_task)
    ImageView ivTask;
    @BindView(R.id.v_sport_more_red_point)
    ImageView ivSportMoreRedPoint;
    /**
     * Created on the first sport-more click and reused on later clicks.
     */
    private MoreMenuPopup sportMorePopup;
    /**
     * Orientation in effect when the sport popup was last shown; stays UNDEFINED until the first
     * show, and dismissSportPopup compares against it.
     */
    private int sportPopupOrientation = Configuration.ORIENTATION_UNDEFINED;
    @BindView(R.id.giftRedDot)
    View giftRedDot;
    @BindView(R.id.iv_userinteract)
    LinkMicImageView linkMicImageView;
    @BindView(R.id.imgGuess)
    View imgGuess;

    private int roomId;
    private Callback callback;

    private boolean hasNewActivity;
    private boolean hasNewUserTask;
    private boolean isSportStyle; //运动类型

    /**
     * Last visibility requested by a GiftRedDotEvent, kept so setGiftVisible can restore the dot
     * when the gift icon becomes visible again.
     */
    private boolean giftRedDotShown = false;

    public GameBottomLiveView(Context context) {
        super(context);
    }

    public GameBottomLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameBottomLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_gamelive_bottom;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Chat-input click events are forwarded as gift clicks, passing the whole bar as the view,
        // whereas a tap on imgGift passes the icon itself.
        ChatInputEvent.Type.register(getContext(), new DataCallback<ChatInputEvent>() {
            @Override
            public void run(ChatInputEvent data) {
                handleEvent(data);
            }

            public void handleEvent(ChatInputEvent event) {
                if (event.getType() == ChatInputEvent.Type.clickType() && callback != null) {
                    callback.onGiftClick(GameBottomLiveView.this);
                }
            }
        });
        linkMicImageView.setLinkMicImageListener(new LinkMicImageView.LinkMicListener() {
            @Override
            public void onGuideToggle(boolean isShow) {
                if (callback != null) {
                    callback.onLinkMicChanged(linkMicImageView, isShow);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        LogUtil2.debug("GameBottomLiveView initData");
        // The listener removes itself before refreshing, so refreshVisibility runs once after the
        // first layout instead of on every layout pass.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                refreshVisibility();
            }
        });
    }

    /**
     * Written only by setRedPoint, so it is false until the first RedPointEvent and the first
     * refresh judges the sport dot from the two preference flags alone.
     */
    private boolean hasFinishedTask;

    private void refreshVisibility() {
        // Both flags default to true, so both "new" markers show until their clicks clear them.
        hasNewActivity = PreferenceHelper.getBoolean(getContext(), "live_activity_new", true);
        hasNewUserTask = PreferenceHelper.getBoolean(getContext(), "user_task_new", true);
        LogUtil2.debug("GameBottomLiveView mIsSportStyle:" + isSportStyle);
        if (isSportStyle) {
            ivSportMore.setVisibility(VISIBLE);
            imgMore.setVisibility(GONE);
            ivTask.setVisibility(GONE);
            activityNew.setVisibility(GONE);
            ivUserTaskNew.setVisibility(GONE);
            // The sport dot hides only when all three flags are false; for example, an activity
            // flag already cleared with the task flag still true keeps the dot visible.
            if (!hasNewActivity && !hasNewUserTask && !hasFinishedTask) {
                setSportMoreRedPointVisibility(GONE);
            } else {
                setSportMoreRedPointVisibility(VISIBLE);
            }
        } else {
            // In the standard style only the two badges change; the icon visibilities stay as
            // inflated.
            if (activityNew != null) {
                if (hasNewActivity) {
                    activityNew.setVisibility(VISIBLE);
                } else {
                    activityNew.setVisibility(GONE);
                }
            }
            if (ivUserTaskNew != null) {
                if (hasNewUserTask) {
                    ivUserTaskNew.setVisibility(VISIBLE);
                } else {
                    ivUserTaskNew.setVisibility(GONE);
                }
            }
        }
        if (imgGuess != null) {
            imgGuess.setVisibility(isSportStyle ? GONE : VISIBLE);
        }
    }

    @OnClick({R.id.imgMsg, R.id.imgWish, R.id.imgIm, R.id.img_more, R.id.imgGift, R.id.iv_task, R.id.iv_sport_more, R.id.imgGuess})
    public void onClick(View view) {
        // The cast requires the view to be hosted in a FragmentActivity; any other context throws
        // ClassCastException here.
        FragmentActivity context = (FragmentActivity) getContext();
        switch (view.getId()) {
            case R.id.img_more:
                Analytics.logRoomClick("" + roomId);
                LogUtil2.log("roomId:" + roomId);
                // Opening the activity center clears its preference and posts
                // ActivityCenterEvent(true), which hideNewImage receives to hide the activityNew
                // badge.
                QtActivityCenterDialog.getInstance().setGameId2(gameId).setRoomId2(roomId).build().show(context.getSupportFragmentManager(), "dialog");
                PreferenceHelper.putBoolean(getContext(), "live_activity_new", false);
                EventBus.getDefault().post(new ActivityCenterEvent(true));
                break;
            case R.id.imgMsg:
                init();
                Analytics.sendEvent(roomId, Analytics.EventCode.MSG);
                break;
            case R.id.imgWish:
                if (callback != null) {
                    callback.onWishClick(view, wishInfo);
                }
                break;
            case R.id.imgIm:
                EventBus.getDefault().post(new ChatSenderEvent());
                break;
            case R.id.imgGuess:
                if (context != null)
                    QtQuizListFragment.obtain().setRoomid2(roomId + "").build().show(context.getSupportFragmentManager(), "QuizListFragment");
                break;
            case R.id.imgGift:
                if (callback != null) {
                    callback.onGiftClick(view);
                }
                break;
            case R.id.iv_task:
                // The badge and preference are cleared only for a logged-in user, but the callback
                // runs in every case.
                if (hasNewUserTask && LoginHelper.isLogin()) {
                    PreferenceHelper.putBoolean(getContext(), "user_task_new", false);
                    hasNewUserTask = false;
                    if (ivUserTaskNew.getVisibility() == VISIBLE) {
                        ivUserTaskNew.setVisibility(GONE);
                    }
                }
                if (callback != null) {
                    callback.onTaskClick();
                }
                break;
            case R.id.iv_sport_more:
                if (sportMorePopup == null) {
                    sportMorePopup = new MoreMenuPopup(getContext(), gameId);
                }
                // The orientation is recorded right after showing, and the listener is replaced on
                // every click, so the popup never holds more than one.
                sportMorePopup.showAt(ivSportMore);
                sportPopupOrientation = getResources().getConfiguration().orientation;
                sportMorePopup.setListener(new MoreMenuPopup.SportMoreListener() {
                    @Override
                    public void onTaskClick() {
                        if (callback != null) {
                            callback.onTaskClick();
                        }
                    }
                });
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBirthRedDotEvent(GiftRedDotEvent event) {
        // A null event keeps the previous state, but the dot is still re-applied against the
        // icon's current visibility.
        if (event != null) {
            giftRedDotShown = event.visible;
        }
        if (giftRedDot != null) {
            if (imgGift != null && imgGift.getVisibility() == VISIBLE) {
                giftRedDot.setVisibility(giftRedDotShown ? VISIBLE : GONE);
            } else {
                giftRedDot.setVisibility(GONE);
            }
        }
    }

    public void init() {
        showChatDialog(null, false);
    }

    /**
     * Opens a fresh ChatSendDialog on each call, prefilled with content; init passes null and no
     * send tip.
     */
    public void showChatDialog(String content, boolean ishowSendTip) {
        FragmentActivity context = (FragmentActivity) getContext();
        ChatSendDialog dialog = ChatSendDialog.Companion.newInstance(0, content, false, ishowSendTip);
        dialog.show(context.getSupportFragmentManager(), "tag");
    }

    /**
     * The dot is re-evaluated after the icon changes, so hiding the gift also hides its dot, and
     * showing it restores giftRedDotShown.
     */
    public void setGiftVisible(boolean visible) {
        if (imgGift != null) {
            imgGift.setVisibility(visible ? VISIBLE : GONE);
            if (giftRedDot != null) {
                if (imgGift != null && imgGift.getVisibility() == VISIBLE) {
                    giftRedDot.setVisibility(giftRedDotShown ? VISIBLE : GONE);
                } else {
                    giftRedDot.setVisibility(GONE);
                }
            }
        }
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setCallBack(Callback callback) {
        this.callback = callback;
    }

    public void enableSportStyle() {
        isSportStyle = true;
    }

    /**
     * The stored wishInfo is what a later imgWish click hands to Callback.onWishClick.
     */
    public void updateWish(boolean isShow, WishInfo wishInfo) {
        imgWish.setVisibility(isShow ? VISIBLE : GONE);
        this.wishInfo = wishInfo;
    }

    /**
     * A change to either orientation from the one the sport popup was shown in dismisses it. Only
     * portrait recomputes the badges, since the bar is laid out again there.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            dismissSportPopup(newConfig.orientation);
            refreshVisibility();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dismissSportPopup(newConfig.orientation);
        }
    }

    /**
     * Dismisses only a showing popup whose recorded orientation differs; e.g. shown in portrait, a
     * change to landscape dismisses it, while a change back to the same orientation leaves it
     * open.
     */
    private void dismissSportPopup(int orientation) {
        if (sportMorePopup != null && sportMorePopup.isShowing() && orientation != sportPopupOrientation) {
            sportMorePopup.dismiss();
        }
    }

    /**
     * Lets the owner react to gift, wish, task and link-mic actions; every call site checks
     * callback for null first.
     */
    public interface Callback {
        void onTaskClick();

        void onGiftClick(View view);

        void onWishClick(View view, WishInfo wishInfo);

        void onLinkMicChanged(View view, boolean state);
    }

    private int gameId;
    private WishInfo wishInfo;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    /**
     * With the default thread mode this runs on the posting thread; only a visible event hides the
     * badge, and a false one is ignored.
     */
    @Subscribe
    public void hideNewImage(ActivityCenterEvent event) {
        if (activityNew == null || event == null) {
            return;
        }
        if (event.isVisible()) {
            activityNew.setVisibility(GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRedPoint(RedPointEvent event) {
        // Re-reads finished-task state on every event; nothing else changes while the task "new"
        // flag is still set.
        hasFinishedTask = UserTaskDataList.getInstance().isHaveFinishedTask();
        if (!hasNewUserTask) {
            if (isSportStyle) {
                if (hasFinishedTask) {
                    setSportMoreRedPointVisibility(VISIBLE);
                } else {
                    // For example, with no finished task but an activity still marked new, the
                    // sport dot stays visible.
                    if (hasNewActivity) {
                        setSportMoreRedPointVisibility(VISIBLE);
                    } else {
                        setSportMoreRedPointVisibility(GONE);
                    }
                }
            } else {
                if (hasFinishedTask) {
                    setUserTaskRedPointVisibility(VISIBLE);
                } else {
                    setUserTaskRedPointVisibility(GONE);
                }
            }
        }
    }

    /**
     * Only VISIBLE and GONE are acted on, and only when they change the opposite state, so a dot
     * that is INVISIBLE is left as it is.
     */
    private void setSportMoreRedPointVisibility(int v) {
        if (ivSportMoreRedPoint != null) {
            if (v == VISIBLE) {
                if (ivSportMoreRedPoint.getVisibility() == GONE) {
                    ivSportMoreRedPoint.setVisibility(VISIBLE);
                }
            } else if (v == GONE) {
                if (ivSportMoreRedPoint.getVisibility() == VISIBLE) {
                    ivSportMoreRedPoint.setVisibility(GONE);
                }
            }
        }
    }

    private void setUserTaskRedPointVisibility(int v) {
        if (ivUserTaskRedPoint != null) {
            if (v == VISIBLE) {
                if (ivUserTaskRedPoint.getVisibility() == GONE) {
                    ivUserTaskRedPoint.setVisibility(VISIBLE);
                }
            } else if (v == GONE) {
                if (ivUserTaskRedPoint.getVisibility() == VISIBLE) {
                    ivUserTaskRedPoint.setVisibility(GONE);
                }
            }
        }
    }
}
