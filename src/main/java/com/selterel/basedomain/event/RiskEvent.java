/*
 * Carries a single int policy value, fixed at construction since there is no setter.
 */
package com.selterel.basedomain.event;

/**
 * 风控事件
 */

public class RiskEvent {

    private int policy;

    public RiskEvent(int policy){
        this.policy = policy;
    }

    public int getPolicy() {
        return policy;
    }
}
