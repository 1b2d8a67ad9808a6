package com.selterel.tga.clean.liveroom.guard;

import com.selterel.basedomain.entity.clean.GuardEntity;
import com.selterel.basedomain.entity.clean.UserGuardTypeEntity;
import com.selterel.livearch.rx.ComposeTransformer;
import com.selterel.livecore.domain.usecase.guard.GuardUseCase;
import com.selterel.livecore.domain.usecase.req.GuardListRequest;
import com.selterel.livenet.bean.RoomAllGuardBean;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.data.cache.UserCache;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads a room's guards page by page (guard/roomlist, online guards first) and the signed-in
 * user's own guard in the room: the user's entry in that list, none when the user is not in it.
 */
public class GuardPresenter extends ListPresenter<GuardListContract> {

    private final UserCache userCache;
    private final GuardUseCase guardUseCase = new GuardUseCase();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private int page;
    /** 1 when the user holds a guard in the room, else 0. */
    private int guardFlag;

    public GuardPresenter(GuardListContract view, UserCache userCache) {
        this.userCache = userCache;
        attachView(view);
    }

    /** The first page when refresh is true, else the page after the last one loaded. */
    public void loadGuardList(int roomId, final boolean refresh) {
        if (!isViewAttached()) {
            return;
        }
        final int pageSize = view.getPageSize();
        final int next = refresh ? 1 : page + 1;
        disposables.add(guardUseCase.buildObservable(request(roomId, next, pageSize), null)
                .compose(new ComposeTransformer<List<RoomAllGuardBean.GuardUserInfo>>())
                .subscribe(guards -> {
                    if (isViewAttached()) {
                        page = next;
                        List<GuardEntity> list = new ArrayList<>();
                        for (RoomAllGuardBean.GuardUserInfo info : guards) {
                            GuardEntity entity = new GuardEntity();
                            entity.setUserId(info.getUserId());
                            entity.setUserName(info.getUserName());
                            entity.setAvatar(info.getAvatar());
                            list.add(entity);
                        }
                        view.onDataLoaded(list, refresh);
                        view.setHasMore(guards.size() >= pageSize);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        view.onDataError(null, throwable, refresh);
                    }
                }));
    }

    /** The signed-in user's guard type in the room (0 for none). */
    public void loadUserGuardType(int roomId) {
        disposables.add(guardUseCase.buildObservable(request(roomId, 1, 200), null)
                .compose(new ComposeTransformer<List<RoomAllGuardBean.GuardUserInfo>>())
                .subscribe(guards -> {
                    UserGuardTypeEntity type = new UserGuardTypeEntity(false, 0);
                    if (isLogin()) {
                        for (RoomAllGuardBean.GuardUserInfo info : guards) {
                            if (userCache.isCurrentUser(String.valueOf(info.getUserId()))) {
                                type = new UserGuardTypeEntity(info.isYearGuard(), info.getType());
                                break;
                            }
                        }
                    }
                    if (isViewAttached()) {
                        view.showGuardInfo(type);
                    }
                }, Throwable::printStackTrace));
    }

    private static GuardListRequest request(int roomId, int page, int pageSize) {
        GuardListRequest request = new GuardListRequest();
        request.setRoomId(roomId);
        request.setPage(page);
        request.setPageSize(pageSize);
        return request;
    }

    public void setGuardFlag(int guardFlag) {
        this.guardFlag = guardFlag;
    }

    public boolean isLogin() {
        return userCache.isLogin();
    }

    @Override
    public void detachView() {
        disposables.clear();
        super.detachView();
    }
}
