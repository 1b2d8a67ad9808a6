/*
 * Wraps a RoomTopicView as the PkAdvertView and routes its advert clicks to the YoyoExt agent: a
 * web activity when jumping is allowed, otherwise a web dialog. initView must run first, since
 * getView returns null and release does nothing until it has built the view.
 */
package com.selviren.liveroom.view;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.selterel.pkroom.pk.advert.PkAdvertView;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.module.live.common.giftlayer.GiftEvent;
import com.selviren.liveroom.module.live.common.giftlayer.RoomTopicView;

public class PKAdvertView implements PkAdvertView {

    private RoomTopicView mView;
    /**
     * Read at each click, not at initView, so a setCanJumpActivity call affects every click made
     * after it.
     */
    private boolean canJumpActivity = true;

    @Override
    public void initView(final Context context , String roomId) {
        mView = new RoomTopicView(context);
        mView.setRoomId(roomId);
        mView.setAdvertEvent(new GiftEvent.OnClickAdvert() {
            @Override
            public void onClickAdvert(String url, String title) {
                if (canJumpActivity) {
                    YoyoExt.getInstance().getYoyoAgent().showWebActivity(context, url, title);
                } else {
                    // A web dialog needs a FragmentManager, so with any other kind of Context the
                    // click is dropped.
                    if (context instanceof FragmentActivity) {
                        YoyoExt.getInstance().getYoyoAgent().showWebDialog(((FragmentActivity) context).getSupportFragmentManager(), url, title, true);
                    }
                }
            }
        });
    }

    @Override
    public void setCanJumpActivity(boolean b) {
        canJumpActivity = b;
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void release() {
        if (mView != null) {
            mView.release();
        }
    }
}
