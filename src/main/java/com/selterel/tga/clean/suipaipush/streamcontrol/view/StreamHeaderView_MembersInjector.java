package com.selterel.tga.clean.suipaipush.streamcontrol.view;

public final class StreamHeaderView_MembersInjector {
    private StreamHeaderView_MembersInjector() {
    }

    public static void injectPresenter(StreamHeaderView view, StreamHeaderPresenter presenter) {
        view.presenter = presenter;
    }
}
