/*
 * Binds the exchange fragment's five view fields from the given view tree and routes clicks on the
 * exchange button to the fragment's onClick(View). The button is not stored on the fragment; it is
 * kept only in btnExchangeView so that unbind() can remove its listener. unbind() nulls the fields
 * and throws if called twice.
 */
package com.selterel.tga.clean.personal.pay.longdou;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class LDExchangeFragment_ViewBinding implements Unbinder {
    private LDExchangeFragment target;

    private View btnExchangeView;

    public LDExchangeFragment_ViewBinding(final LDExchangeFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvUid = Utils.findRequiredViewAsType(source, R.id.tvUid, "field 'tvUid'", TextView.class);
        target.tvLBRemain = Utils.findRequiredViewAsType(source, R.id.tvLBRemain, "field 'tvLBRemain'", TextView.class);
        target.tvExchangeAmount = Utils.findRequiredViewAsType(source, R.id.tvExchangeAmount, "field 'tvExchangeAmount'", TextView.class);
        // The description names only the method, because no field receives this view.
        view = Utils.findRequiredView(source, R.id.btnExchange, "method 'onClick'");
        btnExchangeView = view;
        // The debouncing listener delivers a rapid double tap only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LDExchangeFragment target = this.target;
        // A second call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tvUserName = null;
        target.tvUid = null;
        target.tvLBRemain = null;
        target.tvExchangeAmount = null;

        btnExchangeView.setOnClickListener(null);
        btnExchangeView = null;
    }
}
