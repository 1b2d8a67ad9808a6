package com.selterel.tga.clean.commonlive;

import com.selterel.basedomain.entity.Gifts;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.component.ComponentInitializer;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.net.bean.entity.SendGiftReqInfo;
import com.selterel.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The shared gift panel's data: the gifts of the room it is in (loaded when the room is known) and a gift sent into
 * it, the sent gift told to the panel as the room's gift line.
 */
public class GiftSendPresenter extends BasePresenter2<GiftSendPresenter.CommonLiveView> {

    public interface CommonLiveView {
        void onGiftsLoaded(boolean succeed, List<Gifts> gifts);

        void onGiftSent(PollMsgBean pollMsgBean);
    }

    private String roomId;

    /** The room the panel is in now; its gifts are loaded. */
    public void updateRoom(String roomId, int cityId, String gameName) {
        this.roomId = roomId;
        loadGifts();
    }

    public void loadGifts() {
        ApiClient.getInstance().getGifts(roomId, 0, new ApiCallback<ArrayList<Gifts>>() {
            @Override
            public void success(ArrayList<Gifts> gifts, Response response) throws Exception {
                if (isViewAttached()) view.onGiftsLoaded(true, gifts);
            }

            @Override
            public void failure(int status, Object error) throws Exception {
                if (isViewAttached()) view.onGiftsLoaded(false, null);
            }
        });
    }

    public void sendGift(final String giftName, final int count, boolean showTips) {
        ApiClient.getInstance().sendGift(NumberUtils.parseInt(roomId), giftName, count, new ApiCallback<SendGiftReqInfo>() {
            @Override
            public void success(SendGiftReqInfo info, Response response) throws Exception {
                if (info.getResult() != ComponentInitializer.RESULT_SUCCESS || !isViewAttached()) return;
                UserInfoBean me = LoginHelper.getUser();
                UserBean user = new UserBean();
                user.setUid(me.getUid());
                user.setUsername(me.getNickname());
                user.setNewGrade(me.getNewGrade());
                PollMsgBean line = new PollMsgBean();
                line.setType("gift");
                line.setItemType(giftName);
                line.setNumber(count);
                line.setSendSelf(true);
                line.setUser(user);
                view.onGiftSent(line);
            }
        });
    }
}
