package com.selterel.tga.component;

import android.view.View;
import android.widget.LinearLayout;

import com.selterel.basedomain.entity.Gifts;
import com.selterel.basedomain.entity.LiveChatMessage;
import com.selterel.tga.view.GiftSuper;
import com.selterel.tga.view.NoScrollHorizontalScrollView;

import java.util.List;

/**
 * The gift layers over a room: the super-gift banner, the flying gift lines and the paid-barrage
 * strip. Disabled, none of them shows. Given a viewer room's banner views (super gift, strip, paid
 * danmu list), its big gifts, special users' lines and paid danmu show on them (BannerManager).
 */
public class BarrageController {

    private final View[] layers;
    private final BannerManager banners;
    private boolean shown = true;

    public BarrageController(View superGift, View giftLines, View barrage, View paidBarrage) {
        layers = new View[]{superGift, giftLines, barrage, paidBarrage};
        banners = superGift instanceof GiftSuper && barrage instanceof NoScrollHorizontalScrollView && paidBarrage instanceof LinearLayout
                ? new BannerManager((GiftSuper) superGift, giftLines, (NoScrollHorizontalScrollView) barrage, (LinearLayout) paidBarrage) : null;
        if (banners != null) {
            banners.setBannerEnabled(true);
        }
    }

    public void setEnabled(boolean enabled) {
        for (View layer : layers) {
            if (layer != null) {
                layer.setVisibility(enabled ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** A cleared screen hides the layers and shows nothing new on them. */
    public void setHidden(boolean hidden) {
        shown = !hidden;
        setEnabled(shown);
        if (banners != null) {
            banners.setBannerEnabled(shown);
        }
    }

    /** The landscape gift line shows only in landscape. */
    public void setPortrait(boolean portrait) {
        if (layers[1] != null) {
            layers[1].setVisibility(portrait ? View.GONE : View.VISIBLE);
        }
    }

    public void setGifts(List<Gifts> gifts) {
        if (banners != null) {
            banners.setGiftList(gifts);
        }
    }

    public void showBanana(LiveChatMessage msg) {
        if (banners != null) {
            banners.showBananaGift(msg);
        }
    }

    public void showBananaList(List<LiveChatMessage> messages) {
        for (LiveChatMessage msg : messages) {
            showBanana(msg);
        }
    }

    public void showShenlong(LiveChatMessage msg) {
        if (banners != null) {
            banners.showShenLongGift(msg);
        }
    }

    public void showPayDanmu(LiveChatMessage msg) {
        if (banners != null) {
            banners.showPayDanmu(msg);
        }
    }

    /** A special user's line (or the user's own special gift) runs in the strip. */
    public void showMessage(LiveChatMessage msg) {
        if (banners != null) {
            banners.showSpecialUserMessage(msg);
        }
    }

    /** Empties the layers; what comes next still shows unless the screen is cleared. */
    public void clear() {
        if (banners != null) {
            banners.release();
            banners.setBannerEnabled(shown);
        }
    }
}
