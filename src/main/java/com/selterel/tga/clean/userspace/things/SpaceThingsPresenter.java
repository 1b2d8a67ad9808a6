package com.selterel.tga.clean.userspace.things;

import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.entity.clean.spacething.Discover;
import com.selterel.basedomain.entity.clean.spacething.LiveInfo;
import com.selterel.basedomain.entity.clean.spacething.SpaceThingsEntity;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.base.mvp.ListView;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.utils.android.LogUtil2;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A user's space posts a page at a time (with the user's live room as the list's header while on air), and the
 * signed-in user's delete and like of a post.
 */
public class SpaceThingsPresenter extends ListPresenter<SpaceThingsPresenter.SpaceThingsView> {

    private final PersonalRepository repository;
    private final UserCache userCache;
    private int pageIndex;

    public SpaceThingsPresenter(SpaceThingsView view, PersonalRepository repository, UserCache userCache) {
        this.repository = repository;
        this.userCache = userCache;
        attachView(view);
    }

    public UserInfoBean getUserAccount() {
        return userCache.getAccount();
    }

    /** Shows a page already at hand (none: nothing to show until the list loads). */
    public void initSpaceThings(SpaceThingsEntity entity, boolean refresh) {
        if (entity == null || !isViewAttached()) return;
        view.showLiveHeader(entity.getLive_info());
        List<Discover> things = entity.getDiscovers() == null ? new ArrayList<Discover>() : entity.getDiscovers();
        view.onDataLoaded(things, refresh);
        view.setHasMore(things.size() >= view.getPageSize());
    }

    /** refresh loads the first page again; otherwise the next page is appended. */
    public void loadSpaceThings(final boolean refresh, int userId) {
        final int page = refresh ? 0 : pageIndex + 1;
        final int pageSize = isViewAttached() ? view.getPageSize() : 20;
        addSubscription(repository.getSpaceThings(userId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SpaceThingsEntity>() {
                    @Override
                    public void call(SpaceThingsEntity entity) {
                        pageIndex = page;
                        initSpaceThings(entity, refresh);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil2.error(throwable);
                        if (isViewAttached()) view.onDataError(null, throwable, refresh);
                    }
                }));
    }

    public void deleteThing(int thingId) {
        addSubscription(repository.deleteSpaceThing(thingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil2.error(throwable);
                    }
                }));
    }

    /** selected: the like button's state after the tap (liked). */
    public void likeThing(boolean selected, int thingId) {
        addSubscription(repository.likeSpaceThing(thingId, selected ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil2.error(throwable);
                    }
                }));
    }

    /** The posts list: pages of posts and the owner's live room on top. */
    public interface SpaceThingsView extends ListView {

        /** null: the owner is off air, no header. */
        void showLiveHeader(LiveInfo liveInfoEntity);
    }
}
