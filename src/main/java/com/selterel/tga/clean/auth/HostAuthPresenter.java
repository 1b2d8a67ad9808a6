package com.selterel.tga.clean.auth;

import android.text.TextUtils;
import android.util.Base64;

import com.selterel.basedata.net.api.HostAuthApi;
import com.selterel.basedomain.entity.clean.BankListData;
import com.selterel.basedomain.entity.clean.HostAgreement;
import com.selterel.basedomain.entity.clean.HostAuthInfo;
import com.selterel.basedomain.entity.clean.common.History;
import com.selterel.basedomain.entity.clean.common.HistoryData;
import com.selterel.basedomain.entity.clean.common.UploadInfoResult;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * The application to sign as a host: loads the user's application so far with the contracts, the banks, and
 * submits the application.
 */
public class HostAuthPresenter extends BasePresenter2<HostAuthView> {

    private final HostAuthApi api;

    public HostAuthPresenter(HostAuthView view, HostAuthApi api) {
        this.api = api;
        attachView(view);
    }

    public void loadHostAuthInfo() {
        addSubscription(Observable.zip(api.getHistory(), api.getAgreement(), new Func2<HistoryData, HostAgreement, HostAuthInfo>() {
            @Override
            public HostAuthInfo call(HistoryData historyData, HostAgreement agreement) {
                HostAuthInfo info = new HostAuthInfo();
                info.setHistoryData(historyData);
                info.setHostAgreement(agreement);
                return info;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HostAuthInfo>() {
            @Override
            public void call(HostAuthInfo info) {
                if (isViewAttached()) view.onHostAuthInfo(info);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (isViewAttached()) view.onHostAuthInfoError();
            }
        }));
    }

    public void loadBankList() {
        addSubscription(api.getBanks().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BankListData>() {
                    @Override
                    public void call(BankListData banks) {
                        if (isViewAttached()) view.onBankList(banks);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }));
    }

    /**
     * Submits the application: apply is the signing (with bank details and portrait), otherwise the personal
     * details before the identity check.
     */
    public void uploadInfo(HistoryData data, boolean apply) {
        History h = data.getHistory();
        String portrait = null;
        if (!TextUtils.isEmpty(h.getPortrait())) {
            try {
                portrait = Base64.encodeToString(Files.readAllBytes(new File(h.getPortrait()).toPath()), Base64.NO_WRAP);
            } catch (IOException e) {
                view.onUploadError();
                return;
            }
        }
        addSubscription(api.submit(apply ? 1 : 0, data.getSerialNum(), h.getRealname(), h.getIdnum(), h.getQq(),
                h.getGameId(), h.getGameName(), h.getMobile(), h.getBankId(), h.getBankName(), h.getSubBranch(),
                h.getHolder(), h.getBankAccount(), h.getLineNumber(), portrait, h.getContracts())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadInfoResult>() {
                    @Override
                    public void call(UploadInfoResult result) {
                        if (isViewAttached()) view.onUploadResult(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) view.onUploadError();
                    }
                }));
    }
}
