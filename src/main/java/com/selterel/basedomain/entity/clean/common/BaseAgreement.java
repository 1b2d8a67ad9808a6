package com.selterel.basedomain.entity.clean.common;

import java.io.Serializable;

public class BaseAgreement implements Serializable {
    /** A contract the host signs: its title, the page that shows it, and its category. */
    private String name;
    private String link;
    private String categoryId;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
