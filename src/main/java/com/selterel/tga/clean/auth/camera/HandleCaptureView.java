/*
 * Inflates the post-capture control layout into itself, listens for taps on its retry, save and
 * rotate children, and forwards each tap by view id to the single CaptureActionListener set
 * through setCapturedImageCallback. With no listener set, taps are dropped, so callers can switch
 * the controls off by passing null.
 */
package com.selterel.tga.clean.auth.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selterel.tga.R;

/**
 * 处理拍摄照片后的操作的viewGroup，包括重拍，旋转，保存三个操作
 */
public class HandleCaptureView extends LinearLayout implements View.OnClickListener {

    //重拍
    private TextView retryView;
    //保存
    private TextView saveView;
    //旋转
    private ImageView rotateView;
    //拍摄照片后的操作的回调
    private CaptureActionListener capturedImageCallback;

    public HandleCaptureView(Context context) {
        super(context);
        initViews(context);
    }

    public HandleCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
    private void initViews(Context context) {
        // Passing this as the parent attaches the inflated children to this layout, so the
        // returned view is this same group and the lookups below search its children.
        View view    =LayoutInflater.from(context).inflate(R.layout.camera_comp_handle_capture_view, this);
        retryView =  (TextView) view.findViewById(R.id.retry);
        saveView = (TextView) view.findViewById(R.id.save);
        rotateView = (ImageView) view.findViewById(R.id.ivRound);
        retryView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        rotateView.setOnClickListener(this);
    }

    /**
     * 设置拍摄照片后的操作的回调
     */
    public void setCapturedImageCallback(CaptureActionListener listener){
            this.capturedImageCallback=listener;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        // A null callback, whether never set or cleared later, makes every tap a no-op.
        if (capturedImageCallback != null) {
            if (id == R.id.retry) {//重拍
                capturedImageCallback.onRetry();
            } else if (id == R.id.save) {//保存
                capturedImageCallback.onSave();
            } else if (id == R.id.ivRound) {//旋转
                capturedImageCallback.onRotate();
            }
        }

    }

}
