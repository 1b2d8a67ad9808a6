package cn.calvavel.ptrlayout;

import com.selterel.coreviews.DensityUtil;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The header of a {@link PtrFrameLayout}: says what releasing would do, that a refresh runs, and
 * how it ended. With an update-time key, a successful refresh stores its time under that key and
 * the header shows it on the next pull.
 */
public class PluPtrHeaderView extends LinearLayout {

    /** Told how far (px) the header is pulled. */
    public interface HeaderOffsetChangeListener {
        void onOffsetChange(int offset);
    }

    /** Told how far (px) the header is pulled. */
    public interface OnHeaderOffsetChangeListener {
        void onHeaderOffsetChanged(int headerViewOffsetTop);
    }

    static final String PREFS = "ptr_update_time";

    private final TextView stateText;
    private final TextView timeText;
    private String updateTimeKey;
    private HeaderOffsetChangeListener offsetListener;
    private OnHeaderOffsetChangeListener onOffsetListener;

    public PluPtrHeaderView(Context context) {
        this(context, null);
    }

    public PluPtrHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PluPtrHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(DensityUtil.dp2px(context, 60));
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        timeText = new TextView(context);
        timeText.setGravity(Gravity.CENTER);
        timeText.setVisibility(GONE);
        addView(stateText);
        addView(timeText);
        stateText.setText("下拉刷新");
    }

    /** The key under which the last successful refresh time is kept (one per list). */
    public void setSaveUpdateTimeKey(String key) {
        this.updateTimeKey = key;
        showLastUpdateTime();
    }

    public void setPageKey(String key) {
        setSaveUpdateTimeKey(key);
    }

    public void setHeaderOffsetChangeListener(HeaderOffsetChangeListener listener) {
        this.offsetListener = listener;
    }

    public void setHeaderOffsetChangeListener(OnHeaderOffsetChangeListener listener) {
        this.onOffsetListener = listener;
    }

    CharSequence getStateText() {
        return stateText.getText();
    }

    void onOffsetChanged(int offset) {
        if (offsetListener != null) {
            offsetListener.onOffsetChange(offset);
        }
        if (onOffsetListener != null) {
            onOffsetListener.onHeaderOffsetChanged(offset);
        }
    }

    void onStateChanged(int state, PtrState result) {
        switch (state) {
            case PtrFrameLayout.STATE_PULL:
                stateText.setText("下拉刷新");
                showLastUpdateTime();
                break;
            case PtrFrameLayout.STATE_RELEASE_TO_REFRESH:
                stateText.setText("释放立即刷新");
                break;
            case PtrFrameLayout.STATE_REFRESHING:
                stateText.setText("正在刷新...");
                break;
            case PtrFrameLayout.STATE_COMPLETE:
                if (result == PtrState.REFRESH_FAILURE) {
                    stateText.setText("刷新失败");
                } else {
                    stateText.setText("刷新成功");
                    saveUpdateTime();
                }
                break;
            default:
                stateText.setText("下拉刷新");
                break;
        }
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void saveUpdateTime() {
        if (updateTimeKey != null) {
            prefs().edit().putLong(updateTimeKey, System.currentTimeMillis()).apply();
        }
    }

    private void showLastUpdateTime() {
        long time = updateTimeKey == null ? 0 : prefs().getLong(updateTimeKey, 0);
        if (time <= 0) {
            timeText.setVisibility(GONE);
            return;
        }
        timeText.setText("上次更新 " + DateFormat.format("MM-dd HH:mm", time));
        timeText.setVisibility(VISIBLE);
    }
}
