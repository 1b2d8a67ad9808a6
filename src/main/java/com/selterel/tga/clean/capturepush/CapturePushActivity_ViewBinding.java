/*
 * Connects the push activity to its layout. The constructor stores each view in the matching
 * activity field, and two views are optional lookups that may stay null. Six image views get
 * debouncing click listeners that all forward to the activity's single onClick handler. That
 * handler must tell them apart by view id. Those six views are kept in their own fields so unbind
 * can detach the listeners after it nulls every bound field, and unbind may run only once.
 */
package com.selterel.tga.clean.capturepush;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;
import com.selterel.tga.clean.capturepush.pushfunction.LiveFunctionView;
import com.selterel.tga.clean.view.birth.BirthView;
import com.selterel.tga.clean.view.lwfview.group.LwfGroupLayout;
import com.selterel.tga.clean.view.roomtast.RoomTaskView;

public class CapturePushActivity_ViewBinding implements Unbinder {
    private CapturePushActivity target;

    private View closeImgView;
    private View privacyModeView;
    private View imView;
    private View activityView;
    private View interactView;
    private View liveFunctionView;

    /**
     * All lookups except the chronometer and upload-rate text are required, so the layout must
     * contain those ids.
     */
    public CapturePushActivity_ViewBinding(final CapturePushActivity target, View source) {
        this.target = target;

        target.mCaptureBg = Utils.findRequiredViewAsType(source, R.id.bg_capture, "field 'mCaptureBg'", SimpleDraweeView.class);
        // The chronometer and upload-rate text are optional lookups, so a layout without these ids
        // leaves the fields null. Code that uses them has to allow for that.
        target.mChronometer = Utils.findOptionalViewAsType(source, R.id.chronometer, "field 'mChronometer'", Chronometer.class);
        target.tvUploadRate = Utils.findOptionalViewAsType(source, R.id.tv_upload_rate, "field 'tvUploadRate'", TextView.class);
        // The single local variable view is reused for each clickable lookup. Every one is also
        // saved in its own field, because unbind needs each to remove its listener.
        View view = Utils.findRequiredView(source, R.id.img_close, "field 'closeImg' and method 'onClick'");
        target.closeImg = Utils.castView(view, R.id.img_close, "field 'closeImg'", ImageView.class);
        closeImgView = view;
        // This and the five listeners below all call onClick with the tapped view, so adding a
        // clickable view means adding a case to that handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_function, "field 'ivLiveFunction' and method 'onClick'");
        target.ivLiveFunction = Utils.castView(view, R.id.iv_live_function, "field 'ivLiveFunction'", ImageView.class);
        liveFunctionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // lfv is bound without a listener. The live-function icon above is the clickable control
        // here.
        target.lfv = Utils.findRequiredViewAsType(source, R.id.lfv, "field 'lfv'", LiveFunctionView.class);
        view = Utils.findRequiredView(source, R.id.iv_privacy_mode, "field 'ivPrivacyMode' and method 'onClick'");
        target.ivPrivacyMode = Utils.castView(view, R.id.iv_privacy_mode, "field 'ivPrivacyMode'", ImageView.class);
        privacyModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_Im, "field 'ivIm' and method 'onClick'");
        target.ivIm = Utils.castView(view, R.id.iv_Im, "field 'ivIm'", ImageView.class);
        imView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // activityNew is only bound. The click listener belongs to imActivity, bound next.
        target.activityNew = Utils.findRequiredViewAsType(source, R.id.activity_new, "field 'activityNew'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_activity, "field 'imActivity' and method 'onClick'");
        target.imActivity = Utils.castView(view, R.id.iv_activity, "field 'imActivity'", ImageView.class);
        activityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.roomTaskView = Utils.findRequiredViewAsType(source, R.id.img_room_task, "field 'roomTaskView'", RoomTaskView.class);
        target.birthView = Utils.findRequiredViewAsType(source, R.id.birthday_view, "field 'birthView'", BirthView.class);
        target.mGroupLwfLayout = Utils.findRequiredViewAsType(source, R.id.groupLwfLayout, "field 'mGroupLwfLayout'", LwfGroupLayout.class);
        // The interaction count text is bound without a listener. Taps are handled on ivInteract,
        // bound just after it.
        target.tvInteractNum = Utils.findRequiredViewAsType(source, R.id.tv_interact_num, "field 'tvInteractNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_interact, "field 'ivInteract' and method 'onClick'");
        target.ivInteract = Utils.castView(view, R.id.iv_interact, "field 'ivInteract'", ImageView.class);
        interactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CapturePushActivity target = this.target;
        // Calling unbind a second time throws, because target was already cleared by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCaptureBg = null;
        target.mChronometer = null;
        target.tvUploadRate = null;
        target.closeImg = null;
        target.ivLiveFunction = null;
        target.lfv = null;
        target.ivPrivacyMode = null;
        target.ivIm = null;
        target.activityNew = null;
        target.imActivity = null;
        target.roomTaskView = null;
        target.birthView = null;
        target.mGroupLwfLayout = null;
        target.tvInteractNum = null;
        target.ivInteract = null;

        // Each kept clickable view has its listener removed and is then dropped. That makes six
        // views in total, matching the six listeners set in the constructor.
        closeImgView.setOnClickListener(null);
        closeImgView = null;
        liveFunctionView.setOnClickListener(null);
        liveFunctionView = null;
        privacyModeView.setOnClickListener(null);
        privacyModeView = null;
        imView.setOnClickListener(null);
        imView = null;
        activityView.setOnClickListener(null);
        activityView = null;
        interactView.setOnClickListener(null);
        interactView = null;
    }
}
