package com.selterel.tga.clean.SuiPaiLive;

import android.app.Activity;

import com.selterel.tga.clean.SuiPaiLive.chat.ChatSender;
import com.selterel.tga.clean.commonlive.giftview.BigGiftManager;
import com.selterel.tga.clean.di.base.BaseComponent;
import com.selterel.tga.clean.stream.StreamUrlLoader;

/**
 * The camera room's screen presenter: it builds the room's parts (chat, gifts, stream address,
 * viewers, rank, follow, hearts, big gifts) for the fragment, each telling the screen it is
 * attached to.
 */
public class SuiPaiPresenter implements BaseComponent<SuiPaiLiveFragment> {

    private final Activity activity;
    private SuiPaiLiveView view;

    public SuiPaiPresenter(Activity activity) {
        this.activity = activity;
    }

    public void attachView(SuiPaiLiveView view) {
        this.view = view;
    }

    @Override
    public void inject(SuiPaiLiveFragment fragment) {
        fragment.chatSender = new ChatSender(activity);
        fragment.chatPresenter = new ChatRoomPresenter(view, fragment.chatSender);
        fragment.giftPresenter = new GiftPresenter();
        fragment.streamLoader = new StreamUrlLoader();
        fragment.onlinePresenter = new OnlinePresenter(view);
        fragment.rankPresenter = new RankPresenter(view);
        fragment.subscribePresenter = new SubscribePresenter(view);
        fragment.heartPresenter = new HeartPresenter();
        fragment.bigGiftManager = new BigGiftManager();
    }
}
