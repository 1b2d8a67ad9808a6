package com.selterel.tga.clean.suipairoom;

import com.selterel.basedomain.biz.recommend.SuipaiRecommendUseCase;
import com.selterel.basedomain.entity.clean.SuipaiRecommendInfo;
import com.selterel.basedomain.entity.clean.SuipaiStreamInfo;
import com.selterel.livearch.api.ApiProvider;
import com.selterel.livenet.api.StreamApi;
import com.selterel.livenet.bean.DefinitionList;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.commonlive.LiveStreamData;
import com.selterel.tga.clean.liveroom.LiveRoomPresenter;
import com.selterel.utils.android.LogUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone-camera room's pager presenter: the room's stream (its definitions, flv first, as the
 * game room asks for them) handed to the room page, and the rooms above and below it (the
 * recommended phone-camera rooms) on the two cover pages; a flip to a cover moves to that room.
 */
public class SuipaiPresenter extends MvpPresenter<SuipaiView> {

    private final SuipaiRecommendUseCase recommendUseCase;
    private final List<SuipaiRecommendInfo> neighbours = new ArrayList<>();
    private int roomId;
    private String cover;

    public SuipaiPresenter(SuipaiView view, SuipaiRecommendUseCase recommendUseCase) {
        this.recommendUseCase = recommendUseCase;
        attachView(view);
    }

    public void loadRoom(int roomId, String videoCover, String streamId, String streamTypes) {
        if (this.roomId == 0 || this.roomId == roomId) {
            this.roomId = roomId;
            this.cover = videoCover;
        }
        loadStream();
    }

    private void loadStream() {
        final int room = roomId;
        if (room <= 0) {
            return;
        }
        ApiProvider.getInstance().create(StreamApi.class).getDefinitionList(room, null, 1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<DefinitionList>() {
                    @Override
                    public void accept(DefinitionList list) {
                        if (room != roomId || view == null) return;
                        LiveStreamData data = LiveRoomPresenter.toStreamData(list);
                        view.getBasicView().onStreamInfo(new SuipaiStreamInfo(room, cover, data == null ? null : data.url));
                        loadNeighbours(room);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil2.error(throwable);
                        if (room == roomId && view != null) {
                            view.getBasicView().onStreamInfo(new SuipaiStreamInfo(room, cover, null));
                        }
                    }
                });
    }

    /** The recommended rooms: the first above, the second below; the pager flips only with both. */
    private void loadNeighbours(final int room) {
        recommendUseCase.execute(new SuipaiRecommendUseCase.ReqParams(room), new SuipaiRecommendUseCase.Callback() {
            @Override
            public void onLoadSuccess(List<SuipaiRecommendInfo> results) {
                if (room != roomId || view == null) return;
                neighbours.clear();
                neighbours.addAll(results);
                boolean both = neighbours.size() >= 2;
                if (both) {
                    view.getCoverView(false).setCoverUrl(neighbours.get(0).getAvatar());
                    view.getCoverView(true).setCoverUrl(neighbours.get(1).getAvatar());
                }
                view.setScrollEnabled(both);
            }

            @Override
            public void onLoadError(Throwable e) {
                if (view != null) view.setScrollEnabled(false);
            }
        });
    }

    /** Page 0 (above) or 2 (below) chosen: that room is shown on the room page. */
    public void onPageSelected(int page) {
        if (page == 1 || neighbours.size() < 2 || view == null) {
            return;
        }
        SuipaiRecommendInfo next = neighbours.get(page == 0 ? 0 : 1);
        view.getBasicView().onRecommendRoomSelected(next.getRoomId());
    }

    /** Another room: loaded unless it has no id. */
    public boolean changeRoom(int newRoomId) {
        if (newRoomId <= 0) {
            return false;
        }
        for (SuipaiRecommendInfo info : neighbours) {
            if (info.getRoomId() == newRoomId) cover = info.getAvatar();
        }
        roomId = newRoomId;
        loadStream();
        return true;
    }

    public boolean isCurrentRoom(int roomId) {
        return this.roomId == roomId;
    }

    /** A new launch of the screen with another room. */
    public void updateArgs(QtSuipaiActivity.ArgsData argsData) {
        roomId = argsData.getRoomId();
        cover = argsData.getVideoCover();
        loadStream();
    }

    /** The viewer leaves: nothing more is loaded. */
    public void onExit() {
        roomId = 0;
        recommendUseCase.unsubscribe();
    }
}
