/*
 * Serializable answer option with an index, text and participant count.
 */
package com.selterel.livecore.ws.msg.entity;

import java.io.Serializable;

public class OptionBean implements Serializable{
    public int idx;
    public String op;
    public int cnt; //参与人数
}
