package com.selterel.livecore.barrage;

import android.view.View;

/**
 * A view that shows one barrage item and follows the room's pause, resume, hide and show.
 */
public interface BarrageContainer extends View.OnClickListener, View.OnTouchListener {

    void bind(BarrageItem item);

    float getTextSize();

    void onResume();

    void onPause();

    void onHide();

    void onShow();
}
