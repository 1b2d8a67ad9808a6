/*
 * Connects the end-panel fragment to its layout. The constructor looks up each required view by id
 * and stores it in the matching fragment field, with the field name carried in the lookup error
 * text. It routes clicks on the close button and the save-replay control to onViewClicked through
 * debouncing listeners. The two clickable views are kept so unbind can detach their listeners
 * after clearing the fragment's fields.
 */
package com.selterel.tga.clean.capturepush;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.view.StrokeTextView;

public class CaptureLivingEndFragment_ViewBinding implements Unbinder {
    private CaptureLivingEndFragment target;

    private View btnCloseView;
    private View rlSaveReplyView;

    /**
     * Each lookup is required, so the layout must contain every id listed here.
     */
    public CaptureLivingEndFragment_ViewBinding(final CaptureLivingEndFragment target, View source) {
        this.target = target;
        target.tvEndTitle = Utils.findRequiredViewAsType(source, R.id.tv_end_title, "field 'tvEndTitle'", StrokeTextView.class);
        target.tvEndTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_end_timecount, "field 'tvEndTimeCount'", StrokeTextView.class);
        target.tvEndWatchs = Utils.findRequiredViewAsType(source, R.id.tv_end_views, "field 'tvEndWatchs'", StrokeTextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income_views, "field 'tvIncome'", StrokeTextView.class);
        target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub_views, "field 'tvSub'", StrokeTextView.class);
        // The close button is looked up once and used for both the field and the listener. Its
        // view is kept in btnCloseView for unbind.
        View view = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onViewClicked'");
        target.mBtnClose = Utils.castView(view, R.id.btn_close, "field 'mBtnClose'", Button.class);
        btnCloseView = view;
        // DebouncingOnClickListener forwards the tap to onViewClicked, which tells the two
        // controls apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
        target.mProcessbarSave = Utils.findRequiredViewAsType(source, R.id.processbar_save, "field 'mProcessbarSave'", ProgressBar.class);
        // The save-replay control is wired the same way as the close button, through the shared
        // local variable view.
        view = Utils.findRequiredView(source, R.id.rl_save_reply, "field 'mRlSaveReply' and method 'onViewClicked'");
        target.mRlSaveReply = Utils.castView(view, R.id.rl_save_reply, "field 'mRlSaveReply'", RelativeLayout.class);
        rlSaveReplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
        target.mRlSave = Utils.findRequiredViewAsType(source, R.id.rl_save, "field 'mRlSave'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CaptureLivingEndFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEndTitle = null;
        target.tvEndTimeCount = null;
        target.tvEndWatchs = null;
        target.tvIncome = null;
        target.tvSub = null;
        target.mBtnClose = null;
        target.mTvSave = null;
        target.mProcessbarSave = null;
        target.mRlSaveReply = null;
        target.mTip = null;
        target.mRlSave = null;

        // Listeners are cleared only after the target reference is dropped. This leaves the
        // detached views holding no callback into the fragment.
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        rlSaveReplyView.setOnClickListener(null);
        rlSaveReplyView = null;
    }
}
