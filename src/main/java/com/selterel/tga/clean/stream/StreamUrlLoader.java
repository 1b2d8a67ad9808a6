package com.selterel.tga.clean.stream;

import android.text.TextUtils;

import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.livenet.bean.DefinitionList;
import com.selterel.tga.clean.base.presenter.BasePresenter;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.utils.RxCommonTransformer;
import com.selterel.tga.utils.SimpleSubscriber;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.calvavel.player.entity.StreamInfo;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

/**
 * Where a camera room plays from: its room's stream address (a4 live/roominfo), one line. Error 1:
 * the room has no stream (closed) or could not be asked. A pre-resolved address is handed back as
 * given, and checkPlayable tells whether an address answers within the time given.
 */
public class StreamUrlLoader extends BasePresenter {

    public interface StreamUrlCallback {
        void onError(int code);

        void onStreamUrlLoaded(StreamInfo info, List streams, DefinitionList defaultLevel, boolean isFromCache);

        void onDnsUrlLoaded(String dnsPlayUrl);

        void onPlayableChecked(String url, boolean isPlayable);
    }

    public static class StreamUrlCallbackAdapter implements StreamUrlCallback {
        @Override
        public void onError(int code) {
        }

        @Override
        public void onStreamUrlLoaded(StreamInfo info, List streams, DefinitionList defaultLevel, boolean isFromCache) {
        }

        @Override
        public void onDnsUrlLoaded(String dnsPlayUrl) {
        }

        @Override
        public void onPlayableChecked(String url, boolean isPlayable) {
        }
    }

    private StreamUrlCallback callback = new StreamUrlCallbackAdapter();

    public void setCallback(StreamUrlCallback callback) {
        this.callback = callback;
    }

    /** type: the stream kind asked (257: the camera room's). */
    public void loadStreamUrl(int roomId, int type, boolean isReload) {
        addSubscription(ApiClient.getInstance().fetchRoomInfo(roomId).compose(new RxCommonTransformer<LivingRoomInfo>())
                .subscribe(new SimpleSubscriber<LivingRoomInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        callback.onError(1);
                    }

                    @Override
                    public void onNext(LivingRoomInfo room) {
                        String url = room.getStreamUri();
                        if (TextUtils.isEmpty(url) || !room.isAlive()) {
                            callback.onError(1);
                            return;
                        }
                        DefinitionList.Definition line = new DefinitionList.Definition();
                        line.setUrl(url);
                        DefinitionList lines = new DefinitionList();
                        lines.setPushLiveStreamType(1);
                        lines.setDefinition(Collections.singletonList(line));
                        lines.setDefinitions(Collections.<DefinitionList.Urls>emptyList());
                        callback.onStreamUrlLoaded(new StreamInfo(url, 0, 1), Collections.singletonList(lines), lines, false);
                    }
                }));
    }

    public void loadDnsUrl(String dnsUrl) {
        callback.onDnsUrlLoaded(dnsUrl);
    }

    public void checkPlayable(final String url, final long timeoutMs) {
        addSubscription(Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                OkHttpClient client = new OkHttpClient.Builder().callTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
                try (Response response = client.newCall(new Request.Builder().url(url).head().build()).execute()) {
                    return response.isSuccessful();
                }
            }
        }).onErrorReturn(e -> false).compose(new RxCommonTransformer<Boolean>()).subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean playable) {
                callback.onPlayableChecked(url, playable);
            }
        }));
    }
}
