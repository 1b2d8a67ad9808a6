package com.selterel.tga.clean.account;

import com.lz.lib.http.base.HttpResult;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Runs an account call off the main thread and answers on it: the data of a success
 * (code 200), or the server's code and message, or -1 and "网络异常" when no answer came.
 */
public final class AccountCall {

    public interface Failure {
        void onFailure(int code, String msg);
    }

    private AccountCall() {
    }

    public static <T> Subscription run(Observable<HttpResult<T>> call, final Action1<T> success, final Failure failure) {
        return call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HttpResult<T>>() {
                    @Override
                    public void call(HttpResult<T> result) {
                        if (result != null && result.getCode() == HttpResult.CODE_SUCCESS) {
                            success.call(result.getData());
                        } else {
                            failure.onFailure(result == null ? -1 : result.getCode(), result == null ? "网络异常" : result.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        failure.onFailure(-1, "网络异常");
                    }
                });
    }
}
