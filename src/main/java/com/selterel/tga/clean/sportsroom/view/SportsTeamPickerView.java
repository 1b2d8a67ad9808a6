/*
 * Team PK panel that shows two clubs' logos, names, scores and a progress bar, along with
 * subscribe buttons, quiz and activity buttons, and a title that opens a ranking dialog. As a
 * PkListener it registers with the SportRoomController once it is both attached and holds a
 * controller, whichever comes second, and it unregisters in release. The controller pushes updates
 * into it: onSportInfoUpdated goes to setData, selectClub goes to updateRankIcons, which sets
 * selectedIndex, and setScores arrives from the listener and from RankEvent bus events. Taps on a
 * team block join that club's room or show a support toast. Taps on a subscribe button ask the
 * controller to subscribe.
 */
package com.selterel.tga.clean.sportsroom.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.selterel.basedomain.entity.clean.RoomActInfo;
import com.selterel.basedomain.entity.clean.sport.SportAgainstModel;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseLinearLayout;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.liveroom.webview.ActPopWebView;
import com.selterel.tga.clean.sportsroom.SportRoomController;
import com.selterel.tga.clean.sportsroom.utils.ScoreFormatter;
import com.selterel.tga.clean.sportsroom.morerooms.MoreRoomsDialogFragment;
import com.selterel.tga.clean.sportsroom.popularityranking.RankEvent;
import com.selterel.tga.clean.sportsroom.popularityranking.SportRankDialog;
import com.selterel.tga.utils.UiTools;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 球队选择占位图
 */

public class SportsTeamPickerView extends BaseLinearLayout implements PkListener {

    /**
     * Used as a prefix for the debug log lines.
     */
    private static final String TAG=SportsTeamPickerView.class.getSimpleName();
    private TeamPickListener pickListener;
    /**
     * The last non-null model given to setData; updateRankIcons compares the selected index
     * against its club A and club B.
     */
    private SportAgainstModel roomModel;
    private SportRankDialog rankDialog;
    /**
     * The club last passed to updateRankIcons (null when cleared); it is handed to each new rank
     * dialog.
     */
    private SportAgainstModel.ClubInfo selectedClub;

    private int layoutId;
    //球队颜色对应的id
    private int[] teamColors = new int[]{R.color.first_team_color, R.color.second_team_color, R.color.empty_team_color};

