package com.selterel.livecore.gift.window;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Decides the theme of the gift panel views and tells them: the portrait room (window 1) gets the
 * default (light) theme, every other case (landscape, full screen, VR window 3) the dark one.
 */
public class ThemeDispatcher {

    /**
     * A themed view implements what it needs: the colours, the dark/default switch, or both.
     */
    public interface ThemeListener {
        default void applyStyle(GiftTextColorSource colorSource) {
        }

        default void onDarkTheme() {
        }

        default void onDefaultTheme() {
        }
    }

    private ThemeListener listener;
    private boolean portrait = true;
    private int windowFrom = 1;

    public void setWindowFrom(int windowFrom) {
        this.windowFrom = windowFrom;
    }

    public void setThemeListener(ThemeListener listener) {
        this.listener = listener;
    }

    /** Sets the listener and takes the orientation from the context. */
    public void register(ThemeListener listener, Context context) {
        this.listener = listener;
        if (context != null) {
            portrait = context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    /** Changing the orientation re-themes the listener. */
    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
        dispatchTheme();
    }

    public boolean isDark() {
        return !portrait || windowFrom != 1;
    }

    public void dispatchTheme() {
        if (listener == null) {
            return;
        }
        if (isDark()) {
            listener.onDarkTheme();
            listener.applyStyle(GiftTextColorSource.DARK);
        } else {
            listener.onDefaultTheme();
            listener.applyStyle(GiftTextColorSource.LIGHT);
        }
    }
}
