package com.selterel.tga.clean.event;

/**
 * Asks the room's dragon egg (UpgradeDragonEggAnimView) to stop its animation and hide.
 */
public class DragonEggHideEvent {
}
