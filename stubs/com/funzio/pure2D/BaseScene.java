// Stand-in for the funzio Pure2D engine (OpenGL 2D scenes) and its LWF player, which are not served:
// the scene keeps its children; events queued for the GL thread run on the main thread.
package com.funzio.pure2D;

import android.os.Handler;
import android.os.Looper;

import com.funzio.pure2D.gl.GLColor;
import com.funzio.pure2D.gl.gl10.GLState;
import com.funzio.pure2D.gl.gl10.textures.TextureManager;

import java.util.ArrayList;
import java.util.List;

public class BaseScene implements Scene {
    private final List<DisplayObject> children = new ArrayList<>();
    private final TextureManager textureManager = new TextureManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GLColor color;
    private boolean paused;
    private Scene.Listener listener;
    private boolean surfaceCreated;

    public void setColor(GLColor color) {
        this.color = color;
    }

    public boolean addChild(DisplayObject child) {
        return children.add(child);
    }

    public boolean removeChild(DisplayObject child) {
        return children.remove(child);
    }

    public void removeAllChildren() {
        children.clear();
    }

    public int getNumChildren() {
        return children.size();
    }

    public DisplayObject getChildAt(int index) {
        return children.get(index);
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public void queueEvent(Runnable r) {
        handler.post(r);
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void dispose() {
        children.clear();
        textureManager.removeAllTextures();
    }

    public void setListener(Scene.Listener listener) {
        this.listener = listener;
    }

    /** The stage's surface exists: the listener hears it (the first time with firstTime true). */
    void onSurfaceCreated() {
        boolean firstTime = !surfaceCreated;
        surfaceCreated = true;
        if (listener != null) {
            listener.onSurfaceCreated(new GLState(), firstTime);
        }
    }

    /** Frames drawn in the last second: the stand-in draws none. */
    public int getCurrentFps() {
        return 0;
    }
}
