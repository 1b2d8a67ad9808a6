// Stand-in for playerbase (com.kk.taurus.playerbase, not served): a view layered over the video that receives
// player, error and receiver events.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class BaseCover {
    private final Context context;
    private View view;
    private PlayerStateGetter stateGetter;
    private GroupValue groupValue;

    public BaseCover(Context context) {
        this.context = context;
    }

    public abstract View onCreateCoverView(Context context);

    public View getView() {
        if (view == null) view = onCreateCoverView(context);
        return view;
    }

    protected Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) getView().findViewById(id);
    }

    protected void setCoverVisibility(int visibility) {
        getView().setVisibility(visibility);
    }

    protected PlayerStateGetter getPlayerStateGetter() {
        return stateGetter;
    }

    protected GroupValue getGroupValue() {
        return groupValue;
    }

    void attach(PlayerStateGetter getter, GroupValue value) {
        stateGetter = getter;
        groupValue = value;
    }

    protected void onCoverAttachedToWindow() {
    }

    protected void onCoverDetachedToWindow() {
    }

    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    public int getCoverLevel() {
        return levelLow(0);
    }

    protected int levelLow(int level) {
        return level;
    }

    protected int levelMedium(int level) {
        return 32 + level;
    }

    protected int levelHigh(int level) {
        return 64 + level;
    }
}
