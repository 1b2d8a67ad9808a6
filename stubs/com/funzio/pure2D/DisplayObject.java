// Stand-in for the funzio Pure2D engine (OpenGL 2D scenes) and its LWF player, which are not served:
// a thing on a scene.
package com.funzio.pure2D;

public class DisplayObject {
}
