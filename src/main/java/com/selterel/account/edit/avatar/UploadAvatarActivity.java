/*
 * Lets the user upload an avatar picture from an activity. createComponent builds an
 * AvatarComponent with a 160 by 160 module and injects the presenter and picker into this
 * activity; createPresenter then hands back that injected presenter. Once openPicker has set the
 * callback, a picked path goes to presenter.upload, and the presenter answers through
 * onUploadSuccess or onUploadError.
 */
package com.selterel.account.edit.avatar;

import android.content.Intent;
import android.os.Bundle;

import com.selterel.account.base.activity.MvpActivity;
import com.selterel.account.base.presenter.BasePresenter;
import com.selterel.account.di.component.AvatarResult;
import com.selterel.account.di.factory.ComponentBuilder;
import com.selterel.account.edit.picpick.PicPicker;
import com.selterel.coreviews.dialog.DialogUtil;

/**
 * 头像上传
 */
public class UploadAvatarActivity extends MvpActivity implements AvatarView {

    AvatarPresenter presenter;

    PicPicker picPicker;


    @Override
    public AvatarResult createComponent(ComponentBuilder builder) {
        return buildPresenter(builder);
    }

    @Override
    public BasePresenter createPresenter() {
        // Null until buildPresenter has injected the fields, so the component must be built first.
        return getAvatarPresenter();
    }

    @Override
    protected void initLayout() {

    }

    public AvatarComponent buildPresenter(ComponentBuilder builder) {
        AvatarComponent component = builder.plus(new AvatarModule(this, new int[]{160, 160}));
        component.inject(this);
        return component;
    }

    public void openPicker(){
        // Only registers the callback; nothing is opened here.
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
    protected void initPageData(Bundle savedInstanceState) {
    }

    @Override
    public void showLoading() {
        DialogUtil.showLoading(this, null, true);
    }

    @Override
    public void onUploadSuccess(String imgUrl) {
        // The caller gets only RESULT_OK, with no data intent.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUploadError(String msg) {
        DialogUtil.showToast(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed on to the picker so that what it started can reach its
        // callback.
        picPicker.handleActivityResult(requestCode, resultCode, data);
    }
}
