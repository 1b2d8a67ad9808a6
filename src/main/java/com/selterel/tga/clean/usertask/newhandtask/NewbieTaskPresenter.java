package com.selterel.tga.clean.usertask.newhandtask;

import com.selterel.basedomain.entity.UserTaskBean;
import com.selterel.basedomain.entity.UserTaskDataList;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.ListPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the signed-in user's tasks, keeps them in UserTaskDataList and shows the newbie tab's
 * missions (those with a reward to take first); none left shows the empty page.
 */
public class NewbieTaskPresenter extends ListPresenter<NewbieTaskView> {

    private final PersonalRepository repository;

    @Inject
    public NewbieTaskPresenter(NewbieTaskView view, PersonalRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    public void loadData() {
        view.setLoading(true);
        addSubscription(repository.getUserTasks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserTaskBean>() {
                    @Override
                    public void call(UserTaskBean bean) {
                        if (!isViewAttached()) {
                            return;
                        }
                        UserTaskDataList data = UserTaskDataList.getInstance();
                        data.clear();
                        data.setData(bean);
                        UserTaskDataList.UserTaskData newbie = data.getNewbieTask();
                        List<UserTaskBean.MissionViewModelListBean> missions = newbie == null || newbie.getMissionViewModel() == null
                                ? new ArrayList<UserTaskBean.MissionViewModelListBean>() : newbie.getMissionViewModel();
                        view.renderList(missions, false);
                        if (missions.isEmpty()) {
                            view.showEmpty(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            view.onLoadError(null, throwable, true);
                        }
                    }
                }));
    }

    @Override
    public void onRefresh() {
        loadData();
    }
}
