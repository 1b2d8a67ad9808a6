/*
 * Home tab banner with two modes: a logged-out state that prompts login, and a logged-in state
 * that shows a sign-in count and a sign button. Views are bound by ButterKnife through the
 * generated binding. init shows the logged-out mode, and showSign shows the logged-in one with the
 * caller's listener. bindState fills both texts and the close button, and the global
 * ApiConstants.signMode picks the logged-in top text.
 */
package com.selterel.tga.clean.view.tabhomeview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.selterel.basedomain.config.ApiConstants;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.utils.android.ViewUtils;

public class SignView extends BaseRelativeLayout {

    @BindView(R.id.tv_top)
    TextView tv_top;
    @BindView(R.id.tv_bottom)
    TextView tv_bottom;
    @BindView(R.id.btSign)
    Button btSign;
    @BindView(R.id.iv_close)
    View iv_close;

    public SignView(Context context) {
        super(context);
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showSign(int day, final OnSignClickListener listener) {
        // Returns early when the views are not bound yet. The sign listener is set after
        // bindState, replacing any login handler that init put on the same button.
        if (ViewUtils.hasNull(btSign))
            return;
        bindState(true, day);
        btSign.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSignClick();
                }
            }
        });
    }

    public void init() {
        bindState(false, 0);
    }

    //做两套UI模式，一套是未登录的基础模式，一套是登录模式
    //登录模式又分两套，一套是周签到，一套是月签到
    private void bindState(boolean isLogin, int month) {
        // Exits without changing anything if any bound view is missing.
        if (ViewUtils.hasNull(tv_top, btSign, tv_bottom, iv_close))
            return;
        SpannableString spannableString = new SpannableString(getContext().getString(R.string.sign_no_login_bottom));
        // Colors the single character at index 13 of the bottom string, so that string must be at
        // least 14 characters long or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sign_num_red)), 13, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_bottom.setText(spannableString);
        btSign.setText(getContext().getString(isLogin ? R.string.sign : R.string.login));

        //如果已登录
        if (isLogin) {
            // For any other sign mode the method returns here, leaving the top text and the close
            // handler untouched.
            if (ApiConstants.signMode != 2 && ApiConstants.signMode != 1)
                return;
            String topText;
            //周签到
            if (ApiConstants.signMode == 2)
                topText = String.format(getContext().getString(R.string.not_week_sign_top), month);
                //月签到
            else
                topText = String.format(getContext().getString(R.string.not_month_sign_top), month);
            SpannableString topSpannable = new SpannableString(topText);
            int length = topText.length();
            // Colors from index 10 up to just before the last character of the formatted text; a
            // text shorter than 11 characters makes setSpan throw.
            topSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sign_num_red)), 10, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_top.setText(topSpannable);
        }
        //如果未登录
        else {
            tv_top.setText(getContext().getString(R.string.sign_no_login_top));
            if (btSign == null) {
                return;
            }
            btSign.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the click before opening the login screen.
                    Analytics.report("uid:uid(-1)");
                    LoginNavigator.startLogin(getContext());
                }
            });
        }
        if (iv_close != null) {
            iv_close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the whole banner view, not only the close icon.
                    setVisibility(View.GONE);
                }
            });
        }

    }
    public interface OnSignClickListener {
        void onSignClick();
    }

    @Override
    protected int getLayout() {
        return R.layout.view_tab_home_sign;
    }


}
