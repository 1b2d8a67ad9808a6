package com.selterel.tga.clean.event;

/**
 * Asks the room's dragon egg (UpgradeDragonEggAnimView) to show and play its animation.
 */
public class DragonEggShowEvent {
}
