/*
 * Builder whose decorate turns a danmaku's text into its displayed content and sets its text size
 * to 20dp in pixels. Item creation goes through newDanmakuItem, and the draw callback it hands out
 * does nothing.
 */
package com.selterel.livecore.danmaku;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import master.flame.danmaku.a.f;
import master.flame.danmaku.danmaku.model.android.b;
import master.flame.danmaku.danmaku.model.android.i;
import master.flame.danmaku.danmaku.model.d;

public class DanmakuBulider implements DanmakuModel.Builder {
    private Context context;
    private float margin;

    @Override
    public b createDanmaku() {
        return newDanmakuItem();
    }

    public DanmakuBulider(Context context) {
        this.context = context;
        // 20dp in pixels, later applied as the text size in decorate.
        this.margin = dpToPx(context, 20);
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
        return 5;
    }

    @Override
    public DanmakuModel.Danmaku decorate(DanmakuModel.Danmaku danmaku) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        ImageSpan levelSpan = createIconSpan(danmaku);
        String name = danmaku.getText();
        // Empty or null text returns null instead of a decorated danmaku.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // This class's createIconSpan returns null, so only an override reaches this branch. That
        // branch puts the span over a first copy of the name and appends the name again between
        // spaces.
        if (levelSpan != null) {
            builder.append(name);
            builder.setSpan(levelSpan, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ").append(name).append(" ");
            danmaku.setTextSize(levelSpan.getDrawable().getMinimumHeight() * 0.8f);
        } else {
            builder.append(name);
        }

        if (danmaku.isHighlighted()) {
            danmaku.setHighlightColor(Color.WHITE);
        }
        // Applied last, so it replaces any size set from the icon height.
        danmaku.setTextSize(margin);
        danmaku.setContent(builder);

        return danmaku;
    }

    public ImageSpan createIconSpan(DanmakuModel.Danmaku danmaku) {
        danmaku.getLevel();
        return null;
    }

    @Override
    public int getOrder() {
        return 2;
    }

    public static int dpToPx(Context context, int level) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 20dp at density 1.5 gives 30 + 0.5 = 30.5, truncated to 30,
        // while at 2.625 it gives 52.5 + 0.5 = 53.
        int padding = (int) (level * density + 0.5f);
        return padding;
    }
}
