package com.selterel.tga.clean.splash;

import android.graphics.Bitmap;

import com.selterel.basedomain.entity.clean.LandingBean;
import com.selterel.tga.clean.base.mvp.MvpView;

/**
 * The splash screen as its flow controller drives it.
 */
public interface SplashView extends MvpView {

    void showWelcome(String url, Bitmap bitmap, String targetUrl, String adId);

    void showCountdown(String text);

    /**
     * true: the flow ends on the main screen; false: on the first-run guide.
     */
    void setTranslucentStatus(boolean on);

    void jumpToNext();

    void setLandingBean(LandingBean landingBean);
}
