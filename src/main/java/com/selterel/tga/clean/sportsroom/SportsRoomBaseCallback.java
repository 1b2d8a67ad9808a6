package com.selterel.tga.clean.sportsroom;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.selterel.basedomain.biz.sport.SportRoomDataProvider;
import com.selterel.basedomain.biz.sportroom.RoomCallback;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.basedomain.entity.clean.RoomActInfo;
import com.selterel.basedomain.entity.clean.RoomIdEntity;
import com.selterel.basedomain.entity.clean.sport.SportAgainstModel;
import com.selterel.basedomain.entity.clean.sport.SportSkinInfo;
import com.selterel.tga.R;
import com.selterel.tga.clean.sportsroom.view.PkListener;
import com.selterel.tga.clean.sportsroom.view.SportsTeamPickerView;
import com.selterel.tga.component.FollowManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The sports room's state as its pages and player controls see it (SportRoomController): the room's
 * info, the match (against model) and the club the user supports, handed on to the match views'
 * PK listeners. The room (SportsLiveRoomActivity) says what a switch of room, the PK room's dialog,
 * a change of combatant club and closing do.
 */
public abstract class SportsRoomBaseCallback implements SportRoomController, RoomCallback {

    private final Context context;
    private final SportRoomDataProvider provider;
    private final List<PkListener> pkListeners = new ArrayList<>();
    private final MatchState matchState = new MatchState();
    private LiveRoomInfo liveRoomInfo;
    private RoomActInfo actInfo;
    private SportAgainstModel.ClubInfo supportClub;
    private SportSkinInfo skinInfo;
    private List<Long> coinRedList;
    private PanelHelper layoutHelper;

    public SportsRoomBaseCallback(Context context, SportRoomDataProvider provider) {
        this.context = context;
        this.provider = provider;
        EventBus.getDefault().register(this);
    }

    /** The room's info, as the room's base posts it on the event bus. */
    @Subscribe
    public void onLiveRoomInfo(LiveRoomInfo info) {
        liveRoomInfo = info;
    }

    @Override
    public LiveRoomInfo getLiveRoomInfo() {
        return liveRoomInfo;
    }

    @Override
    public int getRoomId() {
        return provider.getRoomId();
    }

    /** The room's activity page (its quiz), as the room's base posts it on the event bus. */
    @Subscribe
    public void onRoomActInfo(RoomActInfo actInfo) {
        this.actInfo = actInfo;
    }

    @Override
    public String getActUrl() {
        return actInfo == null ? null : actInfo.getUrl();
    }

    public MatchState getMatchState() {
        return matchState;
    }

    @Override
    public SportAgainstModel getAgainstModel() {
        return matchState.getAgainstModel();
    }

    public void setAgainstModel(SportAgainstModel againstModel) {
        matchState.againstModel = againstModel;
        if (againstModel != null) {
            for (PkListener listener : new ArrayList<>(pkListeners)) {
                listener.onSportInfoUpdated(againstModel);
                if (againstModel.hasPkInfo()) listener.onPkInfo(againstModel);
            }
        }
    }

    @Override
    public SportAgainstModel.ClubInfo getClub(int index) {
        SportAgainstModel model = getAgainstModel();
        if (model == null) return null;
        return index == 0 ? model.getClubA() : model.getClubB();
    }

    @Override
    public void subscribeClub(final SportAgainstModel.ClubInfo info, boolean subscribe) {
        if (info == null) return;
        FollowManager followManager = new FollowManager();
        followManager.setFollowListener(new FollowManager.FollowListener() {
            @Override
            public void onFollowStateChanged(boolean subscribed, int roomId, int fansCount) {
                info.setSub(subscribed);
                int index = info == getClub(0) ? 0 : 1;
                for (PkListener listener : new ArrayList<>(pkListeners)) {
                    listener.setSubscribed(index, subscribed);
                }
            }

            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestEnd() {
            }
        });
        if (subscribe) {
            followManager.follow(String.valueOf(info.getRoomId()));
        } else {
            followManager.unfollow(String.valueOf(info.getRoomId()));
        }
    }

    public void clearAgainstModel() {
        matchState.againstModel = null;
        for (PkListener listener : new ArrayList<>(pkListeners)) {
            listener.onPkClosed();
        }
    }

