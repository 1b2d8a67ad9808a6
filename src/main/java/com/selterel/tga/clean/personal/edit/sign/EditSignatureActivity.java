/*
 * Screen for editing the user's signature, built on EditActivity. It supplies an EditSignView as
 * the editor and the signData read from the launching intent as its starting content. On refresh,
 * it sends the edited text to the presenter.
 */
package com.selterel.tga.clean.personal.edit.sign;

import android.os.Bundle;

import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.personal.edit.EditActivity;
import com.selterel.tga.clean.personal.edit.view.EditInfoView;
import com.selterel.tga.clean.personal.edit.view.EditSignView;

public class EditSignatureActivity extends EditActivity {

    EditSignPresenter presenter;

    EditSignData signData;
    private EditSignView signView;
    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fills signData from the intent before the base class setup runs, because createEditData
        // hands back whatever signData holds at the time it is called.
        QtEditSignatureActivity.injectData(this);
        super.initData(savedInstanceState);
    }

    public EditSignPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected EditInfoView createEditView() {
        signView = new EditSignView(this);
        return signView;
    }

    @Override
    protected EditInfoView.EditInfoViewData createEditData() {
        return signData;
    }

    @Override
    protected void refreshData() {
        // getData trims the text, so leading and trailing spaces are never sent to
        // updateSignature.
        String sign = signView.getData().getText();
        presenter.updateSignature(sign);
    }
}
