package com.selterel.livecore.gift;

import android.content.Context;
import android.os.Bundle;

import com.selterel.livearch.viewmodel.DataCallback;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.gift.model.Gifts;
import com.selterel.livecore.gift.model.RoomGifts;
import com.selterel.livecore.gift.model.TargetBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An event of the room's gift panel, passed through the room's GetRoomItemConfigs to the gift
 * window and the gift list. Types: 1 room info, 2 open the panel for a user, 3 room gifts, 4 free
 * gift, 6 gifts of a page changed by a send, 8 balance, 9 all gifts, 10 birthday red dot,
 * 11 refresh the birthday gifts.
 */
public class GiftEvent2 {

    private final int type;
    private final Bundle bundle;

    public GiftEvent2(int type, Bundle bundle) {
        this.type = type;
        this.bundle = bundle;
    }

    public int getType() {
        return type;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public static void register(Context context, DataCallback<GiftEvent2> callback) {
        GiftEventFactory.register(context, callback);
    }

    public static void notifyBirthdayTab(Context context, boolean isShow) {
        Bundle b = new Bundle();
        b.putBoolean("isShow", isShow);
        GiftEventFactory.post(context, new GiftEvent2(10, b));
    }

    public static class GiftEventFactory {

        public static void register(Context context, DataCallback<GiftEvent2> callback) {
            GetRoomItemConfigs configs = ViewModelProvider.get(context, GetRoomItemConfigs.class);
            if (configs != null) {
                configs.observeEvent(context, callback);
            }
        }

        static void post(Context context, GiftEvent2 event) {
            GetRoomItemConfigs configs = ViewModelProvider.get(context, GetRoomItemConfigs.class);
            if (configs != null) {
                configs.postEventValue(event);
            }
        }

        /** The room was entered or switched. */
        public static void start(Context context, String roomId) {
            Bundle b = new Bundle();
            b.putString("roomId", roomId);
            post(context, new GiftEvent2(1, b));
        }

        public static void sendRoomInfo(Context context, String roomId, String roomDomain, String hostName,
                                        String sportName, String hostId, String avatar) {
            Bundle b = new Bundle();
            b.putString("roomId", roomId);
            b.putString("roomDomain", roomDomain);
            b.putString("hostName", hostName);
            b.putString("sportName", sportName);
            b.putString("hostId", hostId);
            b.putString("avatar", avatar);
            post(context, new GiftEvent2(1, b));
        }

        public static void showGiftPanel(Context context, TargetBean userBean) {
            Bundle b = new Bundle();
            b.putSerializable("userBean", userBean);
            post(context, new GiftEvent2(2, b));
        }

        public static void updateBalance(Context context, double balance) {
            Bundle b = new Bundle();
            b.putDouble("userBalance", balance);
            post(context, new GiftEvent2(8, b));
        }

        public static void refreshGifts(Context context) {
            post(context, new GiftEvent2(11, new Bundle()));
        }

        public static GiftEvent2 createRoomGiftsEvent(RoomGifts roomGifts) {
            Bundle b = new Bundle();
            b.putSerializable("roomGifts", roomGifts);
            return new GiftEvent2(3, b);
        }

        public static GiftEvent2 createFreeGiftEvent(Gifts freeGift) {
            Bundle b = new Bundle();
            b.putSerializable("freeGift", freeGift);
            return new GiftEvent2(4, b);
        }

        public static GiftEvent2 createGiftPageEvent(List<Gifts> gifts) {
            Bundle b = new Bundle();
            b.putSerializable("polymerGift", (Serializable) new ArrayList<>(gifts));
            return new GiftEvent2(6, b);
        }

        public static GiftEvent2 createAllGiftsEvent(List<Gifts> gifts) {
            Bundle b = new Bundle();
            b.putSerializable("allGifts", (Serializable) new ArrayList<>(gifts));
            return new GiftEvent2(9, b);
        }
    }
}
