package com.selterel.tga.paging;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.tga.clean.app.App;

/**
 * A list's pictures wait while it is flung and load once it settles.
 */
public class ListScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            App.getImageLoader().pause();
        } else {
            App.getImageLoader().resume();
        }
    }
}
