package com.selterel.tga.clean.sportsroom.view;

/**
 * Sets the sports room lottery and ticket pop-ups' presenters, as dagger's generated injector would.
 */
public final class SportlotteryView_MembersInjector {

    private SportlotteryView_MembersInjector() {
    }

    public static void injectPresenter(SportlotteryView instance, LotteryPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPresenter(SportTicketView instance, TicketPresenter presenter) {
        instance.presenter = presenter;
    }
}
