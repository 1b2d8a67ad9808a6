/*
 * Uploads an avatar like the activity version, but as a fragment with its own selection panel of
 * camera, album and cancel actions. Clicks go to onClick, which asks PicPicker for a picture or
 * reports a cancel. Once openPicker has set the callback, a picked path goes to presenter.upload.
 * The presenter drives showLoading, onUploadSuccess and onUploadError, and each outcome is passed
 * on to the optional ResultListener set by the host.
 */
package com.selterel.account.edit.avatar;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.account.base.fragment.BaseMvpFragment;
import com.selterel.account.base.presenter.BasePresenter;
import com.selterel.account.di.component.AvatarResult;
import com.selterel.account.di.factory.PresenterFactoryFragment;
import com.selterel.account.edit.picpick.PicPicker;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;

/**
 * 头像上传
 */
public class UploadAvatarFragment extends BaseMvpFragment implements AvatarView {

    @BindView(R.id.ll_selection)
    LinearLayout llSelection;

    /**
     * Optional; every call on it is null-checked, so without a listener the outcomes show only as
     * dialogs and toasts.
     */
    private ResultListener resultListener;

    AvatarPresenter presenter;

    PicPicker picPicker;

    @Override
    protected void initViews() {

    }

    @Override
    public AvatarResult createComponent(PresenterFactoryFragment factory) {
        return buildPresenter(factory);
    }

    @Override
    public BasePresenter createPresenter() {
        // Null until buildPresenter has run.
        return getAvatarPresenter();
    }

    @Override
    protected int getLayoutId() {
        return com.selterel.account.R.layout.ac_fragment_uploadavatar;
    }

    /**
     * Builds the component from the fragment's factory with a 160 by 160 module and the host
     * activity, then injects presenter and picker into this fragment.
     */
    public AvatarComponent buildPresenter(PresenterFactoryFragment factory) {
        AvatarComponent component = factory.plus(new AvatarModule(getActivity(), new int[]{160, 160}));
        component.inject(this);
        return component;
    }

    public void openPicker(){
        picPicker.setCallback(new PicPicker.PicCallback() {
            @Override
            public void onPicked(String path) {
                presenter.upload(path);
            }
        });
    }

    public AvatarPresenter getAvatarPresenter() {
        return presenter;
    }

    @Override
    public void showLoading() {
        // The selection panel is hidden once an upload starts. An error shows it again, so another
        // picture can be picked.
        llSelection.setVisibility(View.GONE);
        DialogUtil.showLoading(getActivity(), null, false);
    }

    @Override
    public void onUploadSuccess(String msg) {
        DialogUtil.dismiss();
        // An empty or null message shows no toast.
        if(!TextUtils.isEmpty(msg)) DialogUtil.showToast(getActivity(), msg);
        if (resultListener != null) resultListener.onSuccess();
    }

    @Override
    public void onUploadError(String msg) {
        DialogUtil.dismiss();
        llSelection.setVisibility(View.VISIBLE);
        DialogUtil.showToast(getActivity(), msg);
        if(resultListener != null)resultListener.onError();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results sent to this fragment are forwarded to the picker.
        picPicker.handleActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.llView, R.id.tv_camera, R.id.tv_album, R.id.tv_cancel})
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.selterel.account.R.id.tv_camera) {
            picPicker.openCamera();
        } else if (id == com.selterel.account.R.id.tv_album) {
            picPicker.openAlbum();
        } else if (id == com.selterel.account.R.id.tv_cancel || id == com.selterel.account.R.id.llView) {
            if(resultListener != null)resultListener.onCancel();
        }

    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Told the outcome: onSuccess after an upload, onError after a failed upload, onCancel when
     * cancel or the outer area is tapped.
     */
    public interface ResultListener{
        void onSuccess();
        void onError();
        void onCancel();
    }

    public interface ClickCallback {
        void onClick();
    }
}
