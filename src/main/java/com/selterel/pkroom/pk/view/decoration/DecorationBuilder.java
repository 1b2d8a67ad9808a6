package com.selterel.pkroom.pk.view.decoration;

/**
 * Builds a DecorationSpec; a side that is not set stays off.
 */
public class DecorationBuilder {

    private final DecorationSpec spec = new DecorationSpec();

    public DecorationBuilder setLeft(boolean enabled, int color, float size, float startInset, float endInset) {
        spec.left.set(enabled, color, size, startInset, endInset);
        return this;
    }

    public DecorationBuilder setTop(boolean enabled, int color, float size, float startInset, float endInset) {
        spec.top.set(enabled, color, size, startInset, endInset);
        return this;
    }

    public DecorationBuilder setRight(boolean enabled, int color, float size, float startInset, float endInset) {
        spec.right.set(enabled, color, size, startInset, endInset);
        return this;
    }

    public DecorationBuilder setBottom(boolean enabled, int color, float size, float startInset, float endInset) {
        spec.bottom.set(enabled, color, size, startInset, endInset);
        return this;
    }

    public DecorationSpec build() {
        return spec;
    }
}
