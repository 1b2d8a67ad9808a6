package com.selterel.tga.barrage;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * The live barrage parser: a live room has no barrage to load in advance (the seed barrage only
 * primes the handler), so it starts empty and the view adds barrage as messages arrive.
 */
public class BarrageParser extends BaseDanmakuParser {

    private final BarrageController controller;

    public BarrageParser(BarrageController controller) {
        this.controller = controller;
    }

    @Override
    protected IDanmakus parse() {
        return new Danmakus();
    }
}
