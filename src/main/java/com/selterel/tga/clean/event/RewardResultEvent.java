package com.selterel.tga.clean.event;

/**
 * A reward result dialog has closed: the next queued reward can be shown.
 */
public class RewardResultEvent {
}
