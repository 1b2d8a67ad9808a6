package com.selterel.tga.component;

import com.selterel.basedomain.entity.Gifts;
import com.selterel.basedomain.entity.Message;
import com.selterel.basedomain.entity.Options;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.net.api.JsonParser;
import com.selterel.tga.net.bean.entity.SendGiftReqInfo;
import com.selterel.tga.view.GiftsView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The older rooms' gift manager: a room's gifts (a4/item/list, kept as the gift config the push room reads again
 * later) and a gift sent into a room (a4/item/send), each told to the listener; what a gift adds to its giver's rank.
 * A send's result is the server's code.
 */
public class ComponentInitializer {

    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_NOT_LOGIN = -1;
    public static final int RESULT_NO_BALANCE = -10;
    public static final int RESULT_NO_STOCK = -11;
    public static final int RESULT_BLACKLISTED = -403;

    static final String GIFT_CONFIG_KEY = "key_gift_config";

    /** What the manager tells its gift panel (a failed load is error 1) or push room (a failed load's status). */
    public interface GiftEventListener {
        void onGiftsLoaded(List<Gifts> gifts);

        default void onError(int errcode) {
        }

        default void onSendResult(SendGiftReqInfo reqInfo, String giftName, int number) {
        }

        default void onGiftSent(SendGiftReqInfo giftInfo, String mySelf, int myRemaining) {
        }

        default void onGiftLoadFailed(int code) {
        }
    }

    /** What a panel tells whoever shows it. */
    public interface GiftComponentListener {
        void onGiftsLoaded(GiftsView view, String roomId, List<Gifts> gifts);

        void onGiftSent(GiftsView view, Message message);
    }

    /** What a room's gift popup tells the room: shown or dismissed, a gift to send, a failed list to load again. */
    public interface GiftPanelListener {
        void onPanelShowChanged(boolean dismissed);

        void onSendGift(int roomId, String giftName, int number, boolean isCombo);

        void onReloadGifts(String roomId);
    }

    public static class GiftPanelListenerAdapter implements GiftPanelListener {
        @Override
        public void onPanelShowChanged(boolean dismissed) {
        }

        @Override
        public void onSendGift(int roomId, String giftName, int number, boolean isCombo) {
        }

        @Override
        public void onReloadGifts(String roomId) {
        }
    }

    private List<Gifts> gifts;
    private GiftEventListener callback;
    private int sourceType;
    private String roomId;
    private final List<Call> calls = new ArrayList<>();

    public void setCallback(GiftEventListener callback) {
        this.callback = callback;
    }

    public void setGiftEventListener(GiftEventListener listener) {
        this.callback = listener;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public boolean isLoaded() {
        return gifts != null;
    }

    public void loadGifts(String roomId) {
        this.roomId = roomId;
        calls.add(ApiClient.getInstance().getGifts(roomId, sourceType, new ApiCallback<String>() {
            @Override
            public void success(String body, Response response) throws Exception {
                gifts = JsonParser.getInstance().parseGifts(body);
                App.getInstance().getCache().put(GIFT_CONFIG_KEY, body);
                if (callback != null) callback.onGiftsLoaded(gifts);
            }

            @Override
            public void failure(int status, Object error) throws Exception {
                if (callback != null) {
                    callback.onError(1);
                    callback.onGiftLoadFailed(status);
                }
            }
        }));
    }

    /** The gifts of the last room loaded again. */
    public void reloadGifts() {
        loadGifts(roomId);
    }

    /** A gift's shown title, by its name in a room's gift list; else the name itself. */
    public static String titleOf(List<Gifts> gifts, String name) {
        for (Gifts gift : gifts) {
            if (gift.getName() != null && gift.getName().equals(name) && gift.getTitle() != null) {
                return gift.getTitle();
            }
        }
        return name;
    }

    public Gifts getGift(String name) {
        for (Gifts gift : gifts == null ? new ArrayList<Gifts>() : gifts) {
            if (gift.getName() != null && gift.getName().equals(name)) return gift;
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

    /** What one of the gift named giftName adds to its giver's rank (0: unknown gift). */
    public int getContribution(String giftName) {
        Gifts gift = getGift(giftName);
        return gift == null ? 0 : gift.getContribution();
    }

    /** Whether the gift changes the givers' rank, so that the rank is to be loaded again. */
    public boolean needsRankRefresh(String giftName) {
        return getContribution(giftName) > 0;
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
