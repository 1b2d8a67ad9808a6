/*
 * Callback that receives a boolean saying whether a view has permission.
 */
package com.selviren.liveroom.view.linked;

public interface OnViewHasPremission{
    void hasPremission(boolean isPremission);
}
