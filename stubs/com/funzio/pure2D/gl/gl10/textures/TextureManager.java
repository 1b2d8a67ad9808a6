// Stand-in for the funzio Pure2D engine (OpenGL 2D scenes) and its LWF player, which are not served:
// the textures a scene made, kept until removed.
package com.funzio.pure2D.gl.gl10.textures;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {
    private final List<Texture> textures = new ArrayList<>();

    private Texture add(String source) {
        Texture t = new Texture(source);
        textures.add(t);
        return t;
    }

    public Texture createURLTexture(String url, TextureOptions options, boolean async) {
        return add(url);
    }

    public Texture createFileTexture(String path, TextureOptions options) {
        return add(path);
    }

    public Texture createAssetTexture(String path, TextureOptions options) {
        return add(path);
    }

    public boolean removeTexture(Texture texture) {
        return textures.remove(texture);
    }

    public void removeAllTextures() {
        textures.clear();
    }

    public int getNumTextures() {
        return textures.size();
    }
}