    @Override
    public void addPkListener(PkListener listener) {
        if (listener != null && !pkListeners.contains(listener)) {
            pkListeners.add(listener);
            if (getAgainstModel() != null && getAgainstModel().hasPkInfo()) {
                listener.onPkInfo(getAgainstModel());
            }
        }
    }

    @Override
    public void setPkListener(PkListener listener) {
        addPkListener(listener);
    }

    @Override
    public void removePkListener(PkListener listener) {
        pkListeners.remove(listener);
    }

    public SportAgainstModel.ClubInfo getSupportClub() {
        return supportClub;
    }

    /** The club the user supports: the match views select it. */
    public void setSupportClub(SportAgainstModel.ClubInfo clubInfo) {
        supportClub = clubInfo;
        for (PkListener listener : new ArrayList<>(pkListeners)) {
            listener.selectClub(clubInfo);
        }
    }

    public void updateCombatantClub(SportAgainstModel.ClubInfo clubInfo, boolean hasStart) {
        onCombatantClubChanged(clubInfo, hasStart);
    }

    public void setSkinInfo(SportSkinInfo skinInfo) {
        this.skinInfo = skinInfo;
    }

    public void setCoinRedList(List<Long> coinRedList) {
        this.coinRedList = coinRedList;
        for (PkListener listener : new ArrayList<>(pkListeners)) {
            listener.setScores(coinRedList);
        }
    }

    /** The quiz tab stays shut while the match has no quiz. */
    @Override
    public boolean isQuizTabLocked() {
        return getAgainstModel() == null || !getAgainstModel().hasQuizTab();
    }

    /** The match the PK room's dialog names. */
    public SportAgainstModel getPkRoomInfo() {
        return getAgainstModel();
    }

    @Override
    public void watchPkLive() {
        watchPkRoom();
    }

    /** Enters the room of the match's PK broadcast (the supported club's room, else club A's). */
    public void watchPkRoom() {
        SportAgainstModel model = getAgainstModel();
        if (model == null || !model.isValid()) return;
        SportAgainstModel.ClubInfo club = supportClub != null ? supportClub : model.getClubA();
        joinRoom(new RoomIdEntity(club.getRoomId()));
    }

    /** The contribute list's arguments: the club the user supports. */
    public Bundle getContributeArgs() {
        Bundle args = new Bundle();
        if (supportClub != null) {
            args.putInt("clubDataId", supportClub.getClubDataId());
        }
        return args;
    }

    /** The birthday danmaku is the room base's; the sports room shows it as any room does. */
    public void addBirthdayDanmaku() {
    }

    @Override
    public LayoutHelper getLayoutHelper() {
        if (layoutHelper == null) layoutHelper = new PanelHelper();
        return layoutHelper;
    }

    public void release() {
        EventBus.getDefault().unregister(this);
        pkListeners.clear();
    }

    public abstract void onCombatantClubChanged(SportAgainstModel.ClubInfo combatantClub, boolean hasStart);

    protected abstract void joinRoom(RoomIdEntity roomIdEntity);

    protected abstract void showPkRoomOpenDialog();

    protected abstract void closeRoom();

    @Override
    public abstract void joinSportRoom(SportAgainstModel.ClubInfo info);

    /** The match the room shows now. */
    public static class MatchState {
        private SportAgainstModel againstModel;

        public SportAgainstModel getAgainstModel() {
            return againstModel;
        }
    }

    /** Puts the match's PK panel (the team picker) at the top of the chat tab, once. */
    public class PanelHelper implements LayoutHelper {
        private View panel;

        @Override
        public View wrap(RelativeLayout parent) {
            if (panel == null || panel.getParent() != parent) {
                panel = LayoutInflater.from(context).inflate(R.layout.sport_pk_panel, parent, false);
                parent.addView(panel, 0);
            }
            panel.setVisibility(View.VISIBLE);
            SportsTeamPickerView picker = (SportsTeamPickerView) panel.findViewById(R.id.teampickerview);
            picker.setSportRoomController(SportsRoomBaseCallback.this);
            return panel;
        }

        @Override
        public SportsTeamPickerView createTeamPicker(RelativeLayout parent) {
            SportsTeamPickerView picker = new SportsTeamPickerView(context);
            picker.setSportRoomController(SportsRoomBaseCallback.this);
            parent.addView(picker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            return picker;
        }
    }
}
