// Stand-in for the funzio Pure2D engine (OpenGL 2D scenes) and its LWF player, which are not served:
// the stage is a plain SurfaceView that draws nothing; it holds the scene and passes pause/resume on.
package com.funzio.pure2D;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class BaseStage extends SurfaceView {
    private BaseScene scene;

    public BaseStage(Context context) {
        super(context);
    }

    public BaseStage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
    }

    public void setScene(BaseScene scene) {
        this.scene = scene;
        createSurface();
    }

    public BaseScene getScene() {
        return scene;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** The surface is created once the stage with its scene is on a window; its scene hears it. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        createSurface();
    }

    private void createSurface() {
        if (scene != null && isAttachedToWindow()) {
            final BaseScene created = scene;
            post(new Runnable() {
                @Override
                public void run() {
                    created.onSurfaceCreated();
                }
            });
        }
    }
}
