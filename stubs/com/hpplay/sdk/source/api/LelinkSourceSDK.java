// Stand-in for the Lebo cast SDK (hpplay LelinkSourceSDK, no public Maven artifact). A device service: binding
// succeeds, a search finds the TVs on this machine's network (none unless a test plugs one in), and a TV found
// plays what it is handed (no media is sent).
package com.hpplay.sdk.source.api;

import android.content.Context;

import com.hpplay.sdk.source.bean.BrowserConfigBean;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public final class LelinkSourceSDK {
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private IBindSdkListener bindListener;
    private IBrowseListener browseListener;
    private ILelinkPlayerListener playListener;
    private final List<LelinkServiceInfo> network = new ArrayList<>();
    private LelinkPlayerInfo playing;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public LelinkSourceSDK setBindSdkListener(IBindSdkListener listener) {
        bindListener = listener;
        return this;
    }

    public LelinkSourceSDK setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
        return this;
    }

    public LelinkSourceSDK setConnectListener(IConnectListener listener) {
        return this;
    }

    public LelinkSourceSDK setPlayListener(ILelinkPlayerListener listener) {
        playListener = listener;
        return this;
    }

    public LelinkSourceSDK setSdkInitInfo(Context context, String appId, String appSecret) {
        return this;
    }

    public void bindSdk() {
        if (bindListener != null) bindListener.onBindCallback(true);
    }

    public void unBindSdk() {
        bindListener = null;
        browseListener = null;
    }

    public void startBrowse(BrowserConfigBean config) {
        if (browseListener != null) browseListener.onBrowse(IBrowseListener.BROWSE_SUCCESS, new ArrayList<>(network));
    }

    /** A TV on the network plays the address; any other target fails. */
    public void startPlayMedia(LelinkPlayerInfo info) {
        boolean found = info.getLelinkServiceInfo() != null && network.contains(info.getLelinkServiceInfo());
        playing = found ? info : null;
        if (playListener == null) return;
        if (found) playListener.onStart();
        else playListener.onError(-1, 0);
    }

    /** The TVs on this machine's network. */
    public List<LelinkServiceInfo> network() {
        return network;
    }

    /** What a TV plays (null: nothing). */
    public LelinkPlayerInfo playing() {
        return playing;
    }
}
