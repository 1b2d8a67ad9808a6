/*
 * Shows or hides a loading overlay with a frame animation, driven by player event codes and
 * errors. When attached, it follows the buffering flag if the player state is none of -2, -1, 0, 1
 * and 5. It then starts the animation from the imageAnim background, and detaching stops it.
 */
package com.selterel.tga.baseplayer.cover;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.lz.module_base.R;

public class LoadingCover extends BaseCover {
    private AnimationDrawable frameAnimation;

    public LoadingCover(Context context) {
        super(context);
    }

    private boolean isLoadingState(PlayerStateGetter iDataProvider){
        int state  = iDataProvider.getState();
        return state != -2 && state != -1 && state != 0
                && state!= 1 && state != 5;
    }

    private void setLoadingVisible(boolean visible){
        setCoverVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        PlayerStateGetter iDataProvider = getPlayerStateGetter();
        // A null state getter leaves visibility unchanged.
        if(iDataProvider != null && isLoadingState(iDataProvider)){
            setLoadingVisible(iDataProvider.isBuffering());
        }
        View imageView = findViewById(R.id.imageAnim);
        // The imageAnim background must be an AnimationDrawable, or this cast fails.
        frameAnimation = (AnimationDrawable) imageView.getBackground();
        frameAnimation.start();
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        if ( frameAnimation!=null ){
            frameAnimation.stop();
        }
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.player_cover_loading,null);
    }

    /**
     * Any error hides the overlay.
     */
    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setLoadingVisible(false);
    }

    /**
     * The first group of codes hides the overlay and the second shows it; any other code leaves it
     * as it is.
     */
    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode){
            case -99052:
            case -99015:
            case -99014:
            case -99011:
            case -99007:
                setLoadingVisible(false);
                break;
            case -99050:
            case -99013:
            case -99010:
            case -99001:
                setLoadingVisible(true);
                break;
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public int getCoverLevel() {
        return levelMedium(1);
    }
}
