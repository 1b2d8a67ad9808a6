/*
 * Presenter for paged lists that passes each loaded page to the MvpListView. A ListHelper sized by
 * the view's page size decides whether more pages remain. On failure the helper is reset and the
 * view's load-more state is ended.
 */
package com.selterel.livearch.presenter;

import androidx.lifecycle.LifecycleRegistry;

import com.selterel.livearch.utils.ListHelper;
import com.selterel.livearch.view.MvpListView;

import java.util.List;

public class MvpListPresenter<T, V extends MvpListView> extends BasePresenter<V> {

    /**
     * Field initializers run after the super constructor returns, so getView() here sees what
     * LifecyclePresenter stored from the constructor argument.
     */
    protected ListHelper listHelper = new ListHelper(getView().getPageSize());

    public MvpListPresenter(LifecycleRegistry registry, V view) {
        super(registry, view);
    }

    public void showList(boolean isRefresh, List<T> list) {
        showList(isRefresh, list, false);
    }

    public void showList(boolean isRefresh, List<T> list, boolean isLoadAll) {
        if (getView() == null) {
            return;
        }
        boolean hasMore = listHelper.checkHasMore(list);
        // With isLoadAll the hasMore flag is still computed through the helper but is not sent to
        // the view.
        if (!isLoadAll) {
            getView().setHasMore(hasMore);
        }
        getView().onLoadSuccess(filterList(list, isRefresh), isRefresh);
    }

    public void showError(Throwable throwable, boolean isRefresh) {
        if (getView() != null) {
            // The helper is reset before the view is told. The view gets onLoadMoreEnd first,
            // then onLoadFailure.
            listHelper.reset();
            getView().onLoadMoreEnd();
            getView().onLoadFailure(null, throwable, isRefresh);
        }
    }

    /**
     * Hook for subclasses; by default the page passes through unchanged.
     */
    protected List<T> filterList(List<T> t, boolean isRefresh) {
        return t;
    }

}
