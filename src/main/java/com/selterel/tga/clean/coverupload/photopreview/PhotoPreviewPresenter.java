package com.selterel.tga.clean.coverupload.photopreview;

import android.util.Base64;

import com.selterel.basedata.net.api.CoverApi;
import com.selterel.basedomain.entity.clean.CoverItem;
import com.selterel.basedomain.entity.clean.CoverUserInfo;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The host's room covers: loads the PC and mobile covers with their review state and lock, uploads a picked
 * picture as one of them, and hands the new ones in for review.
 */
public class PhotoPreviewPresenter extends BasePresenter2<PhotoPreviewView> {

    private final CoverApi api;

    public PhotoPreviewPresenter(PhotoPreviewView view, CoverApi api) {
        this.view = view;
        this.api = api;
    }

    /** Nothing is handed in until a new cover is uploaded. */
    public void prepare() {
        if (view != null) {
            view.setSubmitEnabled(false);
        }
    }

    public void loadCovers() {
        addSubscription(api.getCovers().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<CoverUserInfo>() {
                    @Override
                    public void onResult(CoverUserInfo info) {
                        List<CoverItem> list = new ArrayList<>();
                        list.add(item(0, info.getPc(), info.getPc_status(), info.isPc_in_cd(), info.getPc_remain()));
                        list.add(item(1, info.getMobile(), info.getMobile_status(), info.isMobile_in_cd(), info.getMobile_remain()));
                        if (view != null) {
                            view.onCoversLoaded(list);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (view != null) {
                            view.onCoversLoaded(null);
                        }
                    }
                }));
    }

    private static CoverItem item(int tag, String url, int status, boolean inCd, long remain) {
        CoverItem item = CoverItem.newUserItem(url, status);
        item.setTag(tag);
        item.setLock(inCd);
        item.setLockTimeMills(System.currentTimeMillis() + remain * 1000);
        return item;
    }

    /** type 0 the PC cover, 1 the mobile one; path the picked (cropped) picture. */
    public void uploadCover(final String path, final int type) {
        addSubscription(Observable.just(path)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String file) {
                        try (InputStream in = new FileInputStream(file)) {
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }
                })
                .flatMap(new Func1<String, Observable<CoverUserInfo>>() {
                    @Override
                    public Observable<CoverUserInfo> call(String image) {
                        return api.uploadCover(type, image);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<CoverUserInfo>() {
                    @Override
                    public void onResult(CoverUserInfo info) {
                        if (view != null) {
                            view.onCoverUploaded(type, type == 0 ? info.getPc() : info.getMobile(), System.currentTimeMillis());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast("封面上传失败");
                    }
                }));
    }

    /** The uploaded covers go to review; the page closes telling whether the room may go live. */
    public void submit() {
        addSubscription(api.submit().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<CoverUserInfo>() {
                    @Override
                    public void onResult(CoverUserInfo info) {
                        if (view != null) {
                            view.setCanOpen(info.getPc() != null && !info.getPc().isEmpty()
                                    && info.hasPcPass() != CoverUserInfo.NOT_PASS);
                            view.finish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (view != null) {
                            view.setCanOpen(false);
                            view.setSubmitEnabled(true);
                        }
                        DialogUtil.showToast("封面提交失败");
                    }
                }));
    }
}
