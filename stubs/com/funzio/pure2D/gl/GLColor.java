// Stand-in for the funzio Pure2D engine (OpenGL 2D scenes) and its LWF player, which are not served:
// a colour.
package com.funzio.pure2D.gl;

public class GLColor {
    public float r, g, b, a;

    public GLColor(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }
}
