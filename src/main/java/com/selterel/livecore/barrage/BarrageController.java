package com.selterel.livecore.barrage;

import com.selterel.livecore.barrage.impl.DefaultDispatchView;

import java.util.Arrays;

/**
 * The room's animated barrage (paid and world bullet screens, dragons): plays a barrage whose type
 * the container lists at that moment, through one dispatcher attached to the container, and follows
 * the room's pause, resume, hide and show.
 */
public class BarrageController {

    private final BarrageContainer2 container;
    private BarrageDispatcher dispatcher;

    public BarrageController(BarrageContainer2 container) {
        this.container = container;
    }

    public void add(BarrageData data) {
        if (data == null || !Arrays.asList(container.getBarrageTypes()).contains(data.getType())) {
            return;
        }
        dispatcher().addData(data);
    }

    private BarrageDispatcher dispatcher() {
        if (dispatcher == null) {
            dispatcher = new DefaultDispatchView(container.getAnimContext());
            dispatcher.attach(container);
        }
        return dispatcher;
    }

    public void showBarrage() {
        dispatcher().show();
    }

    /** Drops what is shown and queued; the next show attaches a new dispatcher. */
    public void hideBarrage() {
        if (dispatcher != null) {
            dispatcher.hide();
            dispatcher.clear();
            dispatcher.detach();
            dispatcher = null;
        }
        container.clearBarrage();
    }

    public void resume() {
        if (dispatcher != null) {
            dispatcher.resume();
        }
    }

    public void pause() {
        if (dispatcher != null) {
            dispatcher.pause();
        }
    }
}
