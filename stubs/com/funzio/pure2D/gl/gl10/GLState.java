// Stand-in for the funzio Pure2D engine (OpenGL 2D scenes) and its LWF player, which are not served:
// the GL state of a surface; the stand-in has no GL context to hold.
package com.funzio.pure2D.gl.gl10;

public class GLState {
}
