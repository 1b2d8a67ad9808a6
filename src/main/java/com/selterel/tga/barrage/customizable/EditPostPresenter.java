package com.selterel.tga.barrage.customizable;

import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import java.util.LinkedList;

/**
 * Feeds the full-screen line barrage: messages wait in order until a line is free; each cleared
 * line takes the next one.
 */
public class EditPostPresenter extends BasePresenter2<CommentPresenter> {

    private final LinkedList<BarrageItem> waiting = new LinkedList<>();

    public void addBarrage(PollMsgBean msgBean) {
        if (msgBean == null) {
            return;
        }
        waiting.add(new BarrageItem(msgBean));
        showNext();
    }

    public void onLineCleared() {
        showNext();
    }

    private void showNext() {
        if (view == null) {
            return;
        }
        while (!waiting.isEmpty() && view.addDanmaku(waiting.peek())) {
            waiting.poll();
        }
    }

    @Override
    public void release() {
        super.release();
        waiting.clear();
    }
}
