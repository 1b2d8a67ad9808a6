/*
 * Holds the live-room module's shared setup in one instance made by SingleBuilder: the application
 * context, an HttpManager, objects the host supplies, and Class objects for views, loaders and a
 * dialog fragment. Callers run build() first, which requires an Application and an HttpManager,
 * then init() to start the timer manager, schedule the jump-strategy request, load the emoji list
 * and set up PkAdvertManager. Other code reaches the instance through getInstance(), which throws
 * until build() has run. Danmu, animation-loader and dragon-view objects are created by reflection
 * from the stored classes, and JSON gift and VIP configs are parsed into ConfigModel.
 */
package com.selviren.liveroom;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selterel.pkroom.PkAdvertManager;
import com.selviren.liveroom.base.http.HttpManager;
import com.selviren.liveroom.base.timer.RetryTimerTask;
import com.selviren.liveroom.base.timer.TimerManage;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragment;
import com.selviren.liveroom.base.utils.LogUtil;
import com.selviren.liveroom.chat.server.ChatClient;
import com.selviren.liveroom.face.EmojiTool;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.UserModel;
import com.selviren.liveroom.protocol.DragonView;
import com.selviren.liveroom.protocol.Proxy;
import com.selviren.liveroom.protocol.ReportLink;
import com.selviren.liveroom.protocol.StreamEventCallback;
import com.selviren.liveroom.protocol.YoyoAgent;
import com.selviren.liveroom.protocol.YoyoAnimLoader;
import com.selviren.liveroom.protocol.YoyoBirthdayDanmu;
import com.selviren.liveroom.protocol.YoyoInteraction;
import com.selviren.liveroom.protocol.YoyoLinkMic;
import com.selviren.liveroom.protocol.YoyoLwfView;
import com.selviren.liveroom.protocol.YoyoVideoView;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.VipConfigRecord;
import com.selviren.liveroom.serverapi.OwnApiServer;
import com.selviren.liveroom.utils.PlayerTimeLog;
import com.selviren.liveroom.view.PKAdvertView;

import java.util.List;

public class YoyoExt {

    private HttpManager httpManager;
    private Context applicationContext;
    private Class<? extends ChatClient> chatClientCls;
    private UserModel userModel;
    private YoyoAgent yoyoAgent;
    /**
     * View and loader types are kept as Class objects so the host chooses the implementation; only
     * the danmu, animation-loader and dragon classes are instantiated here, the others are just
     * handed out through getters.
     */
    private Class<? extends YoyoVideoView> videoViewCls;
    private Class<? extends YoyoLwfView> lwfViewCls;
    private Class<? extends YoyoBirthdayDanmu> danmuViewCls;
    private Class<? extends DragonView> dragonViewCls;
    private Class<? extends YoyoAnimLoader> animLoaderCls;
    /**
     * Computed once in the constructor from the screen's shorter side and never recomputed in this
     * class, so later screen changes do not affect it.
     */
    private int videoDefaultHeight;
    /**
     * The single shared instance, assigned only inside SingleBuilder.build() and null until that
     * runs.
     */
    private static YoyoExt INSTANCE;
    private ReportLink report;
    private Proxy mProxy;
    private YoyoLinkMic linkMic;
    /**
     * Static and separate from INSTANCE, so it can be set or read before build() has run.
     */
    private static StreamEventCallback eventCallback;

    /**
     * Fails fast with a NullPointerException instead of returning null, so every caller must run
     * after SingleBuilder.build().
     */
    public static YoyoExt getInstance() {
        if (INSTANCE == null) {
            throw new NullPointerException("Please initialize first");
        }
        return INSTANCE;
    }

    /**
     * Name of the private preferences file opened in the constructor and returned by
     * getPreference(); the test-environment index lives in a different file, "yoyo_setting".
     */
    private static final String YOYO_PRESYSTEM = "selterel_yoyo_presystem";
    private Class<? extends BaseMvpFragment> taskDialogFragmentCls;

    private SharedPreferences mPreference;
    private YoyoInteraction interaction;

