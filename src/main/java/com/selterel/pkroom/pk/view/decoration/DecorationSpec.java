package com.selterel.pkroom.pk.view.decoration;

/**
 * The four dividers of one list item, as DecorationBuilder sets them up.
 */
public class DecorationSpec {

    Side left = new Side();
    Side top = new Side();
    Side right = new Side();
    Side bottom = new Side();

    public Side getLeft() {
        return left;
    }

    public Side getTop() {
        return top;
    }

    public Side getRight() {
        return right;
    }

    public Side getBottom() {
        return bottom;
    }

    /**
     * One divider: on or off, colour, size in dp and the insets at its two ends in dp.
     */
    public static class Side {
        private boolean enabled;
        private int color;
        private float size;
        private float startInset;
        private float endInset;

        void set(boolean enabled, int color, float size, float startInset, float endInset) {
            this.enabled = enabled;
            this.color = color;
            this.size = size;
            this.startInset = startInset;
            this.endInset = endInset;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public int getColor() {
            return color;
        }

        public float getSize() {
            return size;
        }

        public float getStartInset() {
            return startInset;
        }

        public float getEndInset() {
            return endInset;
        }
    }
}
