package com.selterel.pkroom.pk.contract;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.livenet.bean.UserScoreEntity;
import com.selterel.pkroom.pk.chat.entity.EnterRoomEntity;
import com.selterel.pkroom.pk.chat.entity.PkPrepareEntity;
import com.selterel.pkroom.pk.view.CommonDialog;
import com.selterel.yoyo.commondep.view.MvpView;

import java.util.List;

/** The PK overlay as its presenter drives it. */
public interface PkView extends MvpView {
    void updateContriScore(long selfContri, long otherContri);

    void showContriDialog(List<UserScoreEntity> list);

    void setSwitchEnabled(boolean enabled);

    void setEffectOn(boolean isOn);

    void setFollowHidden(boolean hidden);

    void showToast(String text);

    void showEnterRoom(EnterRoomEntity entity);

    void scheduleHideSwitch();

    void setVideoStatus(String state, boolean hasMatch);

    void setPrepareUser(PkPrepareEntity.UserBean user);

    void scheduleDownTime(long seconds);

    void refreshContriViews();

    void setPeopleCount(int peopleCount);

    void setHostIconVisible(boolean show);

    void scheduleCountdown(long seconds);

    void onResult(String hostId, long myContri, long otherContri);

    void showHandleDialog(int dialogType, String content, String confirmText, String cancelText,
                          CommonDialog.DialogActionListener listener);

    void cancelCountdown();

    void resetPkView();

    void hideResultViews();

    RecyclerView getChatRecyclerView();

    void onPunishAction();

    ViewGroup getEffectContainer();
}
