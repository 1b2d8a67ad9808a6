package com.selterel.tga.barrage.birthday;

import android.content.Context;

import com.selterel.comvideo.view.danmaku.Danmaku;
import com.selterel.tga.R;

/**
 * Plays the birthday wishes the cake animation calls for, one danmaku per animation event.
 */
public class BirthdayDanmakuController {

    private final Danmaku danmaku;
    private final String[] wishes;

    public BirthdayDanmakuController(Context context, Danmaku danmaku) {
        this.danmaku = danmaku;
        this.wishes = context.getResources().getStringArray(R.array.birthday_danmaku_wishes);
    }

    /**
     * index is the number the animation event is named by and picks the wish (going round the
     * list); content is the room the cake is in, as the cake layout hands it on, and is not shown.
     */
    public void playAt(int index, int content) {
        if (wishes.length == 0) {
            return;
        }
        Danmaku.DanmakuItem item = new Danmaku.DanmakuItem();
        item.setText(wishes[Math.abs(index) % wishes.length]);
        danmaku.addItem(danmaku.createItem(item));
    }
}
