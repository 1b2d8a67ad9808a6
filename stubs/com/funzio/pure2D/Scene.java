// Stand-in for the funzio Pure2D engine (OpenGL 2D scenes) and its LWF player, which are not served:
// a scene and what hears of its GL surface.
package com.funzio.pure2D;

import com.funzio.pure2D.gl.gl10.GLState;

public interface Scene {

    interface Listener {
        void onSurfaceCreated(GLState glState, boolean firstTime);
    }
}
