/*
 * A header layout whose close icon forwards taps to a CloseListener set by the caller. The icon
 * gets its listener in initViews only when the binding found it.
 */
package com.selterel.tga.clean.quiz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;

public class QuizListHeadView extends BaseRelativeLayout {
    @BindView(R.id.ivClose)
    ImageView ivClose;
    /**
     * Read at tap time, so a listener set after initViews still receives taps; while it is null,
     * taps do nothing.
     */
    CloseListener closeListener;

    public QuizListHeadView(Context context) {
        super(context);
    }

    public QuizListHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuizListHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_quiz_list_head;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Without a bound close icon, no click handling is installed and closeListener is never
        // called.
        if(ivClose != null){
            ivClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                }
            });
        }
    }

    public void setCloseListener (CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface CloseListener {
        void onClose();
    }
}
