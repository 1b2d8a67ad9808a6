/*
 * A dialog fragment tied to BirthCardDialogPresenter through the MVP base class. Its argument,
 * view and event hooks do nothing, and initView returns null, so it inflates no layout of its own.
 */
package com.selviren.liveroom.module.live.common.gift.birthday;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragment;

public class BirthCardDialog extends BaseMvpDialogFragment<BirthCardDialogPresenter> {
    @Override
    protected void initArgs() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void initEvents() {

    }
}
