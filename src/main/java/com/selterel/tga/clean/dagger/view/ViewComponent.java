package com.selterel.tga.clean.dagger.view;

import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.view.inputview.InputView;
import com.selterel.tga.clean.view.subscribe.SubscribeBtn;
import com.selterel.tga.clean.view.pointview.PointImLayout;
import com.selterel.tga.clean.view.lwfview.fireboxview.CountdownView;
import com.selterel.tga.clean.view.enterroom.VipEnterRoomView;
import com.selterel.tga.clean.view.lastweekstarview.LastWeekStarView;

import dagger.Subcomponent;

/**
 * Injects the Dagger layouts (room widgets) with their presenters; DaggerAppComponent implements it.
 */
@Subcomponent
public interface ViewComponent extends ActivityComponent {

    void inject(InputView view);

    void inject(SubscribeBtn view);

    void inject(PointImLayout view);

    void inject(CountdownView view);

    void inject(VipEnterRoomView view);

    void inject(LastWeekStarView view);

    void inject(com.selterel.tga.clean.view.lwfview.LwfGLSurfaceLayout view);

    void inject(com.selterel.tga.clean.view.lwfview.group.LwfGroupLayout view);

    // the share sheet's title line
    void inject(com.selterel.tga.clean.suipaipush.start.ShareContentChangeView view);

    void inject(com.selterel.tga.clean.suipaipush.streamcontrol.view.StreamHeaderView view);

    // the camera live start page's share row
    void inject(com.selterel.tga.clean.suipaipush.start.LiveSharedView view);

    void inject(com.selterel.tga.barrage.customizable.CustomizableBarrageLayout view);

    void inject(com.selterel.tga.barrage.custom.CustomBarrageLayout view);

    // the room's gift panel
    void inject(com.selterel.tga.clean.commonlive.giftwindow.PluGiftWindow view);
    // the face tab's VIP page
    void inject(com.selterel.tga.clean.view.faceview.FaceVipViewLayout view);
    // the sports room's lottery and ticket pop-ups
    void inject(com.selterel.tga.clean.sportsroom.view.SportlotteryView view);

    void inject(com.selterel.tga.clean.sportsroom.view.SportTicketView view);

    // the phone-camera room's header
    void inject(com.selterel.tga.clean.suipairoom.main.view.SuipaiHeaderView view);

    void inject(com.selterel.tga.clean.view.globalnotification.ConsumeNotificationView view);

    // the older shared gift panel
    void inject(com.selterel.tga.view.ComGiftSendView view);
}
