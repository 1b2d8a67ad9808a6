/*
 * Binds the views of the first host authentication screen's layout to fields of
 * HostAuthStep1Activity, and routes clicks on nine of those views to its single onClick(View)
 * method. The constructor looks up each view by id inside the given source view and casts it when
 * the field has a specific type. For each clickable view it attaches a debouncing listener and
 * keeps a private reference to that view. unbind() may run only once; it clears every field the
 * constructor set and then detaches the listeners.
 */
package com.selterel.tga.clean.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.coreviews.TitleBarView;
import com.selterel.tga.R;

public class HostAuthStep1Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind() sets this to null, which is how a second
   * unbind() call is detected.
   */
  private HostAuthStep1Activity target;

  /**
   * Each view* field keeps the view a click listener was attached to, so unbind() can still detach
   * it after the target's own field has been cleared.
   */
  private View viewRlLiveType;

  private View viewIvApproveSel;

  private View viewTvHostRules;

  private View viewTvHostAgreement;

  private View viewIvApply;

  private View viewBtnNext;

  private View viewIvDetail;

  private View viewSdvPhoto;

  private View viewLlBankList;

  /**
   * Every findRequired lookup throws when its id is absent, so the layout searched from source
   * must contain all of these ids.
   */
  public HostAuthStep1Activity_ViewBinding(HostAuthStep1Activity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the error raised when the view is missing or has the
    // wrong type.
    target.et_identity = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'et_identity'", EditText.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_qq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'et_qq'", EditText.class);
    // Clickable views are looked up once as a plain View and then cast for the field, so the same
    // instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.rlLiveType, "field 'rlLiveType' and method 'onClick'");
    target.rlLiveType = Utils.castView(view, R.id.rlLiveType, "field 'rlLiveType'", RelativeLayout.class);
    viewRlLiveType = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. Every listener here
    // forwards to the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIDNum = Utils.findRequiredViewAsType(source, R.id.tvIDNum, "field 'tvIDNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_approve_sel, "field 'iv_approve_sel' and method 'onClick'");
    target.iv_approve_sel = Utils.castView(view, R.id.iv_approve_sel, "field 'iv_approve_sel'", ImageView.class);
    viewIvApproveSel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHostRules, "field 'tvHostRules' and method 'onClick'");
    target.tvHostRules = Utils.castView(view, R.id.tvHostRules, "field 'tvHostRules'", TextView.class);
    viewTvHostRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHostAgreement, "field 'tvHostAgreement' and method 'onClick'");
    target.tvHostAgreement = Utils.castView(view, R.id.tvHostAgreement, "field 'tvHostAgreement'", TextView.class);
    viewTvHostAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivApply, "field 'ivApply' and method 'onClick'");
    target.ivApply = Utils.castView(view, R.id.ivApply, "field 'ivApply'", ImageView.class);
    viewIvApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.ivDetail, "field 'ivDetail' and method 'onClick'");
    target.ivDetail = Utils.castView(view, R.id.ivDetail, "field 'ivDetail'", ImageView.class);
    viewIvDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vBankInfo is kept as a plain View with no cast, so any view type is accepted for this id.
    target.vBankInfo = Utils.findRequiredView(source, R.id.vBankInfo, "field 'vBankInfo'");
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sdvPhoto, "field 'sdvPhoto' and method 'onClick'");
    target.sdvPhoto = Utils.castView(view, R.id.sdvPhoto, "field 'sdvPhoto'", SimpleDraweeView.class);
    viewSdvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tvChange, "field 'tvChange'", TextView.class);
    target.tvLiveType = Utils.findRequiredViewAsType(source, R.id.tvLiveType, "field 'tvLiveType'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'tvBank'", TextView.class);
    target.etBank = Utils.findRequiredViewAsType(source, R.id.etBank, "field 'etBank'", EditText.class);
    target.etBankUser = Utils.findRequiredViewAsType(source, R.id.etBankUser, "field 'etBankUser'", EditText.class);
    // The view with id etCardAccount must be a BankCardEditText, otherwise this typed lookup
    // fails.
    target.etCardAccount = Utils.findRequiredViewAsType(source, R.id.etCardAccount, "field 'etCardAccount'", BankCardEditText.class);
    target.etBankNum = Utils.findRequiredViewAsType(source, R.id.etBankNum, "field 'etBankNum'", EditText.class);
    // llBankList has no field on the activity; it is looked up only so it can receive clicks.
    view = Utils.findRequiredView(source, R.id.llBankList, "method 'onClick'");
    viewLlBankList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so the field nulling below
    // still has it.
    HostAuthStep1Activity target = this.target;
    // A second unbind() call fails here instead of acting on a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_identity = null;
    target.et_username = null;
    target.et_qq = null;
    target.rlLiveType = null;
    target.tvIDNum = null;
    target.iv_approve_sel = null;
    target.tvHostRules = null;
    target.tvHostAgreement = null;
    target.ivApply = null;
    target.btnNext = null;
    target.titleBar = null;
    target.ivDetail = null;
    target.vBankInfo = null;
    target.llBottom = null;
    target.sdvPhoto = null;
    target.tvChange = null;
    target.tvLiveType = null;
    target.tvBank = null;
    target.etBank = null;
    target.etBankUser = null;
    target.etCardAccount = null;
    target.etBankNum = null;

    // Detaching the listeners drops their captured reference to the activity, so the view tree no
    // longer keeps it reachable through them.
    viewRlLiveType.setOnClickListener(null);
    viewRlLiveType = null;
    viewIvApproveSel.setOnClickListener(null);
    viewIvApproveSel = null;
    viewTvHostRules.setOnClickListener(null);
    viewTvHostRules = null;
    viewTvHostAgreement.setOnClickListener(null);
    viewTvHostAgreement = null;
    viewIvApply.setOnClickListener(null);
    viewIvApply = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewIvDetail.setOnClickListener(null);
    viewIvDetail = null;
    viewSdvPhoto.setOnClickListener(null);
    viewSdvPhoto = null;
    viewLlBankList.setOnClickListener(null);
    viewLlBankList = null;
  }
}
