/*
 * Binds EjectInputView's fields to views under the source root and connects its two buttons to
 * target.onClick. All five views are required, so a missing id makes ButterKnife's lookup throw.
 * The click listeners are DebouncingOnClickListener instances, which ignore a repeated click that
 * arrives right after one that was just handled. The two clickable views are also kept here so
 * unbind can remove their listeners.
 */
package com.selterel.tga.clean.view.inputview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.clean.view.faceview.FaceTabView;

public class EjectInputView_ViewBinding implements Unbinder {
    private EjectInputView target;
    /**
     * Held only so that unbind can detach their click listeners.
     */
    private View viewImgDanmaku;
    private View viewImgGift;

    public EjectInputView_ViewBinding(final EjectInputView target, View source) {
        this.target = target;
        // Looks the view up as required, then casts it to ImageView; a wrong view type makes
        // castView throw.
        View view = Utils.findRequiredView(source, R.id.imgDanmaku, "field 'imgDanmaku' and method 'onClick'");
        target.imgDanmaku = Utils.castView(view, R.id.imgDanmaku, "field 'imgDanmaku'", ImageView.class);
        this.viewImgDanmaku = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.inputView = Utils.findRequiredViewAsType(source, R.id.inputView, "field 'inputView'", InputView.class);
        target.rlInput = Utils.findRequiredViewAsType(source, R.id.rlInput, "field 'rlInput'", RelativeLayout.class);
        target.emojiLayout = Utils.findRequiredViewAsType(source, R.id.emojiLayout, "field 'emojiLayout'", FaceTabView.class);
        View view2 = Utils.findRequiredView(source, R.id.imgGift, "field 'imgGift' and method 'onClick'");
        target.imgGift = Utils.castView(view2, R.id.imgGift, "field 'imgGift'", ImageView.class);
        this.viewImgGift = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EjectInputView ejectInputView = this.target;
        // A second unbind finds target already null and throws.
        if (ejectInputView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        ejectInputView.imgDanmaku = null;
        ejectInputView.inputView = null;
        ejectInputView.rlInput = null;
        ejectInputView.emojiLayout = null;
        ejectInputView.imgGift = null;
        // Removing the listeners stops the button views from calling back into the unbound target.
        this.viewImgDanmaku.setOnClickListener(null);
        this.viewImgDanmaku = null;
        this.viewImgGift.setOnClickListener(null);
        this.viewImgGift = null;
    }
}
