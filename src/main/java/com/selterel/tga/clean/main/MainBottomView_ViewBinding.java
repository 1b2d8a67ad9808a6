/*
 * Wires the four tab buttons of MainBottomView to onClickView and unwires them. The constructor
 * finds each required view by id, keeps it for unbind and gives it a debouncing listener that
 * forwards the clicked view. unbind removes the listeners and drops the references, and it throws
 * if called again.
 */
package com.selterel.tga.clean.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class MainBottomView_ViewBinding implements Unbinder {
    private MainBottomView target;

    private View homeView;
    private View gameView;
    private View suipaiView;
    private View userCenterView;

    public MainBottomView_ViewBinding(final MainBottomView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rbHome, "method 'onClickView'");
        homeView = view;
        // Each button passes itself, so onClickView tells the tabs apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbGame, "method 'onClickView'");
        gameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbSuipai, "method 'onClickView'");
        suipaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbUserCenter, "method 'onClickView'");
        userCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared first, so a repeated call fails here before touching the view fields,
        // which are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        homeView.setOnClickListener(null);
        homeView = null;
        gameView.setOnClickListener(null);
        gameView = null;
        suipaiView.setOnClickListener(null);
        suipaiView = null;
        userCenterView.setOnClickListener(null);
        userCenterView = null;
    }
}
