package com.selterel.tga.clean.search.searchresult;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.selterel.basedomain.entity.clean.BaseListItem;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.basedomain.entity.clean.search.SearchBean;
import com.selterel.basedomain.entity.clean.search.SearchResult;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The result screen's presenter: searches a keyword (the first page of hosts, live rooms and pretty
 * numbers; the recommended rooms when nothing matched) and suggests keywords for what is being typed.
 */
public class SearchResultPresenter extends BasePresenter2<SearchResultView> {

    /** The first page's size, as many as a result tab shows (SearchResultFragment.maxResults). */
    private static final int FIRST_PAGE = 30;

    private final HomeRepository repository;
    private Subscription associating;

    public SearchResultPresenter(SearchResultView view, HomeRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    public void search(final String keyword) {
        if (isViewAttached()) {
            getView().showLoading(true);
        }
        addSubscription(repository.search(keyword, 0, FIRST_PAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!isViewAttached()) return;
                    BaseListItem<SearchBean> host = page(result == null ? null : result.getHost());
                    BaseListItem<SearchBean> room = page(result == null ? null : result.getRoom());
                    BaseListItem<SearchBean> pretty = page(result == null ? null : result.getPretty());
                    if (host.getItems().isEmpty() && room.getItems().isEmpty() && pretty.getItems().isEmpty()) {
                        loadRecommend();
                    } else {
                        getView().showSearchResult(keyword, host, room, pretty);
                        getView().onSearchComplete();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().onError(0, throwable.getMessage());
                    }
                }));
    }

    private void loadRecommend() {
        addSubscription(repository.searchRecommend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rooms -> {
                    if (!isViewAttached()) return;
                    getView().showRecResult(rooms == null ? new ArrayList<SuipaiStream>() : rooms);
                    getView().onSearchComplete();
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().onError(1, throwable.getMessage());
                    }
                }));
    }

    /** Suggestions for the typed input, the typed part in bold; a newer input replaces an older request. */
    public void onInputChanged(CharSequence input) {
        final String filter = input.toString();
        if (associating != null) {
            associating.unsubscribe();
        }
        associating = repository.searchAssociate(filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(words -> {
                    if (!isViewAttached()) return;
                    List<SpannableStringBuilder> builders = new ArrayList<>();
                    if (words != null) {
                        for (String word : words) {
                            SpannableStringBuilder builder = new SpannableStringBuilder(word);
                            int at = word.indexOf(filter);
                            if (at >= 0) {
                                builder.setSpan(new StyleSpan(Typeface.BOLD), at, at + filter.length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            builders.add(builder);
                        }
                    }
                    getView().showAssociateWords(builders, filter, !builders.isEmpty());
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().onAssociateError(throwable, true);
                    }
                });
        addSubscription(associating);
    }

    private static BaseListItem<SearchBean> page(BaseListItem<SearchBean> item) {
        if (item == null) {
            item = new BaseListItem<>();
        }
        if (item.getItems() == null) {
            item.setItems(new ArrayList<SearchBean>());
        }
        return item;
    }
}
