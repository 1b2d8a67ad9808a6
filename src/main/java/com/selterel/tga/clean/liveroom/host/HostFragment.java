/*
 * Shows the host panel of a live room: a header view with sign-in, stars, YiZhan and user info,
 * and a child playback fragment under a collapsing toolbar. The room arrives as a sticky
 * LiveRoomInfo event and is only stored at that point. onFirstVisible then binds it to the header
 * and presenter and replaces the playback child, once per room unless flagPosition forces it.
 * roomLoaded is the shared gate: bindRoomInfo sets it and a room switch clears it. Playback load
 * events decide whether the replay area shows and whether the toolbar collapses on scroll, while
 * presenter callbacks push data into the header.
 */
package com.selterel.tga.clean.liveroom.host;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.selterel.basedomain.entity.BaseRoomInfo;
import com.selterel.basedomain.entity.YiZhanEntity;
import com.selterel.basedomain.entity.clean.ImMessageBean;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.basedomain.event.LoginEvent;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpFragment;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.component.CommonActivityComponent;
import com.selterel.tga.clean.dagger.component.ComponentBuilder;
import com.selterel.tga.clean.event.ChatSenderEvent;
import com.selterel.tga.clean.event.SwitchLiveRoomEvent;
import com.selterel.tga.clean.router.UserSpaceRouter;
import com.selterel.tga.clean.userspace.playback.PlaybackVideoLoadEvent;
import com.selterel.tga.clean.userspace.playback.VideoPlaybackFragment;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import javax.inject.Inject;

public class HostFragment extends MvpFragment implements HostView {

    @BindView(R.id.host_head_view)
    HostHeadView hostHeadView;
    @BindView(R.id.container)
    FrameLayout replayLayout;
    @BindView(R.id.toollayout)
    CollapsingToolbarLayout toolbarLayout;
    @Inject
    HostPresenter hostPresenter;
    private LiveRoomInfo liveRoomInfo;
    //房间信息是否已绑定
    private boolean roomLoaded;
    /**
     * Holds the last value from showRoomInfo and is sent with a sign-in tap; it is 0 until room
     * info arrives.
     */
    private int signInDay;

    /**
     * Passed to the presenter on every getHostPresenter call; it starts true and nothing in this
     * class changes it.
     */
    private boolean playbackEnabled = true;

    @Override
    public ActivityComponent createComponent(ComponentBuilder holder) {
        return createComponent3(holder);
    }

    /**
     * Builds the component, injects this fragment so that hostPresenter is set, and returns the
     * same component to the base.
     */
    public CommonActivityComponent createComponent3(ComponentBuilder holder) {
        CommonActivityComponent component = holder.build();
        component.inject(this);
        return component;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_host_layout;
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // getHostPresenter calls into hostPresenter, so injection must have run before this.
        return getHostPresenter();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The sign-in tap casts the inherited presenter to HostPresenter and passes the day count
        // stored by showRoomInfo.
        hostHeadView.setSignInCallBack(new HostHeadView.SignInCallBack() {
            @Override
            public void onSignIn() {
                ((HostPresenter) presenter).signIn(signInDay);
            }
        });
    }

    @Override
    public String getClassName() {
        return "";
    }

    protected HostPresenter getHostPresenter() {
        hostPresenter.setPlaybackEnabled(playbackEnabled);
        return hostPresenter;
    }

    @Override
    public void onFirstVisible(boolean flagPosition) {
        super.onFirstVisible(flagPosition);
        // Rebinds whenever flagPosition is true, and otherwise only while the current room is
        // unbound. For example, after a room switch roomLoaded is false, so the new room is bound
        // even with flagPosition false. showPlayback runs even if bindRoomInfo returned early.
        if (flagPosition || !roomLoaded) {
            bindRoomInfo();
            showPlayback();
        }
        if (hostHeadView != null) {
            // The last-week stars follow flagPosition on every call.
            hostHeadView.showLastWeekStars(flagPosition);
        }
    }

