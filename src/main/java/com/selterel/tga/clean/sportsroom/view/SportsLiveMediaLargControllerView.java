/*
 * Drives the sports room's large player control panel. It inflates a sports layout, hosts a team
 * picker that the sport room controller creates, and pops lottery and ticket windows when matching
 * EventBus events arrive. The PK listener added in setSportRoomController sets teamPickerView and
 * pkMode. onShow reads them to reveal the picker, and refreshRoomInfo clears them on reset. Guide
 * objects come from setGuideListeners, and onShow can show the one-time quiz guide only once they
 * are set. The popups are created lazily, reused across events and dismissed on detach.
 */
package com.selterel.tga.clean.sportsroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.entity.SportLottery;
import com.selterel.basedomain.entity.SportTicket;
import com.selterel.basedomain.entity.clean.RoomGiftInfo;
import com.selterel.basedomain.entity.clean.sport.SportAgainstModel;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.liveroom.view.LiveMediaPlayerLargeControllerView;
import com.selterel.tga.clean.sportsroom.SportRoomController;
import com.selterel.tga.clean.sportsroom.guide.GuideController;
import com.selterel.tga.clean.sportsroom.guide.GuideHelper;
import com.selterel.utils.android.LogUtil2;

import org.greenrobot.eventbus.Subscribe;

/**
 * 体育大框控制
 */
public class SportsLiveMediaLargControllerView extends LiveMediaPlayerLargeControllerView {
    /**
     * Looked up in setupListeners and passed as the parent to createTeamPicker, so it is null
     * until setupListeners has run.
     */
    private RelativeLayout mediaContent;
    private SportsTeamPickerView teamPickerView;
    private SportRoomController sportRoomController;
    /**
     * True when the latest sport model has PK info, a quiz tab or an activity web view; onShow
     * reveals the picker only while this is set, and refreshRoomInfo clears it.
     */
    private boolean pkMode;
    /**
     * Both popups are null until their first bus event, then the same instance is reused for every
     * later event.
     */
    private SportlotteryViewPopWin lotteryPopWin;
    private SportticketViewPopWin ticketPopWin;
    /**
     * Both guide fields stay null until setGuideListeners; onShow skips the guide if either one is
     * missing.
     */
    private GuideController guideController;
    private GuideHelper guideHelper;

    public SportsLiveMediaLargControllerView(Context context) {
        this(context, null);
    }

