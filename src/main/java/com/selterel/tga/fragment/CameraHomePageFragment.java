/*
 * A camera list page whose presenter is built from an externally supplied CameraDataSource instead
 * of a game id. setDataSource must be called before initContent runs createLoader.
 */
package com.selterel.tga.fragment;

import com.selterel.tga.callback.CameraDataSource;
import com.selterel.tga.paging.presenter.CameraHomePresenter;
import com.selterel.tga.paging.presenter.CameraPresenter;

public class CameraHomePageFragment extends CameraPageFragment{

    private CameraDataSource dataSource;
    private CameraHomePresenter presenter;

    public void setDataSource(CameraDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected CameraPresenter createLoader() {
        presenter = new CameraHomePresenter();
        // If the data source has not been set yet, the presenter receives null here.
        presenter.setDataSource(dataSource);
        return presenter;
    }
}
