package com.selviren.liveroom.view.pushfunction;

import android.text.TextUtils;
import android.view.View;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragPresenter;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.serverapi.TaskServer;
import com.selviren.liveroom.utils.ViewUtil;

/**
 * The host's wish: the chosen gift, how many and the wish text go to the task server (wishGift);
 * the dialog closes once the wish is saved ("wish_success").
 */
public class WishPoolFragPresenter extends BaseMvpDialogFragPresenter<WishPoolDialogFragment> {

    @Override
    public void onCreate(WishPoolDialogFragment fragment) {
        super.onCreate(fragment);
        mapEvent("wish_success", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object data) {
                mFragment.dismiss();
                return true;
            }
        });
    }

    @Override
    protected void onClick(View v, String key) {
        if ("wish".equals(key)) {
            if (TextUtils.isEmpty(mFragment.getGiftId())) {
                ToastUtil.tip(getActivity(), "请选择许愿礼物");
            } else if (mFragment.getCount() <= 0) {
                ToastUtil.tip(getActivity(), "请选择许愿数量");
            } else {
                TaskServer.wishGift(mFragment.getDescription() == null ? "" : mFragment.getDescription(),
                        String.valueOf(mFragment.getCount()), mFragment.getGiftId(), mFragment.getRoomId());
            }
        } else if ("close".equals(key)) {
            mFragment.dismiss();
        } else if ("explain".equals(key)) {
            ViewUtil.showWishPoolRule(getActivity());
        }
    }
}
