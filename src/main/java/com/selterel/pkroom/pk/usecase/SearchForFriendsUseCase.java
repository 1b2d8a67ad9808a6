/*
 * Searches for friends by text through the PK API and turns the server's host entries into
 * BeInvitedFriendEntity objects for a callback. searchForFriends uses flatMap to unwrap the
 * response into a single list. map then copies each entry's avatar, user id, nickname and invite
 * status into a new entity, keeping the server's order. buildObservable and buildSubscriber cast
 * the generic request and callback to this class's types, and createObserver forwards the
 * resulting list or any error.
 */
package com.selterel.pkroom.pk.usecase;

import android.text.TextUtils;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livenet.api.PkApi;
import com.selterel.livenet.bean.BaseBean;
import com.selterel.livenet.bean.BeInvitedFriendEntity;
import com.selterel.livenet.bean.PkSearchResultEntity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchForFriendsUseCase extends UseCase {

    public static class SearchForFriendsReq extends GiftListRequest implements Serializable {
        /**
         * Sent as the search text unchanged; no trimming or emptiness check is done here.
         */
        public String content;

        public SearchForFriendsReq(String content) {
            this.content = content;
        }
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest req, UseCaseCallback callback) {
        return createObserver((SearchForFriendsReq) req, (SearchForFriendsUseCase.Callback) callback);
    }

    @Override
    public Observable buildObservable(GiftListRequest req, UseCaseCallback callback) {
        return searchForFriends((SearchForFriendsReq)req, (SearchForFriendsUseCase.Callback) callback);
    }


    public interface Callback extends UseCaseCallback {

        void onSuccess(List<BeInvitedFriendEntity> data);

        void onError(Throwable e);
    }



    public Observable<List<BeInvitedFriendEntity>> searchForFriends(SearchForFriendsReq req, final SearchForFriendsUseCase.Callback callback) {
        return ApiProvider.getInstance().create(PkApi.class).searchFriends(req.content)
                .flatMap(new Function<BaseBean<PkSearchResultEntity>,  Observable<List<PkSearchResultEntity.SearchHostEntity>>>() {
                    @Override
                    public Observable<List<PkSearchResultEntity.SearchHostEntity>> apply(BaseBean<PkSearchResultEntity> bean) throws Exception {
                        // A null response or null data yields one empty list, so the caller gets
                        // onSuccess with no entries rather than an error.
                        if (bean != null && bean.getData() != null) {
                            // fromArray is given a single List argument, so it emits that whole
                            // list as one item, not its elements one by one.
                            return Observable.fromArray(bean.getData().getSearchResult());
                        }
                        return Observable.fromArray(new ArrayList());
                    }
                })
                    .map(new Function<List<PkSearchResultEntity.SearchHostEntity>, List<BeInvitedFriendEntity>>() {
                        @Override
                        public List<BeInvitedFriendEntity> apply(List<PkSearchResultEntity.SearchHostEntity> entities) throws Exception {
                            List<BeInvitedFriendEntity> friends = new ArrayList<>();

                            // Each entry becomes exactly one friend, so the output list has the
                            // same size and order as the search result.
                            for (PkSearchResultEntity.SearchHostEntity entity : entities) {
                                BeInvitedFriendEntity friendEntity = new BeInvitedFriendEntity();
                                friendEntity.setAvatar(entity.getHostAvatar());

                                // A null or empty id leaves uid unset. Any other text must parse
                                // as a long: for example "1024" becomes 1024L, while "abc" throws
                                // NumberFormatException, which ends the stream and reaches
                                // callback.onError.
                                if (!TextUtils.isEmpty(entity.getUserId())) {
                                    friendEntity.setUid(Long.parseLong(entity.getUserId()));
                                }
                                friendEntity.setUsername(entity.getNickName());
                                friendEntity.setInviteStatus(entity.getInviteStatus());
                                friends.add(friendEntity);
                            }


                            return friends;
                        }
                    });
    }

    public SafeSubscriber<List<BeInvitedFriendEntity>> createObserver(final SearchForFriendsReq req, final SearchForFriendsUseCase.Callback callback) {
        return new SafeSubscriber<List<BeInvitedFriendEntity>>() {

            @Override
            public void onSafeNext(List<BeInvitedFriendEntity> d) {
                super.onSafeNext(d);
                if (callback != null) {
                    callback.onSuccess(d);
                }
            }

            @Override
            public void onSafeError(Throwable e) {
                super.onSafeError(e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        };
    }
}
