package com.selterel.answerroom.usecase;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.ComposeTransformer;
import com.selterel.livecore.domain.model.LiveRoomInfoModel;
import com.selterel.livenet.bean.BaseBean;
import com.selterel.livenet.bean.JoinRoomBean;
import com.selterel.livenet.bean.RoomStatusBean;
import com.selterel.tga.data.DataCacheManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Loads the answer room: its info, then joins it (online count, kick-out countdown, the ev token).
 * reload runs the last load again.
 */
public class CommentPresenter {

    private CommentView callback;
    private RoomInfoRequest.Params lastParams;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void setCallback(CommentView callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void load(final RoomInfoRequest.Params params) {
        lastParams = params;
        final RoomInfoRequest api = ApiProvider.getInstance().create(RoomInfoRequest.class);
        disposables.add(api.roomStatus(params.roomId).compose(new ComposeTransformer<BaseBean<RoomStatusBean>>())
                .subscribe(new Consumer<BaseBean<RoomStatusBean>>() {
                    @Override
                    public void accept(BaseBean<RoomStatusBean> bean) {
                        if (bean.getCode() != 0 || bean.getData() == null) {
                            if (callback != null) {
                                callback.onRoomInfoError(new IllegalStateException(bean.getMessage()));
                            }
                            return;
                        }
                        if (callback != null) {
                            callback.onRoomInfo(new LiveRoomInfoModel(bean.getData()));
                        }
                        join(api, params.roomId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        if (callback != null) {
                            callback.onRoomInfoError(t);
                        }
                    }
                }));
    }

    @SuppressWarnings("unchecked")
    private void join(RoomInfoRequest api, int roomId) {
        disposables.add(api.join(roomId, DataCacheManager.getInstance().getAccountCache().getToken())
                .compose(new ComposeTransformer<BaseBean<JoinRoomBean>>())
                .subscribe(new Consumer<BaseBean<JoinRoomBean>>() {
                    @Override
                    public void accept(BaseBean<JoinRoomBean> bean) {
                        JoinRoomBean joined = bean.getData();
                        if (bean.getCode() != 0 || joined == null || callback == null) {
                            return;
                        }
                        callback.onOnlineCount(joined.getOnline());
                        callback.onKickCountdown(joined.getKickedout());
                        callback.onJoinRoomSuccess(joined);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        t.printStackTrace();
                        if (callback != null) {
                            callback.onRoomInfoError(t);
                        }
                    }
                }));
    }

    public void reload() {
        if (lastParams != null) {
            load(lastParams);
        }
    }

    public void release() {
        disposables.clear();
        callback = null;
    }

    public interface CommentView {
        void onRoomInfo(LiveRoomInfoModel liveRoomInfoModel);

        void onRoomInfoError(Throwable t);

        void onOnlineCount(int onlineCount);

        void onJoinRoomSuccess(JoinRoomBean joinRoomBean);

        void onKickCountdown(long endTime);
    }
}
