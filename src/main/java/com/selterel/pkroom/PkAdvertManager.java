package com.selterel.pkroom;

import android.content.Context;

import com.selterel.pkroom.pk.advert.PkAdvertView;

/**
 * Creates the PK-area adverts from the view class the host module registers.
 */
public class PkAdvertManager {

    private static PkAdvertManager instance;

    private Class<? extends PkAdvertView> advertViewClass;

    public static synchronized void init() {
        if (instance == null) {
            instance = new PkAdvertManager();
        }
    }

    public static PkAdvertManager getInstance() {
        init();
        return instance;
    }

    public void setAdvertViewClass(Class<? extends PkAdvertView> advertViewClass) {
        this.advertViewClass = advertViewClass;
    }

    /**
     * A new advert for the room, or null when no view class is registered or it can't be created.
     */
    public PkAdvertView createAdvert(Context context, String roomId) {
        if (advertViewClass == null) {
            return null;
        }
        try {
            PkAdvertView view = advertViewClass.newInstance();
            view.initView(context, roomId);
            return view;
        } catch (InstantiationException | IllegalAccessException e) {
            return null;
        }
    }
}
