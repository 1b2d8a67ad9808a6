package com.selterel.tga.clean.event;

/**
 * The privacy mode asked for from the message dialog while a screen-capture live runs.
 */
public class MessageDialogEvent {

    private final boolean privacyEnabled;

    public MessageDialogEvent(boolean privacyEnabled) {
        this.privacyEnabled = privacyEnabled;
    }

    public boolean isPrivacyEnabled() {
        return privacyEnabled;
    }
}
