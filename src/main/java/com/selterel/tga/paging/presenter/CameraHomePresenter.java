package com.selterel.tga.paging.presenter;

import com.selterel.tga.callback.CameraDataSource;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.net.bean.entity.CameraHomeBean;
import com.selterel.tga.net.bean.entity.CameraLiveBean;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * The phone-camera home: its first page comes with the game tabs, handed to the tabbed page (the data
 * source); later pages are every game's lives.
 */
public class CameraHomePresenter extends CameraPresenter {

    private CameraDataSource dataSource;

    public CameraHomePresenter() {
        super(0);
    }

    public void setDataSource(CameraDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable<List<CameraLiveBean>> load(int offset, int limit) {
        if (offset > 0) {
            return super.load(offset, limit);
        }
        // the tabs go to the page on the main thread
        return ApiClient.getInstance().getCameraHome(limit)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<CameraHomeBean, List<CameraLiveBean>>() {
                    @Override
                    public List<CameraLiveBean> call(CameraHomeBean home) {
                        if (home.data == null) {
                            return toLives(null);
                        }
                        if (dataSource != null && home.data.tabs != null) {
                            dataSource.setTabs(home.data.tabs);
                        }
                        return toLives(home.data.streams == null ? null : home.data.streams.items);
                    }
                });
    }
}
