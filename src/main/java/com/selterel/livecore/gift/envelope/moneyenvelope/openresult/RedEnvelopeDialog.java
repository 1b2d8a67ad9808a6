/*
 * Shows what happened when one envelope was opened. initData reads the envelope, dialog_type and
 * room_id arguments, shows the loading state and asks the presenter for the result. The presenter
 * answers through onEnvelopeOpened, onEnvelopeEmpty or onLoadFailed, which map to showResult
 * states 1, 2 and -1. showResult restyles the background, texts and close button by state and
 * envelope level. The refresh button retries, and every dismissal is reported to the
 * ResultListener.
 */
package com.selterel.livecore.gift.envelope.moneyenvelope.openresult;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterel.livearch.fragment.dialog.MvpDialogFragment;
import com.selterel.livearch.presenter.Presenter;
import com.selterel.livecore.R;
import com.selterel.livecore.gift.envelope.model.EnvelopeModel;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;

import java.math.BigDecimal;

/**
 * desction: 红包打开结果
 */

public class RedEnvelopeDialog extends MvpDialogFragment implements View.OnClickListener, RedEnvelopeDialogPresenter.DialogView {

    private View bgView;
    private ImageView closeButton;
    private ImageView decorImage;
    private TextView contentText;
    private TextView detailText;
    private TextView refreshButton;

    private EnvelopeModel currentEnvelope;
    private ResultListener listener;
    /**
     * 0 centres the dialog; 1 anchors it to the bottom with a resource offset; any other value
     * anchors it to the bottom without an offset.
     */
    private int dialogType;
    /**
     * Static, so the size computed by the first dialog is reused by every later instance in the
     * process.
     */
    private static int dialogHeight = 0;
    private static int dialogWidth = 0;

    private Typeface boldTypeface = null;
    private String roomId;
    /**
     * Last state passed to showResult: -1 failed, 0 loading, 1 opened, 2 empty.
     */
    private int openResult = 0;

    @Override
    protected Presenter createPresenter() {
        return createDialogPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.live_core_fragment_red_envelope_dialog;
    }

    @Override
    protected void initView(View view) {
        bgView = view.findViewById(R.id.redEnvelopeBg);
        closeButton = (ImageView) view.findViewById(R.id.closeBtn);
        decorImage = (ImageView) view.findViewById(R.id.geImg);
        contentText = (TextView) view.findViewById(R.id.content1);
        detailText = (TextView) view.findViewById(R.id.content2);
        refreshButton = (TextView) view.findViewById(R.id.refreshBtn);
    }

