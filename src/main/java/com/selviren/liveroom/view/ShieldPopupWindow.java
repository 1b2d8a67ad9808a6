/*
 * Popup offering two choices, hiding gifts or hiding small gifts, that reports the chosen one to
 * an onPopupClick listener and then closes. Its pointer image and on-screen offset depend on
 * whether it was built for full-screen or half-screen mode, which is fixed at construction.
 */
package com.selviren.liveroom.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.utils.Util;

public class ShieldPopupWindow extends PopupWindow {

    private View rootView;
    private TextView hideGift, hideSmallGift;
    private View bottomImg, rightImg;

    private onPopupClick popupClick;
    private boolean isFullScreen ;

    public ShieldPopupWindow(Context mContext, boolean isFullScreen) {
        super(mContext);

        rootView = LayoutInflater.from(mContext).inflate(R.layout.popup_shield, null);
        hideGift = (TextView) rootView.findViewById(R.id.hide_gift);
        hideSmallGift = (TextView) rootView.findViewById(R.id.hide_small_gift);
        bottomImg = rootView.findViewById(R.id.half_screen_logo);
        rightImg = rootView.findViewById(R.id.full_screen_logo);

        setContentView(rootView);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        this.isFullScreen = isFullScreen;

        // Only one of the two pointer images shows: the right-side one in full screen, the bottom
        // one otherwise.
        if (isFullScreen){
            rightImg.setVisibility(View.VISIBLE);
            bottomImg.setVisibility(View.GONE);
        }else {
            rightImg.setVisibility(View.GONE);
            bottomImg.setVisibility(View.VISIBLE);
        }

        hideGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupClick != null) {
                    popupClick.clickGift();
                }
                // Dismisses even when no listener is set, so a tap always closes the popup.
                dismiss();
            }
        });

        hideSmallGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupClick != null) {
                    popupClick.clickSmallGift();
                }
                dismiss();
            }
        });
    }

    public void setPopupClick(onPopupClick popupClick) {
        this.popupClick = popupClick;
    }

    public void show(View anchor) {

        if (rootView != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);

            // In full screen the popup goes 124dp left of the anchor's left edge, level with the
            // anchor's top; otherwise it sits at the anchor's left edge, 105dp above its top.
            if (isFullScreen){
                int xOffset = Util.dp2px(YoyoExt.getInstance().getApplicationContext(),124);
                showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - xOffset, location[1]);
            }else {
                int yOffset = Util.dp2px(YoyoExt.getInstance().getApplicationContext(),105);
                showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - yOffset);
            }
        }
    }

    /**
     * 设置小礼物文本
     */
    public void setSmallGiftText(String text) {
        // Any text, including empty, replaces the label.
        if (hideSmallGift != null) {
            hideSmallGift.setText(text);
        }
    }

    /**
     * 设置正常礼物文本
     */
     public void setGiftText(String text) {
        if (hideGift != null) {
           // Empty or null text is ignored, so the label keeps its current text.
           if (!TextUtils.isEmpty(text)){
               hideGift.setText(text);
           }

        }
    }

    /**
     * One callback per popup item; each fires before the popup dismisses.
     */
    public interface onPopupClick {

        void clickGift();

        void clickSmallGift();
    }
}
