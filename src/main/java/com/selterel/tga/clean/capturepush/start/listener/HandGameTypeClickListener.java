package com.selterel.tga.clean.capturepush.start.listener;

import com.selterel.basedomain.entity.HandGameType;

/**
 * Hears a tapped row of the game-type page (LuPingStartHandGameTypeFragment).
 */
public interface HandGameTypeClickListener {
    void onItemClick(HandGameType gameType, int position);
}
