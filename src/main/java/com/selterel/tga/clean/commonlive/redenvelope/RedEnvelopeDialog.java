/*
 * Shows a modal popup for grabbing a red envelope in a live room. On view setup it switches to a
 * loading look and asks the presenter to load the envelope for roomId and the event's envelope id.
 * The presenter answers through the view callbacks with an amount, a miss or a failure, and each
 * answer is passed to updateState. updateState restyles the background, texts, geImg and close
 * button for that result and the envelope level. The listener is told about reported amounts and
 * dismissal, and the window size is worked out once and cached in static fields shared by every
 * instance.
 */
package com.selterel.tga.clean.commonlive.redenvelope;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.lzutils.android.NumberFormatter;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.base.fragment.MvpDialogFragment;
import com.selterel.tga.clean.event.DirectionEvent;
import com.selterel.tga.clean.event.EnvelopeEvent;
import com.selterel.utils.android.Logger;
import com.selterel.utils.android.ScreenUtil;

import org.greenrobot.eventbus.Subscribe;

public class RedEnvelopeDialog extends MvpDialogFragment implements RedEnvelopePresenter.RedEnvelopeView {

    @BindView(R.id.redEnvelopeBg)
    View redEnvelopeBg;
    @BindView(R.id.closeBtn)
    ImageView closeBtn;
    @BindView(R.id.geImg)
    ImageView geImg;
    @BindView(R.id.content1)
    TextView content1;
    @BindView(R.id.content2)
    TextView content2;
    @BindView(R.id.refreshBtn)
    TextView refreshBtn;

    /**
     * roomId and envelopeEvent must be set before initViews runs, because the envelope id is read
     * there with no null check.
     */
    String roomId;
    EnvelopeEvent envelopeEvent;

    /**
     * Placement of the window: 0 is centered, 1 is bottom-centered and lifted by a dimension
     * offset, and any other value is bottom-centered with no offset.
     */
    int position;
    private EnvelopeListener listener;
    /**
     * Static, so the size computed by the first dialog is reused by later instances; 0 means it
     * has not been computed yet.
     */
    private static int dialogHeight = 0;
    private static int dialogWidth = 0;

    @Override
    protected MvpPresenter createPresenter() {
        return getRedEnvelopePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_envelope_dialog;
    }

    ScreenUtil screenUtil;
    RedEnvelopePresenter presenter;
    private Typeface numberTypeface = null;

    @Override
    public void injectDependencies() {
        QtRedEnvelopeDialog.injectFields(this);
        getComponent().inject(this);
    }

    public void showDialog(Context context) {
        // Already showing, or no context: nothing happens. A context that is not a
        // FragmentActivity cannot host the dialog, so it is dismissed instead, if it was added.
        if (context == null || isVisible()) return;
        if (context instanceof FragmentActivity)
            show(((FragmentActivity) context).getSupportFragmentManager(), "RedEnvelopeDialog");
        else if (isAdded())
            dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a window there is nothing to size or place, so the method stops before touching
        // the cached sizes.
        if (getDialog().getWindow() == null) return;
        // Fills the cached static sizes on first use, before they are copied into the window
        // attributes below.
        updateDialogSize();
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = (position == 0 ? Gravity.CENTER : (Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        if (position == 1)
            lp.y = getResources().getDimensionPixelOffset(R.dimen.red_envelope_dialog_bottom);
        lp.width = dialogWidth;
        lp.height = dialogHeight;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);//不能取消或不可触摸外部取消
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RedEnvelopeDialog);
    }

    protected RedEnvelopePresenter getRedEnvelopePresenter() {
        return this.presenter;
    }

    @Override
    protected void initViews(Bundle savedInstance) {
        // The number font is only applied in the opened state; it is loaded from assets each time
        // views are initialized.
        numberTypeface = Typeface.createFromAsset(context.getAssets(), "num_bold.ttf");
        // Shows the loading look before the request is sent, so it is on screen while the
        // presenter works.
        updateState(0);
        //请求数据
        presenter.loadEnvelope(roomId, envelopeEvent.getRedEnvelopeId());
    }

