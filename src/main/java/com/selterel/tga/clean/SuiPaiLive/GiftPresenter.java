package com.selterel.tga.clean.SuiPaiLive;

import com.selterel.basedomain.entity.Gifts;
import com.selterel.basedomain.entity.MessageBase;
import com.selterel.tga.clean.base.presenter.BasePresenter;
import com.selterel.tga.component.ComponentInitializer;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.net.bean.entity.SendGiftReqInfo;

import java.util.List;

/**
 * The camera room's gifts, through the older rooms' gift manager: the room's list and a gift sent.
 * Statuses told to the callback: 1 the list failed, 2 a send failed, 3 the list is there, 4 the
 * balance changed.
 */
public class GiftPresenter extends BasePresenter {

    public interface GiftCallback {
        void onGiftsLoaded(List gifts);

        void onStatusChanged(int type);

        void onSendGiftSuccess(MessageBase msg);
    }

    public static class GiftCallbackAdapter implements GiftCallback {
        @Override
        public void onGiftsLoaded(List gifts) {
        }

        @Override
        public void onStatusChanged(int type) {
        }

        @Override
        public void onSendGiftSuccess(MessageBase msg) {
        }
    }

    private final ComponentInitializer gifts = new ComponentInitializer();
    private GiftCallback callback;
    private final ComponentInitializer.GiftEventListener listener = new ComponentInitializer.GiftEventListener() {
        @Override
        public void onGiftsLoaded(List<Gifts> list) {
            if (callback == null) return;
            callback.onGiftsLoaded(list);
            callback.onStatusChanged(3);
        }

        @Override
        public void onError(int errcode) {
            if (callback != null) callback.onStatusChanged(1);
        }

        @Override
        public void onSendResult(SendGiftReqInfo info, String giftName, int number) {
            if (callback == null) return;
            if (info == null || info.getResult() != ComponentInitializer.RESULT_SUCCESS) {
                callback.onStatusChanged(2);
                return;
            }
            MessageBase msg = new MessageBase();
            msg.setUid(LoginHelper.getUserAccount().uid);
            msg.setUsername(LoginHelper.getUserAccount().nickname);
            msg.setType("gift");
            msg.setSendSelf(true);
            msg.setItemType(giftName);
            msg.setNumber(number);
            callback.onSendGiftSuccess(msg);
            callback.onStatusChanged(4);
        }
    };

    public void setCallback(GiftCallback callback) {
        this.callback = callback;
    }

    public void loadGifts(Object roomId) {
        gifts.setCallback(listener);
        gifts.loadGifts(String.valueOf(roomId));
    }

    public void sendGift(int roomId, String giftName, int number, boolean isCombo) {
        gifts.sendGift(roomId, giftName, number, isCombo);
    }

    /** What one of the gift adds to its giver's rank. */
    public int getGiftWeight(String giftName) {
        return gifts.getContribution(giftName);
    }

    /** A gift that adds to the givers' rank (a paid one). */
    public boolean isPayGift(String giftName) {
        return gifts.needsRankRefresh(giftName);
    }

    @Override
    public void release() {
        super.release();
        gifts.destroy();
    }
}
