/*
 * Pairs a day label with a match count in two public fields.
 */
package com.selterel.basedomain.entity.clean.common;

import java.io.Serializable;

public class MatchCount implements Serializable {
    public String date;//日期 周几
    public int matchCount;//比赛数量
}
