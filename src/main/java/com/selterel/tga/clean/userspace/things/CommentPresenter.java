package com.selterel.tga.clean.userspace.things;

import com.selterel.basedomain.entity.clean.spacething.ThingComment;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.base.mvp.ListView;
import com.selterel.utils.android.LogUtil2;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A post's comments a page at a time.
 */
public class CommentPresenter extends ListPresenter<CommentPresenter.CommentView> {

    private final PersonalRepository repository;
    private int pageIndex;

    public CommentPresenter(CommentView view, PersonalRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    /** refresh loads the first page again; otherwise the next page is appended. */
    public void loadComments(final boolean refresh, int thingId) {
        if (!isViewAttached()) return;
        final int page = refresh ? 0 : pageIndex + 1;
        final int pageSize = view.getPageSize();
        addSubscription(repository.getThingComments(thingId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ThingComment>>() {
                    @Override
                    public void call(List<ThingComment> comments) {
                        pageIndex = page;
                        if (!isViewAttached()) return;
                        List<ThingComment> items = comments == null ? new ArrayList<ThingComment>() : comments;
                        view.renderList(items, !refresh);
                        view.setHasMore(items.size() >= pageSize);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil2.error(throwable);
                        if (isViewAttached()) view.onLoadError(new ArrayList<ThingComment>(), throwable, !refresh);
                    }
                }));
    }

    /** A post's comments page. */
    public interface CommentView extends ListView {
    }
}
