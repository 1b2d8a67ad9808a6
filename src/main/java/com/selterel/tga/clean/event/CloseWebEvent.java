package com.selterel.tga.clean.event;

/**
 * Asks open web pages to close.
 */
public class CloseWebEvent {
}
