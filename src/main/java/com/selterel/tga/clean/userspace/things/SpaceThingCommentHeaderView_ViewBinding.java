/*
 * Wires the header view's ten fields to views in its layout and routes clicks on the delete,
 * comment and like containers to the view's onClick through ButterKnife's debouncing listener. The
 * three clickable views are kept in their own fields so that unbind can remove their listeners.
 * unbind nulls every bound field and throws on a second call.
 */
package com.selterel.tga.clean.userspace.things;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;
import com.selterel.tga.view.ExpandHeightGridView;

public class SpaceThingCommentHeaderView_ViewBinding implements Unbinder {
    private SpaceThingCommentHeaderView target;

    private View viewDeleteBtn;
    private View viewCommentBtn;
    private View viewLikeBtn;

    public SpaceThingCommentHeaderView_ViewBinding(final SpaceThingCommentHeaderView target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found once, cast into the field, kept for
        // unbind, then given a listener.
        View view;
        target.richFollowAvatarIv = Utils.findRequiredViewAsType(source, R.id.richFollowAvatarIv, "field 'richFollowAvatarIv'", SimpleDraweeView.class);
        target.richThingNameTv = Utils.findRequiredViewAsType(source, R.id.richThingNameTv, "field 'richThingNameTv'", TextView.class);
        target.richTingTimeTv = Utils.findRequiredViewAsType(source, R.id.richTingTimeTv, "field 'richTingTimeTv'", TextView.class);
        target.richThingContent = Utils.findRequiredViewAsType(source, R.id.richThingContent, "field 'richThingContent'", TextView.class);
        target.imageGridView = Utils.findRequiredViewAsType(source, R.id.imageGridView, "field 'imageGridView'", ExpandHeightGridView.class);
        // The message names both the field and onClick, so a missing view is reported against both
        // uses.
        view = Utils.findRequiredView(source, R.id.richThingDeleteBtn, "field 'richThingDeleteBtn' and method 'onClick'");
        target.richThingDeleteBtn = Utils.castView(view, R.id.richThingDeleteBtn, "field 'richThingDeleteBtn'", LinearLayout.class);
        viewDeleteBtn = view;
        // The debouncing listener drops clicks that follow another too closely before calling
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.richThingCommentTv = Utils.findRequiredViewAsType(source, R.id.richThingCommentTv, "field 'richThingCommentTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.richThingCommentBtn, "field 'richThingCommentBtn' and method 'onClick'");
        target.richThingCommentBtn = Utils.castView(view, R.id.richThingCommentBtn, "field 'richThingCommentBtn'", LinearLayout.class);
        viewCommentBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.richThingLikeTv = Utils.findRequiredViewAsType(source, R.id.richThingLikeTv, "field 'richThingLikeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.richThingLikeBtn, "field 'richThingLikeBtn' and method 'onClick'");
        target.richThingLikeBtn = Utils.castView(view, R.id.richThingLikeBtn, "field 'richThingLikeBtn'", LinearLayout.class);
        viewLikeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SpaceThingCommentHeaderView target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.richFollowAvatarIv = null;
        target.richThingNameTv = null;
        target.richTingTimeTv = null;
        target.richThingContent = null;
        target.imageGridView = null;
        target.richThingDeleteBtn = null;
        target.richThingCommentTv = null;
        target.richThingCommentBtn = null;
        target.richThingLikeTv = null;
        target.richThingLikeBtn = null;

        // Listeners are detached through the kept references, because the target's fields were
        // nulled above.
        viewDeleteBtn.setOnClickListener(null);
        viewDeleteBtn = null;
        viewCommentBtn.setOnClickListener(null);
        viewCommentBtn = null;
        viewLikeBtn.setOnClickListener(null);
        viewLikeBtn = null;

    }
}
