/*
 * Pairs an int type code with a RankItem. Both values are set in the constructor and can be
 * replaced through setters. The capitalised field Type lets the constructor assign it without
 * this.
 */
package com.selterel.basedomain.event;

import com.selterel.basedomain.entity.clean.RankItem;

/**
 * 主播信息变化事件
 */

public class ContributeChangeEvent {

    private int Type;
    private RankItem bean;

    public ContributeChangeEvent(int type, RankItem bean) {
        Type = type;
        this.bean = bean;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public RankItem getBean() {
        return bean;
    }

    public void setBean(RankItem bean) {
        this.bean = bean;
    }
}
