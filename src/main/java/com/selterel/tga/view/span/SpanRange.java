package com.selterel.tga.view.span;

/**
 * The character range [start, end) an appended piece takes in an AndroidSpan's text.
 */
public class SpanRange {
    public final int start;
    public final int end;

    public SpanRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
