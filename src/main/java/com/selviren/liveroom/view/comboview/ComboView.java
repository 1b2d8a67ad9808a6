package com.selviren.liveroom.view.comboview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selviren.liveroom.record.GiftConfigRecord;

/**
 * The combo send button of the gift panel. Once a gift is shown, each tap sends one more of it
 * (the first tap of a combo asks for the toast), and a ring counts down the combo window; when it
 * runs out without a tap the button hides. A long tap opens the custom-count dialog. The combo
 * count the server reports is shown as "xN".
 */
public class ComboView extends FrameLayout {

    public interface ComboListener {
        void sendGift(int num, boolean showToast);
    }

    public interface OnChargeGiftClickListener {
        /**
         * True when the tap was taken (the gift has to be paid for first).
         */
        boolean onChargeGiftClick(View view);

        void onChargeGiftStatus(boolean isEnable);
    }

    static final long COMBO_WINDOW_MS = 3000;

    private final CircleProgressBar ring;
    private final TextView label;
    private final TextView bombNum;
    private ComboListener comboListener;
    private OnChargeGiftClickListener chargeListener;
    private OnClickListener customClickListener;
    private GiftConfigRecord gift;
    private int comboCount;
    private ValueAnimator countdown;

    public ComboView(Context context) {
        this(context, null);
    }

    public ComboView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring = new CircleProgressBar(context);
        ring.setMaxProgress(1000);
        addView(ring, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        label = new TextView(context);
        label.setText("连送");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bombNum = new TextView(context);
        bombNum.setTextColor(Color.parseColor("#FFD700"));
        addView(bombNum, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onComboClick(v);
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (customClickListener != null) {
                    customClickListener.onClick(v);
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnComboListener(ComboListener listener) {
        this.comboListener = listener;
    }

    public void setOnChargeGiftClickListener(OnChargeGiftClickListener listener) {
        this.chargeListener = listener;
    }

    public void setCustomClickListener(OnClickListener listener) {
        this.customClickListener = listener;
    }

    /**
     * The gift the button sends; a new gift starts a new combo.
     */
    public void setData(GiftConfigRecord gift) {
        if (this.gift != gift) {
            comboCount = 0;
            bombNum.setText("");
        }
        this.gift = gift;
        if (chargeListener != null) {
            chargeListener.onChargeGiftStatus(gift != null);
        }
    }

    public GiftConfigRecord getData() {
        return gift;
    }

    /**
     * Shows the button for the gift and opens the combo window.
     */
    public void show(GiftConfigRecord gift) {
        setData(gift);
        setVisibility(VISIBLE);
        restartCountdown();
    }

    public int getComboCount() {
        return comboCount;
    }

    void onComboClick(View v) {
        if (chargeListener != null && chargeListener.onChargeGiftClick(v)) {
            return;
        }
        if (gift == null) {
            return;
        }
        comboCount++;
        if (comboListener != null) {
            comboListener.sendGift(1, comboCount == 1);
        }
        restartCountdown();
    }

    /**
     * Shows the combo count the server reported; may be called from any thread.
     */
    public void addBombNum(final int num) {
        post(new Runnable() {
            @Override
            public void run() {
                bombNum.setText(num > 1 ? "x" + num : "");
            }
        });
    }

    /**
     * Ends the combo and hides the button; with {@code notify} the charge listener hears that the
     * gift can no longer be sent.
     */
    public void dismissCombo(boolean notify) {
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
        comboCount = 0;
        bombNum.setText("");
        setVisibility(GONE);
        if (notify && chargeListener != null) {
            chargeListener.onChargeGiftStatus(false);
        }
    }

    private void restartCountdown() {
        if (countdown != null) {
            countdown.cancel();
        }
        countdown = ValueAnimator.ofInt(1000, 0);
        countdown.setDuration(COMBO_WINDOW_MS);
        countdown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ring.setProgress(value);
                if (value == 0 && countdown == animation) {
                    dismissCombo(true);
                }
            }
        });
        countdown.start();
    }
}
