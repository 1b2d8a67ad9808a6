/*
 * Wraps one stealth flag in a nested Stealthy object. Neither field has a setter, and getStealthy
 * returns null until something fills it.
 */
package com.selterel.basedomain.entity.clean;

public class VisiblerEntity {

    private Stealthy stealthy;

    public Stealthy getStealthy() {
        return stealthy;
    }

    public static class Stealthy{
        //true :隐身 false :不隐身
        private boolean isHide;

        public boolean isHide() {
            return isHide;
        }
    }
}
