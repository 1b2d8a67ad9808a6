package com.selterel.coreviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tga.coreviews.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * Wraps a page's content and shows one of its states over it: the content itself (DEFAULT), a
 * loading spinner, an error view (a click on it goes to {@link ContainerCallback#onErrorClick})
 * or an empty view. The content is the children declared in the layout; in any other state they
 * are hidden.
 */
public class CommonContainer extends FrameLayout {

    public enum Status {
        DEFAULT, LOADING, ERROR, EMPTY
    }

    /** The host of a container: may replace its error and empty views, and retries on error click. */
    public interface ContainerCallback {
        void setErrorView(int errorView);

        void setEmptyView(int emptyView);

        void onErrorClick(View view);
    }

    private final Map<Status, View> statusViews = new EnumMap<>(Status.class);
    private ContainerCallback callback;
    private Status currentStatus = Status.DEFAULT;

    public CommonContainer(Context context) {
        super(context);
    }

    public CommonContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCommonView(ContainerCallback callback) {
        this.callback = callback;
    }

    public Status getCurrentStatus() {
        return currentStatus;
    }

    /** Shows the given state; DEFAULT shows the content. */
    public void setStatus(Status status) {
        currentStatus = status == null ? Status.DEFAULT : status;
        boolean content = currentStatus == Status.DEFAULT;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!statusViews.containsValue(child)) {
                child.setVisibility(content ? VISIBLE : GONE);
            }
        }
        for (Map.Entry<Status, View> e : statusViews.entrySet()) {
            e.getValue().setVisibility(e.getKey() == currentStatus ? VISIBLE : GONE);
        }
        if (!content) {
            getStatusView(currentStatus).setVisibility(VISIBLE);
        }
    }

    /** Shows the given state when show is true, else the content. */
    public void setStatus(boolean show, Status status) {
        setStatus(show ? status : Status.DEFAULT);
    }

    public void showStatus(boolean show, Status status) {
        setStatus(show, status);
    }

    public void toggleStatus(boolean show, Status status) {
        setStatus(show, status);
    }

    /** Hides the state view and shows the content. */
    public void hideStatusView() {
        setStatus(Status.DEFAULT);
    }

    public void showContent() {
        setStatus(Status.DEFAULT);
    }

    public void showLoading() {
        setStatus(Status.LOADING);
    }

    public void hideLoading() {
        if (currentStatus == Status.LOADING) {
            setStatus(Status.DEFAULT);
        }
    }

    public void showError() {
        setStatus(Status.ERROR);
    }

    public void showEmpty() {
        setStatus(Status.EMPTY);
    }

    public void reset() {
        setStatus(Status.DEFAULT);
    }

    public void resetStatus() {
        reset();
    }

    /** Shows loading and asks the host to load again, as a click on the error view does. */
    public void retry() {
        setStatus(Status.LOADING);
        if (callback != null) {
            callback.onErrorClick(getStatusView(Status.ERROR));
        }
    }

    /** Hides the content and every state view. */
    public void hideAll() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
    }

    /** The view of a state (made on first use); DEFAULT has none and returns this container. */
    public View getStatusView(Status status) {
        if (status == null || status == Status.DEFAULT) {
            return this;
        }
        View view = statusViews.get(status);
        if (view == null) {
            view = createStatusView(status);
            putStatusView(status, view);
        }
        return view;
    }

    /** Replaces the error view by the given layout (0 keeps the built-in one). */
    public void setErrorView(int layoutId) {
        replaceStatusView(Status.ERROR, layoutId);
    }

    /** Replaces the empty view by the given layout (0 keeps the built-in one). */
    public void setEmptyView(int layoutId) {
        replaceStatusView(Status.EMPTY, layoutId);
    }

    private void replaceStatusView(Status status, int layoutId) {
        if (layoutId == 0) {
            return;
        }
        View old = statusViews.remove(status);
        if (old != null) {
            removeView(old);
        }
        putStatusView(status, LayoutInflater.from(getContext()).inflate(layoutId, this, false));
    }

    private void putStatusView(Status status, View view) {
        view.setVisibility(status == currentStatus ? VISIBLE : GONE);
        if (status == Status.ERROR) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onErrorClick(v);
                    }
                }
            });
        }
        statusViews.put(status, view);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private View createStatusView(Status status) {
        Context context = getContext();
        // RelativeLayouts: the lists place the loading bar and the icon with RelativeLayout params (e.g. centred, a
        // margin from the top)
        if (status == Status.LOADING) {
            RelativeLayout frame = new RelativeLayout(context);
            ProgressBar bar = new ProgressBar(context);
            bar.setId(R.id.loading);
            RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            barParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            frame.addView(bar, barParams);
            return frame;
        }
        RelativeLayout box = new RelativeLayout(context);
        box.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setId(status == Status.ERROR ? R.id.iv_error : R.id.empty_icon);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        box.addView(icon, iconParams);
        TextView text = new TextView(context);
        text.setId(status == Status.ERROR ? R.id.lee_error_msg : R.id.tvErrorMsg);
        text.setGravity(Gravity.CENTER);
        if (status == Status.EMPTY) {
            text.setText(R.string.fetch_data_empty);
        }
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.BELOW, icon.getId());
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        box.addView(text, textParams);
        return box;
    }
}
