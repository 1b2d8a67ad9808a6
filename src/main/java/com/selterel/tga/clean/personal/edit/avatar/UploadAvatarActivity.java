/*
 * Lets the user pick an image and uploads it as the avatar. createComponent builds the component
 * and injects this activity. openPicker hands the picked path to presenter.uploadAvatar. Success
 * returns RESULT_OK and finishes; an error shows its message in a dialog. onActivityResult
 * forwards every result to the picker. setupLayout and initData are empty, so no layout is set
 * here.
 */
package com.selterel.tga.clean.personal.edit.avatar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.component.CommonActivityComponent;
import com.selterel.tga.clean.dagger.component.ComponentBuilder;
import com.selterel.tga.clean.picpicker.ImagePicker;

public class UploadAvatarActivity extends MvpActivity implements  UploadView{
    UploadPresenter presenter;
    ImagePicker picker;

    @Override
    public ActivityComponent createComponent(ComponentBuilder builder) {
        return buildComponent(builder);
    }

    @Override
    public BasePresenter2 createPresenter() {
        // Returns the presenter field, which is null unless injection through createComponent has
        // already run.
        return getPresenter();
    }


    public CommonActivityComponent buildComponent(ComponentBuilder builder) {
        CommonActivityComponent component = builder.build();
        component.inject(this);
        return component;
    }

    @Override
    protected void setupLayout() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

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
    public void showLoading()
    {
        DialogUtil.showLoading(this, null, true);
    }

    @Override
    public void onUploadSuccess(String url)
    {
        // The upload URL is not passed back; callers only see RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onUploadError(String msg)
    {
        DialogUtil.showMessage(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the picker regardless of requestCode, and the picker decides
        // whether it is one of its own.
        picker.onActivityResult(requestCode, resultCode, data);
    }
}