    /**
     * Private so the only way to create the instance is SingleBuilder.build(), which has already
     * checked that app and httpManager are set.
     */
    private YoyoExt(SingleBuilder builder) {
        // Stores the application-level context because this object lives for the whole process.
        applicationContext = builder.app.getApplicationContext();
        DisplayMetrics screenInfo = applicationContext.getResources().getDisplayMetrics();
        // Uses the shorter side so the result does not depend on orientation; e.g. 1080x1920 gives
        // 1080 * 3 / 4 = 810, and multiplying before dividing keeps precision, so 1002 gives 751
        // rather than 250 * 3 = 750.
        int minUnit = Math.min(screenInfo.widthPixels, screenInfo.heightPixels);
        videoDefaultHeight = minUnit * 3 / 4;
        httpManager = builder.httpManager;
        chatClientCls = builder.chatClientCls;
        videoViewCls = builder.videoViewCls;
        lwfViewCls = builder.lwfViewCls;
        danmuViewCls = builder.danmuViewCls;
        dragonViewCls = builder.dragonViewCls;
        animLoaderCls = builder.animLoader;
        userModel = builder.userModel;
        yoyoAgent = builder.yoyoAgent;
        report = builder.report;
        mProxy = builder.mProxy;
        mPreference = applicationContext.getSharedPreferences(YOYO_PRESYSTEM, Context.MODE_PRIVATE);
        taskDialogFragmentCls = builder.taskDialogFragmentCls;
        interaction = builder.interaction;
        linkMic = builder.mLinkMic;
    }

    /**
     * Meant to run once after build(), since it reads applicationContext from the instance.
     */
    public void init() {
        // The timer manager is started before the task is added, so the jump-strategy task is
        // registered with a running manager.
        TimerManage.getInstance().start();
        // The task is added under the key "get_room_jump_strategy", with both numeric arguments
        // set to 1000.
        TimerManage.getInstance().addTask("get_room_jump_strategy", new RetryTimerTask(RetryTimerTask.TYPE_SPECIAL) {
            @Override
            protected void run() {
                OwnApiServer.jumpStrategy();
            }
        }, 1000L, 1000L);
        EmojiTool.getInstance().getList(applicationContext);
        // PkAdvertManager.init() comes before getInstance(), because the advert view class is set
        // on the instance that init sets up.
        PkAdvertManager.init();
        PkAdvertManager.getInstance().setAdvertViewClass(PKAdvertView.class);
    }

    /**
     * Sets static flags, so the change applies to all logging through LogUtil and PlayerTimeLog,
     * not just to this instance.
     */
    public void setDebug(boolean isDebug) {
        LogUtil.DEBUG = isDebug;
        PlayerTimeLog.DEBUG = isDebug;
    }

    public Class<? extends ChatClient> getChatClientCls() {
        return chatClientCls;
    }

    public Class<? extends YoyoVideoView> getVideoViewCls() {
        return videoViewCls;
    }

    public Class<? extends YoyoLwfView> getLwfViewCls() {
        return lwfViewCls;
    }

    public Class<? extends DragonView> getDragonViewCls() {
        return dragonViewCls;
    }

