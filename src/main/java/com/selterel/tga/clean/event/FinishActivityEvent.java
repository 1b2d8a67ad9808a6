package com.selterel.tga.clean.event;

/**
 * A screen of a flow finished (e.g. a payment page closed): screens still open refresh what it
 * may have changed.
 */
public class FinishActivityEvent {
}
