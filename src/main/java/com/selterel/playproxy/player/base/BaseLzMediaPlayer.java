/*
 * Shared state and default behaviour for player backends. It keeps the Config, the AV options, the
 * event listener, the source, the orientation and a PlayerBundle created on first use. addRootView
 * lets a subclass place its view into the root held by the config. createPlayer must store a
 * config before setRootView is called; setRootView rebuilds the config through its builder with
 * the new root. Debug logging through LzPlayerInit happens only when options and a listener are
 * both present.
 */
package com.selterel.playproxy.player.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selterel.playproxy.LzPlayerInit;
import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerSource;
import com.selterel.playproxy.util.PlayerBundle;

public abstract class BaseLzMediaPlayer implements ILzMediaPlayer{


    private int orientation;//屏幕旋转角度
    private Config config;
    /**
     * Written by eableBackgroundPlay; nothing in this class reads it.
     */
    protected boolean eableBackgroundPlay;

    protected LzPlayerListener playerListener;

    private AVOptions avOptions;
    protected PlayerSource playerSource;
    protected Context context;
    private PlayerBundle playerBundle;

    public BaseLzMediaPlayer(Context context) {
        this.context = context;
    }

    @Override
    public void setDisplayOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public int getDisplayOrientation() {
        return orientation;
    }

    @Override
    public void createPlayer(Config config) {
        this.config = config;
    }

    @Override
    public void setAVOptions(AVOptions avOptions) {
        this.avOptions = avOptions;
        // avOptions must be non-null, because toValue is called on it. The log line appears only
        // if a listener was set earlier and debug is on.
        log("avOptions=",avOptions.toValue());
    }

    @Override
    public void setLzPlayerListener(LzPlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    @Override
    public void setRootView(ViewGroup rootView) {
        // Throws if createPlayer has not stored a config yet; a null builder leaves the current
        // config unchanged.
        Config.Builder builder = getConfig().builder();
        if (builder != null){
            config = builder.setRootView(rootView).build();
        }
    }

    public Config getConfig(){
        return config;
    }

    /**
     * 添加播放器视图到rootview中
     */
    protected boolean addRootView(View player){
        boolean result = false;
        Config config = getConfig();
        if (config == null || config.getRootView() == null){
            return result;
        }
        ViewGroup root = config.getRootView();
        ViewGroup parent = (ViewGroup) player.getParent();
        // Already in this root: nothing is re-added, so the view is never added twice.
        if (parent == root){
            result = true;
        }else {
            if (parent != null){
                // The view must leave its old parent first, because ViewGroup.addView throws for a
                // child that still has a parent.
                parent.removeView(player);
            }
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            // Index 0 puts the player under the root's other children, so they draw on top of the
            // video.
            root.addView(player,0,params);
            result = true;
        }
        return result;
    }


    @Override
    public void start(PlayerSource source){
        // Only records the source; each subclass decides whether to call this.
        playerSource = source;
    }

    protected PlayerBundle getPlayerBundle(){
        if (playerBundle == null){
            playerBundle = new PlayerBundle(context);
        }
        return playerBundle;
    }

    @Override
    public boolean eableBackgroundPlay(boolean open) {
        eableBackgroundPlay = open;
        // Always returns false, whatever open is.
        return false;
    }

    @Override
    public int mediaCodec() {
        // Reads the "mediacodec" integer with default 0, so no options also gives 0.
        return avOptions != null ? avOptions.getInteger("mediacodec",0) : 0;
    }

    @Override
    public void setDisplayAspectRatio(int ratio) {
        log("DisplayAspectRatio:",ratio);
    }

    protected void log(Object ... args){
        // All three must be present, and LzPlayerInit's debug flag must be on, before anything
        // reaches LzPlayerInit.log.
        if (avOptions !=null && playerListener != null && args != null){
            if (LzPlayerInit.getInstance().isDebug()){
                StringBuilder builder = new StringBuilder();
                for (Object object : args){
                    builder.append(object);
                }
                LzPlayerInit.getInstance().log(args);
            }
        }
    }
}
