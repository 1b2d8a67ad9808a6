package com.selterel.tga.clean.event;

/** The screen turned: landscape or portrait now. */
public class DirectionEvent {

    private final boolean landscape;

    public DirectionEvent(boolean landscape) {
        this.landscape = landscape;
    }

    public boolean isLandscape() {
        return landscape;
    }
}
