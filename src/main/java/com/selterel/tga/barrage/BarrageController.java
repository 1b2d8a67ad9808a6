package com.selterel.tga.barrage;

/**
 * What a room's player view asks of its barrage view (BarrageView, BarrageSurfaceView): set up,
 * show barrage, follow the screen mode and the activity's life, and the display settings.
 */
public interface BarrageController {

    void initialize();

    void updateBarrage(Barrage barrage);

    void showUserBarrage(BarrageView.UserState position, Barrage barrage);

    void setEable(boolean enable);

    void setTransparency(float alpha);

    void setTextSize(float barrageTextSize);

    void setBottom(boolean isBottom);

    void onOrientationChanged(boolean isFullScreen);

    void onPause();

    void onResume();

    void onRestart();

    void onStop();

    void clear();
}
