package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class HotWord implements Serializable {
    /** The phrase a tap sends to the room's chat. */
    public String name;
}