    public SportsLiveMediaLargControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportsLiveMediaLargControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the base panel layout with the sports one, which must contain rlMediaContent.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.sports_large_panel;
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Looked up here because the team picker created later in onSportInfoUpdated is attached
        // to this container.
        mediaContent = (RelativeLayout) findViewById(R.id.rlMediaContent);
        setCountDownHidden(true);
        setBottomVisible(false);
    }

    /**
     * Any RoomGiftInfo posted on the bus shows the gift button; the event's contents are not read.
     */
    @Subscribe
    public void onGetSportGiftInfo(RoomGiftInfo entity) {
        LogUtil2.debug("onGetSportGiftInfo");
        super.setGiftVisible(true);
    }


    /**
     * Also hides the picker and the guide so they disappear together with the rest of the
     * controls.
     */
    @Override
    public void hideOperation() {
        super.hideOperation();
        if (teamPickerView != null) {
            teamPickerView.setVisibility(GONE);
        }
        if (guideController != null) {
            guideController.hideGuide();
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        if (teamPickerView != null) {
            // The picker is created GONE in onSportInfoUpdated, so it appears only here and only
            // in pkMode.
            if (pkMode) {
                teamPickerView.setVisibility(View.VISIBLE);
            }
            if (guideHelper != null && guideController != null) {
                final View quizButton = teamPickerView.getQuizButtonView();
                // The guide runs at most once: the preference flag defaults to true, is set to
                // false before the post, and getFromType must equal 1.
                if (quizButton != null
                        && PreferenceHelper.getBoolean(App.getAppContext(), "key_first_show_horizontal_quiz_guide", true)
                        && guideHelper.getFromType() == 1) {
                    PreferenceHelper.putBoolean(App.getAppContext(),
                            "key_first_show_horizontal_quiz_guide",
                            false);
                    // The guide is anchored to the quiz button after a 300 ms delay, posted on
                    // this view's handler.
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            guideController.showGuide(quizButton);
                        }
                    }, 300);
                }
            }
        }
    }

    /**
     * @param isVisible 控制gift按钮是否显示
     */
    public void setControlsVisible(boolean isVisible) {
        super.setGiftVisible(isVisible);
    }

    /**
     * A null argument is ignored and the earlier controller is kept; each non-null call adds
     * another PK listener to the controller.
     */
    public void setSportRoomController(final SportRoomController sportRoomController) {
        if (sportRoomController != null) {
            this.sportRoomController = sportRoomController;
            this.sportRoomController.addPkListener(new PkListenerAdapter() {

                @Override
                public void onSportInfoUpdated(SportAgainstModel sport) {
                    super.onSportInfoUpdated(sport);
                    // A new picker is built on every update that has PK info, replacing the old
                    // reference. It stays GONE until onShow.
                    if (sport.hasPkInfo()) {
                        teamPickerView = sportRoomController.getLayoutHelper().createTeamPicker(mediaContent);
                        if (teamPickerView != null) {
                            teamPickerView.setVisibility(GONE);
                        }
                    }
                    // For example, an update with a quiz tab but no PK info sets pkMode to true
                    // without creating a picker, so onShow reveals a picker only if an earlier
                    // update created one.
                    pkMode = sport.hasPkInfo()
                            || sport.hasQuizTab()
                            || sport.hasActWebview();
                }

                // A reset pushed by the sport room controller clears the same state as
                // resetRoomState.
                @Override
                public void resetView() {
                    super.resetView();
                    refreshRoomInfo();
                }
            });
        }
    }

    @Override
    protected void resetRoomState() {
        super.resetRoomState();
        refreshRoomInfo();
    }

    /**
     * Hides the gift button and the picker and clears pkMode. The picker reference is kept, so the
     * next PK update replaces it.
     */
    private void refreshRoomInfo() {
        super.setGiftVisible(false);
        pkMode = false;
        if (teamPickerView != null){
            teamPickerView.setVisibility(GONE);

        }
    }


    /**
     * Besides the base behaviour, releases both popups and the picker; the picker's release
     * removes it as a PK listener.
     */
    @Override
    public void adjustVolume() {
        super.adjustVolume();
        if (lotteryPopWin != null) {
            lotteryPopWin.release();
        }
        if (ticketPopWin != null) {
            ticketPopWin.release();
        }
        if (teamPickerView != null){
            teamPickerView.release();
        }
    }

    /**
     * The popups are dismissed but kept, so a later event reuses the same instance.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lotteryPopWin != null) {
            lotteryPopWin.dismiss();
        }
        if (ticketPopWin != null) {
            ticketPopWin.dismiss();
        }
    }

    @Subscribe
    public void onGetRoomActInfo(final SportLottery actInfo) {
        // Events that arrive while the view has no parent are dropped; nothing is queued.
        if (getParent() != null) {
            if (lotteryPopWin == null) {
                lotteryPopWin = new SportlotteryViewPopWin(getContext());
            }
            lotteryPopWin.show(actInfo, SportsLiveMediaLargControllerView.this);
        }
    }

    @Subscribe
    public void onGetRoomTicketInfo(final SportTicket sportTicket) {
        if (getParent() != null) {
            if (ticketPopWin == null) {
                ticketPopWin = new SportticketViewPopWin(getContext());
            }
            ticketPopWin.showTicket(sportTicket, this);
        }
    }


    @Override
    protected String getReportTag() {
        return "sport_full_room";
    }

    /**
     * Does not call super; it only sets the inherited sCounter to 3.
     */
    @Override
    protected void initSubViews() {
        sCounter = 3;
    }

    /**
     * The values are only stored, not applied immediately; onShow reads them the next time the
     * panel is shown.
     */
    public void setGuideListeners(GuideHelper guideHelper, GuideController guideController) {
        this.guideHelper = guideHelper;
        this.guideController = guideController;
    }
}
