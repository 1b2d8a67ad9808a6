/*
 * Declares a single no-argument callback with no result, used to trigger an action.
 */
package com.selviren.liveroom.base.action;

public interface OnAction {
    void onAction();
}
