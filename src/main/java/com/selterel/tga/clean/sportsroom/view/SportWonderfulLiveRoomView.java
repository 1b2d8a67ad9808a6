/*
 * A RecyclerView with only the Context constructor, so it cannot be inflated from XML.
 */
package com.selterel.tga.clean.sportsroom.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

public class SportWonderfulLiveRoomView extends RecyclerView {

    public SportWonderfulLiveRoomView(Context context) {
        super(context);
    }
}
