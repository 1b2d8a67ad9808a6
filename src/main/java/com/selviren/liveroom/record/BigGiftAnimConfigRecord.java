package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * Placement config of a big gift animation.
 */
public class BigGiftAnimConfigRecord extends BaseRecord {
    private EdgesBean edges;
    private DisplayFrameBean displayFrame;
    private boolean random;
    private String textImgName;
    private String textSize;

    public EdgesBean getEdges() {
        return edges;
    }

    public DisplayFrameBean getDisplayFrame() {
        return displayFrame;
    }

    public boolean isRandom() {
        return random;
    }

    public String getTextImgName() {
        return textImgName;
    }

    public void setTextImgName(String textImgName) {
        this.textImgName = textImgName;
    }

    public String getTextSize() {
        return textSize;
    }

    public static class EdgesBean {
        private Edge top;
        private Edge bottom;
        private Edge left;
        private Edge right;
        private Edge centerX;
        private Edge centerY;

        public Edge getTop() {
            return top;
        }

        public Edge getBottom() {
            return bottom;
        }

        public Edge getLeft() {
            return left;
        }

        public Edge getRight() {
            return right;
        }

        public Edge getCenterX() {
            return centerX;
        }

        public Edge getCenterY() {
            return centerY;
        }
    }

    public static class Edge {
        private double portMultiby;
        private double landMultiby;

        public double getPortMultiby() {
            return portMultiby;
        }

        public double getLandMultiby() {
            return landMultiby;
        }
    }

    public static class DisplayFrameBean {
        private Frame height;
        private Frame width;

        public Frame getHeight() {
            return height;
        }

        public Frame getWidth() {
            return width;
        }
    }

    public static class Frame {
        private double multiby;

        public double getMultiby() {
            return multiby;
        }
    }
}
