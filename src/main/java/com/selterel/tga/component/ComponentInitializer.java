package com.selterel.tga.component;

import com.selterel.basedomain.entity.Gifts;
import com.selterel.tga.net.bean.entity.SendGiftReqInfo;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.net.api.JsonParser;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Loads a room's gifts for the push room (kept as the gift config the room reads again later) and answers
 * what a gift adds to its giver's rank.
 */
public class ComponentInitializer {

    public interface GiftEventListener {
        void onGiftsLoaded(List<Gifts> gifts);

        void onGiftSent(SendGiftReqInfo giftInfo, String mySelf, int myRemaining);

        void onGiftLoadFailed(int code);
    }

    static final String GIFT_CONFIG_KEY = "key_gift_config";

    private GiftEventListener listener;
    private List<Gifts> gifts = new ArrayList<>();

    public void setGiftEventListener(GiftEventListener listener) {
        this.listener = listener;
    }

    public void loadGifts(String roomId) {
        ApiClient.getInstance().getGifts(roomId, new ApiCallback<String>() {
            @Override
            public void success(String body, Response response) throws Exception {
                super.success(body, response);
                gifts = JsonParser.getInstance().parseGifts(body);
                App.getInstance().getCache().put(GIFT_CONFIG_KEY, body);
                if (listener != null) {
                    listener.onGiftsLoaded(gifts);
                }
            }

            @Override
            public void failure(int status, Object error) throws Exception {
                super.failure(status, error);
                if (listener != null) {
                    listener.onGiftLoadFailed(status);
                }
            }
        });
    }

    /** What one of the gift named giftName adds to its giver's rank (0: unknown gift). */
    public int getContribution(String giftName) {
        for (Gifts gift : gifts) {
            if (gift.getName() != null && gift.getName().equals(giftName)) {
                return gift.getContribution();
            }
        }
        return 0;
    }

    /** Whether the gift changes the givers' rank, so that the rank is to be loaded again. */
    public boolean needsRankRefresh(String giftName) {
        return getContribution(giftName) > 0;
    }
}
