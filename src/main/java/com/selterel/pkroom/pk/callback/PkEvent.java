package com.selterel.pkroom.pk.callback;

import android.view.ViewGroup;

/**
 * What the PK overlay asks of the room that hosts it: take the video into the PK layout, or close
 * the PK.
 */
public interface PkEvent {
    void addVideo(ViewGroup videoGroup);

    void removePk();
}
