package com.selterel.basedomain.entity;

import java.io.Serializable;

public class SearchHotKeywords implements Serializable {
    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
