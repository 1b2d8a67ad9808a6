/*
 * A chat input bar: an EditText with an emoji button and a send button that reports user actions
 * to an InputViewCallback set by the host. Touches, the IME send action, the key with code 4 and
 * both button clicks are forwarded to that callback. Sends carry the trimmed text, and the view
 * never sends the message itself. setSelected switches between a plain style and a danmu style
 * whose hint shows the price from setDanmuPrice, and the text watcher reapplies the hint colour
 * chosen there. Keyboard visibility is estimated from the window's visible frame.
 */
package com.selterel.tga.clean.view.inputview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.lzutils.android.NumberFormatUtils;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.layout.DaggerRelativeLayout;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.view.ComponentBuilder2;
import com.selterel.tga.clean.dagger.view.ViewComponent;
import com.selterel.tga.utils.UiTools;
import com.selterel.utils.android.ActivityUtil;
import com.selterel.utils.android.LogUtil2;

/**
 * Its component comes from injectComponent. presenter must be set before initViews runs, because
 * initViews calls presenter.initData().
 */
public class InputView extends DaggerRelativeLayout implements InputPresenter.InputPresenterView {


    @BindView(R.id.imgEmoji)
    ImageView imgEmoji;
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.rlInputView)
    RelativeLayout rlInputView;
    private InputMethodManager inputMethodManager;
    /**
     * May stay null; every forwarding site checks for null and then does only its own UI work.
     */
    private InputViewCallback callBack;

    public InputView(Context context) {
        super(context);
    }

    public InputView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ActivityComponent createComponent(ComponentBuilder2 builder) {
        return injectComponent(builder);
    }

    @Override
    public BasePresenter2 init() {
        return getPresenter();
    }

    /**
     * Package-visible and returned by both init and getPresenter. It is read in initViews, so it
     * has to be set by then.
     */
    InputPresenter presenter;

    public InputPresenter getPresenter() {
        return presenter;
    }

    /**
     * Builds the component from the given builder and injects this view into it before returning
     * it, so createComponent hands the superclass a component that has already injected this view.
     */
    public ViewComponent injectComponent(ComponentBuilder2 builder) {
        ViewComponent component = builder.build();
        component.inject(this);
        return component;
    }

    /**
     * Installed at most once by setMaxlength; a non-null value is what makes later calls do
     * nothing.
     */
    private InputFilter.LengthFilter lengthFilter;
    /**
     * Starts at 1 until setDanmuPrice supplies a value; it is read only when setSelected(true)
     * formats the hint.
     */
    private double danmuPrice =1;

    public void setCallBack(InputViewCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * onSend gets the view that fired it (tvSend for a click, the EditText for the IME action) and
     * the trimmed text, which can be empty.
     */
    public interface InputViewCallback {
        void onEmojiClick();

        void onSend(View olderView, String message);

        void onInputShow();

        void onBackPressed();

    }

    @Override
    protected int getLayout() {
        return R.layout.layout_chatinputview;
    }

    @Override
    protected void inflateLayout() {
        super.inflateLayout();
        // Cached here for hideInput, which also runs from onDetachedFromWindow.
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    @Override
    protected void initData() {
        super.initData();
        etInput.setOnTouchListener(new OnTouchListener() {

            // Acts only on finger release. Returning false lets the EditText still handle the
            // touch itself, such as focus and cursor placement.
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (callBack != null) {
                        callBack.onInputShow();
                    }
                    showInput();
                }
                return false;
            }
        });

        etInput.setOnLongClickListener(new OnLongClickListener() {
            // Returning false lets the EditText's default long-press handling go on after the
            // clipboard call.
            public boolean onLongClick(View view) {
                UiTools.cleanClipboard(context);
                return false;
            }
        });

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the send action reaches the callback, yet true is returned for every
                // action, so the IME's own default handling is skipped for all of them.
                if ((EditorInfo.IME_ACTION_SEND == actionId) && (callBack != null)) {
                    String content = etInput.getText().toString().trim();
                    callBack.onSend(textView, content);
                }
                return true;
            }
        });

        etInput.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Acts on release of key code 4 and consumes it; the press half of that key
                // returns false and is left to other handlers.
                if ((keyCode == 4) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    if (callBack != null) {
                        callBack.onBackPressed();
                    }
                    return true;
                }
                return false;
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change starting at index 0, such as clearing the field or typing the first
                // character, reapplies hintColor so the hint keeps the current mode's colour.
                if (start == 0) {
                    etInput.setHintTextColor(hintColor);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Runs the presenter's setup, then caps input at 50 characters. Since setMaxlength acts
        // only once, 50 applies unless a caller set a limit earlier.
        presenter.initData();
        setMaxlength(50);
    }

    public void setEmoji(boolean visible) {
        imgEmoji.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showInput() {
        showInputWithHint(null);
    }

    /**
     * A null or empty text keeps whatever is typed. Otherwise the text replaces it and the cursor
     * moves to the end; for example, "hello" leaves the selection at 5.
     */
    public void showInputWithHint(String text) {
        // IME_FLAG_NO_EXTRACT_UI | IME_ACTION_SEND
        etInput.setImeOptions(0x10000004);
        ActivityUtil.showKeyboard(etInput, getContext());
        if (!TextUtils.isEmpty(text)) {
            etInput.setText(text);
            etInput.setSelection(etInput.getText().length());
        }
    }

    public void hideInput() {
        inputMethodManager.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }

    /**
     * True whenever the estimated keyboard height is non-zero. From a non-Activity context the
     * estimate is always 0, so this reports false.
     */
    public boolean isInputShowing() {
        return getSupportSoftInputHeight() != 0;
    }

    /**
     * Window height below the visible frame, minus the navigation-bar height on API 20+. Example:
     * real 1920 px and usable 1794 px give a 126 px bar. With the keyboard closed r.bottom is
     * 1794, so 1920 - 1794 - 126 = 0. With r.bottom at 1000 the result is 920 - 126 = 794.
     */
    private int getSupportSoftInputHeight() {
        Context context = getContext();
        int softInputHeight = 0;
        if (context instanceof Activity) {
            Rect r = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            softInputHeight = ((Activity) context).getWindow().getDecorView().getRootView().getHeight() - r.bottom;
            if (Build.VERSION.SDK_INT >= 20)
                softInputHeight -= getSoftButtonsBarHeight();
        }
        return softInputHeight;
    }

    /**
     * Difference between the real display height and the usable height from getMetrics, or 0 when
     * the usable height is not smaller; getRealMetrics needs API 17.
     */
    @TargetApi(17)
    private int getSoftButtonsBarHeight() {
        Context context = getContext();
        int softButtonsBarHeight = 0;
        if (context instanceof Activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            softButtonsBarHeight = realHeight > usableHeight ? realHeight - usableHeight : 0;
        }
        return softButtonsBarHeight;
    }

    /**
     * Plain-mode hint; setSelected(false) restores it and setHint replaces it.
     */
    private String hintText = getResources().getString(R.string.say_something);
    /**
     * Colour of the current mode's hint; setSelected updates it and the text watcher reuses it.
     */
    private int hintColor = ContextCompat.getColor(getContext(), R.color.holo_gray);


    /**
     * Selected means danmu mode: orange background, a hint formatted from toggle_danmu_open with
     * danmuPrice, and orange hint text. Unselected restores the gray background, hintText and gray
     * colour.
     */
    @Override
    public void setSelected(boolean selected) {

        if (selected) {
            rlInputView.setBackgroundResource(R.drawable.bg_input_orange);
            etInput.setHint(String.format(context.getString(R.string.toggle_danmu_open), NumberFormatUtils.format(danmuPrice, false)));
            hintColor = ContextCompat.getColor(getContext(), R.color.orange);
        } else {
            etInput.setHint(hintText);
            rlInputView.setBackgroundResource(R.drawable.bg_input_gray);
            hintColor = ContextCompat.getColor(getContext(), R.color.holo_gray);
        }
        etInput.setHintTextColor(hintColor);
    }

    /**
     * Swaps the emoji button icon: the keyboard icon while selected, the default emoji icon
     * otherwise.
     */
    public void setEmojiSelected(boolean selected) {
        if (selected) {
            imgEmoji.setImageResource(R.drawable.icon_keyboard);
        } else {
            imgEmoji.setImageResource(R.drawable.btn_zhibo_biaoqing_normal);
        }
    }

    /**
     * Both buttons log an analytics event with roomId (0 until setRoomId) even when no callback is
     * set. The send button passes the trimmed text, which can be empty.
     */
    @OnClick({R.id.imgEmoji, R.id.tvSend})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgEmoji:
                Analytics.sendEvent(roomId, Analytics.EventCode.EMOJI_CLICK);
                if (callBack != null) {
                    callBack.onEmojiClick();
                }
                break;
            case R.id.tvSend:
                Analytics.sendEvent(roomId, Analytics.EventCode.SEND_CLICK);
                if (callBack != null) {
                    String content = etInput.getText().toString().trim();
                    callBack.onSend(v, content);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides the keyboard before the superclass detaches, while etInput still belongs to a window.
     */
    @Override
    protected void onDetachedFromWindow() {
        hideInput();
        super.onDetachedFromWindow();
    }


    /**
     * Stores the hint so a later setSelected(false) brings it back, and shows it at once even
     * while danmu mode is on.
     */
    public void setHint(String hint) {
        this.hintText = hint;
        etInput.setHint(hint);
    }

    private int roomId;

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public Editable getText() {
        return etInput.getText();
    }

    public EditText getEditText() {
        return etInput;
    }

    public int getSelectionStart() {
        return etInput.getSelectionStart();
    }

    /**
     * Only stored and logged; a hint already on screen changes only at the next setSelected(true).
     */
    @Override
    public void setDanmuPrice(double danmuPrice) {
        this.danmuPrice = danmuPrice;
        LogUtil2.log("appbsPic:" + danmuPrice);
    }

    private int maxLength;

    // only the first call installs the length filter
    public void setMaxlength(int length) {
        // setFilters replaces the EditText's whole filter array, so any filter set earlier is
        // dropped. maxLength mirrors the limit for getMaxlength, which returns 0 before the first
        // call.
        if (lengthFilter == null) {

            lengthFilter = new InputFilter.LengthFilter(length);
            maxLength = length;
            etInput.setFilters(new InputFilter[]{lengthFilter});
        }
    }

    public int getMaxlength() {
        return maxLength;
    }
}
