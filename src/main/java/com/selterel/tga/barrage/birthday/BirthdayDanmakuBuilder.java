/*
 * Supplies a danmaku-library configuration in which every item is drawn as white spanned text at a
 * fixed 14dp size. The library asks it for a cache stuffer, a draw proxy, padding and a line
 * limit, and passes each item through applyTextStyle before display. The pixel size is fixed once
 * at construction and shared by every styled item.
 */
package com.selterel.tga.barrage.birthday;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.selterel.comvideo.view.danmaku.Danmaku.DanmakuConfig;
import com.selterel.comvideo.view.danmaku.Danmaku.DanmakuItem;
import com.selterel.utils.android.ScreenUtil;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

public class BirthdayDanmakuBuilder implements DanmakuConfig {

    private Context context;

    /**
     * 14dp converted to pixels in the constructor, used both for the span and as the item's text
     * size.
     */
    private int textSizePx;

    public BirthdayDanmakuBuilder(Context context){
        this.context = context;
        textSizePx = ScreenUtil.dip2px(context, 14.0F);
    }

    @Override
    public void prepareConfig(DanmakuContext config) {
    }

    @Override
    public BaseCacheStuffer getDanmakuModel() {
        return createDanmakuModel();
    }

    public SpannedCacheStuffer createDanmakuModel() {
        return new SpannedCacheStuffer();
    }

    @Override
    public BaseCacheStuffer.Proxy getDrawCallback() {
        // Both hooks are empty, so nothing is prepared or released per item around drawing.
        return new BaseCacheStuffer.Proxy() {
            @Override
            public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {

            }

            @Override
            public void releaseResource(BaseDanmaku danmaku) {

            }
        };
    }

    @Override
    public int getTopPadding (){
        return 0;
    }

    @Override
    public int getMaxLines() {
        return 5;
    }

    @Override
    public DanmakuItem applyTextStyle(DanmakuItem danmakuItem) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(danmakuItem.getText());
        // A single span from SpanFactory covers the whole text, from 0 to its length;
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the span.
        stringBuilder.setSpan(SpanFactory.createSpan(context, danmakuItem.getText(), textSizePx), 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        danmakuItem.setTextColor(Color.WHITE);
        danmakuItem.setTextSize((float) textSizePx);
        danmakuItem.setSpannableText(stringBuilder);
        return danmakuItem;
    }

    @Override
    public int getType() {
        return 2;
    }
}
