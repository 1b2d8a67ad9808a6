// Stand-in for the funzio Pure2D engine (OpenGL 2D scenes) and its LWF player, which are not served:
// a scene child that plays one LWF animation.
package com.funzio.pure2D.lwf;

import com.funzio.pure2D.DisplayObject;
import com.funzio.pure2D.gl.gl10.textures.Texture;

public class LWFObject extends DisplayObject {
    private LWF lwf;
    private Texture[] textures;

    public LWF attachLWF(LWFData data) {
        lwf = new LWF(data);
        return lwf;
    }

    public LWF getLWF() {
        return lwf;
    }

    public void setTextures(Texture[] textures) {
        this.textures = textures;
    }

    public Texture[] getTextures() {
        return textures;
    }
}
