/*
 * Shows the paid-room dialog. The dialog starts hidden, asks for the room config once the activity
 * exists, and becomes visible when the presenter passes a price to showText. The last price string
 * is kept in moneyCost, and getMoney turns it into a whole amount that the presenter compares with
 * the user's balance. The pay button goes through goRoom, which either sends the user to log in or
 * asks the presenter to pay.
 */
package com.selviren.liveroom.module.live.common.auth.charge;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.module.live.common.auth.PrivateJoinFragment;

import java.math.BigDecimal;
import java.util.Locale;

public class ChargeRoomFragment extends PrivateJoinFragment<ChargeRoomPresenter> {

    /**
     * %d needs an int, so showText casts getMoney's result before formatting.
     */
    private static final String TEXT_COIN_FORMAT = "请支付%d龙币进入房间";
    private View              goClose;
    private View              goPay;
    private View              goReCharge;
    private TextView          coin;
    private String            moneyCost;

    @Override
    protected void initArgs() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after the base empty-id check; the reply reaches showText through the
        // presenter's config handler.
        presenter().getRoomConfig(getRoomId());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int[] getWindowSize() {
        // The width is 300dp in pixels, rounded: at density 2.0 that is 600.5, giving 600; at 1.5
        // it is 450.5, giving 450.
        return new int[]{
                (int) ((300 * getResources().getDisplayMetrics().density) + 0.5f),
                WindowManager.LayoutParams.WRAP_CONTENT
        };
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_room_encry, null);
        goClose = root.findViewById(R.id.encry_close);
        goPay = root.findViewById(R.id.encry_pay);
        goReCharge = root.findViewById(R.id.encry_recharge);
        coin = (TextView) root.findViewById(R.id.encry_coin);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog stays invisible until showText receives a price.
        view.setVisibility(View.GONE);
    }

    @Override
    protected void initEvents() {
        // These tags are matched by string in ChargeRoomPresenter.onClick.
        addOnClickListener(goClose, "close");
        addOnClickListener(goPay, "pay");
        addOnClickListener(goReCharge, "recharge");
    }

    protected double getMoney() {
        // A null or non-numeric price gives 0, which makes the presenter refuse to pay. "12.7"
        // gives 12.0, while "9.999" rounds to 10.00 first and gives 10.0.
        return moneyCost == null || !moneyCost.matches("\\d+|\\d+[.]\\d+") ? 0 : formatBalance(moneyCost);
    }

    @Override
    public void showText(String data) {
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
        }
        // A null argument keeps the previous price and only makes the view visible.
        if (data != null) {
            moneyCost = data;
        }
        coin.setText(String.format(Locale.getDefault(), TEXT_COIN_FORMAT, (int) getMoney()));
    }

    @Override
    public void goRoom() {
        if (!YoyoExt.getInstance().getUserModel().isLogin()) {
            Toast("您尚未登录,请先登录");
            // The pay button stays disabled for 2000 ms, until the login screen is launched, so
            // repeated taps do nothing in the meantime.
            goPay.setClickable(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    YoyoExt.getInstance().getYoyoAgent().gotoLogin(getContext());
                    goPay.setClickable(true);
                }
            }, 2000);
        } else {
            presenter().pay();
        }
    }

    /**
     * The value is rounded half-up to two decimals and then truncated to int. Double.valueOf
     * throws on text that is not numeric, which is why getMoney checks the pattern first.
     */
    public static int formatBalance(String balance) {
        if (TextUtils.isEmpty(balance)) {
            return 0;
        } else {
            Double val = Double.valueOf(balance);
            return Double.valueOf(new BigDecimal(val).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()).intValue();
        }
    }
}
