/*
 * Groups three use cases under one multi view model: host info, host title and sign card. The
 * constructor creates them, together with one live data holder for each result type. bindUseCases
 * ignores the use cases passed to it and always gives the base class these three, so a caller
 * cannot replace them through that method.
 */
package com.selterel.livecore.live.host.head;

import androidx.lifecycle.MutableLiveData;

import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.viewmodel.BaseMultiViewModel;
import com.selterel.livecore.domain.model.HostInfoModel;
import com.selterel.livecore.domain.model.SignCardHostModel;
import com.selterel.livecore.domain.usecase.HostInfoUseCase;
import com.selterel.livecore.domain.usecase.HostSignCardUseCase;
import com.selterel.livecore.domain.usecase.HostTitleUseCase;

public class HostHeadViewModel extends BaseMultiViewModel {

    private HostInfoUseCase hostInfoUseCase;

    private HostTitleUseCase hostTitleUseCase;

    private HostSignCardUseCase signCardUseCase;

    /**
     * Each holder starts empty and is created in the constructor, so it is never null after
     * construction.
     */
    private MutableLiveData<SignCardHostModel> signCardLiveData;

    private MutableLiveData<HostInfoModel> hostInfoLiveData;

    private MutableLiveData<String> titleLiveData;

    public HostHeadViewModel() {
        hostInfoUseCase = new HostInfoUseCase();
        hostTitleUseCase = new HostTitleUseCase();
        signCardUseCase = new HostSignCardUseCase();
        signCardLiveData = new MutableLiveData<>();
        hostInfoLiveData = new MutableLiveData<>();
        titleLiveData = new MutableLiveData<>();
    }

    @Override
    protected void bindUseCases(UseCase... useCases) {
        super.bindUseCases(hostInfoUseCase, hostTitleUseCase, signCardUseCase);
    }
}
