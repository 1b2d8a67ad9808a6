package com.selterel.tga.clean.view.inputview;

import com.selterel.livecore.gift.GiftManager;
import com.selterel.livecore.gift.model.Gifts;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

/**
 * The room input's presenter: gives the input the price of a paid bullet message (the "appbs"
 * item of the gift list) for its hint.
 */
public class InputPresenter extends BasePresenter2<InputPresenter.InputPresenterView> {

    public interface InputPresenterView {
        void setDanmuPrice(double danmuPrice);
    }

    public void initData() {
        Gifts bullet = GiftManager.getInstance().getGift("appbs");
        if (view != null && bullet != null) {
            view.setDanmuPrice(bullet.getCostValue());
        }
    }
}
