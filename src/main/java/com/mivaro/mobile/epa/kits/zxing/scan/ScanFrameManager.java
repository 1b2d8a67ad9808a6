package com.mivaro.mobile.epa.kits.zxing.scan;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * The scan frame: a square of five eighths of the screen's narrower side, centred on the screen.
 */
public class ScanFrameManager {

    private static final ScanFrameManager INSTANCE = new ScanFrameManager();
    private Rect framingRect;

    public static ScanFrameManager getInstance() {
        return INSTANCE;
    }

    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            int side = Math.min(dm.widthPixels, dm.heightPixels) * 5 / 8;
            int left = (dm.widthPixels - side) / 2;
            int top = (dm.heightPixels - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }
}
