/*
 * Overlay inflated from live_core_input_novice_boot that goes away on the first touch it receives.
 * It hides itself, detaches from its parent and then notifies a DismissListener.
 */
package com.selterel.livecore.live.chatinput;

import android.content.Context;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selterel.livecore.R;

/**
 * novice view
 */
public class NoviceView extends FrameLayout {
    public NoviceView(@NonNull Context context) {
        this(context, null);
    }

    public NoviceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoviceView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot set to true, the inflated content is added as children of this
        // FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.live_core_input_novice_boot, this, true);
    }
    private NoviceView.DismissListener listener;

    public void setListener(NoviceView.DismissListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any action, including the first ACTION_DOWN, triggers removal, and returning true
        // consumes it so views underneath do not get that touch.
        this.setVisibility(GONE);
        ViewGroup group = (ViewGroup) this.getParent();
        if(group != null) {
            group.removeView(this);
        }
        // The listener runs after the removal, so the view is already gone from the hierarchy when
        // it is called.
        if (listener != null) {
            listener.onDismiss();
        }
        return true;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
