package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

/**
 * A room of the sport classification list: status 1 open, 2 open with its drama set, 3 closed (not live:
 * it cannot be entered).
 */
public class SportClassificationBean implements Serializable {
    public int roomId;
    public String logo;
    public String title;
    public int status;
}
