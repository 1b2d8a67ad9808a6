/*
 * Screen for changing the nickname, built on EditActivity with EditNickNameInfoView as its edit
 * item. The view's confirm button hides the keyboard and calls submit, which sends the typed name
 * and the current edit count to NicknamePresenter.save; success navigates back. The presenter's
 * edit count comes in through updateEditCount. Counts reported through onCountChanged are written
 * into the view's data.
 */
package com.selterel.account.edit.nickname;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.selterel.account.base.presenter.BasePresenter;
import com.selterel.account.common.AccountPages;
import com.selterel.account.edit.EditActivity;
import com.selterel.account.edit.view.EditItemView;
import com.selterel.account.navigator.AccountNavigator;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.utils.android.ActivityUtil;

/**
 * 更改昵称界面
 */

public class EditNickNameActivity extends EditActivity implements EditPostPresenter {

    /**
     * Starts at 0 and is replaced on each updateEditCount; getEditType returns it and submit sends
     * it.
     */
    private int editCount = 0;

    UserCache userCache;

    AccountNavigator navigator;

    NicknamePresenter presenter;


    String nickName;

    private EditNickNameInfoView infoView;


    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void initComponent() {
        buildComponent().inject(this);
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
        DebugFlags.inject(this);
        // getEditData writes into nickNameData, so it is created before the superclass setup runs.
        nickNameData = new NicknameSaver();
        super.initPageData(savedInstanceState);
        getTitleBar().hideRightButton();
        presenter.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.hideKeyboard(this);
    }

    @Override
    public String getPageName() {
        return AccountPages.NickNameRoute;
    }

    @Override
    protected EditItemView createItemView() {
        infoView = new EditNickNameInfoView(this);
        ActivityUtil.bindTextWatcher(infoView.getIet_nickname(), this);
        infoView.setOnConfirmCallback(new EditNickNameInfoView.OnConfirmListener() {
            @Override
            public void onConfirm() {
                ActivityUtil.hideKeyboard(EditNickNameActivity.this);
                submit();
            }
        });
        return infoView;
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityUtil.unbindTextWatcher(infoView.getIet_nickname(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The watcher removed on pause is bound again, once, on resume.
        ActivityUtil.unbindTextWatcher(infoView.getIet_nickname(), this);
        ActivityUtil.bindTextWatcher(infoView.getIet_nickname(), this);
    }

    @Override
    protected int getEditType() {
        return editCount;
    }

    @Override
    protected EditItemView.EditItemData getEditData() {
        // Prefills with the username from userCache, reusing the same NicknameSaver each time.
        nickNameData.setNickName(userCache.getUser().getUsername());
        return nickNameData;
    }

    private NicknameSaver nickNameData;

    @Override
    public void onCountChanged(int count) {
        if (infoView != null) {
            NicknameSaver data = infoView.getData();
            // getData shows a toast and returns null when the trimmed text is empty, so a count
            // change on an empty field stops here.
            if (data == null) {
                return;
            }
            data.setCount(count);
            // setData rewrites the field text and moves the cursor to its end.
            infoView.setData(data);
        }
    }

    @Override
    public void onSubmitSuccess() {
        navigator.navigateBack(this);
    }

    @Override
    public void updateEditCount(int editCount) {
        if (infoView != null) {
            infoView.setEditCount(editCount);
        }
        this.editCount = editCount;
    }

    @Override
    protected void submit() {
        // The confirm path reaches here only after the view's onClick has checked that the name is
        // at least 4 characters long.
        presenter.save(infoView.getData().getNickName(), editCount);
    }

    public NicknamePresenter getPresenter() {
        return presenter;
    }
}
