/*
 * Wraps the PK room's bottom button row, inflated from lzpk_layout_view_pk_bottom, and decides
 * which buttons show for the two sides of a PK. The constructors inflate the layout and cache the
 * buttons. setIsPush then only hides views, except that on the push side the host icon is shown
 * after a delay if its text is still the cancel-PK label. setHostIconText changes that label and
 * so affects the delayed check.
 */
package com.selterel.pkroom.pk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selterel.pkroom.R;

/**
 * 底部按钮布局
 */
public class PkBottomView extends LinearLayout {
    /**
     * These fields stay null if inflation returned no view, and setIsPush would then fail on them.
     */
    private View functionButton;
    private View switchButton;
    private View userMoreButton;
    private View privateButton;
    private View chatButton;
    private View giftButton;
    private TextView hostIcon;

    private View contentView;
    private Context context;


    public PkBottomView(Context context) {
        this(context, null);
    }

    public PkBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        context = getContext();
        // The layout is inflated without attaching so it gets this view's layout params, and it is
        // then added as the single child below.
        contentView = LayoutInflater.from(context).inflate(R.layout.lzpk_layout_view_pk_bottom, PkBottomView.this, false);
        if (contentView != null) {
            chatButton = contentView.findViewById(R.id.img_pk_chat);
            userMoreButton = contentView.findViewById(R.id.img_pk_user_more);
            switchButton = contentView.findViewById(R.id.img_pk_switch);
            functionButton = contentView.findViewById(R.id.img_pk_function);
            privateButton = contentView.findViewById(R.id.img_pk_private);
            giftButton = contentView.findViewById(R.id.img_pk_gift);
            hostIcon = (TextView) contentView.findViewById(R.id.img_pk_host_icon);
            addView(contentView);
        }
    }

    /**
     * 设置是否是主动方
     */
    public void setIsPush(boolean isPush) {
        // Nothing here turns a hidden view back to VISIBLE, so calling this a second time with the
        // other value does not restore the views the first call hid.
        if (isPush) {
            giftButton.setVisibility(GONE);
            userMoreButton.setVisibility(GONE);
            // 延时后若文本仍为"取消PK"，则显示该按钮
            hostIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The text is compared when the runnable fires, not when it is posted. A
                    // setHostIconText call within those 2500 ms decides whether the icon appears.
                    if ("取消PK".equals(hostIcon.getText())) {
                        hostIcon.setVisibility(VISIBLE);
                    }
                }
            }, 2500);
        } else {
            hostIcon.setVisibility(GONE);
            functionButton.setVisibility(GONE);
        }
    }

    /**
     * The null check only protects against a failed inflation.
     */
    public void setHostIconText(String text) {
        if (hostIcon != null) {
            hostIcon.setText(text);
        }
    }
}
