package com.selterel.basedomain.entity;

import java.io.Serializable;

public class LiveTypeInfo implements Serializable {
    /** A live category: its shown name, id and English key. */
    public String name;
    public int id;
    public String english;
}
