package io.agora.rtc.video;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Agora RTC SDK 2.x CDN compositing layout (see io.agora.rtc.RtcEngine): a canvas and
 * the windows on it.
 */
public class VideoCompositingLayout {
    public int canvasWidth, canvasHeight;
    public String backgroundColor;
    public final List<Region> regions = new ArrayList<>();

    public static class Region {
        public int uid;
        public double x, y, width, height, alpha;
        public int zOrder, renderMode;

        public Region uid(int uid) { this.uid = uid; return this; }

        public Region position(double x, double y) { this.x = x; this.y = y; return this; }

        public Region size(double width, double height) { this.width = width; this.height = height; return this; }

        public Region zOrder(int zOrder) { this.zOrder = zOrder; return this; }

        public Region alpha(double alpha) { this.alpha = alpha; return this; }

        public Region renderMode(int mode) { this.renderMode = mode; return this; }
    }

    public static class Builder {
        private final VideoCompositingLayout layout = new VideoCompositingLayout();

        public Builder setCanvas(int width, int height, String color) {
            layout.canvasWidth = width;
            layout.canvasHeight = height;
            layout.backgroundColor = color;
            return this;
        }

        public Builder addWindow(Region region) {
            layout.regions.add(region);
            return this;
        }

        public VideoCompositingLayout create() {
            return layout;
        }
    }
}
