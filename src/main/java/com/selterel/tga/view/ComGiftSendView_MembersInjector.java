package com.selterel.tga.view;

import com.selterel.tga.clean.commonlive.GiftSendPresenter;

/** Hands the shared gift panel its presenter (the layout graph's inject). */
public final class ComGiftSendView_MembersInjector {

    public static void injectPresenter(ComGiftSendView view, GiftSendPresenter presenter) {
        view.presenter = presenter;
    }
}
