package com.selterel.livecore.barrage;

/**
 * Queues a room's barrage and shows them in turn inside the room's container.
 */
public interface BarrageDispatcher {

    void attach(BarrageContainer2 parent);

    void detach();

    void addData(BarrageData data);

    void resume();

    void pause();

    void hide();

    void show();

    void clear();
}
