package com.selterel.tga.clean.personal.im;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.calvavel.im.ImService;
import com.calvavel.im.data.IMData;
import com.calvavel.im.data.IMPack;
import com.google.gson.Gson;
import com.selterel.basedomain.entity.clean.ImMessageBean;
import com.selterel.tga.clean.event.ImConnectStateEvent;
import com.selterel.tga.data.cache.AccountCache;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;

import app.config.app.AppBuildConfig;

/**
 * The private chat's live line while the message sheet is open: binds the IM service on the chat
 * server with the signed-in user's session, hands each line it receives to the chat as the chat's
 * own sends reach it (EventBus), and tells the chat when the line drops and comes back
 * (ImConnectStateEvent).
 */
public class ImLink extends BroadcastReceiver implements ServiceConnection {

    private final Context context;
    private final long uid;
    private boolean dropped;

    private ImLink(Context context, long uid) {
        this.context = context;
        this.uid = uid;
    }

    /** Binds the IM service for the signed-in user of [account]; null when no one is signed in. */
    public static ImLink open(Context context, AccountCache account) {
        String token = account.getToken();
        if (!account.isLogin() || TextUtils.isEmpty(token)) return null;
        long uid = 0;
        try {
            uid = Long.parseLong(account.getUserInfo().getUid());
        } catch (NumberFormatException e) {
            // no uid cached yet: the server knows the user by the session
        }
        String auth;
        try {
            auth = new JSONObject().put("token", token).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        URI server = URI.create(System.getProperty("app.chat.url", AppBuildConfig.CHAT_URL));
        Context app = context.getApplicationContext();
        ImLink link = new ImLink(app, uid);
        IntentFilter filter = new IntentFilter("com.calvavel.im.broacast");
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(link, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(link, filter);
        }
        Intent intent = new Intent(app, ImService.class)
                .putExtra("imData", new IMData(server.getHost(), server.getPort(), auth));
        app.bindService(intent, link, Context.BIND_AUTO_CREATE);
        return link;
    }

    public void close() {
        context.unregisterReceiver(this);
        context.unbindService(this);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (binder instanceof ImService.ImBinder) {
            ((ImService.ImBinder) binder).getService().setUserId(uid);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        if ("data".equals(type)) {
            IMPack pack = (IMPack) intent.getSerializableExtra("pack");
            ImMessageBean bean = new Gson().fromJson(pack.getBody(), ImMessageBean.class);
            bean.setSendSelf(pack.getSenderId() == uid);
            EventBus.getDefault().post(bean);
        } else if ("disconnect".equals(type)) {
            dropped = true;
            EventBus.getDefault().post(new ImConnectStateEvent(false));
        } else if ("connect".equals(type) && dropped) {
            dropped = false;
            EventBus.getDefault().post(new ImConnectStateEvent(true));
        }
    }
}
