package com.selterel.lzroom.game;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livearch.view.MvpView;

/**
 * The room page that GameRoomPresenter loads the room for; its activity owns the view models' observers.
 */
public interface GameRoomView extends MvpView {
    FragmentActivity getHostActivity();
}
