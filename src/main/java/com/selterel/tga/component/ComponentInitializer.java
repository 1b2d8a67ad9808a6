package com.selterel.tga.component;

import com.selterel.basedomain.entity.Gifts;
import com.selterel.basedomain.entity.Message;
import com.selterel.basedomain.entity.Options;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.net.bean.entity.SendGiftReqInfo;
import com.selterel.tga.view.GiftsView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The older gift panel's gift manager: the gifts (a4/item/list) and a gift sent into a room (a4/item/send), each
 * told to the panel's listener. A send's result is the server's code.
 */
public class ComponentInitializer {

    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_NOT_LOGIN = -1;
    public static final int RESULT_NO_BALANCE = -10;
    public static final int RESULT_NO_STOCK = -11;
    public static final int RESULT_BLACKLISTED = -403;

    /** What the manager tells its panel; a failed load is error 1. */
    public interface GiftEventListener {
        void onGiftsLoaded(List<Gifts> gifts);

        void onError(int errcode);

        void onSendResult(SendGiftReqInfo reqInfo, String giftName, int number);
    }

    /** What a panel tells whoever shows it. */
    public interface GiftComponentListener {
        void onGiftsLoaded(GiftsView view, String roomId, List<Gifts> gifts);

        void onGiftSent(GiftsView view, Message message);
    }

    private List<Gifts> gifts;
    private GiftEventListener callback;
    private int sourceType;
    private String roomId;
    private final List<Call> calls = new ArrayList<>();

    public void setCallback(GiftEventListener callback) {
        this.callback = callback;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public boolean isLoaded() {
        return gifts != null;
    }

    public void loadGifts(String roomId) {
        this.roomId = roomId;
        calls.add(ApiClient.getInstance().getGifts(roomId, sourceType, new ApiCallback<ArrayList<Gifts>>() {
            @Override
            public void success(ArrayList<Gifts> list, Response response) throws Exception {
                gifts = list;
                if (callback != null) callback.onGiftsLoaded(list);
            }

            @Override
            public void failure(int status, Object error) throws Exception {
                if (callback != null) callback.onError(1);
            }
        }));
    }

    /** The gifts of the last room loaded again. */
    public void reloadGifts() {
        loadGifts(roomId);
    }

    public Gifts getGift(String name) {
        for (Gifts gift : gifts == null ? new ArrayList<Gifts>() : gifts) {
            if (gift.getName().equals(name)) return gift;
        }
        return null;
    }

    public List<Options> getOptions(String name) {
        Gifts gift = getGift(name);
        return gift == null ? null : gift.getOptionses();
    }

    /** The banner picture of a gift: its icon's address. */
    public String buildBannerUrl(String name, String icon) {
        return icon;
    }

    /** The banner picture of a gift of no known icon: the loaded gift's, else none. */
    public String buildDefaultBannerUrl(String name) {
        Gifts gift = getGift(name);
        return gift == null || gift.getNewBannerIcon() == null ? "" : gift.getNewBannerIcon();
    }

    public void sendGift(int roomId, final String name, final int number, boolean showTips) {
        calls.add(ApiClient.getInstance().sendGift(roomId, name, number, new ApiCallback<SendGiftReqInfo>() {
            @Override
            public void success(SendGiftReqInfo info, Response response) throws Exception {
                if (callback != null) callback.onSendResult(info, name, number);
            }
        }));
    }

    public void destroy() {
        for (Call call : calls) {
            call.cancel();
        }
        calls.clear();
        callback = null;
    }
}
