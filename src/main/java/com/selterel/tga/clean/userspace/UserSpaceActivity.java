/*
 * Shows a user's personal space: header card, follow and private-message buttons, and tabs for
 * replay, contribution rank and guard. The target id comes from the launch intent through
 * QtUserSpaceActivity.applyArgs and goes to the presenter, which calls back through UserSpaceView.
 * The first showUserCard builds the tabs; every card binds the header through a lazily created
 * controller. Follow state lives in the follow button's tag, which the click handler and the
 * clock-in path read back. EventBus events trigger card reloads after login or when another screen
 * flags the shown user for refresh.
 */
package com.selterel.tga.clean.userspace;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleRegistryOwner;
import android.graphics.Color;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.entity.UserBean;
import com.selterel.basedomain.entity.clean.ClockInEntity;
import com.selterel.basedomain.entity.clean.ImMessageBean;
import com.selterel.basedomain.entity.clean.SignHostInfoBean;
import com.selterel.basedomain.entity.clean.UserCard;
import com.selterel.basedomain.entity.clean.UserCardEntity;
import com.selterel.basedomain.entity.clean.common.FollowInfo;
import com.selterel.basedomain.event.LoginEvent;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.domain.model.LiveRoomInfoModel;
import com.selterel.livecore.live.room.RoomViewModel;
import com.selterel.lzroom.tab.guard.UserSpaceGuardTabFragment;
import com.selterel.tga.R;
import com.selterel.tga.config.AppMode;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.activity.MvpStatusActivity;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.event.ClockInEvent;
import com.selterel.tga.clean.event.SubEvent;
import com.selterel.tga.clean.router.UserSpaceRouter;
import com.selterel.tga.clean.personal.message.MyMessageDialogFragment;
import com.selterel.tga.clean.userspace.contribute.ContributeFragment;
import com.selterel.tga.clean.userspace.contribute.QtContributeFragment;
import com.selterel.tga.clean.userspace.playback.VideoPlaybackFragment;
import com.selterel.tga.event.UpdateUserSpaceEvent;
import com.selterel.utils.android.LogUtil2;
import com.nineoldandroids.view.ViewHelper;
import com.selviren.liveroom.base.event.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserSpaceActivity extends MvpStatusActivity implements LifecycleRegistryOwner, UserSpaceView {
    TabSpaceAdapter tabAdapter;
    UserSpacePresenter presenter;
    LoginNavigator loginNavigator;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.spaceTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_space)
    ViewPager mViewPagerSpace;
    @BindView(R.id.bottom_action_layout)
    View mFollowAndPrivateMsgLayout;
    @BindView(R.id.rlContent)
    View rlContent;
    @BindView(R.id.followBtn)
    Button mFollowSubscribeBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Filled by QtUserSpaceActivity.applyArgs from the intent; stays 0 when the intent carried no
     * id.
     */
    int userId;
    private UserSpaceHeadViewController headViewController;
    private UserCardEntity userCardEntity;
    private LifecycleRegistry lifecycleRegistry;

    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_space_status);
        super.setupLayout();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Has to run before presenter.setUserId, otherwise the presenter would get the default 0
        // instead of the intent's id.
        QtUserSpaceActivity.applyArgs(this);
        presenter.setUserId(userId);
        // 加载数据 判断显示底部关注、私信
        updateBottomActionVisibility();

        setTranslucentStatus(true);
    }

    private void updateBottomActionVisibility(){
        // Compared as strings with the logged-in uid: with userId 42 and uid "42" the bottom bar
        // is hidden, since a user does not follow or message themselves.
        if (String.valueOf(userId).equals(presenter.getCurrentUser().getUid())){
            mFollowAndPrivateMsgLayout.setVisibility(View.GONE);
        }else {
            mFollowAndPrivateMsgLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        createSubComponent().inject(this);
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // Example: with a total scroll range of 300 and an offset of -150, proportion is
                // 0.5, the header content gets alpha 0.5 and the status bar colour becomes
                // argb(255, 127, 63, 0). Fully collapsed gives alpha 0 and argb(255, 255, 126, 0).
                float proportion = Math.abs(verticalOffset) * 1.0f / totalScrollRange;
                float changeAlpha = 1.0f - proportion;
                if (rlContent != null) {
                    ViewHelper.setAlpha(rlContent, changeAlpha);
                }
                int statusBarColor = Color.argb(255, (int) (255 * proportion), (int) (126 * proportion), 0);
                applyStatusBarMode(statusBarColor);
            }
        });
    }

    public UserSpacePresenter getPresenter() {
        return presenter;
    }

    /**
     * Titles have to match buildTabFragments in count and order: the replay tab comes first only
     * when isPlaybackPriv is true, then rank, then guard.
     */
    private List<String> buildTabTitles(boolean isPlaybackPriv) {
        List<String> titles = new ArrayList<>();
        if (isPlaybackPriv)
            titles.add(getString(R.string.live_video_playback));
        titles.add(getString(R.string.rank_title));
        titles.add(getString(R.string.gurd_title));
        return titles;
    }

    private List<Fragment> buildTabFragments(UserCardEntity cardEntity, boolean isPlaybackPriv) {
        List<Fragment> fragments = new ArrayList<>();
        // 添加回播 贡献榜 守护tab
        // VideoPlaybackFragment
        String ownerId = "0";
        String avatar = "";
        int roomId = 0, videoId = 0;
        boolean isCertified = false;
        if (cardEntity != null && cardEntity.getData() != null) {
            roomId = cardEntity.getData().getRoomId();
            videoId = cardEntity.getData().getLiveGameId();
            isCertified = cardEntity.getData().isCertified();
            Log.i("isCertified", "isCertified: " + isCertified);
            if (cardEntity.getData().getUser() != null) {
                avatar = cardEntity.getData().getUser().getAvatar();
                ownerId = cardEntity.getData().getUser().getUid();
            }
        }
        //更新直播
        presenter.setRoomId(roomId);

        loadRoomInfo(avatar, roomId);

        // ContributeFragment
        int anchorUserId = userId;

        ContributeFragment contributeFragment;
        contributeFragment = QtContributeFragment.obtain()
                .withRoomId(roomId)
                .withIsCertified(isCertified)
                .withUserId(anchorUserId)
                .build();

        if (isPlaybackPriv)
            fragments.add(VideoPlaybackFragment.newInstance(roomId, videoId, ownerId, false, false));
        fragments.add(contributeFragment);
        fragments.add(new UserSpaceGuardTabFragment());
        return fragments;
    }

    public UserSpaceHeadViewController getHeadViewController() {
        // Created and bound to the app bar on first use; onDestroy goes through this getter, so a
        // controller is created and bound there too if no card ever arrived.
        if (headViewController == null) {
            headViewController = new UserSpaceHeadViewController(presenter, loginNavigator);
            headViewController.bind(mAppBarLayout, activity);
        }
        return headViewController;
    }

    @Override
    public void showUserCard(UserCardEntity cardEntity, boolean isRefresh, boolean isPlaybackPriv) {
        userCardEntity = cardEntity;
        // 加载顶部头部 数据
        UserCard userCard = cardEntity.getData();
        if (userCard != null) {
            int followStatus = userCard.getFollowStatus();//0表示没有关注 1关注 2表示互相关注,
            int roomId = userCard.getRoomId();
            setStatusBarLightMode(followStatus);

        }
        // The header is rebound on every card, including refreshes, whereas the tab setup below
        // runs only once.
        getHeadViewController().bindCardEntity(cardEntity);

        // Tabs are built only for the first card; later refreshes keep the existing tabs even if
        // isPlaybackPriv has changed.
        if (tabAdapter == null) {
            // 加载tab标题及fragment数据
            List<Fragment> fragments = buildTabFragments(cardEntity, isPlaybackPriv);
            tabAdapter = new TabSpaceAdapter(getSupportFragmentManager(), fragments, buildTabTitles(isPlaybackPriv));
            mViewPagerSpace.setAdapter(tabAdapter);
            // Setting the offscreen limit to the tab count keeps every tab fragment alive while
            // the user switches tabs.
            mViewPagerSpace.setOffscreenPageLimit(fragments.size());
            mTabLayout.setupWithViewPager(mViewPagerSpace);
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                // Computed once when the listener is created, from the current user at that
                // moment.
                boolean isSelf = String.valueOf(userId).equals(presenter.getCurrentUser().getUid());
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int pos = tab.getPosition();
                    LogUtil2.debug("onPageSelected:" + pos);
                    // Shifts positions so that 0 always means replay: without the replay tab, tab
                    // 0 (rank) becomes 1 and tab 1 (guard) becomes 2.
                    if (!isPlaybackPriv)
                        pos += 1;
                    if (pos == 0) {
                        Analytics.trackEvent(String.format(Locale.getDefault(), "uc_zone_%s",
                                String.valueOf(userId)), replayTabEventKey(), "{\"label\":\"replay_tab\"}");
                    } else if (pos == 1) {
                        Analytics.trackZoneEvent(String.valueOf(userId), "{\"label\":\"ranklist\"}");
                    } else if (pos == 2) {
                        Analytics.trackZoneEvent(String.valueOf(userId), "{\"label\":\"guard\"}");
                    }
                }

                private String[] replayTabEventKey() {
                    return isSelf ? Analytics.EventKey.SELF_ZONE : Analytics.EventKey.OTHER_ZONE;
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }

    }

    private void loadRoomInfo(String avatar, int roomId) {
        LiveRoomInfoModel infoModel = new LiveRoomInfoModel();
        infoModel.setAvatar(avatar);
        infoModel.setRoomId(roomId);
        infoModel.setUserId(userId);
        infoModel.setFromRoom(false);
        // Hands the room data to the RoomViewModel scoped to this activity, where fragments such
        // as the replay tab can read it.
        RoomViewModel roomViewModel = ViewModelProvider.get(this, RoomViewModel.class);
        roomViewModel.setData(infoModel);
    }

    private void setStatusBarLightMode(int followStatus) {
        // Despite its name, this stores followStatus in the button tag, which onClick and
        // applyClockInResult read back, and sets the button text. A status other than 0, 1 or 2
        // updates the tag but keeps the old text.
        mFollowSubscribeBtn.setTag(followStatus);
        switch (followStatus) {
            case 0:
                mFollowSubscribeBtn.setText(getString(R.string.subscribe));
                break;
            case 1:
                mFollowSubscribeBtn.setText(getString(R.string.has_sub));
                break;
            case 2:
                mFollowSubscribeBtn.setText(getString(R.string.subscribe_each_other));
                break;
        }

    }

    /**
     * Set while the activity is in the background; onUpdateDataEvent ignores events while it is
     * true.
     */
    private boolean paused;

    @Override
    public void onUserCardFailed(boolean needRetry) {
        // When needRetry is true the screen closes; otherwise it shows the error view, whose click
        // reloads the card.
        if (needRetry)
            finish();
        else {
            showError(true);
        }
    }

    @Override
    protected void onDestroy() {
        getHeadViewController().unbind();
        super.onDestroy();
    }

    @Override
    public void showSpaceContent() {
        getTitleBar().setVisibility(View.GONE);
        showContent();
    }

    @Override
    public void onErrorClick(View view) {
        super.onErrorClick(view);
        // Restores the translucent status bar before reloading the card.
        setTranslucentStatus(true);
        presenter.loadUserCard(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scene 3 is set only while this screen is in the foreground and reset to 0 on pause.
        AppMode.currentScene = 3;
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppMode.currentScene = 0;
        paused = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDataEvent(UpdateUserSpaceEvent event) {
        if (paused)
            return;
        // 用户卡片尚未加载时不处理
        if (userCardEntity == null)
            return;
        UserCard cardData = userCardEntity.getData();
        if (cardData == null || cardData.getUser() == null)
            return;
        // Reloads only when the event asks for it and names the user whose card is shown; the
        // SubEvent tells other subscribers that follow state may have changed.
        if (event.mNeedRefresh && cardData.getUser().getUid().equals(event.userId)) {
            presenter.loadUserCard(true);
            EventBus.getDefault().post(new SubEvent());
        }

    }

    @OnClick({R.id.privateMsgBtn, R.id.followBtn, R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            // 关注/订阅
            case R.id.followBtn:
                // The tag is empty until the first card arrives, so clicks before that do nothing.
                if (mFollowSubscribeBtn.getTag() == null)
                    break;
                int followStatus = (int) mFollowSubscribeBtn.getTag();
                String ep = String.format(Locale.getDefault(),
                        "{\"label\":\"sub\", \"type\":%d}", followStatus == 0 ? 1 : 0);
                Analytics.trackZoneEvent(String.valueOf(userId), ep);
                boolean isLogin = presenter.isLogin();
                if (!isLogin) {//没登陆走登陆流程
                    loginNavigator.toLogin(this, true);
                    return;
                }
                // Status 0 asks for a follow; 1 and 2 both ask for an unfollow. Other values do
                // nothing.
                switch (followStatus) {
                    case 0://关注
                        presenter.follow();
                        break;
                    case 1://订阅
                    case 2://互相关注
                        presenter.unfollow();
                        break;
                }
                break;
            case R.id.ivBack:
                finish();
                break;
            //发送私信
            case R.id.privateMsgBtn:
                Analytics.trackZoneEvent(String.valueOf(userId), "{\"label\":\"im\"}");
                boolean isLoginIM = presenter.isLogin();
                if (!isLoginIM) {//没登陆走登陆流程
                    loginNavigator.toLogin(this, true);
                    return;
                }
                // The message dialog opens only once the card and its user are loaded; otherwise
                // the click does nothing after the login check.
                if (userCardEntity != null && userCardEntity.getData() != null && userCardEntity.getData().getUser() != null) {
                    UserBean user = userCardEntity.getData().getUser();
                    ImMessageBean.SenderInfoBean senderInfoBean = new ImMessageBean.SenderInfoBean();
                    senderInfoBean.setAvatar(user.getAvatar());
                    senderInfoBean.setNewGrade(user.getNewGrade());
                    senderInfoBean.setUsername(user.getUsername());
                    senderInfoBean.setUid(user.getUid());
                    MyMessageDialogFragment.showMessageDialog(getSupportFragmentManager(), false, senderInfoBean);
                }


                break;
            default:
                break;
        }
    }

    @Override
    public void onClockIn(ClockInEntity clockInEntity) {
        // Code 0 shows the intimacy gain and applies the result; code 2 shows the server message
        // and still applies it; any other code only shows the message.
        if (clockInEntity.getCode() == 0) {//成功
            UserSpaceRouter.showIntimacyAdded(clockInEntity.getAddIntimacy());
            applyClockInResult(clockInEntity);
        } else {
            DialogUtil.showToast(activity, clockInEntity.getMsg());
            if (clockInEntity.getCode() == 2) {//已经打卡 (code==2)//这种需要刷新
                applyClockInResult(clockInEntity);
            }
        }
    }

    private void applyClockInResult(ClockInEntity clockInEntity) {
        //已经打卡成功 更新本地
        getHeadViewController().onClockInResult(clockInEntity);
        EventBus.getDefault().post(new ClockInEvent(clockInEntity));
        // Reads the follow state stored before the clock-in, so that the fan count is raised
        // locally only when the user was not yet following: 10 fans becomes 11.
        int followStatus = (int) mFollowSubscribeBtn.getTag();
        if (followStatus == 0 && userCardEntity.getData() != null && userCardEntity.getData().getFollowInfo() != null) {
            FollowInfo followInfo = userCardEntity.getData().getFollowInfo();
            getHeadViewController().setFansCount(followInfo.getFansCount() + 1);
        }
        // The button then takes the follow state returned by the clock-in.
        setStatusBarLightMode(clockInEntity.getFollowStatus());
        // Other listeners receive the new intimacy value under "check_attention"; follow and
        // unfollow send 1 and 0 under the same name.
        Event.dispatchCustomEvent("check_attention", clockInEntity.getIntimacy());
    }

    @Override
    public void onClockInFailed(String msg) {
        DialogUtil.showToast(activity, msg);
    }

    @Override
    public void onFollowSuccess(int followStatus, int fansCount) {
        //关注成功
        DialogUtil.showToast(getString(R.string.follow_subscribe_success));
        setStatusBarLightMode(followStatus);
        getHeadViewController().setFansCount(fansCount);
        EventBus.getDefault().post(new SubEvent());
        Event.dispatchCustomEvent("check_attention", 1);

    }

    @Override
    public void onFollowFailed(String msg) {
        DialogUtil.showToast(msg);
    }

    @Override
    public void onUnfollowSuccess(int followStatus, int fansCount) {
        //取消关注
        DialogUtil.showToast(getString(R.string.unsubscribe_success));
        setStatusBarLightMode(followStatus);
        getHeadViewController().setFansCount(fansCount);
        EventBus.getDefault().post(new SubEvent());
        Event.dispatchCustomEvent("check_attention", 0);

    }

    @Override
    public void onUnfollowFailed(String msg) {
        DialogUtil.showToast(msg);
    }

    @Override
    public void showSignHostInfo(SignHostInfoBean bean, boolean isRefresh) {
        getHeadViewController().bindSignHostInfo(bean);
    }

    @Override
    public void onClockInError(Throwable throwable, boolean isPrepare) {
        // The failure toast appears only for a logged-in user viewing someone else's loaded card;
        // the intimacy view is then hidden.
        if (presenter.isLogin() && userCardEntity != null && userCardEntity.getUser() != null) {
            if (!userCardEntity.getUser().getUid().equals(presenter.getCurrentUser().getUid())) {
                DialogUtil.showToast(getString(R.string.clock_in_requset_failed));
                getHeadViewController().setIntimacyVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return Color.BLACK;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent messageEvent) {
        // Only type 0 login events reload the card, so the follow state and buttons match the
        // newly logged-in user.
        if (messageEvent.getType() == 0) {
            setTranslucentStatus(true);
            presenter.loadUserCard(true);
        }
    }

    @Override
    public String getClassName() {
        // Same "uc_zone_" prefix plus user id as the replay-tab analytics event name.
        return "uc_zone_" + userId;
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        // the activity's own registry: ComponentActivity asks for it while it is being constructed
        if (lifecycleRegistry == null) lifecycleRegistry = (LifecycleRegistry) super.getLifecycle();
        return lifecycleRegistry;
    }

}
