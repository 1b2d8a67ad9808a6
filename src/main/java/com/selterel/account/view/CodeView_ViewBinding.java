/*
 * Connects CodeView's fields to the views in its layout and routes image clicks to
 * CodeView.onClick through a debouncing listener. The constructor does the lookups and unbind
 * clears them; unbind may run only once.
 */
package com.selterel.account.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.account.R;

public class CodeView_ViewBinding implements Unbinder {
    private CodeView target;

    private View sdvImageView;

    public CodeView_ViewBinding(CodeView target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing or the view has a different type.
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sdvImage, "field 'sdvImage' and method 'onClick'");
        target.sdvImage = Utils.castView(view, R.id.sdvImage, "field 'sdvImage'", SimpleDraweeView.class);
        // Kept so that unbind can detach the click listener.
        sdvImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        CodeView target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCode = null;
        target.sdvImage = null;

        sdvImageView.setOnClickListener(null);
        sdvImageView = null;
    }
}
