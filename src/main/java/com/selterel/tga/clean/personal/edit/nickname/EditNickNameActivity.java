/*
 * Screen for changing the user's nickname. The nickname data arrives through the launch intent via
 * QtEditNickNameActivity.injectArgs. createEditView and createEditData supply the EditActivity
 * base with an EditNickNameInfoView and that data. The injected presenter loads the price, which
 * comes back through showPrice, and saves the name. Confirming on the view hides the soft keyboard
 * and calls submit.
 */
package com.selterel.tga.clean.personal.edit.nickname;

import android.os.Bundle;

import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.personal.edit.EditActivity;
import com.selterel.tga.clean.personal.edit.view.EditInfoView;
import com.selterel.utils.android.KeyboardUtils;

/**
 * 名称：编辑昵称页面 用法：更改昵称
 */

public class EditNickNameActivity extends EditActivity implements EditNickNameView {

    /**
     * createPresenter returns this field unchanged, so it is null until initComponent has injected
     * it.
     */
    EditNickNamePresenter presenter;
    private EditNickNameInfoView infoView;
    EditNickNameData nickNameData;

    @Override
    public MvpPresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    /**
     * Arguments are injected before super.initData runs, so nickNameData is already set from the
     * intent at that point.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        QtEditNickNameActivity.injectArgs(this);
        super.initData(savedInstanceState);
        getTitleBar().hideRightView();
        presenter.loadPrice();
    }

    @Override
    protected EditInfoView createEditView() {
        infoView = new EditNickNameInfoView(this);
        infoView.setOnConfirmCallback(new EditNickNameInfoView.OnConfirmCallback() {
            @Override
            public void onConfirm() {
                KeyboardUtils.hideSoftInput(EditNickNameActivity.this);
                submit();
            }
        });
        return infoView;
    }

    @Override
    protected EditInfoView.EditInfoViewData createEditData() {
        return nickNameData;
    }

    /**
     * The price goes through getData, so when the nickname field is empty the view shows its hint
     * toast and the price is not applied.
     */
    @Override
    public void showPrice(int price) {
        if (infoView != null) {
            EditNickNameData editNickNameData = infoView.getData();
            if (editNickNameData != null) {
                editNickNameData.setPrice(price);
                infoView.setData(editNickNameData);
            }
        }
    }

    public EditNickNamePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void refreshData() {
        // the price loads once, in initData
    }

    /**
     * Sends the trimmed text read back by the view to the presenter.
     */
    protected void submit() {
        EditNickNameData nickNameData = infoView.getData();
        presenter.updateNickname(nickNameData.getNickname());
    }

}
