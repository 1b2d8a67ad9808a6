package com.selterel.tga.clean.auth;

/**
 * Closes the certification screens still open (the identity check posts it when it passes or is left).
 */
public class CloseEvent {
}
