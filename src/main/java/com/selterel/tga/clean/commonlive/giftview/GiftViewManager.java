package com.selterel.tga.clean.commonlive.giftview;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.basedomain.entity.PollMsgBean;

import java.util.LinkedList;

/**
 * Shows a room's big (super) gifts one after another as a banner across the top of a layout: each
 * stays for SHOW_MILLIS, then the next queued one follows. Gifts added with addGift are taken only
 * while enabled (the push screen turns it on); showGift always queues.
 */
public class GiftViewManager {

    static final long SHOW_MILLIS = 3000L;

    private final RelativeLayout rootView;
    private final LinkedList<GiftInfo> queue = new LinkedList<>();
    private TextView bannerView;
    private GiftInfo showing;
    private boolean enabled;
    private boolean released;
    private boolean portrait = true;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showing = null;
            if (bannerView != null) {
                rootView.removeView(bannerView);
            }
            showNext();
        }
    };

    public GiftViewManager(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    /** The room's orientation: in landscape the banner shows at the bottom of the gift layer. */
    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    /** The banner on show is laid out again for the orientation. */
    public void updateLayout(boolean portrait) {
        setPortrait(portrait);
        if (bannerView != null && bannerView.getParent() == rootView) {
            bannerView.setLayoutParams(bannerParams());
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void addGift(GiftInfo giftInfo) {
        if (enabled) {
            showGift(giftInfo);
        }
    }

    public void showGift(GiftInfo giftInfo) {
        if (giftInfo == null || released || rootView == null) {
            return;
        }
        queue.add(giftInfo);
        if (showing == null) {
            showNext();
        }
    }

    private void showNext() {
        GiftInfo giftInfo = queue.poll();
        if (giftInfo == null) {
            return;
        }
        showing = giftInfo;
        if (bannerView == null) {
            bannerView = new TextView(rootView.getContext());
            bannerView.setTextColor(Color.WHITE);
            bannerView.setGravity(Gravity.CENTER);
        }
        bannerView.setText(textOf(giftInfo));
        rootView.addView(bannerView, bannerParams());
        rootView.postDelayed(next, SHOW_MILLIS);
    }

    private RelativeLayout.LayoutParams bannerParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(portrait ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
        return params;
    }

    private static CharSequence textOf(GiftInfo giftInfo) {
        PollMsgBean msg = giftInfo.getMsg();
        if (msg != null && !TextUtils.isEmpty(msg.getDisplayMessage())) {
            return msg.getDisplayMessage();
        }
        if (msg != null && !TextUtils.isEmpty(msg.getUserMessage())) {
            return msg.getUserMessage();
        }
        return giftInfo.getSenderName() + " " + giftInfo.getName() + " x" + giftInfo.getCount();
    }

    /** Drops the queued gifts and the one on show (the room switched). */
    public void clear() {
        queue.clear();
        if (rootView != null) {
            rootView.removeCallbacks(next);
            if (bannerView != null) {
                rootView.removeView(bannerView);
            }
        }
        showing = null;
    }

    public void release() {
        clear();
        released = true;
    }
}
