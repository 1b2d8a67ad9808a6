package com.selterel.tga.clean.event;

/**
 * The guard purchase closed: the room refreshes the balance and the guard tab its list.
 */
public class ChargeGuardHideEvent {
}
