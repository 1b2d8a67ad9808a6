package com.selterel.tga.clean.personal.edit.area;

import com.selterel.basedomain.entity.clean.AreaBean;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.event.AreaChangedEvent;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.utils.android.StringUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Lists the provinces, or the cities of one province, and saves a picked city as the signed-in
 * user's area (on the server and in the user cache).
 */
public class ChooseAreaPresenter extends ListPresenter<AreaView> {

    /** The level of a picked city in the AreaEvent. */
    public static final int TYPE_CITY = 2;

    private final PersonalRepository repository;
    private final UserCache userCache;
    private final Map<String, String> codes = new LinkedHashMap<>();
    private String province;

    public ChooseAreaPresenter(AreaView view, PersonalRepository repository, UserCache userCache) {
        this.repository = repository;
        this.userCache = userCache;
        attachView(view);
    }

    public void loadAreas(final String province) {
        this.province = province;
        addSubscription(repository.getAreas(province)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<AreaBean>>() {
                    @Override
                    public void call(List<AreaBean> areas) {
                        List<String> names = new ArrayList<>();
                        codes.clear();
                        for (AreaBean area : areas) {
                            codes.put(area.getName(), area.getCode());
                            names.add(area.getName());
                        }
                        if (!isViewAttached()) return;
                        view.renderList(names, false);
                        if (province != null) {
                            view.addFootView();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            view.onLoadError(null, throwable, false);
                        }
                    }
                }));
    }

    public void saveArea(final String city) {
        addSubscription(repository.saveArea(codes.get(city))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AreaBean>() {
                    @Override
                    public void call(AreaBean area) {
                        UserInfoBean user = userCache.getUserInfo();
                        if (user != null) {
                            user.setGeocode(StringUtil.toInt(area.getCode()));
                            userCache.updateUserInfo(user);
                        }
                        EventBus.getDefault().post(new AreaChangedEvent(province, area.getName()));
                        if (isViewAttached()) {
                            view.postAreaEvent(TYPE_CITY, area.getCode(), area.getName());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            view.onLoadError(null, throwable, false);
                        }
                    }
                }));
    }
}
