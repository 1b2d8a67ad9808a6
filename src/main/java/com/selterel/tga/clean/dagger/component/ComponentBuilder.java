package com.selterel.tga.clean.dagger.component;

import com.selterel.tga.clean.dagger.modules.ActivityModule;
import com.selterel.tga.clean.guide.GuideComponent;
import com.selterel.tga.clean.guide.GuideModule;
import com.selterel.tga.clean.main.MainComponent;
import com.selterel.tga.clean.splash.SplashPresenter;
import com.selterel.tga.clean.splash.SplashPresenterModule;

import dagger.Subcomponent;

/**
 * The activity scope: it builds the screen components.
 */
@Subcomponent(modules = ActivityModule.class)
public interface ComponentBuilder extends ActivityComponent {

    CommonActivityComponent build();

    SplashPresenter plus(SplashPresenterModule module);

    MainComponent mainComponent();

    GuideComponent plus(GuideModule module);

    com.selterel.tga.clean.coverupload.photopicker.PhotoPickerComponent plus(
            com.selterel.tga.clean.coverupload.photopicker.PhotoPickerModule module);

    com.selterel.tga.clean.suipaipush.SuiPaiPushComponent plus(com.selterel.tga.clean.suipaipush.SuipaiPushModule module);

    com.selterel.tga.clean.sportsroom.SportsRoomComponent plus(com.selterel.tga.clean.sportsroom.SportsRoomModule module);

    // the phone-camera room page's component and the recommend pop-up
    com.selterel.tga.clean.suipairoom.basic.SuipaiBasicComponent createSuipaiBasicComponent();

    void inject(com.selterel.tga.clean.suipairoom.main.view.recommendroom.SuipaiRecommendPopupWindow window);

    com.selterel.tga.clean.SuiPaiPushStream.PushStreamPresenter providePushStreamPresenter();
}