    public HttpManager http() {
        return httpManager;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public int getVideoDefaultHeight() {
        return videoDefaultHeight;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public YoyoAgent getYoyoAgent() {
        return yoyoAgent;
    }

    public ReportLink getReport() {
        return report;
    }

    public Proxy getProxy() {
        return mProxy;
    }

    public YoyoLinkMic getLinkMic() {
        return linkMic;
    }

    public YoyoInteraction getInteraction() {
        return interaction;
    }

    /**
     * Null or empty data is ignored, and a parse failure is caught and printed, so in both cases
     * ConfigModel keeps its previous gift configs.
     */
    public void saveGiftConfigs(String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass carries the full generic type
                // List<GiftConfigRecord>, which erasure would lose, so Gson can build
                // GiftConfigRecord elements from a JSON array.
                List<GiftConfigRecord> giftConfigs = gson.fromJson(data, new TypeToken<List<GiftConfigRecord>>() {
                }.getType());
                ConfigModel.getInstance().setGiftConfigs(giftConfigs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same handling as saveGiftConfigs, but the JSON is a single object parsed into one
     * VipConfigRecord.
     */
    public void saveVipConfigs(String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                Gson gson = new Gson();
                VipConfigRecord vipConfigs = gson.fromJson(data, VipConfigRecord.class);
                ConfigModel.getInstance().setVipConfigs(vipConfigs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SharedPreferences getPreference() {
        return mPreference;
    }

    public Class<? extends BaseMvpFragment> getTaskDialogFragmentCls() {
        return taskDialogFragmentCls;
    }

    /**
     * @return 不执行初始化的弹幕布局
     */
    public YoyoBirthdayDanmu createDanmuView() {
        // Returns null when no danmu class was registered or reflection fails, so callers must
        // check for null.
        if (danmuViewCls != null) {
            try {
                // Reflection needs a no-argument constructor the caller can access; otherwise
                // InstantiationException or IllegalAccessException is caught below and null is
                // returned.
                YoyoBirthdayDanmu view = danmuViewCls.newInstance();
                return view;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 创建并初始化动画加载器
     *
     * @param context 初始化资源用的context
     */
    public YoyoAnimLoader createAnimLoader(Context context) {
        if (animLoaderCls != null) {
            try {
                YoyoAnimLoader loader = animLoaderCls.newInstance();
                // init runs only on a newly created loader; if construction fails, null is
                // returned and init is never called.
                loader.init(context);
                return loader;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public DragonView createDragonView(Context context) {
        if (dragonViewCls != null) {
            try {
                DragonView view = dragonViewCls.newInstance();
                // The view is given the caller's context through initView before it is returned; a
                // reflection failure returns null instead.
                view.initView(context);
                return view;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public int getTestEnvIndex() {
        // Reads from the "yoyo_setting" file, not mPreference, and returns 0 if no index has ever
        // been saved.
        return applicationContext.getSharedPreferences("yoyo_setting", Context.MODE_PRIVATE).getInt("test_env", 0);
    }

    public void saveTestEnv(int index) {
        // apply() updates the in-memory value at once and writes to disk in the background, so
        // getTestEnvIndex sees the new index straight away.
        applicationContext.getSharedPreferences("yoyo_setting", Context.MODE_PRIVATE).edit().putInt("test_env", index).apply();
    }

    public static void setEventCallback(StreamEventCallback callback) {
        YoyoExt.eventCallback = callback;
    }

    public static StreamEventCallback getEventCallback() {
        return eventCallback;
    }

    /**
     * Collects settings in package-private fields that the YoyoExt constructor copies; every
     * setter returns this so calls can be chained.
     */
    public static final class SingleBuilder {
        Application app;
        HttpManager httpManager;
        Class<? extends ChatClient> chatClientCls;
        Class<? extends YoyoVideoView> videoViewCls;
        Class<? extends YoyoBirthdayDanmu> danmuViewCls;
        Class<? extends YoyoLwfView> lwfViewCls;
        Class<? extends YoyoAnimLoader> animLoader;
        Class<? extends DragonView> dragonViewCls;
        UserModel userModel;
        YoyoAgent yoyoAgent;
        ReportLink report;
        Proxy mProxy;
        Class<? extends BaseMvpFragment> taskDialogFragmentCls;
        YoyoInteraction interaction;
        YoyoLinkMic mLinkMic;

        public SingleBuilder setApplication(Application app) {
            this.app = app;
            return this;
        }

        public SingleBuilder registerHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public SingleBuilder setChatClientCls(Class<? extends ChatClient> chatClientCls) {
            this.chatClientCls = chatClientCls;
            return this;
        }

        public SingleBuilder setVideoViewCls(Class<? extends YoyoVideoView> videoViewCls) {
            this.videoViewCls = videoViewCls;
            return this;
        }

        public SingleBuilder setLwfViewCls(Class<? extends YoyoLwfView> lwfViewCls) {
            this.lwfViewCls = lwfViewCls;
            return this;
        }

        public SingleBuilder setDanmuViewCls(Class<? extends YoyoBirthdayDanmu> danmuViewCls) {
            this.danmuViewCls = danmuViewCls;
            return this;
        }

        public SingleBuilder setAnimLoaderCls(Class<? extends YoyoAnimLoader> animLoader) {
            this.animLoader = animLoader;
            return this;
        }

        public SingleBuilder setDragonViewCls(Class<? extends DragonView> dragonViewCls) {
            this.dragonViewCls = dragonViewCls;
            return this;
        }

        public SingleBuilder setUserModel(UserModel userModel) {
            this.userModel = userModel;
            return this;
        }

        public SingleBuilder setYoyoAgent(YoyoAgent yoyoAgent) {
            this.yoyoAgent = yoyoAgent;
            return this;
        }

        public SingleBuilder setReport(ReportLink report) {
            this.report = report;
            return this;
        }

        public SingleBuilder setProxy(Proxy proxy) {
            this.mProxy = proxy;
            return this;
        }

        public SingleBuilder setTaskDialogFragmentCls(Class<? extends BaseMvpFragment> taskDialogFragmentCls) {
            this.taskDialogFragmentCls = taskDialogFragmentCls;
            return this;
        }

        public SingleBuilder setYoyoInteration(YoyoInteraction interaction) {
            this.interaction = interaction;
            return this;
        }

        public SingleBuilder setLinkMic(YoyoLinkMic linkMic) {
            this.mLinkMic = linkMic;
            return this;
        }

        /**
         * Only the first successful build creates the instance; later calls return the existing
         * one and ignore this builder's values.
         */
        public YoyoExt build() {
            if (INSTANCE == null) {
                // Only the Application and the HttpManager are required; any other setting left
                // unset stays null in the instance.
                if (app == null || httpManager == null) {
                    throw new IllegalArgumentException("Invalid arguments");
                }
                INSTANCE = new YoyoExt(this);
            }
            return INSTANCE;
        }
    }
}
