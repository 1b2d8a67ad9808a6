package com.selterel.emoji;

/**
 * One cell of the emoji grid: the text that stands for the emoji (as "[name]") and its picture.
 * The delete cell carries the delete picture; empty cells, which fill a page, have no name.
 */
public class Emotion {
    private final String name;
    private final int resId;

    public Emotion(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
