/*
 * Turns app bar offset callbacks into EXPANDED, COLLAPSED and IDLE states, and calls
 * onStateChanged only when the state changes. Offset 0 is expanded. An offset whose magnitude
 * reaches the total scroll range is collapsed, e.g. -300 with a range of 300. Anything between,
 * such as -120, is idle.
 */
package com.selterel.tga.clean.hometab.newstreams;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
  /**
   * Starts at IDLE, so a first partial offset gives no callback while a first offset of 0 reports
   * EXPANDED.
   */
  private State currentState = State.IDLE;

  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    if (verticalOffset == 0) {
      if (currentState != State.EXPANDED) {
        onStateChanged(appBarLayout, State.EXPANDED);
      }
      currentState = State.EXPANDED;
    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
      if (currentState != State.COLLAPSED) {
        onStateChanged(appBarLayout, State.COLLAPSED);
      }
      currentState = State.COLLAPSED;
    } else {
      if (currentState != State.IDLE) {
        onStateChanged(appBarLayout, State.IDLE);
      }
      currentState = State.IDLE;
    }
  }

  public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

  public enum State {
    EXPANDED,
    COLLAPSED,
    IDLE,
  }
}
