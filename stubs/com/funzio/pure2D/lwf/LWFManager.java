// Stand-in for the funzio Pure2D engine (OpenGL 2D scenes) and its LWF player, which are not served:
// makes LWF data from streams.
package com.funzio.pure2D.lwf;

import java.io.IOException;
import java.io.InputStream;

public class LWFManager {
    public LWFData createLWFData(InputStream stream) {
        try {
            stream.close();
        } catch (IOException ignored) {
        }
        return new LWFData();
    }

    public void dispose() {
    }
}