    /**
     * Both buttons reach here through the debounced listeners of the binding class; refresh
     * repeats the same loading-then-request steps as initViews.
     */
    @OnClick({R.id.closeBtn, R.id.refreshBtn})public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeBtn:
                // Uses the state-loss variant so closing still works after the host has saved its
                // state, where a plain dismiss would throw.
                this.dismissAllowingStateLoss();
                break;
            case R.id.refreshBtn:
                updateState(0);
                presenter.loadEnvelope(roomId, envelopeEvent.getRedEnvelopeId());
                break;
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) listener.onDismissed();
    }


    @Subscribe
    public void onDirectionEvent(DirectionEvent event) {
        // Any DirectionEvent closes the dialog, whatever state it is in.
        dismiss();
    }

    @Override
    public void showEnvelopeAmount(double amount) {
        Logger.log(">>>onEnvelopeOpened---content:" + amount);
        // updateState(1) clears content1 through setStyledText, so the formatted amount has to be
        // set after it or it would be overwritten.
        updateState(1);
        //内容更新
        String content = NumberFormatter.format(amount);
        this.content1.setText(content);
        // The listener gets the amount times 100; for example 1.25 is reported as 125.0.
        listener.onAmountReported(amount * 100);
    }

    @Override
    public void onEnvelopeMissed() {
        updateState(2);
    }

    @Override
    public void onEnvelopeLoadFailed() {
        updateState(-1);
    }

    private int state = 0;

    // result: -1 load failed, 0 loading, 1 opened, anything else missed
    private void updateState(int result) {
        Logger.log(">>>onEnvelopeOpened---result:" + result);
        // With no event the level defaults to 1, which gives the red-envelope look.
        int type = 1;
        if (envelopeEvent != null) {
            type = envelopeEvent.getLevel();
        }
        // Hidden for every state first; only result -1 makes it visible again, inside
        // resolveBackground.
        this.refreshBtn.setVisibility(View.GONE);
        // Besides returning the background, resolveBackground also sets the texts, fonts, offsets
        // and geImg visibility for this result.
        redEnvelopeBg.setBackgroundResource(resolveBackground(result, type));
        closeBtn.setImageResource(resolveCloseIcon(type));
        this.state = result;
    }

    private int resolveBackground(int result, int type) {
        // Fallback for a level other than 1 or 2; in that case the level switches below set no
        // text, apart from content1 in the loading branch.
        int backgroundRes = R.drawable.bg_hongbao_net;
        // Reset on every call so that the font, offsets and image set by the opened state do not
        // carry over into a later state.
        geImg.setVisibility(View.GONE);
        content1.setTypeface(Typeface.DEFAULT);
        content1.setTranslationY(0);
        content2.setTranslationY(0);
        switch (result) {
            case 1:
                content1.setTypeface(numberTypeface, Typeface.BOLD);
                Paint.FontMetrics fontMetrics = content1.getPaint().getFontMetrics();
                Logger.log(">>>leading:" + fontMetrics.leading + "   descent:" + fontMetrics.descent + "   ascent:" + fontMetrics.ascent
                        + "   padding:" + getResources().getDimensionPixelOffset(R.dimen.red_envelope_text_padding));
                content1.setTranslationY(getResources().getDimensionPixelOffset(R.dimen.red_envelope_text_padding2));
                // content2 is pushed below content1 by the font leading plus both paddings; for
                // example, with leading 0, padding2 4 and padding 6, content1 moves 4 px down and
                // content2 moves 10 px.
                content2.setTranslationY(fontMetrics.leading
                        + getResources().getDimensionPixelOffset(R.dimen.red_envelope_text_padding2)
                        + getResources().getDimensionPixelOffset(R.dimen.red_envelope_text_padding));
                geImg.setVisibility(View.VISIBLE);
                switch (type) {
                    case 1:
                        backgroundRes = R.drawable.bg_hongbao_success;
                        geImg.setImageResource(R.drawable.img_hongbao_ge);
                        setStyledText(content1, "", 60, getResources().getColor(R.color.red_envelope_color));
                        setStyledText(content2, "抢到龙币", 15, getResources().getColor(R.color.red_envelope_color));
                        break;
                    case 2:
                        backgroundRes = R.drawable.bg_jinbao_success;
                        geImg.setImageResource(R.drawable.img_jinbao_ge);
                        setStyledText(content1, "", 60, getResources().getColor(R.color.white));
                        setStyledText(content2, "抢到龙币", 15, getResources().getColor(R.color.white));
                        break;
                }
                break;
            // No break here: a failed load shows the refresh button and then falls into the
            // loading layout, where content2 picks the failure message because result is -1.
            case -1:
                this.refreshBtn.setVisibility(View.VISIBLE);
                this.refreshBtn.setBackgroundResource(resolveRefreshIcon(type));
            case 0:
                setStyledText(content1, "距离红包还差一点", 12, getResources().getColor(R.color.gift_send_bt_bg_white));
                switch (type) {
                    case 1:
                        backgroundRes = R.drawable.bg_hongbao_net;
                        setStyledText(refreshBtn, "点我刷新", 14, getResources().getColor(R.color.color_gift_num));
                        setStyledText(content2, result == -1 ? "没加载出来" : "加载中...", 20, getResources().getColor(R.color.color_hex_5));
                        break;
                    case 2:
                        backgroundRes = R.drawable.bg_jinbao_net;
                        setStyledText(refreshBtn, "点我刷新", 14, getResources().getColor(R.color.white));
                        setStyledText(content2, result == -1 ? "没加载出来" : "加载中...", 20, getResources().getColor(R.color.gift_send_bt_bg_white));
                        break;
                }
                break;
            // Every other result lands here, including the 2 passed by onEnvelopeMissed.
            default:
                switch (type) {
                    case 1:
                        backgroundRes = R.drawable.bg_hongbao_none;
                        setStyledText(content1, "下次手快点哦", 14, getResources().getColor(R.color.red_envelope_color));
                        setStyledText(content2, "手气不好没抢到", 20, getResources().getColor(R.color.red_envelope_color));
                        break;
                    case 2:
                        backgroundRes = R.drawable.bg_jinbao_none;
                        setStyledText(content1, "下次手快点哦", 14, getResources().getColor(R.color.white));
                        setStyledText(content2, "手气不好没抢到", 20, getResources().getColor(R.color.white));
                        break;
                }
                break;
        }
        return backgroundRes;
    }

    private int resolveCloseIcon(int type) {
        // Only level 2 gets its own close icon; every other level keeps the default.
        int icon = R.drawable.btn_hongbao_close;
        switch (type) {
            case 2:
                icon = R.drawable.btn_jinbao_close;
                break;
        }
        return icon;
    }

    private int resolveRefreshIcon(int type) {
        // Level 2 maps to one refresh drawable and every other level to the default one.
        int icon = R.drawable.btn_jinbao_reflash;
        switch (type) {
            case 2:
                icon = R.drawable.btn_hongbao_reflash;
                break;
        }
        return icon;
    }

    private void setStyledText(TextView textView, String text, int textSize, int textColor) {
        textView.setText(text);
        // The single-argument setTextSize reads the size in sp units, so the sizes passed here
        // scale with the user's font setting.
        textView.setTextSize(textSize);
        textView.setTextColor(textColor);
    }

    // Shrinks the dialog proportionally so its height fits 85% of the shorter screen side.
    private void updateDialogSize() {
        if (screenUtil == null)
            return;
        // Computed only while either cached value is still zero or negative; once set, the sizes
        // stay the same for all later dialogs, even if the screen changes.
        if (dialogHeight <= 0 || dialogWidth <= 0) {
            // Uses the shorter screen side, so the dialog fits in portrait and in landscape alike.
            float deviceMaxHeight = Math.min(screenUtil.getScreenWidth(), screenUtil.getScreenHeight());
            float realMaxHeight = (float) (deviceMaxHeight * 0.85f);
            dialogHeight = getResources().getDimensionPixelOffset(R.dimen.red_envelope_dialog_height);
            dialogWidth = getResources().getDimensionPixelOffset(R.dimen.red_envelope_dialog_width);
            Logger.log(">>>initSize---dHeight:" + dialogHeight + "   realMaxHeight:" + realMaxHeight);
            if (dialogHeight > realMaxHeight) {
                // Width is scaled by the same factor to keep the aspect ratio; for example, a
                // limit of 918 with a dimension height of 1000 gives a scale of 0.918, so a width
                // of 800 becomes 734 after truncation to int.
                float scale = realMaxHeight / dialogHeight;
                dialogHeight = (int) (dialogHeight * scale);
                dialogWidth = (int) (dialogWidth * scale);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void setListener(EnvelopeListener listener) {
        this.listener = listener;
    }

    /**
     * onAmountReported receives the amount already multiplied by 100; onDismissed fires from
     * onDismiss whenever a listener is set.
     */
    public interface EnvelopeListener {
        void onAmountReported(double content);

        void onDismissed();
    }
}
