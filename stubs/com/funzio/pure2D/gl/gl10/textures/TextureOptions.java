// Stand-in for the funzio Pure2D engine (OpenGL 2D scenes) and its LWF player, which are not served:
// texture loading options.
package com.funzio.pure2D.gl.gl10.textures;

public class TextureOptions {
    public static TextureOptions getDefault() {
        return new TextureOptions();
    }
}
