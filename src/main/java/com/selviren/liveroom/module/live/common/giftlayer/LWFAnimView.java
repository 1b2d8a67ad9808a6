/*
 * Queues big-gift animation records and plays them as LWF animations on a transparent GL stage
 * drawn above the other views, with at most animsLimit playing at once. addOneGiftData and
 * addGiftToPriority store a record and post message 2. The handler then calls addOneGiftAnim,
 * which picks the next record, downloads its zip if needed and calls showOneGiftLWF. On the scene
 * queue, showOneGiftLWF builds the data with getLWFData and places it with changeLwfPosition or a
 * fixed offset. A stop or complete event posts message 1, which removes the object and its
 * textures on the scene queue, frees the slot and starts the next record. The two record queues
 * and mCurAnimsCount are shared by the public methods and the handler, and the host must forward
 * onPause and onResume for the queue to restart.
 */
package com.selviren.liveroom.module.live.common.giftlayer;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.funzio.pure2D.BaseScene;
import com.funzio.pure2D.BaseStage;
import com.funzio.pure2D.DisplayObject;
import com.funzio.pure2D.gl.GLColor;
import com.funzio.pure2D.gl.gl10.textures.Texture;
import com.funzio.pure2D.gl.gl10.textures.TextureOptions;
import com.funzio.pure2D.lwf.LWF;
import com.funzio.pure2D.lwf.LWFData;
import com.funzio.pure2D.lwf.LWFManager;
import com.funzio.pure2D.lwf.LWFObject;
import com.google.gson.Gson;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.utils.FileUtil;
import com.selviren.liveroom.base.utils.LogUtil;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.giftanim.GiftAnimDownload;
import com.selviren.liveroom.record.BigGiftAnimConfigRecord;
import com.selviren.liveroom.record.BigGiftAnimInfo;
import com.selviren.liveroom.utils.LWFHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * LWFAnimView
 * ①本类用途：大动画布局，用于展示大动画和其他游戏效果等动画
 */
public class LWFAnimView {

    private static String TAG = LWFAnimView.class.getSimpleName();
    /**
     * addOneGiftAnim returns while mCurAnimsCount is at or above this, so with 1 a second record
     * waits until message 1 frees the slot.
     */
    private int animsLimit = 1;                  // 最多同时显示的大礼物动画数量
    /**
     * Incremented in addOneGiftAnim before any download starts, decremented by message 1 and
     * clamped at 0, and set to 0 by reset.
     */
    private int mCurAnimsCount = 0;              // 当前动画数量
    private Context mContext;                   // 上下文
    private BaseStage mStage;                   // 画布,用于展示动画
    private BaseScene mScene;               // 场景
    private LWFManager mLWFManager;             // 管理LWF的创建及销毁
    /**
     * Filled in showOneGiftLWF; removeLwf disposes mLWFManager once this becomes empty.
     */
    private List<LWFObject> mLwfObjects;    // 大礼物动画队列
    private List<BigGiftAnimInfo> mGiftDataList;     // 大礼物数据队列
    /**
     * New entries go to index 0 and this list is drained before mGiftDataList, so the latest
     * priority record plays first.
     */
    private List<BigGiftAnimInfo> mPriorityList;     // 特殊礼物数据队列(最先展示)
    /**
     * While false, both add methods drop incoming records instead of storing them.
     */
    private boolean isShow;                    // 是否大礼物/游戏等动画进行展示
    /**
     * Half the screen density, used only for records with no config; for example, density 3 gives
     * 1.5.
     */
    private float lwfScale = 1f;                // lwf初始缩放倍数
    private Handler mHandler;                   // 移除消息
    private static final String[] FIREWORK_ANIM_KEY = {"fireworka", "fireworkb", "fireworkc", "fireworkd", "baoxiang01"};
    private static final float PADDING = 0.04f;  //随机动画上下左右边距距离

