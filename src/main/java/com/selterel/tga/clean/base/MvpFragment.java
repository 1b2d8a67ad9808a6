/*
 * Builds the fragment's dependency component from the app component before super.onCreate, then
 * creates the main presenter and attaches this fragment to it as the view. Views are unbound in
 * onDestroyView and the component is dropped in onDestroy.
 */
package com.selterel.tga.clean.base;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.base.mvp.MvpView;
import com.selterel.tga.clean.base.rx.RxFragment;
import com.selterel.tga.di.component.FragmentComponentFactory;
import com.selterel.tga.di.component.PresenterComponent;
import com.selterel.tga.di.module.FragmentModule;

import java.util.ArrayList;

/**
 * Holds the main presenter plus extra ones added through addPresenter. The extra ones are detached in
 * onDestroyView and the main one in onDestroy.
 */
public abstract class MvpFragment<C extends PresenterComponent, V extends MvpView, P extends MvpPresenter<V>>
        extends RxFragment implements FragmentComponentFactory<C> {

    protected P presenter;
    protected C model;
    private ArrayList<MvpPresenter> presenters = new ArrayList<>();

    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initModel();
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // The unchecked cast needs the subclass to implement V, since this class does not
        // implement MvpView itself.
        presenter.attachView((V) this);
    }

    protected void addPresenter(MvpPresenter presenterToAdd) {
        presenters.add(presenterToAdd);
    }

    private void initModel() {
        model = createFragmentComponent(App.getInstance().getAppComponent().fragmentComponent(new FragmentModule(this)));
    }
    /**
     * 解绑所有presenter
     */
    private void destroyPresenters() {
        // The size is read first and each pass removes the head, so all presenters are detached in
        // the order they were added and the list ends up empty; three presenters mean three
        // passes.
        int size = presenters.size();
        for(int i = 0 ; i < size ; i++ ) {
            MvpPresenter presenter = presenters.remove(0);
            presenter.detachView();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Extra presenters are detached after the framework view teardown, and views are unbound
        // last.
        destroyPresenters();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached here, matching attachView in onCreate.
        presenter.detachView();
        // The component is dropped before the framework's own onDestroy runs.
        this.model = null;
        super.onDestroy();
    }
}
