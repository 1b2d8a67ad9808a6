package com.selterel.tga.clean.suipairoom.basic;

import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.clean.SubInfo;
import com.selterel.basedomain.entity.clean.SuipaiStreamInfo;
import com.selterel.tga.clean.base.mvp.MvpView;

/**
 * The phone-camera room page (SuipaiBasicFragment): what its presenter hands it of the room.
 */
public interface BasicView extends MvpView {

    void onRoomReset();

    void onStreamInfo(SuipaiStreamInfo streamInfo);

    void onRoomInfoLoaded(LivingRoomInfo roomInfo);

    void onRoomStart(LivingRoomInfo liveRoomInfo);

    void onSubInfo(SubInfo subInfo);

    void onRecommendRoomSelected(int roomId);
}
