/*
 * Hosts a Pure2D GL stage inside a frame layout for LWF animations and tears its GL state down
 * when detached. initView builds the transparent stage, the scene and the LWFManager. initListener
 * prepares the object lists, a density-based scale and a cached image path. Detaching from the
 * window clears the notification list and schedules the GL cleanup on the render thread.
 */
package com.selterel.livecore.live.dragon;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.funzio.pure2D.BaseScene;
import com.funzio.pure2D.BaseStage;
import com.funzio.pure2D.gl.GLColor;
import com.funzio.pure2D.lwf.LWFManager;
import com.funzio.pure2D.lwf.LWFObject;
import com.selterel.livearch.layout.frame.BaseFrameLayout;
import com.selterel.livecore.R;
import com.selterel.utils.android.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DragonLwfView extends BaseFrameLayout {

    private DragonLwfListener listener;
    private BaseStage stage;
    private BaseScene scene;
    private LWFManager lwfManager;
    private List<LWFObject> lwfObjects;
    private int stateFlag = 1;
    private List<DragonNotification> items;
    private float scale;
    private String filePath;
    private String fileName;

    public DragonLwfView(Context context) {
        super(context);
    }

    public DragonLwfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DragonLwfView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void initView() {
        super.initView();
        stage = (BaseStage) findViewById(R.id.dragon_stage);
        // RGBA 8888 with a 16-bit depth buffer. The alpha channel, the translucent surface format
        // and the on-top z-order together let the GL drawing sit over the views beneath it with
        // see-through pixels.
        stage.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        stage.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        stage.setZOrderOnTop(true);

        scene = new BaseScene();
        // Fully transparent clear colour, so empty parts of the scene show whatever is behind the
        // stage.
        GLColor color = new GLColor(0f, 0f, 0f, 0f);
        scene.setColor(color);
        stage.setScene(scene);

        lwfManager = new LWFManager();
    }

    @Override
    protected void initListener() {
        super.initListener();
        lwfObjects = new ArrayList<>();
        items = new ArrayList<>();
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Half the display density, so a density of 3.0 gives 1.5 and a density of 2.0 gives 1.0.
        scale = dm.density / 2;
        fileName = "shenlongnew_17.png";
        // Path of the image inside the largeGift disk cache folder, joined with the platform
        // separator.
        filePath = ImageUtils.getDiskCacheDir(getContext(), "/largeGift") + File.separator + fileName;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_dragon_lwf;
    }

    public void setListener(DragonLwfListener listener) {
        this.listener = listener;
    }

    /**
     * Frees GL-bound state in order: scene children, then their textures, then the LWF object list
     * and the manager. It touches textures, so it must run on the render thread, which
     * releaseAsync arranges.
     */
    private void init() {
        if (scene != null) {
            scene.removeAllChildren();
            if (scene.getTextureManager() != null)
                scene.getTextureManager().removeAllTextures();
        }
        lwfObjects.clear();
        if (lwfManager != null) {
            lwfManager.dispose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseAsync();
    }

    private void releaseAsync() {
        // The notification list is cleared at once on the caller's thread. Only the GL work is
        // deferred.
        items.clear();
        // GL resources are released on the render thread
        scene.queueEvent(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });
    }

}
