/*
 * Connects the controller's annotated view fields to views found in a source layout and routes
 * taps on four of them to the controller's onViewClicked. The constructor looks up each required
 * view by id and casts it to the field's type. It also keeps the four clickable views in its own
 * fields so unbind can detach their listeners. unbind nulls every field it set on the controller
 * and clears those listeners, and it throws if called a second time.
 */
package com.selterel.tga.clean.userspace;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.coreviews.level.LevelView;
import com.selterel.tga.R;
import com.selterel.tga.clean.view.lastweekstarview.LastWeekStarView;
import com.selterel.tga.view.CircleImageView;

public class UserSpaceHeadViewController_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which marks the bindings as already released.
     */
    private UserSpaceHeadViewController target;

    /**
     * The clickable views are held here as well so their listeners can be removed after the
     * controller's fields are nulled.
     */
    private View clockInView;
    private View fansView;
    private View followView;
    private View liveRoomView;

    public UserSpaceHeadViewController_ViewBinding(final UserSpaceHeadViewController target,
                                                   View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the source or the view has
        // another type, naming the field in the message, so every id bound here must exist in the
        // layout.
        target.sdvHead = Utils.findRequiredViewAsType(source, R.id.spaceAvatarIv, "field 'sdvHead'",
            CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'",
            TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'",
            ImageView.class);
        target.mIsCertificationHostIv = Utils.findRequiredViewAsType(source, R.id.isCertificationIv, "field 'mIsCertificationHostIv'",
            ImageView.class);
        target.lvUserGrade = Utils.findRequiredViewAsType(source, R.id.lvUserGrade, "field 'lvUserGrade'",
            LevelView.class);
        target.lvHostGrade = Utils.findRequiredViewAsType(source, R.id.lvHostGrade, "field 'lvHostGrade'",
            LevelView.class);
        target.ivMedal = Utils.findRequiredViewAsType(source, R.id.ivMedal, "field 'ivMedal'",
            ImageView.class);
        target.sdvVip = Utils.findRequiredViewAsType(source, R.id.sdvVip, "field 'sdvVip'",
            SimpleDraweeView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'",
            ImageView.class);
        target.mIntimacyTv = Utils.findRequiredViewAsType(source, R.id.intimacyValue, "field 'mIntimacyTv'",
                TextView.class);
        // Each clickable view is looked up once, then cast for the controller field and kept
        // locally for its listener.
        view = Utils.findRequiredView(source, R.id.clockInBtn, "field 'mClockInBtn' and method 'onViewClicked'");
        target.mClockInBtn = Utils.castView(view, R.id.clockInBtn, "field 'mClockInBtn'", Button.class);
        clockInView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap calls
        // onViewClicked only once.
        clockInView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mClockInLayout = Utils.findRequiredViewAsType(source, R.id.clockInLayout, "field 'mClockInLayout'",
                LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fansTv, "field 'mFansTv' and method 'onViewClicked'");
        target.mFansTv = Utils.castView(view, R.id.fansTv, "field 'mFansTv'", TextView.class);
        fansView = view;
        fansView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.followTv, "field 'mFollowTv' and method 'onViewClicked'");
        target.mFollowTv = Utils.castView(view, R.id.followTv, "field 'mFollowTv'", TextView.class);
        followView = view;
        followView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mLiveStateIv = Utils.findRequiredViewAsType(source, R.id.liveStateIv, "field 'mLiveStateIv'",
            ImageView.class);
        target.mLiveRoomIconIv = Utils.findRequiredViewAsType(source, R.id.liveRoomIconIv, "field 'mLiveRoomIconIv'",
            ImageView.class);
        target.mSportVipIconIv = Utils.findRequiredViewAsType(source, R.id.sportVipIconIv, "field 'mSportVipIconIv'",
            ImageView.class);
        target.mLiveRoomTitleTv = Utils.findRequiredViewAsType(source, R.id.liveRoomTitleTv, "field 'mLiveRoomTitleTv'",
            TextView.class);
        target.lastWeekStarView = Utils.findRequiredViewAsType(source, R.id.view_week_star, "field 'lastWeekStarView'",
            LastWeekStarView.class);
        target.mRoomDescTv = Utils.findRequiredViewAsType(source, R.id.roomDescTv, "field 'mRoomDescTv'",
            TextView.class);
        // Bound as a plain View because the controller only changes its visibility.
        target.mLiveRoomGroup = Utils.findRequiredView(source, R.id.liveRoomGroup, "field 'mLiveRoomGroup'");
        view = Utils.findRequiredView(source, R.id.liveRoomStateLayout,
                "field 'mLiveRoomStateLayout' and method 'onViewClicked'");
        target.mLiveRoomStateLayout = Utils.castView(view, R.id.liveRoomStateLayout, "field 'mLiveRoomStateLayout'",
                RelativeLayout.class);
        liveRoomView = view;
        liveRoomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because the first call sets target to null.
     */
    @Override
    public void unbind() {
        UserSpaceHeadViewController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With the fields nulled, the controller's own null checks, in the avatar Runnable and in
        // setIntimacyVisibility, treat the views as gone.
        target.sdvHead = null;
        target.tvUserName = null;
        target.ivSex = null;
        target.mIsCertificationHostIv = null;
        target.lvUserGrade = null;
        target.lvHostGrade = null;
        target.ivMedal = null;
        target.sdvVip = null;
        target.ivBack = null;
        target.mIntimacyTv = null;
        target.mClockInBtn = null;
        target.mClockInLayout = null;
        target.mFansTv = null;
        target.mFollowTv = null;
        target.mLiveStateIv = null;
        target.mLiveRoomIconIv = null;
        target.mSportVipIconIv = null;
        target.mLiveRoomTitleTv = null;
        target.lastWeekStarView = null;
        target.mRoomDescTv = null;
        target.mLiveRoomGroup = null;
        target.mLiveRoomStateLayout = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // reference the controller.
        clockInView.setOnClickListener(null);
        clockInView = null;

        fansView.setOnClickListener(null);
        fansView = null;

        followView.setOnClickListener(null);
        followView = null;
        liveRoomView.setOnClickListener(null);
        liveRoomView = null;
    }
}
