// Stand-in for the funzio Pure2D engine (OpenGL 2D scenes) and its LWF player, which are not served:
// LWF data read from an .lwf stream; the stand-in does not decode it and names no textures.
package com.funzio.pure2D.lwf;

import com.funzio.pure2D.gl.gl10.textures.Texture;

public class LWFData {
    private Texture[] textures = new Texture[0];

    public int getTextureNum() {
        return 0;
    }

    public String getTextureName(int index) {
        return null;
    }

    public void setTextures(Texture[] textures) {
        this.textures = textures;
    }

    public Texture[] getTextures() {
        return textures;
    }
}
