// Stand-in for the funzio Pure2D engine (OpenGL 2D scenes) and its LWF player, which are not served:
// a texture is the name of the image it was made from.
package com.funzio.pure2D.gl.gl10.textures;

public class Texture {
    private final String source;

    public Texture(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
