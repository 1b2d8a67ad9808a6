/*
 * A pull-to-refresh header that inflates a layout with an arrow, a progress image, a title and a
 * last-update line, and that is configured from ClassicsHeader XML attributes. Each state text is
 * chosen in order from the XML attribute, then the matching static default, then a string
 * resource. onStateChanged and onFinish swap the title text as the refresh proceeds. The
 * last-update time is saved in SharedPreferences under a key per Activity class. When the context
 * is a FragmentActivity that already holds fragments, the header shows the current time instead
 * and saves nothing, because preferences stays null.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lz.module_base.R;
import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.classics.ArrowDrawable;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ClassicHeaderCustom extends ClassicsAbstract<ClassicHeaderCustom> implements RefreshHeader {

    /**
     * Id of the TextView that shows the last-update time.
     */
    public static final int updateViewId = R.id.srl_classics_update;

    /**
     * Shared fallbacks used only when the XML omits the attribute; they are read only in the
     * constructor, so they must be set before a header is built.
     */
    public static String defaultTextPulling;
    public static String defaultTextRefreshing;
    public static String defaultTextLoading;
    public static String defaultTextRelease;
    public static String defaultTextFinish;
    public static String defaultTextFailed;
    public static String defaultTextUpdate;
    public static String defaultTextSecondary;

    /**
     * Null after setUpdateText has replaced the time with free text; onFinish and setDateFormat
     * then leave that text alone.
     */
    protected Date lastUpdateTime;
    /**
     * On the preferences path the constructor appends the Activity's fully qualified class name,
     * so each Activity class keeps its own saved time.
     */
    protected String lastUpdateKey = "LAST_UPDATE_TIME";
    protected boolean enableLastTime = true;
    protected TextView lastUpdateView;
    protected String pullingText; //下拉刷新
    protected String loadingText;
    protected String releaseText;
    protected String finishText;
    protected String failedText;
    protected String secondaryText; //二楼
    protected String refreshingText; //刷新中...
    protected String updateFormatPattern; //刷新时间格式
    protected DateFormat dateFormat;
    /**
     * Stays null on the fragment path, which turns off saving in setLastUpdate.
     */
    protected SharedPreferences preferences;

    public ClassicHeaderCustom(Context context) {
        this(context, null);
    }

    public ClassicHeaderCustom(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Must run before the findViewById calls, which fill fields declared in ClassicsAbstract.
        View.inflate(context, R.layout.module_base_srl_classics_header, this);
        mArrowView = findViewById(R.id.srl_classics_arrow);
        lastUpdateView = findViewById(R.id.srl_classics_update);
        mProgressView = findViewById(R.id.srl_classics_progress);
        mTitleText = findViewById(R.id.srl_classics_title);

        // Must be recycled after the last read, and it is, further down; nothing may read it after
        // that.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsHeader);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) mArrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
        ViewGroup.MarginLayoutParams lpTime = (ViewGroup.MarginLayoutParams) lastUpdateView.getLayoutParams();
        // Each attribute falls back to the value already in the inflated layout, except the
        // drawable right margin, which defaults to 20dp.
        lpTime.topMargin = ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextTimeMarginTop, lpTime.topMargin);
        lpArrow.rightMargin = lpProgress.rightMargin = ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlDrawableMarginRight, SmartUtil.dp2px(20));

        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableArrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableArrowSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableProgressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableProgressSize, lpProgress.height);

        // srlDrawableSize is read after the separate arrow and progress sizes, so it wins when
        // both kinds are set.
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpProgress.height);

        mFinishDuration = ta.getInt(R.styleable.ClassicsHeader_srlFinishDuration, mFinishDuration);
        enableLastTime = ta.getBoolean(R.styleable.ClassicsHeader_srlEnableLastTime, enableLastTime);
        // The attribute is used as an index into SpinnerStyle.values, so it must be a valid
        // ordinal; if it is absent, the current style is kept.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.ClassicsHeader_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal)];

        // A drawable from XML wins; otherwise an opaque grey ArrowDrawable is created, but only if
        // the layout supplied no image.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlDrawableArrow)) {
            mArrowView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsHeader_srlDrawableArrow));
        } else if (mArrowView.getDrawable() == null) {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            mArrowView.setImageDrawable(mArrowDrawable);
        }

        if (ta.hasValue(R.styleable.ClassicsHeader_srlDrawableProgress)) {
            mProgressView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsHeader_srlDrawableProgress));
        } else if (mProgressView.getDrawable() == null) {
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            mProgressView.setImageDrawable(mProgressDrawable);
        }

        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSizeTitle)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextSizeTitle, SmartUtil.dp2px(16)));
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSizeTime)) {
            lastUpdateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextSizeTime, SmartUtil.dp2px(12)));
        }

        // The superclass call is used here, while the accent colour goes through the override
        // below so that it also tints the time text.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlPrimaryColor)) {
            super.setPrimaryColor(ta.getColor(R.styleable.ClassicsHeader_srlPrimaryColor, 0));
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlAccentColor)) {
            setAccentColor(ta.getColor(R.styleable.ClassicsHeader_srlAccentColor, 0));
        }

        // The same three-step fallback is repeated for every state text below.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextPulling)) {
            pullingText = ta.getString(R.styleable.ClassicsHeader_srlTextPulling);
        } else if (defaultTextPulling != null) {
            pullingText = defaultTextPulling;
        } else {
            pullingText = context.getString(R.string.srl_header_pulling);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextLoading)) {
            loadingText = ta.getString(R.styleable.ClassicsHeader_srlTextLoading);
        } else if (defaultTextLoading != null) {
            loadingText = defaultTextLoading;
        } else {
            loadingText = context.getString(R.string.srl_header_loading);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextRelease)) {
            releaseText = ta.getString(R.styleable.ClassicsHeader_srlTextRelease);
        } else if (defaultTextRelease != null) {
            releaseText = defaultTextRelease;
        } else {
            releaseText = context.getString(R.string.srl_header_release);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextFinish)) {
            finishText = ta.getString(R.styleable.ClassicsHeader_srlTextFinish);
        } else if (defaultTextFinish != null) {
            finishText = defaultTextFinish;
        } else {
            finishText = context.getString(R.string.srl_header_finish);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextFailed)) {
            failedText = ta.getString(R.styleable.ClassicsHeader_srlTextFailed);
        } else if (defaultTextFailed != null) {
            failedText = defaultTextFailed;
        } else {
            failedText = context.getString(R.string.srl_header_failed);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSecondary)) {
            secondaryText = ta.getString(R.styleable.ClassicsHeader_srlTextSecondary);
        } else if (defaultTextSecondary != null) {
            secondaryText = defaultTextSecondary;
        } else {
            secondaryText = context.getString(R.string.srl_header_secondary);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextRefreshing)) {
            refreshingText = ta.getString(R.styleable.ClassicsHeader_srlTextRefreshing);
        } else if (defaultTextRefreshing != null) {
            refreshingText = defaultTextRefreshing;
        } else {
            refreshingText = context.getString(R.string.srl_header_refreshing);
        }
        // This value is a SimpleDateFormat pattern, not display text.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextUpdate)) {
            updateFormatPattern = ta.getString(R.styleable.ClassicsHeader_srlTextUpdate);
        } else if (defaultTextUpdate != null) {
            updateFormatPattern = defaultTextUpdate;
        } else {
            updateFormatPattern = context.getString(R.string.srl_header_update);
        }

        // Built once in the default locale; a later change to defaultTextUpdate does not affect
        // headers that already exist.
        dateFormat = new SimpleDateFormat(updateFormatPattern, Locale.getDefault());

        ta.recycle();

        mProgressView.animate().setInterpolator(null);

        lastUpdateView.setVisibility(enableLastTime ? VISIBLE : GONE);
        // isInEditMode is true in the layout preview, which then shows the refreshing text.
        mTitleText.setText(isInEditMode() ? refreshingText : pullingText);
        try {
            // If the host Activity already holds fragments, the current time is shown and the
            // method returns early. The key is not suffixed and preferences stays null, so nothing
            // is saved. Any exception falls through to the preferences path.
            if (context instanceof FragmentActivity) {
                FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                if (fm != null && fm.getFragments().size() > 0) {
                    this.setLastUpdate(new Date());
                    return;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        lastUpdateKey += context.getClass().getName();
        preferences = context.getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
        // If no time has been saved, the current time is used, and setLastUpdate writes it
        // straight back under this key.
        setLastUpdate(new Date(preferences.getLong(lastUpdateKey, System.currentTimeMillis())));

    }

    /**
     * defStyleAttr is ignored and construction goes through the two-argument constructor.
     */
    public ClassicHeaderCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    @Override
    public ClassicHeaderCustom setAccentColor(@ColorInt int accentColor) {
        // Keeps the colour's RGB and forces alpha to 0xcc. Example: 0xff3366ff & 0x00ffffff =
        // 0x003366ff, then | 0xcc000000 gives 0xcc3366ff.
        lastUpdateView.setTextColor(0x00ffffff & accentColor | 0xcc000000);
        return super.setAccentColor(accentColor);
    }

    /**
     * 是否启用最后更新时间
     *
     * @param enabled 是否启用
     */
    public ClassicHeaderCustom setEnableLastTime(boolean enabled) {
        enableLastTime = enabled;
        // GONE changes the header height, so the kernel is asked to remeasure; the kernel is null
        // until the header is attached to a refresh layout.
        lastUpdateView.setVisibility(enabled ? VISIBLE : GONE);
        RefreshKernel kernel = this.mRefreshKernel;
        if (kernel != null) {
            kernel.requestRemeasureHeightFor(this);
        }
        return this;
    }

    /**
     * 设置更新时间位置显示的文字
     */
    public ClassicHeaderCustom setUpdateText(CharSequence text) {
        // Clearing the time stops later successful refreshes and setDateFormat from overwriting
        // this text.
        this.lastUpdateTime = null;
        this.lastUpdateView.setText(text);
        return this;
    }

    /**
     * 设置最后更新时间
     *
     * @param date
     */
    public ClassicHeaderCustom setLastUpdate(Date date) {
        lastUpdateTime = date;
        // date must not be null, because it is formatted and saved directly. Saving is skipped in
        // edit mode and on the fragment path.
        lastUpdateView.setText(dateFormat.format(date));
        if (preferences != null && !isInEditMode()) {
            preferences.edit().putLong(lastUpdateKey, date.getTime()).apply();
        }
        return this;
    }

    /**
     * 设置文字字体大小
     *
     * @param size 字体大小 (sp)
     */
    public ClassicHeaderCustom setTimeTextSize(float size) {
        // This overload takes the size in sp; use setTimeTextSizeUnit for other units.
        lastUpdateView.setTextSize(size);
        RefreshKernel kernel = this.mRefreshKernel;
        if (kernel != null) {
            kernel.requestRemeasureHeightFor(this);
        }
        return this;
    }

    /**
     * 设置文字字体大小
     *
     * @param unit 单位
     * @param size 字体大小
     */
    public ClassicHeaderCustom setTimeTextSizeUnit(int unit, float size) {
        lastUpdateView.setTextSize(unit, size);
        RefreshKernel kernel = this.mRefreshKernel;
        if (kernel != null) {
            kernel.requestRemeasureHeightFor(this);
        }
        return this;
    }

    /**
     * 设置时间文字的上边距
     *
     * @param size 上边距 (dp)
     */
    public ClassicHeaderCustom setTimeTopMarginDp(float size) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lastUpdateView.getLayoutParams();
        marginLayoutParams.topMargin = SmartUtil.dp2px(size);
        lastUpdateView.setLayoutParams(marginLayoutParams);
        return this;
    }

    /**
     * 设置时间文字的上边距
     *
     * @param size 上边距 (px)
     */
    public ClassicHeaderCustom setTimeTopMargin(int size) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lastUpdateView.getLayoutParams();
        marginLayoutParams.topMargin = size;
        lastUpdateView.setLayoutParams(marginLayoutParams);
        return this;
    }

    /**
     * 设置日期格式
     *
     * @param format 日期格式
     */
    public ClassicHeaderCustom setDateFormat(DateFormat format) {
        dateFormat = format;
        // Only reformats when a time is shown, so custom text from setUpdateText is kept.
        if (lastUpdateTime != null) {
            lastUpdateView.setText(format.format(lastUpdateTime));
        }
        return this;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The time is refreshed only on success and only when a time, not custom text, is on
        // display; the superclass result is passed back unchanged.
        if (success) {
            mTitleText.setText(finishText);
            if (lastUpdateTime != null) {
                this.setLastUpdate(new Date());
            }
        } else {
            mTitleText.setText(failedText);
        }
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            // No break here, on purpose: None falls through so it also sets the pulling text. When
            // the time is turned off, this state makes the time view INVISIBLE, keeping its space.
            case None:
                lastUpdateView.setVisibility(enableLastTime ? View.VISIBLE : View.INVISIBLE);
            case PullDownToRefresh:
                mTitleText.setText(pullingText);
                break;
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText(refreshingText);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(releaseText);
                break;
            case ReleaseToTwoLevel:
                mTitleText.setText(secondaryText);
                break;
            case Loading:
                // While loading, the time is hidden: GONE when turned off, INVISIBLE otherwise.
                // States not listed leave the view as it is.
                lastUpdateView.setVisibility(!enableLastTime ? View.GONE : View.INVISIBLE);
                mTitleText.setText(loadingText);
                break;
        }
    }
}
