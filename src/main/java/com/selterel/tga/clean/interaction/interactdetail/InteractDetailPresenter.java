package com.selterel.tga.clean.interaction.interactdetail;

import com.selterel.basedomain.biz.InteractUseCase;
import com.selterel.basedomain.entity.clean.interact.InteractBean;
import com.selterel.basedomain.entity.clean.interact.InteractData;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Switches one interaction of the room on or off.
 */
public class InteractDetailPresenter extends BasePresenter2<InteractDetailView> {

    private final InteractUseCase useCase;

    public InteractDetailPresenter(InteractDetailView view, InteractUseCase useCase) {
        this.view = view;
        this.useCase = useCase;
    }

    /** enabled: the interaction's state now; it is switched to the other one. */
    public void changeEnableState(String roomId, final InteractBean bean, final boolean enabled) {
        final boolean enable = !enabled;
        addSubscription(useCase.setEnable(roomId, bean.getHostInteractiveId(), enable).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<InteractData>() {
                    @Override
                    public void onResult(InteractData data) {
                        boolean success = data.getCode() == 0;
                        if (success) {
                            bean.setEnable(enable);
                        }
                        if (view != null) {
                            view.onEnableChanged(success, success ? enable : enabled,
                                    success ? (enable ? "已启用" : "已禁用") : "操作失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (view != null) {
                            view.onEnableChanged(false, enabled, "操作失败");
                        }
                    }
                }));
    }
}
