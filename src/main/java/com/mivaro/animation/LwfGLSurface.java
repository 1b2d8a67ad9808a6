/*
 * Hosts LWF animations inside a FrameLayout: addAnimationView builds a stage with a transparent
 * scene, and onSurfaceCreated then hands control to the ready callback. startAnimation queues
 * loadAndAttach on the scene's event queue. There it reads LWF data from assets or a file, creates
 * the textures, scales and places the root, and records the animation in lwfPairs, lwfObjects and
 * lwfScales together. Named LWF events, chosen by the arg type, drive click, open and birth flows,
 * with timeouts posted on a Handler. Completion, timeout, removal or teardown disposes the object
 * and its textures. Every result reaches the host through dispatchCallback.
 */
package com.mivaro.animation;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.funzio.pure2D.BaseScene;
import com.funzio.pure2D.BaseStage;
import com.funzio.pure2D.Scene;
import com.funzio.pure2D.gl.GLColor;
import com.funzio.pure2D.gl.gl10.GLState;
import com.funzio.pure2D.gl.gl10.textures.Texture;
import com.funzio.pure2D.lwf.LWF;
import com.funzio.pure2D.lwf.LWFData;
import com.funzio.pure2D.lwf.LWFManager;
import com.funzio.pure2D.lwf.LWFObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LwfGLSurface extends FrameLayout implements android.view.View.OnTouchListener, Scene.Listener
{
    /**
     * Held from addAnimationView until onSurfaceCreated runs it once and clears it.
     */
    private LwfGLSurface.SurfaceCallback readyCallback;
    /**
     * Display size in pixels, used as the view size for every scale and position.
     * setDefaultOrientation and orientation changes overwrite it.
     */
    private Point screenSize;
    private boolean initialized;
    private boolean portrait;
    /**
     * While false, onConfigurationChanged skips repositioning, so hidden animations stay where
     * setLwfVisible moved them.
     */
    private boolean lwfVisible;
    private boolean debug;
    /**
     * Holds the last computed scale. positionLwf uses the scale recorded for each animation and
     * falls back to this one.
     */
    private float scale;
    /**
     * Per-LWF scale, so repositioning after a rotation uses each animation's own scale rather than
     * the last one computed. An entry is removed whenever its pair leaves lwfPairs.
     */
    private final ConcurrentHashMap<LWF, Float> lwfScales = new ConcurrentHashMap<LWF, Float>();
    private BaseStage stage;
    private BaseScene scene;
    private LWFManager lwfManager;
    private LWFData lwfData;
    /**
     * Copy-on-write, so the UI-thread loops in setLwfVisible, onTouch and onConfigurationChanged
     * iterate a snapshot while queued scene events add or remove pairs.
     */
    private CopyOnWriteArrayList<Pair<LWF, LwfConfigs>> lwfPairs;
    /**
     * Filled in the same step as lwfPairs; removeLwf uses an object's index here to find its pair
     * at the same index.
     */
    private List<LWFObject> lwfObjects;
    /**
     * Runs the FPS loop and the open and birth timeouts; releaseAll and removeAnimationView clear
     * all of its pending work.
     */
    private Handler handler;
    private final Runnable fpsTask = new Runnable() {
        public void run() {
            LwfGLSurface.this.startFpsLog();
        }
    };
    /**
     * Label that the matching repeat handler plays. While it is null or empty, the handler falls
     * back to the default label.
     */
    private String openRepeatLabel;
    private String birthRepeatLabel;
    /**
     * Each state pairs a config path with a flag; the path lets the complete handler clear only
     * the state that belongs to the finishing animation.
     */
    private Pair<String, Boolean> clickState;
    private Pair<String, Boolean> openState;
    private Pair<String, Boolean> birthState;
    private AnimationCallback callback;
    protected Context context;

    public LwfGLSurface(Context context) {
        this(context, null);
    }

    public LwfGLSurface(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Exceptions from loading the library or setting up fields are printed and swallowed so the
     * view can still be built; if initFields does not finish, the collections and manager stay
     * null.
     */
    public LwfGLSurface(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.screenSize = new Point();
        this.initialized = false;
        this.portrait = true;
        this.lwfVisible = true;
        this.debug = false;
        this.scale = 0.0F;
        this.handler = new Handler();
        this.openRepeatLabel = "";
        this.birthRepeatLabel = "";

        try {
            this.context = this.getContext();
            this.loadLibrary();
            this.initFields();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A failed load is only logged; construction goes on.
     */
    protected void loadLibrary() {
        if(!LWF.loadLibrary()) {
            Log.e("", "ERROR: loadLibrary");
        }

    }

    /**
     * Takes width and height as reported, so in landscape x is the long side, and reads portrait
     * from the current configuration.
     */
    protected void initFields() {
        DisplayMetrics dm = this.getContext().getApplicationContext().getResources().getDisplayMetrics();
        this.screenSize.x = dm.widthPixels;
        this.screenSize.y = dm.heightPixels;
        Configuration configuration = this.getResources().getConfiguration();
        this.portrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
        this.lwfObjects = new ArrayList();
        this.lwfPairs = new CopyOnWriteArrayList();
        this.lwfManager = new LWFManager();
    }

    /**
     * Cancelling the pending FPS task first keeps a second call from starting a second FPS loop.
     */
    public void setDebugMode(boolean debug) {
        this.debug = debug;
        this.handler.removeCallbacks(this.fpsTask);
        if(this.debug) {
            this.startFpsLog();
        }

    }

    /**
     * Acts only when the flag changes. It puts the short side in x for portrait and the long side
     * for landscape; for example, 1080x1920 metrics with portrait false give 1920x1080. Animations
     * already shown are not repositioned here.
     */
    public void setDefaultOrientation(boolean portrait) {
        if(this.portrait != portrait) {
            this.portrait = portrait;
            DisplayMetrics dm = this.getContext().getApplicationContext().getResources().getDisplayMetrics();
            this.screenSize.x = portrait?Math.min(dm.widthPixels, dm.heightPixels):Math.max(dm.widthPixels, dm.heightPixels);
            this.screenSize.y = portrait?Math.max(dm.widthPixels, dm.heightPixels):Math.min(dm.widthPixels, dm.heightPixels);
        }

    }

    /**
     * The log dispatch sent here is delivered only when debug is on.
     */
    public void setSurfaceCallback(AnimationCallback callback) {
        this.callback = callback;
        this.dispatchCallback(3, false, "初始化完成...", "", "");
    }

    /**
     * False before initialization; true once initialized if there is no scene or the scene is
     * paused.
     */
    public boolean isAnimationPaused() {
        return this.initialized && (this.scene == null || this.scene.isPaused());
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Resumes the stage before the scene; pauseAnimation undoes this in reverse order and does not
     * check initialized.
     */
    public void resumeAnimation() {
        if(this.initialized) {
            if(this.stage != null) {
                this.stage.onResume();
            }

            if(this.scene != null) {
                this.scene.resume();
            }
        }

    }

    public void pauseAnimation() {
        if(this.scene != null) {
            this.scene.pause();
        }

        if(this.stage != null) {
            this.stage.onPause();
        }

    }

    /**
     * Hiding moves each root to (0, 0) rather than removing it; showing recomputes the place with
     * positionLwf. The loop stops at the first null pair. With no pairs, lwfVisible keeps its old
     * value.
     */
    public void setLwfVisible(boolean visible) {
        if(this.lwfPairs != null) {
            Iterator iterator = this.lwfPairs.iterator();

            while(iterator.hasNext()) {
                Pair pair = (Pair)iterator.next();
                if(pair == null) {
                    break;
                }

                if(visible) {
                    this.lwfVisible = true;
                    if(pair.second != null) {
                        this.positionLwf((LWF)pair.first, (LwfConfigs)pair.second, this.portrait);
                    }
                } else {
                    this.lwfVisible = false;
                    if(pair.first != null) {
                        ((LWF)pair.first).moveTo("_root", 0.0F, 0.0F);
                    }
                }
            }
        }

    }

    /**
     * The removal is queued so collections and textures change on the scene's thread. The index is
     * read from lwfObjects before disposeLwf removes the object, and the pair at that index is
     * dropped with its scale. Without a scene, nothing happens.
     */
    public void removeLwf(final LWFObject object) {
        if(this.scene != null) {
            this.scene.queueEvent(new Runnable() {
                public void run() {
                    int index = LwfGLSurface.this.lwfObjects != null ? LwfGLSurface.this.lwfObjects.indexOf(object) : -1;
                    if(index >= 0 && index < LwfGLSurface.this.lwfPairs.size()) {
                        LwfGLSurface.this.lwfScales.remove(LwfGLSurface.this.lwfPairs.remove(index).first);
                    }
                    LwfGLSurface.this.disposeLwf(object);
                }
            });
        }

    }

    /**
     * A null object means everything: all children, all textures, all three collections and every
     * state. With an object, only that child and its textures go. The manager is disposed once no
     * objects remain.
     */
    private void disposeLwf(LWFObject object) {
        if(this.scene != null) {
            if(object == null) {
                this.scene.removeAllChildren();
            } else {
                this.scene.removeChild(object);
            }

            if(this.scene.getTextureManager() != null) {
                // An object that holds no texture array makes this clear every texture in the
                // manager.
                if(object == null || object.getTextures() == null) {
                    this.scene.getTextureManager().removeAllTextures();
                } else {
                    Texture[] textures = object.getTextures();
                    int count = textures.length;

                    for(int index = 0; index < count; ++index) {
                        Texture texture = textures[index];
                        if(texture != null) {
                            this.scene.getTextureManager().removeTexture(texture);
                        }
                    }
                }
            }
        }

        if(object == null) {
            this.lwfPairs.clear();
            this.lwfScales.clear();
            this.lwfObjects.clear();
            this.openState = null;
            this.birthState = null;
            this.clickState = null;
        } else if(this.lwfObjects != null && this.lwfObjects.contains(object)) {
            this.lwfObjects.remove(object);
        }

        // The same manager instance is kept and used by the next loadAndAttach after this dispose.
        if((this.lwfObjects == null || this.lwfObjects.size() == 0) && this.lwfManager != null) {
            this.lwfManager.dispose();
        }

    }

    /**
     * Logs, then cancels the FPS loop and any timeouts before queueing disposal. Unlike
     * removeAnimationView, it leaves the stage attached, keeps initialized set and sends no
     * teardown dispatch.
     */
    public void releaseAll() {
        this.dispatchCallback(3, false, "释放所有动画资源！", "", "");
        if(this.handler != null) {
            // A null token removes every pending callback and message.
            this.handler.removeCallbacksAndMessages(null);
        }

        if(this.scene != null) {
            this.scene.queueEvent(new Runnable() {
                public void run() {
                    if(LwfGLSurface.this.lwfManager != null && LwfGLSurface.this.scene != null) {
                        LwfGLSurface.this.disposeLwf(null);
                        LwfGLSurface.this.scene.dispose();
                    }

                }
            });
        }

    }

    /**
     * The first call builds the stage and a fully transparent scene, and defers the ready callback
     * until the surface exists. Later calls invoke the callback at once.
     */
    public void addAnimationView(LwfGLSurface.SurfaceCallback callback) {
        this.dispatchCallback(3, false, "动态添加动画view！", this.initialized, "");
        if(!this.initialized) {
            this.stage = new BaseStage(this.context);
            this.addView(this.stage);
            this.scene = new BaseScene();
            this.scene.setColor(new GLColor(0.0F, 0.0F, 0.0F, 0.0F));
            this.scene.setListener(this);
            this.stage.setScene(this.scene);
            this.stage.setOnTouchListener(this);
            this.initialized = true;
            this.readyCallback = callback;
            // Restarts the FPS loop now that a scene exists to query.
            if(this.debug) {
                this.setDebugMode(this.debug);
            }
        } else if(callback != null) {
            callback.onReady();
        }

    }

    /**
     * Only the disposal runs on the scene's queue; the teardown dispatch then detaches the stage
     * on the UI thread.
     */
    public void removeAnimationView() {
        if(this.initialized) {
            if(this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
            }

            if(this.scene != null) {
                this.scene.queueEvent(new Runnable() {
                    public void run() {
                        if(LwfGLSurface.this.lwfManager != null && LwfGLSurface.this.scene != null) {
                            LwfGLSurface.this.disposeLwf(null);
                            LwfGLSurface.this.scene.dispose();
                            LwfGLSurface.this.dispatchCallback(6);
                        }

                    }
                });
            }
        }

    }

    /**
     * Error codes: 1 for missing or invalid configs, 3 when there is no scene or texture manager
     * yet, and 2 for load failures in loadAndAttach. With animated false, all current animations
     * are disposed first so the new one replaces them. With true, it is added alongside them.
     */
    public void startAnimation(final LwfConfigs configs, final boolean animated) {
        if(configs != null && configs.isValid()) {
            if(this.scene != null && this.scene.getTextureManager() != null) {
                this.scene.queueEvent(new Runnable() {
                    public void run() {
                        if(!animated) {
                            LwfGLSurface.this.disposeLwf(null);
                        }

                        LwfGLSurface.this.loadAndAttach(configs);
                        LwfGLSurface.this.dispatchCallback(3, false, "动画开始播放！", configs.getPath(), animated);
                    }
                });
            } else {
                Log.e("aaa", ">>>test---startLwfAnimation---111");
                this.dispatchCallback(2, configs.getArg(), 3);
            }
        } else {
            Log.e("aaa", ">>>test---startLwfAnimation---000");
            // A null config still reports the error, with a new empty Arg.
            this.dispatchCallback(2, configs == null?new Arg():configs.getArg(), 1);
        }

    }

    /**
     * Reposts itself through fpsTask every 1500 ms, even before a scene exists; the stats are read
     * inside a queued scene event. Only setDebugMode(false) or clearing the handler stops the
     * loop.
     */
    private void startFpsLog() {
        if(this.scene != null && this.scene.getTextureManager() != null) {
            this.scene.queueEvent(new Runnable() {
                public void run() {
                    try {
                        LwfGLSurface.this.dispatchCallback(3, true, LwfGLSurface.this.scene.getCurrentFps(), LwfGLSurface.this.scene.getNumChildren(), LwfGLSurface.this.scene.getTextureManager().getNumTextures());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        this.handler.postDelayed(this.fpsTask, 1500L);
    }

    /**
     * The object is added to the scene before its data loads, so a failed load has to remove it
     * again through disposeLwf and report code 2.
     */
    private void loadAndAttach(LwfConfigs configs) {
        if(configs != null && this.scene != null) {
            boolean isAsset = configs.isAsset();
            LWFObject object = new LWFObject();
            this.scene.addChild(object);
            InputStream is = null;

            try {
                if(isAsset) {
                    is = this.context.getAssets().open(configs.getPath());
                } else {
                    is = new FileInputStream(configs.getPath());
                }

                // lwfData is a shared field, overwritten by each load.
                this.lwfData = this.lwfManager.createLWFData(is);
            } catch (Exception e) {
                e.printStackTrace();
                this.disposeLwf(object);
                this.dispatchCallback(2, configs.getArg(), 2);
                return;
            } finally {
                if(is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            int textureNum = this.lwfData.getTextureNum();
            Texture[] textures = new Texture[textureNum];

            for(int i = 0; i < textureNum; ++i) {
                // The directory is prepended with no separator added; for example, "anim/" plus
                // "box.png" gives "anim/box.png".
                String path = configs.getTextureDir() + this.lwfData.getTextureName(i);
                // A texture ending with the configured suffix is loaded from the replacement file instead
                if(!TextUtils.isEmpty(path) && !TextUtils.isEmpty(configs.getReplaceTextureSuffix()) && path.endsWith(configs.getReplaceTextureSuffix()) && !TextUtils.isEmpty(configs.getReplaceTexturePath())) {
                    textures[i] = this.scene.getTextureManager().createFileTexture(configs.getReplaceTexturePath(), null);
                } else if(isAsset) {
                    textures[i] = this.scene.getTextureManager().createAssetTexture(path, null);
                } else {
                    textures[i] = this.scene.getTextureManager().createFileTexture(path, null);
                }
            }

            // The same array goes to the data and to the object; disposeLwf later removes the
            // object's copy from the texture manager.
            this.lwfData.setTextures(textures);
            LWF lwf = object.attachLWF(this.lwfData);
            lwf.setPlaying(true);
            object.setTextures(textures);
            Pair pair = new Pair(lwf, configs);
            this.lwfPairs.add(pair);
            this.lwfObjects.add(object);
            // Scaling must come before positioning because positionLwf reads the scale recorded by applyScale.
            this.applyScale(lwf, configs.getScales()[0], configs.getScales()[1]);
            this.positionLwf(lwf, configs, this.portrait);
            this.registerHandlers(object, pair);
        } else {
            this.dispatchCallback(2, configs == null?new Arg():configs.getArg(), 1);
        }

    }

    /**
     * max is getScales()[0] and min is getScales()[1]; the first non-zero one wins. On a 1080x1920
     * screen, max 0.5 with an LWF 480 high gives 1920*0.5/480 = 2.0. min 0.5 with an LWF 540 wide
     * gives 1080*0.5/540 = 1.0. With both zero, a 540x480 LWF gives 480/1920 = 0.25.
     */
    private void applyScale(LWF lwf, float max, float min) {
        this.scale = 0.0F;
        if(max != 0.0F) {
            this.scale = (float)Math.max(this.screenSize.y, this.screenSize.x) * max / lwf.getSize().y;
        } else if(min != 0.0F) {
            this.scale = (float)Math.min(this.screenSize.y, this.screenSize.x) * min / lwf.getSize().x;
        } else {
            this.scale = Math.min(lwf.getSize().x, lwf.getSize().y) / (float)Math.max(this.screenSize.y, this.screenSize.x);
        }

        // A zero or negative result leaves the root unscaled and records 1.0, so positionLwf never
        // multiplies by zero.
        if(this.scale > 0.0F) {
            lwf.scale("_root", this.scale, this.scale);
        } else {
            this.scale = 1.0F;
        }

        this.lwfScales.put(lwf, this.scale);

    }

    /**
     * Offsets are fractions of the view size. For gravity right, offset 0.1, width 1080 and scaled
     * width 200: x = 0.9*1080 - 200 = 772. For gravity bottom, offset 0.1, height 1920 and scaled
     * height 300: y = 192 + 300 = 492. A missing site centers that axis. A missing LWF or config
     * reports code 2.
     */
    private void positionLwf(LWF lwf, LwfConfigs configs, boolean portrait) {
        if(lwf != null && configs != null) {
            HorizontalSite hs = configs.getHorizontalSite(portrait);
            VerticalSite vs = configs.getVerticalSite(portrait);
            float viewW = (float)this.screenSize.x;
            float viewH = (float)this.screenSize.y;
            Float lwfScale = this.lwfScales.get(lwf);
            // Falls back to the last computed scale when this LWF has no recorded entry.
            float scaleValue = lwfScale != null ? lwfScale.floatValue() : this.scale;
            float lwfW = lwf.getSize().x * scaleValue;
            float lwfH = lwf.getSize().y * scaleValue;
            float x;
            if(hs != null) {
                if(hs.gravity == HorizontalSite.Gravity.right) {
                    x = (1.0F - hs.offset) * viewW - lwfW;
                } else if(hs.gravity == HorizontalSite.Gravity.centerH) {
                    x = (hs.offset + 0.5F) * viewW - lwfW / 2.0F;
                } else {
                    x = hs.offset * viewW;
                }
            } else {
                x = viewW * 0.5F - lwfW / 2.0F;
            }

            float y;
            if(vs != null) {
                if(vs.gravity == VerticalSite.Gravity.bottom) {
                    y = vs.offset * viewH + lwfH;
                } else if(vs.gravity == VerticalSite.Gravity.centerV) {
                    y = (vs.offset + 0.5F) * viewH + lwfH / 2.0F;
                } else {
                    y = (1.0F - vs.offset) * viewH;
                }
            } else {
                y = viewH * 0.5F + lwfH / 2.0F;
            }

            // The computed y is negated when the root is moved.
            lwf.moveTo("_root", x, -y);
        } else {
            this.dispatchCallback(2, configs == null?new Arg():configs.getArg(), 2);
        }

    }

    /**
     * Binds LWF events by name: type 1 handles clicks, type 2 handles open, and type 3 handles
     * birth. Every type also gets the complete handler.
     */
    private void registerHandlers(final LWFObject object, final Pair<LWF, LwfConfigs> pair) {
        final LWF first = pair.first;
        final LwfConfigs configs = pair.second;
        int argType = 0;
        if(configs.getArg() != null) {
            argType = configs.getArg().getType();
        }

        // A click is reported only after anim_click_start has recorded clickState, so clicks
        // before that event are ignored.
        if(argType == 1) {
            first.addEventHandler("anim_click", new LWF.Handler() {
                public void call() {
                    if(LwfGLSurface.this.clickState != null && LwfGLSurface.this.clickState.second) {
                        LwfGLSurface.this.dispatchCallback(4, configs.getArg());
                    }

                }
            });
            first.addEventHandler("anim_click_start", new LWF.Handler() {
                public void call() {
                    LwfGLSurface.this.clickState = new Pair(configs.getPath(), true);
                }
            });
        } else if(argType == 3) {
            // birth_start arms a 35 s timeout and asks the host through waitRepeat. The first
            // reply cancels the timeout and stores the next label; a reply with both labels null
            // ends the animation at once. Later replies do nothing because birthState is cleared.
            final Runnable timeout = this.createTimeout(object, pair, false, true);
            first.addEventHandler("birth_start", new LWF.Handler() {
                public void call() {
                    LwfGLSurface.this.birthState = new Pair(configs.getPath(), true);
                    LwfGLSurface.this.handler.removeCallbacks(timeout);
                    LwfGLSurface.this.handler.postDelayed(timeout, 35000L);
                    LwfGLSurface.this.birthRepeatLabel = null;
                    LwfGLSurface.this.dispatchCallback(5, configs.getArg(), new AnimationCallback.WaitCallback() {
                        public void onRepeat(String cur, String next) {
                            if(LwfGLSurface.this.birthState != null && LwfGLSurface.this.birthState.second) {
                                LwfGLSurface.this.birthState = null;
                                LwfGLSurface.this.handler.removeCallbacks(timeout);
                                if(cur == null && next == null) {
                                    LwfGLSurface.this.handler.post(timeout);
                                }

                                LwfGLSurface.this.birthRepeatLabel = next;
                            }

                        }
                    });
                }
            });
            // Replays "birth_show" until the host supplies a label.
            first.addEventHandler("repeat", new LWF.Handler() {
                public void call() {
                    if(TextUtils.isEmpty(LwfGLSurface.this.birthRepeatLabel)) {
                        first.gotoAndPlay("birth", "birth_show");
                    } else {
                        first.gotoAndPlay("birth", LwfGLSurface.this.birthRepeatLabel);
                    }

                }
            });
        } else if(argType == 2) {
            // stop marks open as pending and arms a 10 s timeout. While it is pending, onTouch
            // consumes touches. open_click acts once per stop: it clears the pending state, plays
            // "shake" and asks the host. Any reply cancels the timeout, and both labels null ends
            // the animation at once.
            final Runnable timeout = this.createTimeout(object, pair, true, false);
            first.addEventHandler("open_click", new LWF.Handler() {
                public void call() {
                    if(LwfGLSurface.this.openState != null && LwfGLSurface.this.openState.second) {
                        LwfGLSurface.this.openState = null;
                        LwfGLSurface.this.openRepeatLabel = null;
                        first.gotoAndPlay("box", "shake");
                        LwfGLSurface.this.dispatchCallback(5, configs.getArg(), new AnimationCallback.WaitCallback() {
                            public void onRepeat(String cur, String next) {
                                LwfGLSurface.this.handler.removeCallbacks(timeout);
                                LwfGLSurface.this.openRepeatLabel = next;
                                if(cur == null && next == null) {
                                    LwfGLSurface.this.handler.post(timeout);
                                }

                            }
                        });
                    }

                }
            });
            first.addEventHandler("stop", new LWF.Handler() {
                public void call() {
                    LwfGLSurface.this.openState = new Pair(configs.getPath(), true);
                    LwfGLSurface.this.handler.removeCallbacks(timeout);
                    LwfGLSurface.this.handler.postDelayed(timeout, 10000L);
                }
            });
            // Replays "shake" until the host supplies a label.
            first.addEventHandler("repeat", new LWF.Handler() {
                public void call() {
                    if(TextUtils.isEmpty(LwfGLSurface.this.openRepeatLabel)) {
                        first.gotoAndPlay("box", "shake");
                    } else {
                        first.gotoAndPlay("box", LwfGLSurface.this.openRepeatLabel);
                    }

                }
            });
        }

        // Disposal and the completion dispatch are queued on the scene's thread, while the states
        // are cleared at once by path. Two animations loaded from the same path share these
        // states.
        first.addEventHandler("complete", new LWF.Handler() {
            public void call() {
                if(LwfGLSurface.this.scene != null) {
                    LwfGLSurface.this.scene.queueEvent(new Runnable() {
                        public void run() {
                            if(LwfGLSurface.this.lwfPairs != null && LwfGLSurface.this.lwfPairs.contains(pair)) {
                                LwfGLSurface.this.lwfPairs.remove(pair);
                                LwfGLSurface.this.lwfScales.remove(first);
                            }

                            LwfGLSurface.this.disposeLwf(object);
                            LwfGLSurface.this.dispatchCallback(1, configs.getArg());
                        }
                    });
                }

                if(LwfGLSurface.this.openState != null && LwfGLSurface.this.openState.first.equals(configs.getPath())) {
                    LwfGLSurface.this.openState = null;
                }

                if(LwfGLSurface.this.birthState != null && LwfGLSurface.this.birthState.first.equals(configs.getPath())) {
                    LwfGLSurface.this.birthState = null;
                }

                if(LwfGLSurface.this.clickState != null && LwfGLSurface.this.clickState.first.equals(configs.getPath())) {
                    LwfGLSurface.this.clickState = null;
                }

            }
        });
    }

    // Removes the animation and reports completion when its wait runs out
    private Runnable createTimeout(final LWFObject object, final Pair<LWF, LwfConfigs> pair, final boolean clearOpen, final boolean clearBirth) {
        // listed is read when the timeout fires, and it alone decides whether the open or birth
        // state is cleared. The queued part checks again before removing, so a pair already
        // removed by complete is not reported a second time. clearOpen and clearBirth choose which
        // repeat label is reset.
        return new Runnable() {
            public void run() {
                final boolean listed = LwfGLSurface.this.lwfPairs != null && LwfGLSurface.this.lwfPairs.contains(pair);
                if(LwfGLSurface.this.scene != null) {
                    LwfGLSurface.this.scene.queueEvent(new Runnable() {
                        public void run() {
                            if(pair != null) {
                                LwfConfigs configs = pair.second;
                                if(LwfGLSurface.this.lwfPairs != null && LwfGLSurface.this.lwfPairs.contains(pair)) {
                                    LwfGLSurface.this.lwfPairs.remove(pair);
                                    LwfGLSurface.this.lwfScales.remove(pair.first);
                                    LwfGLSurface.this.dispatchCallback(1, configs.getArg());
                                    LwfGLSurface.this.disposeLwf(object);
                                    if(clearOpen) {
                                        LwfGLSurface.this.openRepeatLabel = null;
                                    }

                                    if(clearBirth) {
                                        LwfGLSurface.this.birthRepeatLabel = null;
                                    }
                                }
                            }

                        }
                    });
                }

                if(clearOpen && listed) {
                    LwfGLSurface.this.openState = null;
                }

                if(clearBirth && listed) {
                    LwfGLSurface.this.birthState = null;
                }

            }
        };
    }

   protected void onAttachedToWindow() {
       super.onAttachedToWindow();
   }
    /**
     * Queues releaseAll as a scene event; releaseAll in turn queues the disposal, so cleanup takes
     * two passes through the queue.
     */
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(this.scene != null) {
            this.scene.queueEvent(new Runnable() {
                public void run() {
                    LwfGLSurface.this.releaseAll();
                }
            });
        }

    }

    /**
     * Any orientation other than landscape or portrait keeps the current flag. On a change, the
     * size is read again from the metrics and portrait is derived from width < height. Only
     * visible animations are repositioned.
     */
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean portrait = this.portrait;
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            portrait = false;
        } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            portrait = true;
        }

        if(portrait != this.portrait) {
            DisplayMetrics dm = this.getContext().getApplicationContext().getResources().getDisplayMetrics();
            this.screenSize.x = dm.widthPixels;
            this.screenSize.y = dm.heightPixels;
            this.portrait = this.screenSize.x < this.screenSize.y;
            if(this.lwfVisible && this.lwfPairs != null) {
                Iterator iterator = this.lwfPairs.iterator();

                while(iterator.hasNext()) {
                    Pair pair = (Pair)iterator.next();
                    this.positionLwf((LWF)pair.first, (LwfConfigs)pair.second, this.portrait);
                }
            }
        }

    }

    /**
     * The ready callback is cleared after its single call, so a later surface creation calls
     * nothing unless addAnimationView has set a new one.
     */
    public void onSurfaceCreated(GLState glState, boolean firstTime) {
        Log.e("aaa", ">>>test---onSurfaceCreated");
        if(this.readyCallback != null) {
            this.readyCallback.onReady();
            this.readyCallback = null;
        }

    }

    /**
     * On ACTION_DOWN, each listed LWF is sent gotoAndPlay("_root", 0). Returning true keeps the
     * touch; false passes it to views below. For example, a lone type 2 animation returns false
     * until its stop event and true after it.
     */
    public boolean onTouch(View view, MotionEvent event) {
        boolean sceneHandled = true;
        boolean lwfHandled = false;
        if(this.lwfPairs != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            Iterator iterator = this.lwfPairs.iterator();

            while(iterator.hasNext()) {
                Pair pair = (Pair)iterator.next();
                if(pair != null && pair.first != null) {
                    ((LWF)pair.first).gotoAndPlay("_root", 0);
                }

                if(!lwfHandled && pair != null && pair.second != null && ((LwfConfigs)pair.second).getArg() != null) {
                    int argType = ((LwfConfigs)pair.second).getArg().getType();
                    if(argType == 1 || argType == 3) {
                        lwfHandled = true;
                    }
                }
            }
        }

        if(!this.isOpenPending() && !lwfHandled) {
            sceneHandled = false;
        }

        return sceneHandled;
    }

    public boolean isOpenPending() {
        return this.openState != null && this.openState.second;
    }

    /**
     * Type codes: 1 completion, 2 load error with a reason code, 3 log, 4 click, 5
     * wait-for-repeat, 6 view teardown. Type 3 is dropped unless debug is on, and every type but 6
     * is dropped while no callback is set. Delivery is posted to this view's thread, so callbacks
     * never run on the GL thread.
     */
    private void dispatchCallback(final int type, final Object... args) {
        // Type 6 passes without a callback; type 3 passes only in debug mode.
        if((this.callback != null || type == 6) && (this.debug || type != 3)) {
            this.post(new Runnable() {
                public void run() {
                    switch(type) {
                        case 1:
                            LwfGLSurface.this.callback.onComplete((Arg)args[0]);
                            if(LwfGLSurface.this.debug && args[0] != null && args[0] instanceof Arg) {
                                LwfGLSurface.this.callback.log(false, "动画播放完成回调！", String.valueOf(((Arg)args[0]).getType()), ((Arg)args[0]).getName());
                            }
                            break;
                        case 2:
                            LwfGLSurface.this.callback.onLoadError((Arg)args[0], ((Integer)args[1]).intValue());
                            if(LwfGLSurface.this.debug && args[0] != null && args[0] instanceof Arg) {
                                LwfGLSurface.this.callback.log(false, "动画加载异常：", String.valueOf(((Arg)args[0]).getType()), ((Arg)args[0]).getName());
                            }
                            break;
                        case 3:
                            // The first value is a flag, true for the FPS log; the other three
                            // values are turned into strings.
                            LwfGLSurface.this.callback.log(((Boolean)args[0]).booleanValue(), String.valueOf(args[1]), String.valueOf(args[2]), String.valueOf(args[3]));
                            break;
                        case 4:
                            LwfGLSurface.this.callback.onClick((Arg)args[0]);
                            if(LwfGLSurface.this.debug && args[0] != null && args[0] instanceof Arg) {
                                LwfGLSurface.this.callback.log(false, "动画点击回调：", String.valueOf(((Arg)args[0]).getType()), ((Arg)args[0]).getName());
                            }
                            break;
                        case 5:
                            AnimationCallback.WaitCallback wc = (AnimationCallback.WaitCallback)args[1];
                            LwfGLSurface.this.callback.waitRepeat((Arg)args[0], wc);
                            if(LwfGLSurface.this.debug && args[0] != null && args[0] instanceof Arg) {
                                LwfGLSurface.this.callback.log(false, "动画循环等待回调：", String.valueOf(((Arg)args[0]).getType()), ((Arg)args[0]).getName());
                            }
                            break;
                        // Runs on the UI thread after the GL thread has disposed the scene. It
                        // detaches the stage and clears initialized so a later addAnimationView
                        // builds a fresh stage. It is dispatched even while no callback is set.
                        case 6:
                            if(LwfGLSurface.this.stage != null) {
                                LwfGLSurface.this.stage.setOnTouchListener(null);
                                LwfGLSurface.this.removeView(LwfGLSurface.this.stage);
                                LwfGLSurface.this.scene = null;
                                LwfGLSurface.this.stage = null;
                            }

                            LwfGLSurface.this.initialized = false;
                            if(LwfGLSurface.this.debug && LwfGLSurface.this.callback != null) {
                                LwfGLSurface.this.callback.log(false, "动态删除动画view！", "", "");
                            }
                    }

                }
            });
        }

    }

    public interface SurfaceCallback {
        void onReady();
    }
}
