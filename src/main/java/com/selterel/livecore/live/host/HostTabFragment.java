/*
 * Fragment that inflates the host tab layout and acts as the HostView for a HostTabPresenter bound
 * to its own lifecycle.
 */
package com.selterel.livecore.live.host;

import com.selterel.livearch.fragment.MvpFragment;
import com.selterel.livearch.presenter.Presenter;
import com.selterel.livecore.R;

public class HostTabFragment extends MvpFragment implements HostView{


    @Override
    protected Presenter createPresenter() {
        return createHostTabPresenter();
    }

    public static HostTabFragment newInstance(){
        return new HostTabFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_host_tab;
    }

    /**
     * Protected factory that createPresenter delegates to, so a subclass can supply a different
     * presenter.
     */
    protected HostTabPresenter createHostTabPresenter(){
        return new HostTabPresenter(getLifecycle(),this);
    }
}
