package com.selterel.livecore.barrage;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Where a room shows its animated barrage: the layout they go in, its context, the barrage types
 * the room plays right now (read on every request), and how to clear what is shown.
 */
public interface BarrageContainer2 {

    ViewGroup getAnimContainer();

    Context getAnimContext();

    String[] getBarrageTypes();

    void clearBarrage();
}
