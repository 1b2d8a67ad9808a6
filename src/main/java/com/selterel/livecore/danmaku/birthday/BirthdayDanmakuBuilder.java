/*
 * Builder that renders a danmaku's whole text through a span from BirthdaySpanFactory, with white
 * text at a fixed size. Item creation goes through newDanmakuItem, and the draw callback it hands
 * out does nothing.
 */
package com.selterel.livecore.danmaku.birthday;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.selterel.livecore.danmaku.DanmakuModel;
import com.selterel.utils.android.ScreenUtil;

import master.flame.danmaku.a.f;
import master.flame.danmaku.danmaku.model.android.b;
import master.flame.danmaku.danmaku.model.android.i;
import master.flame.danmaku.danmaku.model.d;

public class BirthdayDanmakuBuilder implements DanmakuModel.Builder {
    private Context context;
    private int textSize;

    @Override
    public b createDanmaku() {
        return newDanmakuItem();
    }

    public BirthdayDanmakuBuilder(Context context) {
        this.context = context;
        // 14dp converted by ScreenUtil; used both for the span and as the danmaku's text size.
        textSize = ScreenUtil.dpToPx(context, 14.0f);
    }

    @Override
    public void onPrepare(f parserHolder) {
    }

    public i newDanmakuItem() {
        return new i();
    }


    @Override
    public b.a_2 createDrawCallback() {
        return new b.a_2() {
            @Override
            public void a(d danmaku, boolean fromWorkerThread) {

            }

            @Override
            public void a(d danmaku) {

            }
        };
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getDuration() {
        return 9;
    }

    @Override
    public DanmakuModel.Danmaku decorate(DanmakuModel.Danmaku danmaku) {
        String name = danmaku.getText();
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        // The danmaku's own colour is read and passed to the span before the text colour is forced
        // to white, so this read must come first.
        int color = danmaku.getColor();
        // One span covers the full text, from 0 to its length.
        builder.setSpan(BirthdaySpanFactory.createSpan(context, danmaku.getText(), textSize, color), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        danmaku.setTextColor(Color.WHITE);
        danmaku.setTextSize((float) textSize);
        danmaku.setContent(builder);
        return danmaku;
    }

    @Override
    public int getOrder() {
        return 2;
    }
}
