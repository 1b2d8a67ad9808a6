/*
 * Binds the views of a SuipaiHeaderView layout to the target's fields by resource id, and routes
 * debounced clicks on the head layout to the target's onClick. The constructor does all lookups
 * and attaches the listener; unbind then nulls every field and detaches that listener, and may run
 * only once. Required lookups throw when the id is absent from the source, while optional lookups
 * leave the field null.
 */
package com.selterel.tga.clean.suipairoom.main.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;
import com.selterel.tga.clean.contributelist.daytopthree.RankView;
import com.selterel.tga.clean.view.subscribe.SubscribeBtn;

public class SuipaiHeaderView_ViewBinding implements Unbinder {
    private SuipaiHeaderView target;

    /**
     * Kept only so unbind can detach the click listener from the head layout after the target
     * field has been cleared.
     */
    private View headView;

    public SuipaiHeaderView_ViewBinding(final SuipaiHeaderView target, View source) {
        this.target = target;

        View view;
        // The description string is what ButterKnife puts in the exception message when this
        // required view is missing, so it names the click method rather than the field.
        view = Utils.findRequiredView(source, R.id.ll_head, "method 'onClick'");
        target.llHeadView = Utils.castView(view, R.id.ll_head, "field 'llHeadView'", LinearLayout.class);
        headView = view;
        // The debouncing listener ignores repeated clicks that arrive in quick succession, so a
        // rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These six views are optional: if the layout lacks the id, the field is left null, so
        // SuipaiHeaderView code must null-check them before use.
        target.imgHeaderView = Utils.findOptionalViewAsType(source, R.id.iv_personal, "field 'imgHeaderView'", SimpleDraweeView.class);
        target.tvOnlineCount = Utils.findOptionalViewAsType(source, R.id.tv_onlinecount, "field 'tvOnlineCount'", TextView.class);
        target.tvNickName = Utils.findOptionalViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
        target.subscribeBtn = Utils.findOptionalViewAsType(source, R.id.sub_btn, "field 'subscribeBtn'", SubscribeBtn.class);
        target.rankView = Utils.findOptionalViewAsType(source, R.id.rank_listview, "field 'rankView'", RankView.class);
        target.rvOnlinelist = Utils.findOptionalViewAsType(source, R.id.rv_onlinelist, "field 'rvOnlinelist'", RecyclerView.class);
        // These last three views are required and make binding throw if the layout lacks them.
        target.imgReport = Utils.findRequiredViewAsType(source, R.id.img_report, "field 'imgReport'", ImageView.class);
        target.imgPersonBg = Utils.findRequiredViewAsType(source, R.id.iv_personal_bg, "field 'imgPersonBg'", SimpleDraweeView.class);
        target.imgYiZHanRank = Utils.findRequiredViewAsType(source, R.id.img_yihzan_head_rank, "field 'imgYiZHanRank'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        SuipaiHeaderView target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llHeadView = null;
        target.imgHeaderView = null;
        target.tvOnlineCount = null;
        target.tvNickName = null;
        target.subscribeBtn = null;
        target.rankView = null;
        target.rvOnlinelist = null;
        target.imgReport = null;
        target.imgPersonBg = null;
        target.imgYiZHanRank = null;

        // Detaching the anonymous listener drops its captured reference to the target, so the view
        // no longer keeps the header view alive.
        headView.setOnClickListener(null);
        headView = null;
    }
}