    @Override
    protected void initListener() {
        closeButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    /**
     * Shows only when the context is a FragmentActivity and the dialog is not already visible. Any
     * other non-null context calls dismiss instead, if the dialog was added.
     */
    public void showDialog(final Context context) {
        if (context != null && !isVisible()) {
            if (context instanceof FragmentActivity) {
                show(((FragmentActivity) context).getSupportFragmentManager(), "RedEnvelopeDialog");
            } else if (isAdded()) {
                dismiss();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Width and height come from initDialogSize. Gravity and the vertical offset depend on
        // dialogType.
        if (getDialog().getWindow() != null) {
            initDialogSize();
            WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
            p.gravity = dialogType == 0 ? Gravity.CENTER : (Gravity.BOTTOM | Gravity.CENTER);
            if (dialogType == 1) {
                // p.y under bottom gravity lifts the dialog by this many pixels from the screen
                // edge.
                p.y = getResources().getDimensionPixelOffset(R.dimen.live_core_red_envelope_dialog_bottom);
            }
            p.width = dialogWidth;
            p.height = dialogHeight;
            getDialog().getWindow().setAttributes(p);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches no longer dismiss the dialog; the close button is the
        // way out.
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.live_core_RedEnvelopeDialog);
    }

    protected RedEnvelopeDialogPresenter createDialogPresenter() {
        return new RedEnvelopeDialogPresenter(getLifecycle(), this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            currentEnvelope = (EnvelopeModel) args.getSerializable("envelope");
            dialogType = args.getInt("dialog_type");
            roomId = args.getString("room_id");
        }

        // Bold numeric font used for the amount in state 1.
        boldTypeface = Typeface.createFromAsset(getContext().getAssets(), "num_bold.ttf");

        // The loading text is shown before the request starts, so it remains until the presenter
        // answers.
        showResult(0);

        ((RedEnvelopeDialogPresenter) presenter).requestEnvelope(roomId, currentEnvelope.getRedEnvelopeId());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.closeBtn) {
            // Dismissal triggers onDismiss, which reports to the listener.
            dismissAllowingStateLoss();
        } else if (id == R.id.refreshBtn) {
            // Retry: back to the loading state, then the same envelope id is requested again.
            showResult(0);
            ((RedEnvelopeDialogPresenter) presenter).requestEnvelope(roomId, currentEnvelope.getRedEnvelopeId());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            // Fires for every dismissal, including the close button; RedEnvelopeView uses it to
            // show its next queued envelope.
            listener.onDismissed();
        }
    }

    @Override
    public void onEnvelopeOpened(double content) {
        LogUtil2.debug(">>>onEnvelopeOpened---content:" + content);
        showResult(1);
        String ddd = formatAmount(content);
        contentText.setText(ddd);
        if (listener != null) {
            listener.onOpened(content * 100);
        }
    }

    @Override
    public void onEnvelopeEmpty() {
        showResult(2);
    }

    @Override
    public void onLoadFailed() {
        showResult(-1);
    }

    /**
     * Level defaults to 1 without an envelope. The refresh button is hidden first, so only state
     * -1 shows it again.
     */
    private void showResult(int result) {
        LogUtil2.debug(">>>onEnvelopeOpened---result:" + result);
        int level = 1;
        if (currentEnvelope != null) {
            level = currentEnvelope.getLevel();
        }
        refreshButton.setVisibility(View.GONE);
        bgView.setBackgroundResource(applyResultStyle(result, level));
        closeButton.setImageResource(closeButtonRes(level));
        openResult = result;
    }

    /**
     * Resets the decoration, typeface and offsets left by an earlier state, then styles the texts
     * and picks a background for the result and level. A level other than 1 or 2 keeps the default
     * background.
     */
    private int applyResultStyle(int result, int level) {
        int bgRes = R.drawable.bg_hongbao_net;
        decorImage.setVisibility(View.GONE);
        contentText.setTypeface(Typeface.DEFAULT);
        contentText.setTranslationY(0);
        detailText.setTranslationY(0);
        switch (result) {
            case -1:
                // No break follows, so -1 falls into case 0 and shares its texts; the detail text
                // then depends on the result.
                refreshButton.setVisibility(View.VISIBLE);
                refreshButton.setBackgroundResource(refreshButtonRes(level));
            case 0:
                setStyledText(contentText, "距离龙币还差一点", 12, getResources().getColor(R.color.live_core_gift_send_bt_bg_white));
                switch (level) {
                    case 1:
                        bgRes = R.drawable.bg_hongbao_net;
                        setStyledText(refreshButton, "点我刷新", 14, getResources().getColor(R.color.live_core_color_gift_num));
                        setStyledText(detailText, result == -1 ? "没加载出来" : "加载中...", 20, getResources().getColor(R.color.live_core_color_hex_5));
                        break;
                    case 2:
                        bgRes = R.drawable.bg_jinbao_net;
                        setStyledText(refreshButton, "点我刷新", 14, getResources().getColor(R.color.white));
                        setStyledText(detailText, result == -1 ? "没加载出来" : "加载中...", 20, getResources().getColor(R.color.live_core_gift_send_bt_bg_white));
                        break;
                }
                break;
            case 1:
                contentText.setTypeface(boldTypeface, Typeface.BOLD);
                Paint.FontMetrics fm = contentText.getPaint().getFontMetrics();
                LogUtil2.debug(">>>leading:" + fm.leading + "   descent:" + fm.descent + "   ascent:" + fm.ascent + "   padding:" + getResources().getDimensionPixelOffset(R.dimen.live_core_red_envelope_text_padding));
                // The 60 sp amount is shifted down by padding2, and the detail text by the font
                // leading plus both paddings, which keeps it below the amount.
                contentText.setTranslationY(getResources().getDimensionPixelOffset(R.dimen.live_core_red_envelope_text_padding2));
                detailText.setTranslationY(fm.leading + getResources().getDimensionPixelOffset(R.dimen.live_core_red_envelope_text_padding2) + getResources().getDimensionPixelOffset(R.dimen.live_core_red_envelope_text_padding));
                decorImage.setVisibility(View.VISIBLE);
                switch (level) {
                    case 1:
                        bgRes = R.drawable.bg_hongbao_success;
                        decorImage.setImageResource(R.drawable.img_hongbao_ge);
                        // The amount is left empty here; onEnvelopeOpened writes the formatted
                        // value after this call.
                        setStyledText(contentText, "", 60, getResources().getColor(R.color.live_core_red_envelope_color));
                        setStyledText(detailText, "抢到龙币", 15, getResources().getColor(R.color.live_core_red_envelope_color));
                        break;
                    case 2:
                        bgRes = R.drawable.bg_jinbao_success;
                        decorImage.setImageResource(R.drawable.img_jinbao_ge);
                        setStyledText(contentText, "", 60, getResources().getColor(R.color.white));
                        setStyledText(detailText, "抢到龙币", 15, getResources().getColor(R.color.white));
                        break;
                }
                break;
            // Covers result 2 from onEnvelopeEmpty and any other value.
            default:
                switch (level) {
                    case 1:
                        bgRes = R.drawable.bg_hongbao_none;
                        setStyledText(contentText, "下次手快点哦", 14, getResources().getColor(R.color.live_core_red_envelope_color));
                        setStyledText(detailText, "手气不好没抢到", 20, getResources().getColor(R.color.live_core_red_envelope_color));
                        break;
                    case 2:
                        bgRes = R.drawable.bg_jinbao_none;
                        setStyledText(contentText, "下次手快点哦", 14, getResources().getColor(R.color.white));
                        setStyledText(detailText, "手气不好没抢到", 20, getResources().getColor(R.color.white));
                        break;
                }
                break;
        }

        return bgRes;
    }

    /**
     * Level 2 gets the gold close button; every other level gets the red one.
     */
    private int closeButtonRes(int level) {
        int res = R.drawable.btn_hongbao_close;
        switch (level) {
            case 1:
                res = R.drawable.btn_hongbao_close;
                break;
            case 2:
                res = R.drawable.btn_jinbao_close;
                break;
        }
        return res;
    }

    private int refreshButtonRes(int level) {
        int res = R.drawable.btn_jinbao_reflash;
        switch (level) {
            case 1:
                res = R.drawable.btn_jinbao_reflash;
                break;
            case 2:
                res = R.drawable.btn_hongbao_reflash;
                break;
        }
        return res;
    }

    private void setStyledText(TextView textView, String text, int size, int color) {
        textView.setText(text);
        // TextView.setTextSize(float) takes scaled pixels, so sizes follow the user's font scale.
        textView.setTextSize(size);
        textView.setTextColor(color);
    }

    /**
     * Scales both sides by the same factor so that the height is at most 85% of the shorter screen
     * side. Example: on 1080x1920 the limit is 918; a 1000x800 resource size gives factor 0.918,
     * so height 918 and width 734. Nothing is computed while both statics are positive, so a later
     * rotation does not change the size.
     */
    private void initDialogSize() {
        if (dialogHeight <= 0 || dialogWidth <= 0) {
            float realHeight = ScreenUtil.getInstance().getScreenHeight();
            float realWidth = ScreenUtil.getInstance().getScreenWidth();
            float realMaxHeight = (realHeight < realWidth ? realHeight : realWidth) * 0.85f;
            dialogHeight = getResources().getDimensionPixelOffset(R.dimen.live_core_red_envelope_dialog_height);
            dialogWidth = getResources().getDimensionPixelOffset(R.dimen.live_core_red_envelope_dialog_width);
            LogUtil2.debug(">>>initSize---dHeight:" + dialogHeight + "   realMaxHeight:" + realMaxHeight);
            if (dialogHeight > realMaxHeight) {
                float factor = realMaxHeight / dialogHeight;
                dialogHeight = (int) (dialogHeight * factor);
                dialogWidth = (int) (dialogWidth * factor);
            }
        }
    }

    /**
     * Multiplies by 100, rounds half-up to 2 decimals and drops a zero fraction. Examples: 0.5
     * gives "50", 0.125 gives "12.5", and any negative amount gives "0".
     */
    public static String formatAmount(double amount) {
        String result = "0";
        if (amount < 0) {
            result = "0";
        } else {
            // BigDecimal(double) keeps the exact binary value of the product, so rounding applies
            // to that value.
            BigDecimal b = new BigDecimal(100 * amount);
            double temp = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            int temp2 = (int) temp;
            result = temp2 == temp ? String.valueOf(temp2) : String.valueOf(temp);
        }
        return result;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Set by the caller before showDialog; it is not part of the arguments bundle.
     */
    public void setResultListener(ResultListener listener) {
        this.listener = listener;
    }

    public interface ResultListener {
        void onOpened(double money);

        void onDismissed();
    }

}
