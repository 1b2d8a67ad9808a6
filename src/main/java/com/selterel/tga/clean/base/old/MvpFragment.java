/*
 * Ties dependency injection and an MVP presenter to the fragment lifecycle. onCreate builds the
 * component from the application component and a FragmentModule, then creates the presenter and
 * attaches this fragment as its view. The presenter outlives each view: onDestroyView detaches it
 * and sets viewDestroyed, the next onViewCreated reattaches it, and the component is dropped only
 * in onDestroy. Subclasses must themselves implement V, because the fragment is cast to V when
 * attached.
 */
package com.selterel.tga.clean.base.old;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.base.mvp.MvpView;
import com.selterel.tga.clean.base.rx.RxFragment;
import com.selterel.tga.clean.di.component.FragmentComponent;
import com.selterel.tga.clean.di.component.HasComponent;
import com.selterel.tga.clean.di.module.FragmentModule;

import java.util.ArrayList;

public abstract class MvpFragment<C extends FragmentComponent, V extends MvpView, P extends MvpPresenter<V>>
        extends RxFragment implements HasComponent<C> {

    protected C component;
    protected P presenter;

    private ArrayList<MvpPresenter> presenters = new ArrayList<>();

    private boolean viewDestroyed;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The component is built before super.onCreate and before createPresenter, so
        // createPresenter can already read component.
        injectComponent();

        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView((V) this);
    }

    private void injectComponent() {
        this.component = createComponent(
                App.getInstance().getAppComponent().plus(new FragmentModule(this))
        );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On the first view the flag is false because onCreate already attached the presenter;
        // only views recreated after onDestroyView trigger a reattach.
        if (viewDestroyed) {
            presenter.attachView((V) this);
            viewDestroyed = false;
        }
    }

    protected abstract P createPresenter();

    /**
     * 逐个移除并解绑已加入的 presenter
     */
    private void detachPresenters() {
        // The size is read once and index 0 is removed on each pass, so the list is emptied front
        // to back; an empty list skips the loop.
        int len = presenters.size();
        for (int i = 0; i < len; i++) {

            MvpPresenter presenter = presenters.remove(0);

            presenter.detachView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is created only in onCreate; here it is detached together with the view,
        // and onViewCreated attaches it again to a new view.
        presenter.detachView();
        viewDestroyed = true;
        detachPresenters();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The component lives from onCreate to here, longer than any single view.
        component = null;
    }


}
