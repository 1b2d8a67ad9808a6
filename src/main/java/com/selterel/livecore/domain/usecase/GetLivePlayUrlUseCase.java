/*
 * Builds the RxJava stream that fetches a live room's playable stream addresses and delivers them
 * through a callback. A flow-card lookup runs first and decides the flow flag sent with the
 * definition-list request. The returned definitions are narrowed to a single format and wrapped in
 * a LiveStreamData together with the room's player config. The result is then stamped with how
 * long the request took since the PlayParams were built. buildObservable and buildSubscriber cast
 * the generic request and callback to PlayParams and PlayCallback, so callers must pass those
 * types or the cast throws a ClassCastException.
 */
package com.selterel.livecore.domain.usecase;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livecore.domain.entity.LiveStreamData;
import com.selterel.livecore.domain.usecase.player.PlayerConfigManager;
import com.selterel.livecore.domain.usecase.req.InviteRequest;
import com.selterel.livecore.live.FlowCardInfo;
import com.selterel.livecore.live.FlowCardOnSubscribe;
import com.selterel.livenet.api.StreamApi;
import com.selterel.livenet.bean.DefinitionList;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取直播流地址
 */
public class GetLivePlayUrlUseCase extends UseCase {

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest requestData, UseCaseCallback callback) {
        // Adapts the UseCase hook to the typed subscriber: the request data must be a PlayParams
        // and the callback a PlayCallback, though a null callback is allowed because the
        // subscriber checks for it.
        return createCallback((PlayParams) requestData, (PlayCallback) callback);
    }

    @Override
    public Observable buildObservable(GiftListRequest requestData, UseCaseCallback callback) {
        return buildStream((PlayParams) requestData, (PlayCallback) callback);
    }

    public Observable<LiveStreamData> buildStream(final PlayParams params, final PlayCallback callback) {
        return Observable.create(new FlowCardOnSubscribe(true))
                .flatMap(new Function<FlowCardInfo, ObservableSource<LiveStreamData>>() {
                    @Override
                    public ObservableSource<LiveStreamData> apply(FlowCardInfo flowCardInfo) throws Exception {
                        // The flow flag is 0 only when card info is present, enabled and of card
                        // type 1; in every other case, including null card info, the flag is null.
                        boolean isFlowCard = flowCardInfo != null && flowCardInfo
                                .isEable() && flowCardInfo.getCardType() != -1 && flowCardInfo.getCardType() == 1;
                        Integer flowFlag = isFlowCard ? 0 : null;
                        // Each flow-card emission starts one definition-list request for
                        // params.roomId, carrying the flag decided above.
                        return ApiProvider.getInstance().create(StreamApi.class).getDefinitionList(params.roomId, flowFlag, 1)
                                .map(new Function<DefinitionList, List<DefinitionList.Definition>>() {
                                    @Override
                                    public List<DefinitionList.Definition> apply(DefinitionList definitionList) throws Exception {
                                        // A missing or empty definition list becomes a
                                        // PlayException, which reaches the subscriber's
                                        // onSafeError instead of producing a LiveStreamData.
                                        if (definitionList.getDefinitions() == null || definitionList.getDefinitions().size() ==
                                                0) {
                                            throw new PlayException();
                                        }

                                        // Formats are tried in the order FLV, then RTMP, then
                                        // M3U8, and only the first format with any entry is kept.
                                        // For example, a list holding two RTMP entries and one
                                        // M3U8 entry yields just the two RTMP entries. A list
                                        // containing none of the three formats yields an empty
                                        // list, not an error.
                                        List<DefinitionList.Definition> definitions = new ArrayList<>();
                                        for (DefinitionList.Definition definition : definitionList.getDefinition()) {
                                            if (DefinitionList.Format.FLV.equals(definition.getExt())) {
                                                definitions.add(definition);
                                            }
                                        }
                                        if (definitions.size() == 0) {
                                            for (DefinitionList.Definition definition : definitionList.getDefinition()) {
                                                if (DefinitionList.Format.RTMP.equals(definition.getExt())) {
                                                    definitions.add(definition);
                                                }
                                            }
                                        }
                                        if (definitions.size() == 0) {
                                            for (DefinitionList.Definition definition : definitionList.getDefinition()) {
                                                if (DefinitionList.Format.M3U8.equals(definition.getExt())) {
                                                    definitions.add(definition);
                                                }
                                            }
                                        }
                                        return definitions;
                                    }
                                })
                                .map(new Function<List<DefinitionList.Definition>, LiveStreamData>() {
                                    @Override
                                    public LiveStreamData apply(List<DefinitionList.Definition> definitions) throws
                                            Exception {
                                        LiveStreamData liveStreamData = new LiveStreamData();
                                        liveStreamData.setDefinitionList(definitions);
                                        // The player config is looked up by room id and request
                                        // type from the shared PlayerConfigManager singleton.
                                        liveStreamData.setLzPlayerConfig(PlayerConfigManager.getInstance().getPlayerConfig
                                                (params.roomId,
                                                        params.requestType));
                                        return liveStreamData;
                                    }
                                })
                                .map(new Function<LiveStreamData, LiveStreamData>() {
                                    @Override
                                    public LiveStreamData apply(LiveStreamData liveStreamData) throws Exception {
                                        // The elapsed time is measured from when PlayParams was
                                        // constructed, so it also covers the flow-card step; for
                                        // example, a startTime of 1000 and a current time of 1350
                                        // stores 350 ms.
                                        liveStreamData.setRequestTime(System.currentTimeMillis() - params.startTime);
                                        return liveStreamData;
                                    }
                                });
                    }
                });
    }

    public SafeSubscriber<LiveStreamData> createCallback(final PlayParams params, final PlayCallback callback) {
        return new SafeSubscriber<LiveStreamData>() {
            @Override
            public void onSafeNext(LiveStreamData data) {
                // The base class is notified first; the caller's callback is optional and is
                // skipped when null.
                super.onSafeNext(data);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onSafeError(Throwable throwable) {
                super.onSafeError(throwable);
                // Errors are printed and then forwarded, including the PlayException raised for an
                // empty definition list.
                throwable.printStackTrace();
                if (callback != null) {
                    callback.onError(throwable);
                }
            }

        };
    }

    public static class PlayParams extends InviteRequest {

        /**
         * Captured when the params object is created, which makes it the reference point for the
         * request time on the result; reusing an instance makes the measured time keep growing.
         */
        private long startTime = System.currentTimeMillis();
        private int requestType;

        /**
         * requestType is passed to PlayerConfigManager to choose the player config for the room.
         */
        public PlayParams(int requestType) {
            this.requestType = requestType;
        }
    }

    public class PlayException extends Exception {
    }

    public interface PlayCallback extends UseCaseCallback {
        void onSuccess(LiveStreamData data);

        void onError(Throwable throwable);
    }
}
