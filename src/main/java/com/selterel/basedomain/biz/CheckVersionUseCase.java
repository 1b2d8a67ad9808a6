package com.selterel.basedomain.biz;

import android.content.Context;

import com.selterel.basedomain.biz.base.BaseParam;
import com.selterel.basedomain.biz.base.BaseUseCase;
import com.selterel.basedomain.biz.base.UseCaseCallback;
import com.selterel.basedomain.entity.clean.NewVersionInfo;
import com.selterel.basedomain.repository.DataRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.utils.android.BuildInfoProvider;

import rx.Observable;
import rx.Subscriber;

/**
 * Asks the server whether a newer version than the installed one is out, for the installed
 * version code and channel; the answer (update or not) or the failure goes to the callback.
 */
public class CheckVersionUseCase extends BaseUseCase {

    private final Context context;

    public CheckVersionUseCase(DataRepository repository, Context context) {
        super(repository);
        this.context = context.getApplicationContext();
    }

    public void checkVersion(BaseParam param, Callback callback) {
        execute(param, callback);
    }

    @Override
    public Observable buildObservable(BaseParam params, UseCaseCallback callback) {
        String code = String.valueOf(BuildInfoProvider.getBuildInfo(context).get("versionCode"));
        return ((DataRepository) dataRepository).checkVersion(code, BuildInfoProvider.getChannel(context));
    }

    @Override
    public Subscriber buildSubscriber(BaseParam params, final UseCaseCallback callback) {
        return new DefaultSubscriber<NewVersionInfo>() {
            @Override
            public void onResult(NewVersionInfo info) {
                if (callback == null) return;
                if (info == null) {
                    ((Callback) callback).onVersionCheckFailed();
                } else {
                    ((Callback) callback).onVersionChecked(info);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (callback != null) ((Callback) callback).onVersionCheckFailed();
            }
        };
    }

    public interface Callback extends UseCaseCallback {
        void onVersionChecked(NewVersionInfo newVersionInfo);

        void onVersionCheckFailed();
    }
}
