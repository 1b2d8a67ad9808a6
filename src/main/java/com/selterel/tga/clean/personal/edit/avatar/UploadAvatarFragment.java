/*
 * Fragment with a camera, album and cancel selection panel for changing the avatar. openPicker
 * registers a callback that uploads the picked path through the presenter. While the upload loads,
 * the panel is hidden. An error brings it back and shows the message, and success dismisses the
 * dialog and shows a non-empty url. Each outcome and each cancel tap is reported to the optional
 * UploadCallback.
 */
package com.selterel.tga.clean.personal.edit.avatar;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.MvpFragment;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.picpicker.ImagePicker;

public class UploadAvatarFragment extends MvpFragment implements UploadView {
    UploadPresenter presenter;
    ImagePicker picker;

    @BindView(R.id.ll_selection)
    LinearLayout llSelection;
    private UploadCallback callback;

    @Override
    public void initComponent() {
        // Fills this fragment through buildSubComponent before createPresenter returns the
        // presenter field.
        buildSubComponent().inject(this);
    }

    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }


    @Override
    protected void initData() {

    }

    public void openPicker() {
        picker.pick(new ImagePicker.PickCallback() {
            @Override
            public void onPicked(String path) {
                presenter.uploadAvatar(path);
            }
        });
    }

    public UploadPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_uploadavatar;
    }

    @Override
    public void showLoading() {
        // The panel stays hidden after success; only onUploadError makes it visible again.
        llSelection.setVisibility(View.GONE);
        DialogUtil.showLoading(getActivity(), null, false);
    }

    @Override
    public void onUploadSuccess(String url) {
        DialogUtil.dismiss();
        // An empty or null url skips the message and still reports success.
        if (!TextUtils.isEmpty(url)) {
            DialogUtil.showMessage(getActivity(), url);
        }
        // callback is optional; when none was set, the outcome is only shown on screen.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onUploadError(String msg) {
        DialogUtil.dismiss();
        llSelection.setVisibility(View.VISIBLE);
        DialogUtil.showMessage(getActivity(), msg);
        if (callback != null) {
            callback.onFailure();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the picker only through this forward, whatever their requestCode.
        picker.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.llView, R.id.tv_camera, R.id.tv_album, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on the background view and the cancel button both fall through to onCancel.
            case R.id.llView:
            case R.id.tv_cancel:
                if (callback != null) {
                    callback.onCancel();
                }
                break;
            case R.id.tv_camera:
                picker.takePhoto();
                break;
            case R.id.tv_album:
                picker.chooseAlbum();
                break;
            default:
                break;
        }
    }

    /**
     * Null is accepted and turns the notifications off.
     */
    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public interface ActionListener {
        void onAction();
    }

    /**
     * onSuccess or onFailure follows each upload result; onCancel follows a background or cancel
     * tap.
     */
    public interface UploadCallback {
        void onSuccess();

        void onFailure();

        void onCancel();
    }
}
