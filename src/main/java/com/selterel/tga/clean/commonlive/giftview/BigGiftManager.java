package com.selterel.tga.clean.commonlive.giftview;

import android.view.View;

import com.selterel.tga.view.BigGiftView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The older camera room's big gifts: the gifts wait in turn and each goes to the first of the
 * room's big-gift slots not playing, while started.
 */
public class BigGiftManager {

    private final List<BigGiftView> slots = new ArrayList<>();
    private final LinkedList<BigGiftMessage> queue = new LinkedList<>();
    private boolean started;

    public void bindViews(BigGiftView... views) {
        slots.clear();
        for (BigGiftView view : views) {
            if (view != null) slots.add(view);
        }
    }

    public void addGift(BigGiftMessage gift) {
        queue.add(gift);
        playNext();
    }

    public void start() {
        started = true;
        playNext();
    }

    public void stop() {
        started = false;
    }

    public void clear() {
        queue.clear();
    }

    public void release() {
        stop();
        clear();
        slots.clear();
    }

    private void playNext() {
        for (BigGiftView slot : slots) {
            if (!started || queue.isEmpty()) return;
            if (slot.isRunning()) continue;
            BigGiftMessage gift = queue.poll();
            slot.setVisibility(View.VISIBLE);
            slot.setSenderName(gift.getUsername());
            slot.setSendWhat(gift.getGiftName());
            slot.setSendHead(gift.getAvatar());
            slot.play(gift.getNumber());
        }
    }
}
