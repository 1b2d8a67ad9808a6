/*
 * Fills SuipaiStateFragment's bound view fields from a root view and clears them again, in the
 * ButterKnife Unbinder form. The constructor looks up each view id under source and assigns it to
 * the matching field. unbind nulls the same fields and can be called only once.
 */
package com.selterel.tga.clean.suipairoom.state;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.clean.view.subscribe.SubscribeBtn;

public class SuipaiStateFragment_ViewBinding implements Unbinder {
    private SuipaiStateFragment target;

    public SuipaiStateFragment_ViewBinding(SuipaiStateFragment target, View source) {
        this.target = target;

        // Each findRequired call throws IllegalStateException when the id is absent from source,
        // using the quoted field name in the message. The typed calls also check the view's class.
        target.closePannel = Utils.findRequiredView(source, R.id.closePannel, "field 'closePannel'");
        target.tv_close_title = Utils.findRequiredViewAsType(source, R.id.tv_close_title, "field 'tv_close_title'", TextView.class);
        target.subscribeBtn = Utils.findRequiredViewAsType(source, R.id.btn_sub, "field 'subscribeBtn'", SubscribeBtn.class);
        target.tv_close_return = Utils.findRequiredViewAsType(source, R.id.tv_close_return, "field 'tv_close_return'", TextView.class);
        target.tv_room_go = Utils.findRequiredViewAsType(source, R.id.tv_room_go, "field 'tv_room_go'", TextView.class);
        target.closeSubscribeLayout = Utils.findRequiredView(source, R.id.ll_subscribe, "field 'closeSubscribeLayout'");
        target.roomCloseLayout = Utils.findRequiredView(source, R.id.ll_room_close, "field 'roomCloseLayout'");
    }

    @Override
    public void unbind() {
        SuipaiStateFragment target = this.target;
        // A second unbind throws. The target is detached before its fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closePannel = null;
        target.tv_close_title = null;
        target.subscribeBtn = null;
        target.tv_close_return = null;
        target.tv_room_go = null;
        target.closeSubscribeLayout = null;
        target.roomCloseLayout = null;
    }
}
