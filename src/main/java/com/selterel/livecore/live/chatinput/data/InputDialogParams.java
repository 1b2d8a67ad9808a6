package com.selterel.livecore.live.chatinput.data;

import java.io.Serializable;

/**
 * Asks the chat input to open; forceOpen opens it even when it would otherwise stay closed.
 */
public class InputDialogParams implements Serializable {
    private final boolean forceOpen;

    public InputDialogParams(boolean forceOpen) {
        this.forceOpen = forceOpen;
    }

    public boolean isForceOpen() {
        return forceOpen;
    }
}
