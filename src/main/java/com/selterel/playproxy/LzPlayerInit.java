/*
 * Process-wide singleton that collects player settings through chained setters: proxy class, debug
 * flag, flow-tip flag, logger, application, init actions and player activity classes. build then
 * runs the init actions on a background thread and registers activity lifecycle tracking. It also
 * creates PlayerProxy instances by reflection for LzPlayer, keeps a string-keyed cache of players,
 * and filters log output. setApplication has to be called before build, because build reads the
 * process name from the application.
 */
package com.selterel.playproxy;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.selterel.playproxy.event.PlayerEvent;
import com.selterel.playproxy.event.PlayerEventManager;
import com.selterel.playproxy.lifecycle.PlayerLifecycle;
import com.selterel.playproxy.log.Logger;
import com.selterel.playproxy.proxy.DefPlayerProxyFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * LzPlayer初始化配置类
 */
public class LzPlayerInit {

    private static LzPlayerInit lzPlayer;
    private LinkedHashMap<String, ILivePlayer> cacheLzPlayer;
    /**
     * Any replacement class has to be instantiable through newInstance, meaning it needs an
     * accessible no-argument constructor.
     */
    private Class<? extends PlayerProxy> playerProxyClass = DefPlayerProxyFactory.class;
    private boolean debug;
    private boolean showFlowTip = true;
    private boolean isBuild;
    private Application application;
    private Logger logger;
    /**
     * Starts empty, so build runs no actions unless configPlayerInit supplied some.
     */
    private PlayerInitAction[] playerInitActions = {};
    private List<Class<? extends Activity>> playerClassList = new ArrayList<>();

    private LzPlayerInit() {
        cacheLzPlayer = new LinkedHashMap<>();
    }

    public static LzPlayerInit getInstance() {
        // Locking on the class ensures concurrent first calls share a single instance.
        synchronized (LzPlayerInit.class) {
            if (lzPlayer == null) {
                lzPlayer = new LzPlayerInit();
            }
            return lzPlayer;
        }
    }

    private Class<? extends PlayerProxy> getPlayerProxyClass() {
        return playerProxyClass;
    }

    public PlayerProxy createPlayerProxy(Context context) {
        Class<? extends PlayerProxy> proxyClass = getInstance().getPlayerProxyClass();
        try {
            // Any failure in construction or init is turned into a NoSuchMethodError, which is an
            // Error, so callers that catch Exception do not see it.
            PlayerProxy playerProxy = proxyClass.newInstance();
            playerProxy.init(context);
            return playerProxy;
        } catch (Exception e) {
            e.printStackTrace();
            throw new NoSuchMethodError("create playerProxy fail");
        }
    }

    public LzPlayerInit setPlayerProxyClass(Class<? extends PlayerProxy> playerProxyClass) {
        this.playerProxyClass = playerProxyClass;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public LzPlayerInit setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isShowFlowTip() {
        return showFlowTip;
    }

    public LzPlayerInit setShowFlowTip(boolean showFlowTip) {
        this.showFlowTip = showFlowTip;
        return this;
    }

    public LzPlayerInit setLogger(Logger logger) {
        this.logger = logger;
        return this;
    }

    public Application getApplication() {
        return application;
    }

    public LzPlayerInit setApplication(Application application) {
        this.application = application;
        return this;
    }

    public LzPlayerInit configPlayerInit(PlayerInitAction... actions) {
        // Replaces any earlier actions; calling it with no arguments leaves an empty array.
        this.playerInitActions = actions;
        return this;
    }

    public LzPlayerInit setPlayerClassList(List<Class<? extends Activity>> playerClassList) {
        this.playerClassList = playerClassList;
        return this;
    }

    public void build() {
        // In any other process it returns before isBuild is set, so no actions run and no
        // lifecycle callbacks are registered there.
        if (!isMainProcess(application)) {
            log("非主进程初始化");
            return;
        }

        // A second build in the same instance does nothing.
        if (isBuild) {
            return;
        }
        isBuild = true;
        // The actions run one after another on a single new thread, each timed and logged; build
        // returns without waiting for them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (PlayerInitAction action : playerInitActions) {
                    long currentTime = System.currentTimeMillis();
                    action.init(application, debug);
                    currentTime = System.currentTimeMillis() - currentTime;
                    log("初始化耗时", "[", Thread.currentThread().getName(), "]", "[", action.getClass().getSimpleName(), "]", currentTime);
                }
            }
        }).start();

        //注册全局的播放器相关activity生命周期回调
        PlayerLifecycle.getInstance().initPlayerActivity(playerClassList);
    }

    public void putILivePlayer(String key, ILivePlayer iLivePlayer) {
        if (cacheLzPlayer == null) {
            cacheLzPlayer = new LinkedHashMap<>();
        }
        // An existing entry under the same key is replaced without being released.
        cacheLzPlayer.put(key, iLivePlayer);
    }

    public ILivePlayer getILivePlayer(String key) {
        return cacheLzPlayer != null ? cacheLzPlayer.get(key) : null;
    }

    public void releaseILivePlayer(String key) {
        ILivePlayer iLivePlayer = getILivePlayer(key);
        // Releases the player first, then drops it from the cache; an unknown key does nothing.
        if (iLivePlayer != null) {
            iLivePlayer.release();
            if (cacheLzPlayer != null) {
                cacheLzPlayer.remove(key);
            }
        }
    }


    public void registPlayerEvent(PlayerEvent playerEvent) {
        PlayerEventManager.instance().register(playerEvent);
    }

    public void unRegistPlayerEvent(PlayerEvent playerEvent) {
        PlayerEventManager.instance().unregister(playerEvent);
    }


    public void log(Object... msg) {
        // Pieces are joined with no separator: log("stop time=", 12) gives "stop time=12", and
        // nothing is printed unless both a logger and debug are set.
        if (logger != null && debug) {
            StringBuffer buffer = new StringBuffer();
            for (Object obj : msg) {
                buffer.append(obj);
            }
            logger.log(buffer.toString());
        }
    }


    private boolean isMainProcess(Context context) {
        // A null process name, from the lookup below, compares unequal, so the process counts as
        // non-main.
        return context.getPackageName().equals(getProcessName(context));
    }

    private String getProcessName(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if (processInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                // Finds this process's own entry by comparing its pid with the current pid.
                if (info.pid == android.os.Process.myPid() && info.processName != null) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
