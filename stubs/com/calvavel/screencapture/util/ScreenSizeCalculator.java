package com.calvavel.screencapture.util;

/**
 * Stand-in for the screen-capture SDK's encoder sizes (com.calvavel.screencapture, not served): for a
 * definition (1 smooth, 2 high, 3 super) the long side, the short side, the frame rate and the bitrate
 * in bits per second; null for none picked.
 */
public class ScreenSizeCalculator {

    public static int[] getEncodeParams(int definition) {
        switch (definition) {
            case 1:
                return new int[]{854, 480, 20, 800 * 1024};
            case 2:
                return new int[]{1280, 720, 25, 1536 * 1024};
            case 3:
                return new int[]{1920, 1080, 30, 2560 * 1024};
            default:
                return null;
        }
    }
}