    private void bindRoomInfo() {
        // Returning here leaves roomLoaded false, so a later visibility retries. The header is
        // filled even when baseRoomInfo is null, but room id, host id, the navigation callback,
        // roomLoaded and loadData all need baseRoomInfo.
        if (!isDataLoaded() || liveRoomInfo == null) {
            return;
        }
        hostHeadView.setData(liveRoomInfo);
        hostHeadView.setVisibility(View.VISIBLE);
        BaseRoomInfo baseRoomInfo = liveRoomInfo.getBaseRoomInfo();
        if (baseRoomInfo != null) {
            hostPresenter.setRoomId(baseRoomInfo.getId());
            // The host's user id string is parsed to an int for the presenter.
            hostPresenter.setHostUserId(StringUtil.toInteger(baseRoomInfo.getUserId()));
            roomLoaded = true;
            hostHeadView.setNavigatorCallBack(new HostHeadView.NavigatorCallBack() {
                @Override
                public void onNavigate() {
                    // The room is re-read at tap time, so the latest stored room is used. Nothing
                    // happens when the host is the current user.
                    if (presenter == null || liveRoomInfo == null) {
                        return;
                    }
                    BaseRoomInfo baseRoomInfo = liveRoomInfo.getBaseRoomInfo();
                    if (baseRoomInfo == null) {
                        return;
                    }
                    if (((HostPresenter) presenter).isSelf(baseRoomInfo.getUserId())) {
                        return;
                    }
                    ImMessageBean.SenderInfoBean info = new ImMessageBean.SenderInfoBean();
                    info.setAvatar(liveRoomInfo.getBaseRoomInfo().getAvatar());
                    info.setUsername(liveRoomInfo.getBaseRoomInfo().getName());
                    info.setUid(liveRoomInfo.getBaseRoomInfo().getUserId());
                    // Posts the host's avatar, name and user id as a ChatSenderEvent.
                    EventBus.getDefault().post(new ChatSenderEvent(info));
                }
            });
            // loadData runs only after the room id and host id are set on the presenter.
            hostPresenter.loadData();
        }
    }

    /**
     * Being sticky, this handler also receives the latest LiveRoomInfo posted before registration.
     * Null is ignored so the previous room stays. Nothing is rebound here; binding waits for
     * onFirstVisible.
     */
    @Subscribe(sticky = true)
    public void updateLiveRoom(LiveRoomInfo liveRoomInfo) {
        if (liveRoomInfo != null) {
            this.liveRoomInfo = liveRoomInfo;
        }
    }

    /**
     * Replaces whatever is in the container with a new playback fragment for the room's id, game
     * and host id. commitAllowingStateLoss lets this run after state is saved, at the risk of
     * losing the transaction.
     */
    private void showPlayback() {
        if (liveRoomInfo == null || liveRoomInfo.getBaseRoomInfo() == null) {
            return;
        }
        VideoPlaybackFragment fragment = VideoPlaybackFragment.newInstance(
                liveRoomInfo.getBaseRoomInfo().getId(),
                liveRoomInfo.getBaseRoomInfo().getGame(),
                liveRoomInfo.getBaseRoomInfo().getUserId(), true, true
        );
        getChildFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, "videoFrg")
                .commitAllowingStateLoss();
    }

    @Subscribe
    public void switchLiveRoomEvent(SwitchLiveRoomEvent event) {
        // With no data loaded there is nothing to reset; afterwards, the next onFirstVisible
        // rebinds because roomLoaded is false.
        if (isDataLoaded()) {
            //切换房间需要重置加载
            roomLoaded = false;
            hostHeadView.ready = false;
        }
    }

    @Subscribe
    public void onPlaybackVideoLoadEvent(PlaybackVideoLoadEvent event) {
        // Only reload events act; a missing view or a null event leaves the layout as it is.
        if (hostHeadView == null || replayLayout == null ||
                toolbarLayout == null || event == null || !event.isReload) {
            return;
        }
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();
        LogUtil2.debug("PlaybackVideoLoadEvent" + event.toString());
        // With data, the replay area shows and the toolbar scrolls away until collapsed. On
        // failure or empty data, flags 0 pin the toolbar and hide the replay area and its title.
        if (event.isLoadSuccess && !event.isDataEmpty) {
            hostHeadView.setReplayTitleVisible(true);
            replayLayout.setVisibility(View.VISIBLE);
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            layoutParams.setScrollFlags(0);
            replayLayout.setVisibility(View.GONE);
            hostHeadView.setReplayTitleVisible(false);
        }
    }

    @Override
    public void showYiZhan(YiZhanEntity yiZhanEntity) {
        if (hostHeadView != null) {
            hostHeadView.setYiZhanEntity(yiZhanEntity);
        }
    }

    @Override
    public void showRoomInfo(HostUserInfo info) {
        if (hostHeadView != null) {
            // signInDay is stored only while the header view exists.
            this.signInDay = info.signInDay;
            hostHeadView.setUserInfo(info);
            hostHeadView.setSportVip(getActivity(), info);
        }
    }

    @Override
    public void showGuardInfo(SignInState info) {
        if (hostHeadView != null) {
            hostHeadView.setSignInState(info);
        }
    }

    @Override
    public void openUserSpace(SignInState info) {
        // A null state does nothing; otherwise the user space opens by the state's user id.
        if (info != null) {
            UserSpaceRouter.open(info.userId);
        }
    }

    @Override
    public void showToast(String msg) {
        DialogUtil.toast(msg);
    }

    @Subscribe
    public void onLoginSuccess(LoginEvent event) {
        if (presenter == null) {
            return;
        }
        // Only type 0 login events refresh the presenter.
        if (event.getType() == 0) {
            ((HostPresenter) presenter).refresh();
        }
    }
}
