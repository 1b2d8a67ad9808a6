package com.selterel.tga.paging.presenter;

import com.selterel.basedomain.entity.CameraStreamItemBean;
import com.selterel.basedomain.entity.CameraStreamsBean;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.net.bean.entity.CameraLiveBean;
import com.selterel.tga.net.bean.entity.CameraTypeEnum;
import com.selterel.tga.paging.loader.PageSource;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The phone-camera lives of one game (0: all), page by page, as the camera grid shows them.
 */
public class CameraPresenter implements PageSource<CameraLiveBean> {

    private final int gameId;

    public CameraPresenter(int gameId) {
        this.gameId = gameId;
    }

    @Override
    public Observable<List<CameraLiveBean>> load(int offset, int limit) {
        return ApiClient.getInstance().getCameraStreams(gameId, offset, limit)
                .map(new Func1<CameraStreamsBean, List<CameraLiveBean>>() {
                    @Override
                    public List<CameraLiveBean> call(CameraStreamsBean streams) {
                        return toLives(streams.data == null ? null : streams.data.items);
                    }
                });
    }

    /** The grid's cards of a page of lives (none for none). */
    static List<CameraLiveBean> toLives(List<CameraStreamItemBean> items) {
        List<CameraLiveBean> lives = new ArrayList<>();
        if (items == null) {
            return lives;
        }
        for (CameraStreamItemBean item : items) {
            CameraLiveBean live = new CameraLiveBean();
            live.mCameraTypeEnum = CameraTypeEnum.CAMERA_TYPE_STREAM;
            live.mStreamPreview = item.preview;
            live.mStreamViews = item.viewers == null ? 0 : item.viewers;
            live.mStreamAdmire = item.admire == null ? 0 : item.admire;
            if (item.channel != null) {
                live.mStreamChannelId = item.channel.id;
                live.mStreamChannelName = item.channel.name;
                live.mStreamChannelAvatar = item.channel.avatar;
                live.mStreamChannelUrl = item.channel.url;
                live.mStreamChannelStatus = item.channel.status;
                live.stream_types = item.channel.stream_types;
                live.stream_id = item.channel.stream_id;
            }
            if (item.user != null) {
                live.uid = item.user.uid;
            }
            if (item.tag != null) {
                live.mStreamTagTag = item.tag.tag;
                live.mStreamTagColor = item.tag.color;
            }
            if (item.location != null) {
                live.mStreamLocation = item.location.name;
            }
            lives.add(live);
        }
        return lives;
    }
}
