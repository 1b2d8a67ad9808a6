package com.selterel.tga.barrage.customizable;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.tga.barrage.Barrage;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import java.util.LinkedList;

import javax.inject.Inject;

/**
 * Turns the room's full-screen chat messages into custom barrage: the sender's name and the text
 * in the message's colour, in the message's style. A barrage waits while every line is busy and
 * goes out, in order, as lines clear.
 */
public class EditPostPresenter extends BasePresenter2<CommentPresenter> {

    private static final float TEXT_SIZE_SP = 14f;
    private static final int BACKGROUND = 0x66000000;

    private final LinkedList<BarrageItem> waiting = new LinkedList<>();

    @Inject
    public EditPostPresenter() {
    }

    public void addBarrage(PollMsgBean msgBean) {
        if (msgBean == null || TextUtils.isEmpty(msgBean.getContent())) {
            return;
        }
        waiting.add(toItem(msgBean));
        showWaiting();
    }

    public void onLineCleared() {
        showWaiting();
    }

    private void showWaiting() {
        while (!waiting.isEmpty() && isViewAttached() && getView().addDanmaku(waiting.peek())) {
            waiting.poll();
        }
    }

    private BarrageItem toItem(PollMsgBean msgBean) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        UserBean user = msgBean.getUser();
        if (user != null && !TextUtils.isEmpty(user.getUsername())) {
            text.append(user.getUsername()).append(": ");
        }
        int start = text.length();
        text.append(msgBean.getContent());
        int color = Barrage.toColor(msgBean.getColor()) | Color.BLACK;
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new BarrageItem(text, msgBean.getStyle(), 0, BACKGROUND, TEXT_SIZE_SP);
    }
}