    /**
     * 构造方法
     *
     * @param context，上下文
     * @param stage：画布，显示装载动画，放于top层
     */
    public LWFAnimView(Context context, View stage) {
        // The application context is kept, so this object holds no reference to a caller's
        // Activity context.
        mContext = context.getApplicationContext();
        // The passed View must be a BaseStage, otherwise this cast throws ClassCastException.
        mStage = (BaseStage) stage;
        // Asks for 8 bits each of red, green, blue and alpha, a 16-bit depth buffer and no
        // stencil; the alpha bits let the transparent surface format below show the views
        // underneath.
        mStage.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        // 渲染画布透明
        mStage.getHolder().setFormat(PixelFormat.TRANSPARENT);
        // Places the GL surface above the window, so animations draw over the rest of the room
        // layout.
        mStage.setZOrderOnTop(true);

        // 初始化场景
        mScene = new BaseScene();

        // The scene clears to fully transparent black (alpha 0), so only the animation pixels
        // cover the views beneath.
        mScene.setColor(new GLColor(0, 0, 0, 0));
        mStage.setScene(mScene);

        // 初始化lwf
        mLWFManager = new LWFManager();

        // 动画数据初始化
        mLwfObjects = new ArrayList<>();
        mGiftDataList = new ArrayList<>();
        mPriorityList = new ArrayList<>();

        // 默认展示
        isShow = true;

        // Example: a density of 3.0 gives lwfScale 1.5, the scale later applied to the root of
        // config-less animations.
        lwfScale = Util.getScreenDensity(mContext) / 2;

        /**
         * 动画消息的处理
         */
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1://执行remove操作
                        // obj is an array of LWFObject when it comes from showOneGiftLWF; a
                        // download error posts no obj, but the slot is still released below.
                        if (msg.obj != null) {
                            Object[] obj = (Object[]) msg.obj;
                            msg.obj = null;
                            for (int i = 0; i < obj.length; i++) {
                                if (obj[i] != null && obj[i] instanceof LWFObject) {
                                    final LWFObject lwfObject = (LWFObject) obj[i];
                                    // Removal is queued to the scene, the same queue that
                                    // showOneGiftLWF uses to add children, so it runs after any
                                    // pending add.
                                    mScene.queueEvent(new Runnable() {
                                        @Override
                                        public void run() {
                                            removeLwf(lwfObject);
                                        }
                                    });
                                }
                            }
                        }
                        // The counter drops once per message, however many objects the array
                        // holds; the clamp keeps it at 0 when a message arrives after reset has
                        // already zeroed it.
                        mCurAnimsCount--;
                        if (mCurAnimsCount < 0) mCurAnimsCount = 0;

                        LogUtil.e(TAG, "remove a lwf anim,lwf's anim is " + mCurAnimsCount);
                        // The freed slot is reused at once by trying the next queued record.
                        addOneGiftAnim();
                        break;
                    case 2://add
                        addOneGiftAnim();
                        break;
                }
            }
        };
    }

    /**
     * 将礼物(大礼物等特殊礼物)数据添加到队列中，并发送消息用于展示
     *
     * @param giftInfo
     */
    public void addOneGiftData(BigGiftAnimInfo giftInfo) {
        if (isShow) {
            mGiftDataList.add(giftInfo);

            // Posting message 2 instead of calling addOneGiftAnim directly keeps all dequeuing on
            // the handler's thread.
            mHandler.sendEmptyMessage(2);
        }
    }

    /**
     * 将一些特殊显示的礼物数据添加到队列中，并发送消息用于展示（优先展示）
     *
     * @param giftInfo
     */
    public void addGiftToPriority(BigGiftAnimInfo giftInfo) {
        if (isShow) {
            // Inserting at the head makes the priority queue last-in-first-out.
            mPriorityList.add(0, giftInfo);

            mHandler.sendEmptyMessage(2);
        }
    }

    /**
     * 加载礼物动画LWF
     */
    public void addOneGiftAnim() {
        // While the scene is paused nothing is dequeued; onResume posts message 2 to start again.
        if (mScene.isPaused()) {
            return;
        }
        // Example: with limit 1 and one animation playing, this returns and leaves both queues
        // untouched until message 1 arrives.
        if (mCurAnimsCount >= animsLimit || (mGiftDataList.size() + mPriorityList.size()) == 0) {
            LogUtil.e(TAG, "lwf's anim is " + mCurAnimsCount);
            return;
        }
        final BigGiftAnimInfo bigAnim;
        if (mPriorityList.size() > 0) {
            bigAnim = mPriorityList.remove(0);
        } else {
            bigAnim = mGiftDataList.remove(0);
        }
        /**
         * 因为大动画资源缓存到手机中，所以这里传过来的 {@link BigGiftAnimInfo#getAnimUrl()}有可能为空，
         * 所以这里加上了animAssetsUrl不为空的情况,
         * 为了避免异常，这里添加判断
         */
        if (TextUtils.isEmpty(bigAnim.getAnimDir()) || TextUtils.isEmpty(bigAnim.getAnimUrl())) {
            if (TextUtils.isEmpty(bigAnim.getAnimAssetsUrl())) {
                addOneGiftAnim();
                return;
            }
        }
        // animType为0时 10秒钟之前收到的礼物不显示
        if (bigAnim.getAnimType() == 0 && Math.abs(System.currentTimeMillis() - bigAnim.getReceiveTimeStamp()) > 10 * 1000) {
            //删除
            addOneGiftAnim();
            return;
        }
        // The slot is taken before the asynchronous download, so another message 2 arriving during
        // the download cannot start a second animation.
        mCurAnimsCount++;
        LogUtil.e(TAG, "add a lwf anim,lwf's anim is " + mCurAnimsCount);
        // An assets path is shown at once; otherwise the zip is fetched into getAnimDir and shown
        // from the unzipped folder once onSucess fires.
        if (!TextUtils.isEmpty(bigAnim.getAnimAssetsUrl())) {
            showOneGiftLWF(bigAnim);
        } else {
            GiftAnimDownload.getInstance().downloadAnimZipFile(mContext, bigAnim.getAnimUrl(), bigAnim.getAnimDir(), new GiftAnimDownload.DownloadCallback() {
                @Override
                public void onProgress(float progress) {
                }

                @Override
                public void onSucess(String unzipPath) {
                    showOneGiftLWF(bigAnim);
                }

                @Override
                public void onError(String errorMsg) {
                    // A failed download posts message 1 with no object, which only frees the slot
                    // and moves on to the next record.
                    mHandler.sendEmptyMessage(1);
                }
            });
        }
    }

    /**
     * 显示礼物LWF
     *
     * @param bigAnim：礼物动画数据
     */
    private void showOneGiftLWF(final BigGiftAnimInfo bigAnim) {
        // All scene-graph and LWF work runs inside a queued event rather than on the caller's
        // thread.
        mScene.queueEvent(new Runnable() {
            @Override
            public void run() {
                // The record's config may still be null here; getLWFData can set it from
                // config.txt, which is why it is copied into the object again further down.
                final LWFConfigObject lwfObject = new LWFConfigObject(bigAnim.getConfig());// 生成LWF的载体
                mScene.addChild(lwfObject);//添加到舞台中
                mLwfObjects.add(lwfObject);//添加到队列中
                final LWFData data = getLWFData(bigAnim, lwfObject); // 获取本地动画
                // The empty object is already in the scene and in mLwfObjects, so message 1
                // removes it and frees the slot just as a finished animation would.
                if (data == null) {
                    LogUtil.e("GiftLayerFragment", bigAnim.getItemName() + "\'s anim is missed");
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = new LWFObject[]{lwfObject};
                    mHandler.sendMessage(message);
                } else {
                    final LWF lwf = lwfObject.attachLWF(data);
                    // One handler serves both stop and complete. It counts loops and ends the
                    // animation after the first event when showType is 1, otherwise only once
                    // isStop is set. The isRemoving flag makes sure that when both events fire
                    // only one message 1 is posted, so the counter drops once.
                    LWF.Handler handler1 = new LWF.Handler() {
                        @Override
                        public void call() {
                            bigAnim.setLoopTimes(bigAnim.getLoopTimes() + 1);
                            LogUtil.e(TAG, bigAnim.getItemName() + " stop");
                            if (bigAnim.getShowType() == 1
                                    || (bigAnim.getShowType() != 1 && bigAnim.isStop())) {
                                if (bigAnim.isRemoving()) return;
                                bigAnim.setRemoving(true);
                                lwf.setPlaying(false);
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = new LWFObject[]{lwfObject};
                                mHandler.sendMessage(message);
                            }
                        }
                    };
                    lwf.addEventHandler("stop", handler1);// stop事件监听，用于控制动画资源卸载
                    lwf.addEventHandler("complete", handler1);
                    // Animations with a config are scaled and placed by changeLwfPosition; the
                    // others get the fixed scale and offset below.
                    if (bigAnim.getConfig() != null) {
                        lwfObject.setConfig(bigAnim.getConfig());
                        changeLwfPosition(bigAnim.getConfig(), lwf);
                    } else {
                        // 设置缩放页大小，大礼物需要调整到适配屏幕
                        lwf.scale("_root", lwfScale, lwfScale);
                        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
                            // Example: lwfScale 1.5 on a 1080x1920 screen gives x = -480 + 540 =
                            // 60 and y = -864 - 960 = -1824; the portrait branch subtracts a
                            // further 100 dp.
                            lwf.moveTo("_root", -320 * lwfScale + Util.getScreenWidth(mContext) / 2, -576 * lwfScale - Util.getScreenHeight(mContext) / 2);
                        } else {
                            lwf.moveTo("_root", -320 * lwfScale + Util.getScreenWidth(mContext) / 2, -576 * lwfScale - Util.getScreenHeight(mContext) / 2 - Util.dp2px(mContext, 100));
                        }
                    }
                }
            }
        });
    }

    /**
     * LWFObject that carries the gift config, so adjustPos can place the animation again after
     * rotation.
     */
    static class LWFConfigObject extends LWFObject {

        BigGiftAnimConfigRecord config;

        LWFConfigObject(BigGiftAnimConfigRecord config) {
            this.config = config;
        }

        public BigGiftAnimConfigRecord getConfig() {
            return config;
        }

        public void setConfig(BigGiftAnimConfigRecord config) {
            this.config = config;
        }
    }

    /**
     * Initial placement, so the root scale is applied as well as the position.
     */
    private void changeLwfPosition(BigGiftAnimConfigRecord config, LWF lwf) {
        changeLwfPosition(config, lwf, false);
    }

    /**
     * Works out a scale and the scaled size from the config, then picks a position. When
     * isConfigChange is true the scale is only used for sizing and is not applied again, because
     * the root was already scaled at creation.
     */
    private void changeLwfPosition(BigGiftAnimConfigRecord config, LWF lwf, boolean isConfigChange) {
        if (config == null || config.getEdges() == null || lwf == null) {
            return;
        }
        final float lwfWidth = lwf.getSize().x;
        final float lwfHeight = lwf.getSize().y;
        final float screenHeight = Util.getScreenHeight(mContext);
        final float screenWidth = Util.getScreenWidth(mContext);
        float scale = 0;

        if (config.getDisplayFrame() != null && config.getDisplayFrame().getHeight() != null
                && config.getDisplayFrame().getHeight().getMultiby() != 0) {
            // Height multiplier as a fraction of the longer screen side; example: 0.5 with a
            // 1920-pixel long side and an 800-pixel-high animation gives 0.5*1920/800 = 1.2.
            scale = (float) (config.getDisplayFrame().getHeight().getMultiby() * Math.max(screenHeight, screenWidth)) / lwf.getSize().y;
        } else if (config.getDisplayFrame() != null && config.getDisplayFrame().getWidth() != null
                && config.getDisplayFrame().getWidth().getMultiby() != 0) {
            // Width multiplier as a fraction of the shorter screen side, divided by the animation
            // width.
            scale = (float) (config.getDisplayFrame().getWidth().getMultiby() * Math.min(screenHeight, screenWidth)) / lwf.getSize().x;
        } else {
            // With no multiplier, the scale is the animation's smaller dimension divided by the
            // screen's longer side.
            scale = Math.min(lwf.getSize().x, lwf.getSize().y) / Math.max(screenHeight, screenWidth);
        }
        // A scale of 0 is never applied to the root; sizing then proceeds as if the scale were 1.
        if (scale != 0) {
            if (!isConfigChange) {
                lwf.scale("_root", scale, scale);
            }
        } else {
            scale = 1;
        }
        float sWidth = lwfWidth * scale;
        float sHeight = lwfHeight * scale;

        // Orientation comes from the screen dimensions, not from Configuration, and selects the
        // portrait or landscape multiplier of each edge.
        boolean isPort = screenHeight > screenWidth ? true : false;

        // These centered defaults stay in place when no branch below matches.
        float randomX = (screenWidth - sWidth) / 2;
        float randomY = (screenHeight - sHeight) / 2;

        BigGiftAnimConfigRecord.EdgesBean edge = config.getEdges();
        // Random placement is used only when the scaled animation fits on both axes. The margins
        // default to 8% top and bottom and 4% left and right, and each edge given in the config
        // overrides its default.
        if (config.isRandom() && randomX > 0 && randomY > 0) {
            double top = 0.08f;
            double bottom = 0.08f;
            double left = 0.04f;
            double right = 0.04f;
            if (edge != null && edge.getTop() != null) {
                top = isPort ? edge.getTop().getPortMultiby() : edge.getTop().getLandMultiby();
            }
            if (edge != null && edge.getBottom() != null) {
                bottom = isPort ? edge.getBottom().getPortMultiby() : edge.getBottom().getLandMultiby();
            }
            if (edge != null && edge.getLeft() != null) {
                left = isPort ? edge.getLeft().getPortMultiby() : edge.getLeft().getLandMultiby();
            }
            if (edge != null && edge.getRight() != null) {
                right = isPort ? edge.getRight().getPortMultiby() : edge.getRight().getLandMultiby();
            }
            // Free range after margins and size. Example: width 1080 with margins of 0.04 and
            // sWidth 600 gives 393.6, so nextInt(393) yields 0 to 392; a range below 1 is clamped
            // to 1, which always yields 0.
            float w = (float) (screenWidth - screenWidth * left - screenWidth * right - sWidth);
            float h = (float) (screenHeight - screenHeight * top - screenHeight * bottom - sHeight);
            float x = new Random().nextInt(w < 1 ? 1 : (int) w);
            float y = new Random().nextInt(h < 1 ? 1 : (int) h);
            randomX = (float) (x + screenWidth * left);
            // The Y value includes the scaled height plus the top margin; as in every branch, it
            // is negated by the final moveTo.
            randomY = (float) (y + (sHeight + screenHeight * top));
        } else if (edge.getCenterX() != null) {
            randomX = (screenWidth - sWidth) / 2;
            randomY = (float) (1 - (isPort ? edge.getCenterX().getPortMultiby() : edge.getCenterX().getLandMultiby())) * screenHeight;
        } else if (edge.getCenterY() != null) {
            randomX = (float) (isPort ? edge.getCenterY().getPortMultiby() : edge.getCenterY().getLandMultiby()) * screenWidth;
            randomY = (screenHeight - sHeight) / 2 + sHeight;
        } else if (edge.getTop() != null && edge.getLeft() != null) {
            double top = isPort ? edge.getTop().getPortMultiby() : edge.getTop().getLandMultiby();
            double left = isPort ? edge.getLeft().getPortMultiby() : edge.getLeft().getLandMultiby();
            randomX = (float) left * screenWidth;
            randomY = (float) (1 - top) * screenHeight;
        } else if (edge.getRight() != null && edge.getBottom() != null) {
            double right = isPort ? edge.getRight().getPortMultiby() : edge.getRight().getLandMultiby();
            double bottom = isPort ? edge.getBottom().getPortMultiby() : edge.getBottom().getLandMultiby();
            randomX = (float) (screenWidth - sWidth - screenWidth * right);
            randomY = (float) (screenHeight * bottom + sHeight);
        }
        // Every branch computes a positive Y that is negated here before being passed to the root.
        lwf.moveTo("_root", randomX, -randomY);
    }


    /**
     * 生成lwf需要的缓存文件
     *
     * @param bigAnim：礼物动画数据
     * @param object：礼物动画载体
     * @return lwf动画实体
     */
    private LWFData getLWFData(BigGiftAnimInfo bigAnim, LWFObject object) {
        // 1.获取本地资源路径
        String path = "";
        boolean isLocal = false;
        InputStream target = null;

        if (!TextUtils.isEmpty(bigAnim.getAnimAssetsUrl())) {
            // 本地文件路径及名称
            try {
                String itemUrl = bigAnim.getAnimAssetsUrl();
                // The asset's directory becomes the prefix for texture names loaded later.
                path = itemUrl.substring(0, itemUrl.lastIndexOf(File.separator));
                target = mContext.getAssets().open(itemUrl);
            } catch (IOException e) {
            }
        }
        // 2.获取本地资源
        if (target == null) {
            // Example: dir "rose" and item "rose" resolve to <unzip path>/rose/roseANI.ani.
            path = FileUtil.getAnimUnZipPath(mContext) + File.separator + bigAnim.getAnimDir(); // 首部路径+ani文件名
            String ani = path + File.separator + bigAnim.getItemName() + "ANI.ani"; //路径+ani文件名+扩展名
            File aniFile = new File(ani);
            try {
                target = new FileInputStream(aniFile);
                isLocal = true;
            } catch (FileNotFoundException e) {
            }
        }
        // 3.创建并返回，若文件确实，则返回null
        if (target != null) {
            // Config and text images are read only for unzipped files; asset animations keep
            // whatever config the record already has.
            if (isLocal) {
                try {
                    File[] files = new File(path).listFiles();
                    // An empty or unreadable directory returns null before any data is built.
                    if (files == null || files.length == 0)
                        return null;
                    for (File file : files) {
                        // Any file whose name ends in config.txt, ignoring case, is parsed; if
                        // several match, the config set last wins.
                        if (file.getName().toLowerCase().endsWith("config.txt")) {
                            FileInputStream fileInputStream = new FileInputStream(file);
                            Gson gson = new Gson();
                            InputStreamReader mInputStreamReader = new InputStreamReader(fileInputStream);
                            BigGiftAnimConfigRecord config;
                            try {
                                config = gson.fromJson(mInputStreamReader, BigGiftAnimConfigRecord.class);
                            } finally {
                                mInputStreamReader.close();
                            }
                            bigAnim.setConfig(config);
                            // Only the four item names below generate a text image at textPath;
                            // for any other item the name is cleared, so no texture is redirected
                            // to a "_new" file.
                            if (config != null && !TextUtils.isEmpty(config.getTextImgName())) {

                                String textPath = path + File.separator + config.getTextImgName();

                                if (bigAnim.getItemName().equals("weekstar")) {
                                    createNumBitmap(bigAnim, textPath);
                                } else if (bigAnim.getItemName().equals("newyhsj") || bigAnim.getItemName().equals("newzbsj")) {
                                    // A non-numeric text size throws inside this try; the catch
                                    // below logs it and stops scanning the rest of the files, but
                                    // the data is still built.
                                    LWFHelper.createLvlUpdateBitmap(mContext, bigAnim.getUpgradeInfo(), Integer.parseInt(config.getTextSize()), textPath);
                                } else if (bigAnim.getItemName().equals("sing")) {
                                    if (bigAnim.getSongInfo() != null) {
                                        boolean isSelfSong = bigAnim.getSongInfo().getItemType().equals("accept_song");
                                        LWFHelper.createSingBitmap(mContext, isSelfSong, bigAnim.getSongInfo().getUserName(), bigAnim.getSongInfo().getSongName(), textPath);
                                    }
                                } else if (bigAnim.getItemName().equals("finishingstorke")) {
                                    if (bigAnim.getPayBackInfo() != null) {
                                        LWFHelper.createPayBackBitmap(mContext, bigAnim.getPayBackInfo(), Integer.parseInt(config.getTextSize()), textPath);
                                    }
                                } else {
                                    config.setTextImgName("");
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                LWFData lwfData = mLWFManager.createLWFData(target);
                int num = lwfData.getTextureNum();// 图片个数
                Texture[] textures = new Texture[num];
                for (int j = 0; j < num; j++) {
                    String srcName = lwfData.getTextureName(j);
                    // The texture named by getReplaceSrcName is loaded from the replacement URL,
                    // when one is given, instead of from disk or assets.
                    if (srcName.equals(bigAnim.getReplaceSrcName()) && bigAnim.getReplaceDesUrl() != null) {//将样本图替换成网络图片
                        textures[j] = mScene.getTextureManager().createURLTexture(bigAnim.getReplaceDesUrl(), TextureOptions.getDefault(), false);
                    }
                    if (textures[j] == null) {
                        String textureName = path + File.separator + srcName;
                        // When the config names a text image that matches this texture, the
                        // texture is loaded from the same path with "_new" appended.
                        if (bigAnim.getConfig() != null && !TextUtils.isEmpty(bigAnim.getConfig().getTextImgName()) && bigAnim.getConfig().getTextImgName().equals(srcName)) {
                            textureName += "_new";
                        }
                        // Unzipped animations load file textures and asset animations load asset
                        // textures, both using the same directory prefix.
                        if (isLocal) {
                            textures[j] = mScene.getTextureManager().createFileTexture(textureName, null);
                        } else {
                            textures[j] = mScene.getTextureManager().createAssetTexture(textureName, null);
                        }
                    }
                }
                lwfData.setTextures(textures);
                if (object != null) {
                    // The textures are stored on the object so that removeLwf can free exactly
                    // these from the texture manager.
                    object.setTextures(textures);
                }
                return lwfData;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.e(TAG, bigAnim.getItemName() + " is miss");
        }
        return null;
    }

    /**
     * Reads the existing image only for its width and height, asks the external agent for a number
     * bitmap of the record's money cost at that size, and overwrites the file at the same path.
     */
    public void createNumBitmap(BigGiftAnimInfo bigAnim, String path) {
        Bitmap bm = BitmapFactory.decodeFile(path);//得到该图片位图对象
        int w = bm.getWidth();
        int h = bm.getHeight();
        FileUtil.saveBitmap(YoyoExt.getInstance().getYoyoAgent().getNumBitmap(mContext, bigAnim.getMoneyCost(), w, h), path);
    }

    /**
     * 转屏时动画位置调整
     */
    public void adjustPos(final Configuration newConfig) {
        // Walks the scene children on the scene queue. Config-carrying objects are placed again
        // without being scaled again; the rest get the fixed offset for the orientation of
        // newConfig.
        mScene.queueEvent(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mScene.getNumChildren(); i++) {
                    DisplayObject dis = mScene.getChildAt(i);
                    if (dis instanceof LWFObject) {
                        LWF lwf = ((LWFObject) dis).getLWF();
                        if (lwf != null) {
                            if (dis instanceof LWFConfigObject && ((LWFConfigObject) dis).getConfig() != null) {
                                changeLwfPosition(((LWFConfigObject) dis).getConfig(), lwf, true);
                            } else {
                                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
                                    lwf.moveTo("_root", -320 * lwfScale + Util.getScreenWidth(mContext) / 2, -576 * lwfScale - Util.getScreenHeight(mContext) / 2);
                                } else {
                                    lwf.moveTo("_root", -320 * lwfScale + Util.getScreenWidth(mContext) / 2, -576 * lwfScale - Util.getScreenHeight(mContext) / 2 - Util.dp2px(mContext, 100));
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * resume，解决进入后台再返回，动画不展示问题
     */
    public void onResume() {
        // Resumes the stage and the scene, then posts message 2, because addOneGiftAnim returns
        // without dequeuing while the scene is paused.
        if (mStage != null)
            mStage.onResume();
        if (mScene != null)
            mScene.resume();
        if (mHandler != null)
            mHandler.sendEmptyMessage(2);
    }

    /**
     * pause，解决进入后台失去连接问题
     */
    public void onPause() {
        // Pausing the scene also makes addOneGiftAnim return early until onResume runs.
        if (mStage != null)
            mStage.onPause();
        if (mScene != null)
            mScene.pause();
    }

    /**
     * 清空资源，重置背包
     */
    public void reset() {
        // The queues and the counter are cleared at once on the caller's thread, while scene
        // removal is queued. A stop event that fires afterwards still posts message 1, and the
        // clamp keeps the counter at 0.
        mGiftDataList.clear();
        mPriorityList.clear();
        mCurAnimsCount = 0;
        if (mScene != null) {
            mScene.queueEvent(new Runnable() {
                @Override
                public void run() {
                    removeAllLwf();
                }
            });
        }
    }

    public void setShow(boolean isShow) {
        // Setting false also clears everything through reset; setting true only lets new records
        // be queued again.
        this.isShow = isShow;
        if (!isShow)
            reset();
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * 从背包中删除一个动画
     *
     * @param object
     */
    private void removeLwf(LWFObject object) {
        // Removes the child and frees each of its textures, then disposes the LWF manager once no
        // animation objects remain.
        if (mScene != null && object != null) {
            mScene.removeChild(object);
            if (mScene.getTextureManager() != null) {
                Texture[] textures = object.getTextures();
                if (textures != null) {
                    for (int i = 0; i < textures.length; i++) {
                        mScene.getTextureManager().removeTexture(textures[i]);
                    }
                }
            }
        }
        if (object != null && mLwfObjects.contains(object))
            mLwfObjects.remove(object);
        if (mLwfObjects.size() == 0 && mLWFManager != null)
            mLWFManager.dispose();
    }

    /**
     * 从背包中移除所有动画，并清空资源
     */
    private void removeAllLwf() {
        // Clears every scene child and every texture in the manager, including any not tracked in
        // mLwfObjects.
        if (mScene != null) {
            mScene.removeAllChildren();
            if (mScene.getTextureManager() != null)
                mScene.getTextureManager().removeAllTextures();
        }
        mLwfObjects.clear();
        if (mLWFManager != null)
            mLWFManager.dispose();
    }

    /**
     * 释放资源，退出房间释放
     */
    public void release() {
        // Queued so that removal and scene disposal run after any events already queued on the
        // scene.
        if (mScene != null) {
            mScene.queueEvent(new Runnable() {
                @Override
                public void run() {
                    removeAllLwf();
                    if (mScene != null) {
                        mScene.dispose();
                    }
                }
            });
        }
    }
}
