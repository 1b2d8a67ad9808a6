/*
 * Connects a UserCardFragment to the views under a given root. The constructor looks up every view
 * by id, stores each in the matching fragment field and attaches click listeners to the clickable
 * ones. Those listeners all forward to the fragment's single onClick. unbind reverses this once:
 * it drops the fragment reference, nulls every field it set and detaches each listener. The
 * binding therefore has two states, bound after construction and cleared after the first unbind,
 * and unbind must not be called a second time.
 */
package com.selterel.tga.clean.usercard;

import android.view.View;
import android.view.ViewStub;
import android.widget.Chronometer;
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
import com.selterel.tga.view.CircleImageView;

public class UserCardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound, and unbind uses it as its guard against a repeated call.
   */
  private UserCardFragment target;

  /**
   * This and the following thirteen fields keep each view that got a click listener, so unbind can
   * detach the listener even after the fragment's own fields are nulled.
   */
  private View viewSdvUserHead;

  private View viewTvOpenVip;

  private View viewTvReportHost;

  private View viewTvSendMsg;

  private View viewTvFollow;

  private View viewTvGoHome;

  private View viewTvUserSelfSendGift;

  private View viewTvAtTa;

  private View viewTvUserOtherSendGifts;

  private View viewTvHostFollow;

  private View viewTvHostIm;

  private View viewTvHostSendGift;

  private View viewTvHostHome;

  private View viewTvExUserHome;

  /**
   * source is the root searched for every id. A lookup that finds no view, or a view of the wrong
   * type, throws an IllegalStateException naming the quoted field, so the layout must contain
   * every id below with a compatible type.
   */
  public UserCardFragment_ViewBinding(final UserCardFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same instance is cast into the fragment field,
    // remembered for unbind and given its listener.
    View view;
    // Plain field bindings have no listener, so unbind only has to null them.
    target.tvFansMount = Utils.findRequiredViewAsType(source, R.id.tvFansMount, "field 'tvFansMount'", TextView.class);
    target.tvFollowMount = Utils.findRequiredViewAsType(source, R.id.tvFollowMount, "field 'tvFollowMount'", TextView.class);
    target.sdvVip = Utils.findRequiredViewAsType(source, R.id.sdvVip, "field 'sdvVip'", SimpleDraweeView.class);
    target.tvFamily = Utils.findRequiredViewAsType(source, R.id.tvFamily, "field 'tvFamily'", TextView.class);
    target.ivGuard = Utils.findRequiredViewAsType(source, R.id.ivGuard, "field 'ivGuard'", ImageView.class);
    target.ivSportVip = Utils.findRequiredViewAsType(source, R.id.ivSportVip, "field 'ivSportVip'", ImageView.class);
    target.sdvIsManager = Utils.findRequiredViewAsType(source, R.id.sdvIsManager, "field 'sdvIsManager'", TextView.class);
    target.lvUserGrade = Utils.findRequiredViewAsType(source, R.id.lvUserGrade, "field 'lvUserGrade'", LevelView.class);
    target.lvHostGrade = Utils.findRequiredViewAsType(source, R.id.lvHostGrade, "field 'lvHostGrade'", LevelView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    target.tvLoadError = Utils.findRequiredViewAsType(source, R.id.tvLoadError, "field 'tvLoadError'", TextView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.ivError, "field 'ivError'", ImageView.class);
    target.llMedals = Utils.findRequiredViewAsType(source, R.id.llMedals, "field 'llMedals'", LinearLayout.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tvSetting, "field 'tvSetting'", TextView.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.ivAuth, "field 'ivAuth'", ImageView.class);
    // Clickable views take two steps: an untyped lookup whose message names both the field and
    // onClick, then a typed cast. That lets the one View object serve as the field and the
    // listener host.
    view = Utils.findRequiredView(source, R.id.sdvUserHead, "field 'sdvUserHead' and method 'onClick'");
    target.sdvUserHead = Utils.castView(view, R.id.sdvUserHead, "field 'sdvUserHead'", CircleImageView.class);
    viewSdvUserHead = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it on a later main-thread post. A rapid second tap on any of these views is
    // dropped until then.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view reaches the same fragment method, so onClick has to tell them apart
        // by the View it receives.
        target.onClick(v);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserNiceNum = Utils.findRequiredViewAsType(source, R.id.tvUserNiceNum, "field 'tvUserNiceNum'", TextView.class);
    target.tvHostNiceNum = Utils.findRequiredViewAsType(source, R.id.tvHostNiceNum, "field 'tvHostNiceNum'", TextView.class);
    target.tvUid = Utils.findRequiredViewAsType(source, R.id.tvUid, "field 'tvUid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOpenVip, "field 'tvOpenVip' and method 'onClick'");
    target.tvOpenVip = Utils.castView(view, R.id.tvOpenVip, "field 'tvOpenVip'", TextView.class);
    viewTvOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvReportHost, "field 'tvReportHost' and method 'onClick'");
    target.tvReportHost = Utils.castView(view, R.id.tvReportHost, "field 'tvReportHost'", TextView.class);
    viewTvReportHost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivNoble = Utils.findRequiredViewAsType(source, R.id.ivNoble, "field 'ivNoble'", ImageView.class);
    // Bound as a plain View with no cast, so any view type in the layout satisfies this id.
    target.normalCardHead = Utils.findRequiredView(source, R.id.normalCardHead, "field 'normalCardHead'");
    // The field holds the ViewStub itself, and inflating it is left to the fragment.
    target.vsHeadYz = Utils.findRequiredViewAsType(source, R.id.vsHeadYz, "field 'vsHeadYz'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.tvSendMsg, "field 'tvSendMsg' and method 'onClick'");
    target.tvSendMsg = Utils.castView(view, R.id.tvSendMsg, "field 'tvSendMsg'", TextView.class);
    viewTvSendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMedal = Utils.findRequiredViewAsType(source, R.id.ivMedal, "field 'ivMedal'", ImageView.class);
    target.llContext = Utils.findRequiredViewAsType(source, R.id.llContext, "field 'llContext'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFollow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    viewTvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llMyArea = Utils.findRequiredViewAsType(source, R.id.llMyArea, "field 'llMyArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvGoHome, "field 'tvGoHome' and method 'onClick'");
    target.tvGoHome = Utils.castView(view, R.id.tvGoHome, "field 'tvGoHome'", TextView.class);
    viewTvGoHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This button's field and method pairing follows the same two-step pattern as the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.tvUserSelfSendGift, "field 'tvUserSelfSendGift' and method 'onClick'");
    target.tvUserSelfSendGift = Utils.castView(view, R.id.tvUserSelfSendGift, "field 'tvUserSelfSendGift'", TextView.class);
    viewTvUserSelfSendGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llExArea = Utils.findRequiredViewAsType(source, R.id.llExArea, "field 'llExArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAtTa, "field 'tvAtTa' and method 'onClick'");
    target.tvAtTa = Utils.castView(view, R.id.tvAtTa, "field 'tvAtTa'", TextView.class);
    viewTvAtTa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A plain View bound beside tvAtTa, with no listener of its own.
    target.vAtTa = Utils.findRequiredView(source, R.id.vAtTa, "field 'vAtTa'");
    view = Utils.findRequiredView(source, R.id.tvUserOtherSendGifts, "field 'tvUserOtherSendGifts' and method 'onClick'");
    target.tvUserOtherSendGifts = Utils.castView(view, R.id.tvUserOtherSendGifts, "field 'tvUserOtherSendGifts'", TextView.class);
    viewTvUserOtherSendGifts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like vAtTa, bound as an untyped View and never given a listener.
    target.vSendGift = Utils.findRequiredView(source, R.id.vSendGift, "field 'vSendGift'");
    target.tvUserLocation = Utils.findRequiredViewAsType(source, R.id.tvUserLocation, "field 'tvUserLocation'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvHostDesc = Utils.findRequiredViewAsType(source, R.id.tvHostDesc, "field 'tvHostDesc'", TextView.class);
    target.llHostStatus1 = Utils.findRequiredViewAsType(source, R.id.llHostStatus1, "field 'llHostStatus1'", LinearLayout.class);
    // Unlike the neighbouring LinearLayout fields, this one is cast to RelativeLayout, so the
    // layout element with this id must be a RelativeLayout or a subclass.
    target.llHostStatus2 = Utils.findRequiredViewAsType(source, R.id.llHostStatus2, "field 'llHostStatus2'", RelativeLayout.class);
    target.llHostBtns = Utils.findRequiredViewAsType(source, R.id.llHostBtns, "field 'llHostBtns'", LinearLayout.class);
    // The host button group that follows, tvHostFollow through tvHostHome, is wired the same way
    // as the user buttons above.
    view = Utils.findRequiredView(source, R.id.tvHostFollow, "field 'tvHostFollow' and method 'onClick'");
    target.tvHostFollow = Utils.castView(view, R.id.tvHostFollow, "field 'tvHostFollow'", TextView.class);
    viewTvHostFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHostIm, "field 'tvHostIm' and method 'onClick'");
    target.tvHostIm = Utils.castView(view, R.id.tvHostIm, "field 'tvHostIm'", TextView.class);
    viewTvHostIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHostSendGift, "field 'tvHostSendGift' and method 'onClick'");
    target.tvHostSendGift = Utils.castView(view, R.id.tvHostSendGift, "field 'tvHostSendGift'", TextView.class);
    viewTvHostSendGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHostHome, "field 'tvHostHome' and method 'onClick'");
    target.tvHostHome = Utils.castView(view, R.id.tvHostHome, "field 'tvHostHome'", TextView.class);
    viewTvHostHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Typed as Chronometer, so the fragment can start or stop it directly through this field.
    target.cmHostTime = Utils.findRequiredViewAsType(source, R.id.cmHostTime, "field 'cmHostTime'", Chronometer.class);
    target.tvHostLocation = Utils.findRequiredViewAsType(source, R.id.tvHostLocation, "field 'tvHostLocation'", TextView.class);
    target.tvHostPhone = Utils.findRequiredViewAsType(source, R.id.tvHostPhone, "field 'tvHostPhone'", TextView.class);
    // vLine and vExUserHome are untyped, listener-free views.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.vExUserHome = Utils.findRequiredView(source, R.id.vExUserHome, "field 'vExUserHome'");
    view = Utils.findRequiredView(source, R.id.tvExUserHome, "field 'tvExUserHome' and method 'onClick'");
    target.tvExUserHome = Utils.castView(view, R.id.tvExUserHome, "field 'tvExUserHome'", TextView.class);
    viewTvExUserHome = view;
    // The last listener attached, so tvExUserHome is bound after every plain field and its stored
    // view is cleared last in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Single use: the first call clears everything, and any later call throws because target is
   * already null.
   */
  @Override
  public void unbind() {
    // Copied to a local first, because the field is nulled before the fragment's fields are
    // cleared.
    UserCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the work means a second unbind fails at the guard instead of
    // touching nulled fields.
    this.target = null;

    // Nulling every bound field stops the fragment from holding views after they are released. The
    // fragment must not touch these fields after unbind.
    target.tvFansMount = null;
    target.tvFollowMount = null;
    target.sdvVip = null;
    target.tvFamily = null;
    target.ivGuard = null;
    target.ivSportVip = null;
    target.sdvIsManager = null;
    target.lvUserGrade = null;
    target.lvHostGrade = null;
    target.llLoading = null;
    target.tvLoadError = null;
    target.ivLoading = null;
    target.ivError = null;
    target.llMedals = null;
    target.tvSetting = null;
    target.ivAuth = null;
    target.sdvUserHead = null;
    target.tvUserName = null;
    target.tvUserNiceNum = null;
    target.tvHostNiceNum = null;
    target.tvUid = null;
    target.tvOpenVip = null;
    target.ivSex = null;
    target.tvReportHost = null;
    target.ivNoble = null;
    target.normalCardHead = null;
    target.vsHeadYz = null;
    target.tvSendMsg = null;
    target.ivMedal = null;
    target.llContext = null;
    target.tvFollow = null;
    target.llMyArea = null;
    target.tvGoHome = null;
    target.tvUserSelfSendGift = null;
    target.llExArea = null;
    target.tvAtTa = null;
    target.vAtTa = null;
    target.tvUserOtherSendGifts = null;
    target.vSendGift = null;
    target.tvUserLocation = null;
    target.tvTitle = null;
    target.tvHostDesc = null;
    target.llHostStatus1 = null;
    target.llHostStatus2 = null;
    target.llHostBtns = null;
    target.tvHostFollow = null;
    target.tvHostIm = null;
    target.tvHostSendGift = null;
    target.tvHostHome = null;
    target.cmHostTime = null;
    target.tvHostLocation = null;
    target.tvHostPhone = null;
    target.vLine = null;
    target.vExUserHome = null;
    target.tvExUserHome = null;

    // Each listener captures the fragment as the constructor's final target parameter. Removing it
    // stops the view from reaching the fragment, and the stored view is then dropped.
    viewSdvUserHead.setOnClickListener(null);
    viewSdvUserHead = null;
    viewTvOpenVip.setOnClickListener(null);
    viewTvOpenVip = null;
    viewTvReportHost.setOnClickListener(null);
    viewTvReportHost = null;
    viewTvSendMsg.setOnClickListener(null);
    viewTvSendMsg = null;
    viewTvFollow.setOnClickListener(null);
    viewTvFollow = null;
    viewTvGoHome.setOnClickListener(null);
    viewTvGoHome = null;
    viewTvUserSelfSendGift.setOnClickListener(null);
    viewTvUserSelfSendGift = null;
    viewTvAtTa.setOnClickListener(null);
    viewTvAtTa = null;
    viewTvUserOtherSendGifts.setOnClickListener(null);
    viewTvUserOtherSendGifts = null;
    viewTvHostFollow.setOnClickListener(null);
    viewTvHostFollow = null;
    viewTvHostIm.setOnClickListener(null);
    viewTvHostIm = null;
    viewTvHostSendGift.setOnClickListener(null);
    viewTvHostSendGift = null;
    viewTvHostHome.setOnClickListener(null);
    viewTvHostHome = null;
    // Mirrors the last listener set in the constructor, which completes the release of all
    // fourteen click views.
    viewTvExUserHome.setOnClickListener(null);
    viewTvExUserHome = null;
  }
}
