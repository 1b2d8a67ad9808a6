/*
 * Binds HostHeadView's annotated fields to views inside a source view, wires their click handlers,
 * and undoes both on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the target. Four views also get debouncing click listeners that
 * call navigatorToIm or signIn. Those four are kept in fields so unbind can detach their
 * listeners. unbind may run only once, and after it every bound field on the target is null.
 */
package com.selterel.tga.clean.liveroom.host;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.coreviews.level.LevelView;
import com.selterel.tga.R;
import com.selterel.tga.clean.view.lastweekstarview.LastWeekStarView;

public class HostHeadView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private HostHeadView target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View viewHostHeader;
    private View viewYizhanHostHead;
    private View viewSignIn;
    private View viewIm;

    /**
     * findRequiredView fails when an id is missing from source, and its message uses the quoted
     * description to name the field or method. castView and findRequiredViewAsType fail when the
     * view is not of the given class.
     */
    public HostHeadView_ViewBinding(final HostHeadView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.hostHeader, "field 'hostHeader' and method 'navigatorToIm'");
        target.hostHeader = Utils.castView(view, R.id.hostHeader, "field 'hostHeader'", SimpleDraweeView.class);
        viewHostHeader = view;
        // DebouncingOnClickListener drops a click that comes too soon after another one. It passes
        // the clicked view on, so navigatorToIm can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.navigatorToIm(clicked);
            }
        });
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.levelView = Utils.findRequiredViewAsType(source, R.id.levelview, "field 'levelView'", LevelView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvOnlineCount = Utils.findRequiredViewAsType(source, R.id.tvOnlineCount, "field 'tvOnlineCount'", TextView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
        target.tvYiZhanNotice = Utils.findRequiredViewAsType(source, R.id.tv_YiZhan_Notice, "field 'tvYiZhanNotice'", TextView.class);
        target.headBg = Utils.findRequiredViewAsType(source, R.id.img_head_bg, "field 'headBg'", SimpleDraweeView.class);
        target.flYizhanHead = Utils.findRequiredViewAsType(source, R.id.fl_yizhan_head, "field 'flYizhanHead'", ViewGroup.class);
        target.rlCommonHead = Utils.findRequiredView(source, R.id.rl_common_head, "field 'rlCommonHead'");
        target.imgRank = Utils.findRequiredViewAsType(source, R.id.img_yi_zhan_rank, "field 'imgRank'", SimpleDraweeView.class);
        target.imgYizhanTag = Utils.findRequiredViewAsType(source, R.id.img_yizhan_tag, "field 'imgYizhanTag'", SimpleDraweeView.class);
        target.yizhanHeadBg = Utils.findRequiredViewAsType(source, R.id.head_bg, "field 'yizhanHeadBg'", SimpleDraweeView.class);

        // host_header is bound to yizhanHostHead and shares navigatorToIm with hostHeader, so taps
        // on either avatar post the same UserClickEvent.
        view = Utils.findRequiredView(source, R.id.host_header, "field 'yizhanHostHead' and method 'navigatorToIm'");
        target.yizhanHostHead = Utils.castView(view, R.id.host_header, "field 'yizhanHostHead'", SimpleDraweeView.class);
        viewYizhanHostHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.navigatorToIm(clicked);
            }
        });
        target.tlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'tlTop'", ViewGroup.class);
        target.imgLive = Utils.findRequiredViewAsType(source, R.id.live_img, "field 'imgLive'", ImageView.class);
        target.imgVip = Utils.findRequiredViewAsType(source, R.id.sdvVip, "field 'imgVip'", SimpleDraweeView.class);
        target.imgSportVip = Utils.findRequiredViewAsType(source, R.id.sdvSportVip, "field 'imgSportVip'", SimpleDraweeView.class);
        // tv_daka is both the tvSignIn field and the trigger for signIn, which does nothing while
        // no SignInCallBack is set.
        view = Utils.findRequiredView(source, R.id.tv_daka, "field 'tvSignIn' and method 'signIn'");
        target.tvSignIn = Utils.castView(view, R.id.tv_daka, "field 'tvSignIn'", TextView.class);
        viewSignIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.signIn(clicked);
            }
        });
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
        target.imgCertificated = Utils.findRequiredViewAsType(source, R.id.img_renzheng, "field 'imgCertificated'", ImageView.class);
        target.imgYiZhanCertificated = Utils.findRequiredViewAsType(source, R.id.img_yizhan_renzheng, "field 'imgYiZhanCertificated'", ImageView.class);
        target.hostStatus = Utils.findRequiredView(source, R.id.host_live_status, "field 'hostStatus'");
        target.lastWeekStarView = Utils.findRequiredViewAsType(source, R.id.last_week_stars, "field 'lastWeekStarView'", LastWeekStarView.class);
        target.replayTitleView = Utils.findRequiredView(source, R.id.live_replay_title, "field 'replayTitleView'");
        target.nobilityIcon = Utils.findRequiredViewAsType(source, R.id.img_nobility_icon, "field 'nobilityIcon'", ImageView.class);
        // tv_im has no field on the target; it is bound only for its click, which navigatorToIm
        // sends to the navigator callback.
        view = Utils.findRequiredView(source, R.id.tv_im, "method 'navigatorToIm'");
        viewIm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.navigatorToIm(clicked);
            }
        });
    }

    /**
     * A second call throws, because target is set to null before any field is cleared.
     */
    @Override
    public void unbind() {
        HostHeadView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each view field the constructor assigned, so the target no longer holds views from
        // the source.
        target.hostHeader = null;
        target.tvNickName = null;
        target.levelView = null;
        target.tvTitle = null;
        target.tvOnlineCount = null;
        target.tvNotice = null;
        target.tvYiZhanNotice = null;
        target.headBg = null;
        target.flYizhanHead = null;
        target.rlCommonHead = null;
        target.imgRank = null;
        target.imgYizhanTag = null;
        target.yizhanHeadBg = null;
        target.yizhanHostHead = null;
        target.tlTop = null;
        target.imgLive = null;
        target.imgVip = null;
        target.imgSportVip = null;
        target.tvSignIn = null;
        target.ivSex = null;
        target.imgCertificated = null;
        target.imgYiZhanCertificated = null;
        target.hostStatus = null;
        target.lastWeekStarView = null;
        target.replayTitleView = null;
        target.nobilityIcon = null;

        // Each saved view drops its listener, so it stops holding a reference to the target
        // through that listener.
        viewHostHeader.setOnClickListener(null);
        viewHostHeader = null;
        viewYizhanHostHead.setOnClickListener(null);
        viewYizhanHostHead = null;
        viewSignIn.setOnClickListener(null);
        viewSignIn = null;
        viewIm.setOnClickListener(null);
        viewIm = null;
    }
}