    private LoginNavigator teamSelectionState = new LoginNavigator();
    /**
     * -1 means no club is selected. Only updateRankIcons and resetView change it, and team taps
     * compare it with the tapped position.
     */
    private int selectedIndex = -1;
    /**
     * 正负护的订阅按钮
     */
    Button[] subscribeButtons;
    /** 竖屏 横屏 状态标志位 */
    private int viewOrientation = LinearLayout.VERTICAL;
    /**
     * Quiz按钮
     */
    SimpleDraweeView quizImage;
    /**
     * 任务按钮
     */
    SimpleDraweeView actImage;
    /**
     * The most recent activity popup; it is dismissed and cleared on detach.
     */
    private ActPopWebView actPopWebView;
    private SportRoomController sportRoomController;
    @BindView(R.id.iv_rank_blue)
    ImageView mIvRankBlue;
    @BindView(R.id.iv_rank_red)
    ImageView mIvRankRed;
    @BindView(R.id.teamProgressBar)
    TeamProgressBar teamProgressBar;
    private int titleColor;
    private int nameColor;
    private Drawable rankDrawable;
    /**
     * Latched from the first positive layout height in onMeasure, then used for every later
     * measure.
     */
    private int fixedHeight;
    /**
     * Set to true on attach and cleared only in release, not on detach; setSportRoomController
     * registers the listener only while this is true.
     */
    private boolean attachedToWindow;
    @BindViews({R.id.img_first, R.id.img_second})
    SimpleDraweeView[] imgTeam;
    @BindViews({R.id.tv_first, R.id.tv_second})
    TextView[] tvName;
    @BindViews({R.id.tv_count_first, R.id.tv_count_second})
    TextView[] tvPoint;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_sport_rank_bg)
    LinearLayout mLlRegionScore;

    @BindViews({R.id.ll_left, R.id.ll_right})
    LinearLayout[] linearLayoutTeam;

    @BindView(R.id.layout_pk)
    View layoutPK;
    /**
     * Can be set directly, or recomputed from chatAreaLayout when the title is tapped; it is
     * passed to the rank dialog.
     */
    private int chatAreaHeight;

    private RelativeLayout chatAreaLayout;

    /**
     * Stored only when the info has a non-empty URL.
     */
    private RoomActInfo actInfo;

    public SportsTeamPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    public SportsTeamPickerView(Context context) {
        this(context, null);
    }

    public SportsTeamPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Styleable indices: 0 is the layout, 1 the rank drawable, 2 the title color and 3 the name
     * color; the colors and layout fall back to resources. The TypedArray must be recycled after
     * reading.
     */
    @Override
    protected void parseAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        super.parseAttributes(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SportsTeamPickerView);
        titleColor = ta.getColor(2, getResources().getColor(R.color.sport_title_color));
        nameColor = ta.getColor(3, getResources().getColor(R.color.sport_name_color));
        rankDrawable = ta.getDrawable(1);
        layoutId = ta.getResourceId(0, R.layout.layout_sports_team_picker);
        ta.recycle();
    }

    /**
     * The subscribe, quiz and activity views are looked up by id rather than bound, so each one
     * can be null if the layout lacks it; the name and title colors come from parseAttributes.
     */
    @Override
    protected void initViews() {
        super.initViews();
        quizImage = (SimpleDraweeView) findViewById(R.id.img_quiz);
        actImage = (SimpleDraweeView) findViewById(R.id.img_act);
        subscribeButtons = new Button[2];
        subscribeButtons[0] = (Button) findViewById(R.id.btn_sub_team_first);
        subscribeButtons[1] = (Button) findViewById(R.id.btn_sub_team_second);
        for (TextView textView : tvName) {
            textView.setTextColor(nameColor);
        }
        tvTitle.setTextColor(titleColor);
    }

    @Override
    protected int getLayout() {
        return layoutId;
    }

    @Override
    protected void initData() {
        super.initData();
        for (int i = 0; i < linearLayoutTeam.length; i++) {
            final int clubIndex = i;
            // throttleFirst drops any further taps on the same block for one second after a tap is
            // handled; clubIndex is a final copy of i for the callback.
            RxView.clicks(linearLayoutTeam[i]).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Taps are ignored when there is no controller or model, or while an
                            // activity PK is running.
                            if (sportRoomController == null || sportRoomController.getAgainstModel() == null || sportRoomController.getAgainstModel().hasActivityPkInfo()) {
                                return;
                            }
                            SportAgainstModel.ClubInfo clubInfo = sportRoomController.getClub(clubIndex);
                            // selectedIndex comes from ClubInfo.getIndex(), while clubIndex is the
                            // position 0 or 1. This tap does not change selectedIndex; that
                            // happens only when the controller calls selectClub.
                            if (selectedIndex != clubIndex) {
                                //改变用户的队伍选择
                                if (pickListener != null) {
                                    // The listener is told before joinSportRoom is called.
                                    pickListener.onTeamPicked(clubInfo);
                                }
                                if (sportRoomController != null) {
                                    LogUtil2.debug("sport before");
                                    sportRoomController.joinSportRoom(clubInfo);
                                    LogUtil2.debug("sport after");

                                }
                            } else { //再次点击当前已选择队伍的，弹出 为XXX队加油的Toast
                                showSupportToast(clubInfo);
                            }
                        }
                    });
        }

        // Both buttons must exist; otherwise neither one gets a listener.
        if (subscribeButtons != null
                && subscribeButtons[0] != null
                && subscribeButtons[1] != null) {
            OnClickListener listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTeamButtonClick(v);
                }
            };

            for (Button button : subscribeButtons) {
                button.setOnClickListener(listener);
            }
        }
        // The activity image opens the more-rooms dialog, not the activity web view.
        if (actImage != null) {
            actImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreRooms();
                }
            });
        }

        if (quizImage != null) {
            quizImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing while the quiz tab is locked or the activity URL is
                    // empty.
                    if (!sportRoomController.isQuizTabLocked()) {
                        String webViewUrl = sportRoomController.getActUrl();
                        if (!TextUtils.isEmpty(webViewUrl)) {
                            showActPopup(webViewUrl);
                        }
                    }
                }
            });
        }
        tvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a chat layout is set, the height becomes its current height plus 46 dp;
                // otherwise the last set value is used.
                if (chatAreaLayout != null) {
                    chatAreaHeight = (int) (chatAreaLayout.getHeight() + UiTools.dp2px(context, 46));
                }
                // Every tap creates a new dialog, shown under the tag "rankdialog"; this needs a
                // FragmentActivity context.
                rankDialog = new SportRankDialog(sportRoomController.getRoomId(), sportRoomController.getAgainstModel(), selectedClub,chatAreaHeight);
                rankDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "rankdialog");

            }
        });

    }

    private void showMoreRooms() {
        // Does nothing unless the context is a FragmentActivity, which is needed for the fragment
        // manager.
        if (getContext() != null
                && getContext() instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) getContext();
            MoreRoomsDialogFragment dialogFragment = new MoreRoomsDialogFragment(sportRoomController.getRoomId());
            dialogFragment.show(activity.getSupportFragmentManager(), MoreRoomsDialogFragment.class.getSimpleName());
        }
    }

    protected void showActPopup(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The popup is sized to the full screen width and bound to the root view; a new one
            // replaces the previous reference on each call.
            int webViewWidth = new ScreenUtil(getContext()).getScreenWidth();
            actPopWebView = new ActPopWebView(getContext());
            actPopWebView.setWidth(webViewWidth);
            actPopWebView.setUrl(url);
            actPopWebView.onContentViewBound(getRootView());
        }
    }

    /**
     * 为A队加油 Toast
     */
    private void showSupportToast(SportAgainstModel.ClubInfo clubInfo) {
        // The toast uses an inflated dark TextView instead of the default toast view.
        Toast toast = new Toast(getContext());
        // 里面加了个DarkToast布局
        TextView darkTextView = (TextView) LayoutInflater.from(getContext()).inflate(
                R.layout.dark_toast_layout, null);
        toast.setView(darkTextView);

        String toastText = String.format(getResources().getString(R.string.toast_support_team),
                clubInfo.getClubName());

        SpannableStringBuilder supportInfoText
                = new SpannableStringBuilder(toastText);
        // Colors the text from character index 4 to the end with the opaque color 0xFFFFCC00; the
        // first four characters keep the default color.
        supportInfoText.setSpan(new ForegroundColorSpan(0xFFFFCC00), 4,
                toastText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        darkTextView.setText(supportInfoText);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


    public void onTeamButtonClick(final View v) {
        if (sportRoomController == null
                || sportRoomController.getAgainstModel() == null) {
            return;
        }

        // Maps the button id to a club position: 0 for the first button, 1 for the second, and 0
        // for any other id.
        int clubIndex = 0;
        switch (v.getId()) {
            case R.id.btn_sub_team_first:
                clubIndex = 0;
                break;
            case R.id.btn_sub_team_second:
                clubIndex = 1;
                break;
        }
        SportAgainstModel.ClubInfo clubInfo = sportRoomController.getClub(clubIndex);

        // Acts only on a button that is not selected, meaning not yet subscribed, and then always
        // passes true; tapping a subscribed button does nothing here, and the button state changes
        // only through setSubscribed.
        if (sportRoomController != null && !v.isSelected()) {
            sportRoomController.subscribeClub(clubInfo, v.isSelected() ? false : true);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a positive height is latched; MATCH_PARENT and WRAP_CONTENT are negative. For
        // example, lp.height 200 fixes the height at exactly 200, and later layout-param changes
        // are ignored.
        if (fixedHeight <= 0) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null && lp.height > 0) {
                fixedHeight = lp.height;
            }
        }
        super.onMeasure(widthMeasureSpec, fixedHeight > 0 ? View.MeasureSpec.makeMeasureSpec(fixedHeight, View.MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    public void setTeamPickListener(TeamPickListener listener) {
        this.pickListener = listener;
    }

    public void setSportRoomController(SportRoomController sportRoomController) {
        this.sportRoomController = sportRoomController;
        // When the view is not yet attached, onAttachedToWindow registers the listener instead.
        if (this.sportRoomController != null && attachedToWindow) {
            this.sportRoomController.addPkListener(this);
        }
        LogUtil2.debug("sportTeamPickerViewsetSportRoomController");
    }

    public void setData(SportAgainstModel model) {
        // A null model is ignored and all views keep their current state.
        if (model != null) {
            this.roomModel = model;
            if (model.hasPkInfo()) {
                // Position 0 is club A and position 1 is club B, matching the subscribe buttons
                // and the imgTeam and tvName arrays.
                SportAgainstModel.ClubInfo[] clubs = new SportAgainstModel.ClubInfo[]{model.getClubA(), model.getClubB()};
                for (int i = 0; i < clubs.length; i++) {
                    SportAgainstModel.ClubInfo club = clubs[i];
                    setSubscribed(i, club.isSub());
                    ImageLoader2.load(imgTeam[i], club.getLogo());
                    tvName[i].setText(club.getClubName());
                }
            }

            if (layoutPK != null) {
                if (model.hasPkInfo()) {
                    layoutPK.setVisibility(VISIBLE);
                } else {
                    // INVISIBLE keeps the PK block's space in the layout; the background is
                    // cleared only when a quiz image exists.
                    layoutPK.setVisibility(INVISIBLE);
                    if (quizImage != null) {
                        setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                }
            }
            if (quizImage != null) {
                if (model.hasQuizTab()) {
                    quizImage.setVisibility(VISIBLE);
                } else {
                    quizImage.setVisibility(GONE);
                }
            }
            if (actImage != null) {
                if (model.hasActWebview()) {
                    actImage.setVisibility(VISIBLE);
                } else {
                    actImage.setVisibility(GONE);
                }
            }

        }
    }

    /**
     * 更新PK球队图标
     */
    public void updateRankIcons(SportAgainstModel.ClubInfo clubInfo) {

        selectedClub = clubInfo;

        // A null club clears both icons and the selection, but selectedClub is still set to null.
        if (clubInfo == null) {
            mIvRankRed.setVisibility(GONE);
            mIvRankBlue.setVisibility(GONE);
            selectedIndex = -1;
        } else {
            selectedIndex = clubInfo.getIndex();

            final String userPickedSuccessTeamMsg = getResources().getString(R.string.user_team_title)
                    + clubInfo.getClubName();

            // Without a model the icons are left unchanged even though selectedIndex is updated.
            if (roomModel != null) {
                if (roomModel.hasActivityPkInfo()) {
                    mIvRankRed.setVisibility(GONE);
                    mIvRankBlue.setVisibility(GONE);
                } else {
                    // Red marks club A and blue marks club B; an index that matches neither club,
                    // or a running activity PK, hides both icons.
                    if (selectedIndex == roomModel.getClubA().getIndex()) {
                        mIvRankRed.setVisibility(VISIBLE);
                        mIvRankBlue.setVisibility(GONE);
                    } else if (selectedIndex == roomModel.getClubB().getIndex()) {
                        mIvRankBlue.setVisibility(VISIBLE);
                        mIvRankRed.setVisibility(GONE);
                    } else {
                        mIvRankRed.setVisibility(GONE);
                        mIvRankBlue.setVisibility(GONE);
                    }
                }
            }
        }

    }

    @Override
    public void resetView() {
        if (quizImage != null) {
            quizImage.setVisibility(GONE);
        }
        if (actImage != null) {
            actImage.setVisibility(GONE);
        }
        // Scores go back to "0" and the progress bar to equal values of 1 and 1; the rank icons
        // and selectedClub are left as they are.
        tvPoint[0].setText("0");
        tvPoint[1].setText("0");
        teamProgressBar.setValues(1, 1);
        selectedIndex = -1;
        setSubscribed(0, false);
        setSubscribed(1, false);
    }

    /**
     * 设置比分
     */
    @Override
    public void setScores(List<Long> scoreData) {
        // Any list that does not have exactly two entries is ignored.
        if (scoreData != null && scoreData.size() == 2) {
            long leftScore = scoreData.get(0);
            long rightScore = scoreData.get(1);
            tvPoint[0].setText(ScoreFormatter.format(leftScore));
            tvPoint[1].setText(ScoreFormatter.format(rightScore));
            teamProgressBar.setValues(leftScore, rightScore);
            //先拿到实际的字宽
            TextPaint paint = tvPoint[0].getPaint();
            float leftLength = paint.measureText(ScoreFormatter.format(scoreData.get(0)));
            float rightLength = paint.measureText(ScoreFormatter.format(scoreData.get(1)));
            float realLen;
            // The wider text, truncated to whole pixels, sets the box width. For example, widths
            // of 30.6 and 52.8 give a realLen of 52 and a width of 104 px plus dp2px(71).
            if (leftLength > rightLength) {
                realLen = (int) leftLength;
            } else {
                realLen = (int) rightLength;
            }

            int flag = 71;
            int totalWidthToAdd = (int) ((realLen * 2) + UiTools.dp2px(getContext(), flag));
            ViewGroup.LayoutParams layoutParams = mLlRegionScore.getLayoutParams();
            layoutParams.width = totalWidthToAdd;
            mLlRegionScore.setLayoutParams(layoutParams);
            Boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

            // The background is picked only the first time, based on the orientation at that
            // moment; later rotations keep it.
            if (mLlRegionScore.getBackground() == null) {
                if (!isPortrait) {
                    mLlRegionScore.setBackgroundResource(R.drawable.sport_rank_bg_land_);
                } else {
                    mLlRegionScore.setBackgroundResource(R.drawable.sport_pk_progress);
                }
            }

        }
    }

    /**
     * 更新体育Room信息
     */
    @Override
    public void onSportInfoUpdated(SportAgainstModel sport) {
        // Every controller update is delegated to setData.
        LogUtil2.debug("sport----------------------" + " updateSportRoomInfo:" + sport);
        setData(sport);
    }

    /**
     * An ended match changes nothing in this view.
     */
    @Override
    public void onSportsEnded() {

    }

    @Override
    public void setSubscribed(int index, boolean subscribed) {
        // index must be 0 or 1; the selected state mirrors the subscription, which
        // onTeamButtonClick checks.
        if (subscribeButtons != null
                && subscribeButtons[index] != null) {
            subscribeButtons[index].setSelected(subscribed);
            subscribeButtons[index].setText(subscribed ? R.string.has_sub : R.string.subscribe);
        }
    }

    /**
     * Club selection from the controller is turned into the red or blue rank icon.
     */
    @Override
    public void selectClub(SportAgainstModel.ClubInfo clubInfo) {
        //设置红或蓝头像
        updateRankIcons(clubInfo);
    }


    @Override
    public void setActInfo(RoomActInfo actInfo) {
        // A null info or an empty URL hides the activity image but keeps the previously stored
        // actInfo.
        if (actInfo == null || TextUtils.isEmpty(actInfo.getUrl())) {
            if (actImage != null) {
                actImage.setVisibility(GONE);
            }
        } else {
            this.actInfo = actInfo;
            if (actImage != null) {
                actImage.setVisibility(VISIBLE);
            }
        }

    }

    /**
     * Called only when the user taps a team other than the selected one, before the room is
     * joined.
     */
    public interface TeamPickListener {
        /**
         * 当用户选择头像
         *
         * @param club 选择的{@link SportAgainstModel.ClubInfo}
         */
        void onTeamPicked(SportAgainstModel.ClubInfo club);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
        LogUtil2.debug(TAG + "onAttachedToWindow");
        // Covers the case where the controller was set before the view was attached.
        if (sportRoomController != null) {
            sportRoomController.addPkListener(this);
        }
        LogUtil2.debug(TAG + "onAttachedToWindow end");
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the popup is dismissed here; the PK listener stays registered until release.
        super.onDetachedFromWindow();
        //ActPopWebView
        if (actPopWebView != null) {
            actPopWebView.dismiss();
            actPopWebView = null;
        }
    }


    /**
     * Unregisters the PK listener and clears the attached flag, so a later setSportRoomController
     * does not register again until the view is reattached.
     */
    @Override
    public void release() {
        super.release();
        LogUtil2.debug(TAG + "release");
        attachedToWindow = false;
        if (sportRoomController != null) {
            sportRoomController.removePkListener(this);
        }
    }

    /**
     * RoomActInfo events from the bus follow the same path as setActInfo.
     */
    @Subscribe
    public void onGetActInfo(RoomActInfo actInfo) {
        setActInfo(actInfo);
    }

    public int getViewOrientation() {
        return viewOrientation;
    }

    /**
     * The large controller uses this as the anchor for the quiz guide; it is null when the layout
     * has no img_quiz.
     */
    public View getQuizButtonView() {
        return quizImage;
    }

    /**
     * Scores carried by RankEvent go through the same setScores path as the controller's updates.
     */
    @Subscribe
    public void onMessage(RankEvent event){
        setScores(event.scores);
    }

    /**
     * Overwritten on a title tap whenever chatAreaLayout is set.
     */
    public void setChatAreaHeight(int chatAreaHeight) {
        this.chatAreaHeight = chatAreaHeight;
    }

    /**
     * When set, its height is read at each title tap to size the rank dialog.
     */
    public void setChatAreaLayout(RelativeLayout chatAreaLayout) {
        this.chatAreaLayout = chatAreaLayout;
    }
}
