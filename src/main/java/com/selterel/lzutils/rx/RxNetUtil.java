package com.selterel.lzutils.rx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Network state: whether a connection is up and of which kind, now and as it changes. One
 * instance serves the app; it also keeps the last state a screen handled.
 */
public class RxNetUtil {

    private static RxNetUtil instance;

    private Context context;
    private NetworkModel networkModel;

    /** One network state. */
    public static class NetworkModel {
        private final boolean connected;
        private final int type;
        private final String networkName;

        public NetworkModel(boolean connected, int type, String networkName) {
            this.connected = connected;
            this.type = type;
            this.networkName = networkName;
        }

        public boolean isWifi() {
            return connected && type == ConnectivityManager.TYPE_WIFI;
        }

        public boolean isMobile() {
            return connected && type == ConnectivityManager.TYPE_MOBILE;
        }

        public String getNetworkName() {
            return networkName;
        }
    }

    private RxNetUtil() {
    }

    public static synchronized RxNetUtil getInstance() {
        if (instance == null) {
            instance = new RxNetUtil();
        }
        return instance;
    }

    /** The shared instance, reading the network through the given context's application. */
    public static RxNetUtil getInstance(Context context) {
        RxNetUtil util = getInstance();
        if (context != null) {
            util.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return util;
    }

    public static RxNetUtil get(Context context) {
        return getInstance(context);
    }

    public static RxNetUtil with(Context context) {
        return getInstance(context);
    }

    public static RxNetUtil of(Context context) {
        return getInstance(context);
    }

    public static RxNetUtil from(Context context) {
        return getInstance(context);
    }

    /** The current state, or null when there is no active network. */
    public static NetworkModel getNetworkModel(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? null : new NetworkModel(info.isConnected(), info.getType(), info.getTypeName());
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public boolean isNetAvailable() {
        return isNetworkAvailable();
    }

    public boolean isAvailable() {
        return isNetworkAvailable();
    }

    public boolean isConnected() {
        return isNetworkAvailable();
    }

    public boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public boolean isWifi() {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public boolean isMobile() {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** Keeps the state a screen last handled, so others can compare with it. */
    public void setNetworkModel(NetworkModel networkModel) {
        this.networkModel = networkModel;
    }

    /**
     * The network state each time it changes (the system sends the current one when watching
     * starts); a lost network comes as a disconnected model. Watching stops on unsubscribe.
     */
    public Observable<NetworkModel> observeNetwork(final Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return Observable.create(new Observable.OnSubscribe<NetworkModel>() {
            @Override
            public void call(final Subscriber<? super NetworkModel> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        NetworkModel model = getNetworkModel(app);
                        subscriber.onNext(model != null ? model : new NetworkModel(false, -1, "NONE"));
                    }
                };
                app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        app.unregisterReceiver(receiver);
                    }
                }));
            }
        });
    }
}
