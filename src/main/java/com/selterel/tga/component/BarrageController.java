package com.selterel.tga.component;

import android.view.View;

/**
 * The gift layers over a room: the super-gift banner, the flying gift lines and the paid-barrage
 * strip. Disabled, none of them shows.
 */
public class BarrageController {

    private final View[] layers;

    public BarrageController(View superGift, View giftLines, View barrage, View paidBarrage) {
        layers = new View[]{superGift, giftLines, barrage, paidBarrage};
    }

    public void setEnabled(boolean enabled) {
        for (View layer : layers) {
            if (layer != null) {
                layer.setVisibility(enabled ? View.VISIBLE : View.GONE);
            }
        }
    }
}
