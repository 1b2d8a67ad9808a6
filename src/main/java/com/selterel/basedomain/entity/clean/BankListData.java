package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class BankListData implements Serializable {
    /** The banks offered, and each one's id at the same position. */
    private java.util.List<String> texts;
    private java.util.List<Integer> ids;

    public java.util.List<String> getTexts() {
        return texts;
    }

    public java.util.List<Integer> getIds() {
        return ids;
    }
}
