package com.selterel.livecore.utils;

/**
 * A range of characters [start, end) in a text.
 */
public class TextRange {
    public final int start;
    public final int end;

    public TextRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
