/*
 * Small popup with two text buttons that switch gift-effect filtering for the live room. Each tap
 * flips its own flag, rewrites the button label from string resources and tells the
 * LiveMediaController to block or unblock gift animations or small gifts. The flags live only in
 * this window and start off; resetPureMode turns both back off and restores the labels without
 * notifying the controller. showAtPosition sizes the window and places it at the top-end corner of
 * the anchor's root view, and close drops the controller reference.
 */
package com.selterel.tga.clean.liveroom.popwin;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selterel.tga.R;
import com.selterel.tga.clean.dagger.components.ActivityComponent2;
import com.selterel.tga.clean.liveroom.view.LiveMediaController;
import com.selterel.tga.view.popup.PluPopupWindow;
import com.selterel.utils.android.ScreenUtil;

public class PureSelectWindow extends PluPopupWindow {

    public PureSelectWindow(Context context) {
        super(context);
        setOutsideTouchable(true);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
    }

    @Override
    protected void setupComponent(ActivityComponent2 activityComponent2) {
        super.setupComponent(activityComponent2);
        activityComponent2.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pure_select_window;
    }

    @Override
    public View getCustomView() {
        return null;
    }

    //礼物纯净
    private TextView giftPureButton;

    private TextView smallGiftPureButton;

    /**
     * Both start false; each click flips one, and only resetPureMode sets them back.
     */
    private boolean giftPureOn = false;
    private boolean smallGiftPureOn = false;

    @Override
    public void bindViews(View contentView) {
        giftPureButton = (TextView) contentView.findViewById(R.id.giftPureBtn);
        giftPureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips first so that the label and the controller get the new state;
                // with no controller set only the label changes.
                giftPureOn = !giftPureOn;
                updateGiftPureText(giftPureOn);
                if (pureModeListener != null) {
                    pureModeListener.setAnimationBlocked(giftPureOn);
                }

            }
        });
        smallGiftPureButton = (TextView) contentView.findViewById(R.id.smallGiftPureBtn);
        smallGiftPureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smallGiftPureOn = !smallGiftPureOn;
                updateSmallGiftPureText(smallGiftPureOn);
                if (pureModeListener != null) {
                    pureModeListener.setSmallGiftBlocked(smallGiftPureOn);
                }

            }
        });
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
    }

    public void showAtPosition(View anchorView, int top, int right) {
        setWidth(ScreenUtil.getInstance().dip2px(102.0F));
        setHeight(ScreenUtil.getInstance().dip2px(90.0F));
        // Gravity.TOP | Gravity.END anchors the window at the root view's top-end corner, with
        // right as the x offset and top as the y offset, in pixels.
        showAtLocation(anchorView.getRootView(), Gravity.TOP | Gravity.END, right, top);
    }

    @Override
    public void onContentViewBound(View target) {
        super.onContentViewBound(target);
    }

    private void updateGiftPureText(boolean on) {
        if (giftPureButton != null) {
            // A null button, as before bindViews, is skipped.
            giftPureButton.setText(context.getText(on ? R.string.gift_pure_mode_on : R.string.gift_pure_mode_off));
        }
    }

    private void updateSmallGiftPureText(boolean on) {
        if (smallGiftPureButton != null) {
            smallGiftPureButton.setText(context.getText(on ? R.string.small_gift_pure_mode_on : R.string.small_gift_pure_mode_off));
        }
    }

    private LiveMediaController pureModeListener;
    public void setPureModeListener(LiveMediaController listener) {
        this.pureModeListener = listener;
    }


    /**
     * Resets flags and labels only; the controller keeps whatever blocking it last received until
     * the next click.
     */
    public void resetPureMode() {
        giftPureOn = false;
        smallGiftPureOn = false;
        updateGiftPureText(giftPureOn);
        updateSmallGiftPureText(smallGiftPureOn);
    }


    @Override
    public void close() {
        super.close();
        // Cleared after super.close(), so clicks no longer reach the controller.
        pureModeListener = null;
    }
}
