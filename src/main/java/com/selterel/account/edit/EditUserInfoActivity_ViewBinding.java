/*
 * Wires EditUserInfoActivity's layout to its fields and its click handler. The constructor looks
 * up every required view, stores sixteen of them in the activity's fields, and attaches a
 * debouncing listener to nine clickable views that all forward to onClick. Each clickable view is
 * also kept in view0 to view8, so unbind can detach its listener later. unbind nulls the fields
 * and listeners, and it may run only once.
 */
package com.selterel.account.edit;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.account.R;
import com.selterel.coreviews.TitleBarView;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; a null value marks the bindings as already released.
     */
    private EditUserInfoActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners; view7 and view8 have no
     * matching activity field.
     */
    private View view0;
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;
    private View view8;

    public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target, View source) {
        this.target = target;

        // Required lookups fail with an exception when the id is missing from the layout or the
        // view has a different type.
        target.activityTitle = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'activityTitle'", TitleBarView.class);
        View view;
        // Looked up untyped first because the same view is cast into the field and then given a
        // listener.
        view = Utils.findRequiredView(source, R.id.rl_head, "field 'rl_head' and method 'onClick'");
        target.rl_head = Utils.castView(view, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
        view0 = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding the view
        // to onClick, which picks the branch by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The sex, nickname, mobile, password and area rows follow the same find, cast, store and
        // listen steps, filling view1 to view5.
        view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rl_sex' and method 'onClick'");
        target.rl_sex = Utils.castView(view, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_nickName, "field 'rl_nickName' and method 'onClick'");
        target.rl_nickName = Utils.castView(view, R.id.rl_nickName, "field 'rl_nickName'", RelativeLayout.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mobile, "field 'rl_mobile' and method 'onClick'");
        target.rl_mobile = Utils.castView(view, R.id.rl_mobile, "field 'rl_mobile'", RelativeLayout.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pass, "field 'rl_pass' and method 'onClick'");
        target.rl_pass = Utils.castView(view, R.id.rl_pass, "field 'rl_pass'", RelativeLayout.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_area, "field 'rl_area' and method 'onClick'");
        target.rl_area = Utils.castView(view, R.id.rl_area, "field 'rl_area'", RelativeLayout.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Display-only views get no listener.
        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", SimpleDraweeView.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        // This field is a plain View, so no cast is needed.
        target.iv_dot_personal = Utils.findRequiredView(source, R.id.iv_dot_personal, "field 'iv_dot_personal'");
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        target.img_age_right = Utils.findRequiredView(source, R.id.img_age_right, "field 'img_age_right'");
        view = Utils.findRequiredView(source, R.id.rl_resetXCoinPwd, "field 'rl_resetXCoinPwd' and method 'onClick'");
        // The reset row is declared as a View in the activity, so it is stored without castView.
        target.rl_resetXCoinPwd = view;
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The logout button and the birthday row only need clicks, so they get no field; the
        // description string reflects this for lookup errors.
        view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
        view7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onClick'");
        view8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditUserInfoActivity target = this.target;
        // A second unbind fails here because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All sixteen bound fields are released, so the activity no longer points at its old
        // views.
        target.activityTitle = null;
        target.rl_head = null;
        target.rl_sex = null;
        target.rl_nickName = null;
        target.rl_mobile = null;
        target.rl_pass = null;
        target.rl_area = null;
        target.img_head = null;
        target.tv_nickname = null;
        target.tv_sex = null;
        target.tv_mobile = null;
        target.tv_area = null;
        target.iv_dot_personal = null;
        target.tv_birthday = null;
        target.img_age_right = null;
        target.rl_resetXCoinPwd = null;

        // Each stored view drops its listener, which held the activity through the captured
        // target, and then the reference is cleared.
        view0.setOnClickListener(null);
        view0 = null;
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
        view7.setOnClickListener(null);
        view7 = null;
        view8.setOnClickListener(null);
        view8 = null;
    }
}
