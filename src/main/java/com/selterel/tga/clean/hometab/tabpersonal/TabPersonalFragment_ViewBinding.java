/*
 * Binds the views of an inflated layout to fields of a TabPersonalFragment and routes taps on
 * chosen views to its switchUser, onClick and onToggleMenuClick methods. The constructor looks up
 * each view by resource id inside the source view and casts it where the target field has a
 * specific type. For each clickable view it installs a DebouncingOnClickListener and keeps the
 * view in a private field. unbind later nulls the fragment's fields, removes each installed
 * listener and drops those private references. It must follow the constructor and can succeed only
 * once, because the cleared target makes any second call throw.
 */
package com.selterel.tga.clean.hometab.tabpersonal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.coreviews.level.LevelView;
import com.selterel.tga.R;
import com.selterel.tga.view.CircleImageView;
import com.selterel.tga.view.ToggleMenu;

/**
 * Implementing Unbinder lets a caller keep this binding as that interface and release every view
 * reference it set up through a single unbind call.
 */
public class TabPersonalFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views and handles the clicks. unbind sets it to null, and
   * that null is the marker its guard checks to reject a second call.
   */
  private TabPersonalFragment target;

  /**
   * One private field per listener the constructor installs, 32 in all. unbind needs them because
   * many of these views, such as ll_gold_recharge or btn_login, are stored in no fragment field,
   * so this object holds the only reference from which their listeners can be removed.
   */
  private View rbSwitchView;
  private View rlGiftExchangeView;
  private View spaceAvatarView;
  private View ivMsgView;
  private View rlSubscribeMoreView;
  private View rlSubscriptionView;
  private View rlCertificationView;
  private View rlBigCardView;
  private View ivShootView;
  private View rlNewbieTaskView;
  private View llUserStealthlyView;
  private View rlVipView;
  private View rlMyAccountView;
  private View llGoldRechargeView;
  private View btnLoginView;
  private View btnRegisterView;
  private View rlSettingView;
  private View llPersonalInfoView;
  private View llMyGradeView;
  private View rlMyPackageView;
  private View rlPlayAlarmView;
  private View rlWatchRecordView;
  private View rlPlayBackView;
  private View llSignUpView;
  private View llNobleView;
  private View rlGameCenterView;
  private View rlMyMedalsView;
  private View rlActivityCenterView;
  private View userHeaderLayoutView;
  private View ivCloseAuthTipView;
  private View ibOpenLupingView;
  private View ibOpenSuipaiView;

  /**
   * Every id looked up here must exist in source, and Butterknife's findRequiredView throws when
   * one is absent. It uses the description string to name the missing field or method. Views are
   * bound in order and each is written to the target at once, so a failure partway leaves the
   * earlier fields already set.
   */
  public TabPersonalFragment_ViewBinding(final TabPersonalFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. Because it is reassigned, the anonymous listeners cannot
    // capture it, so each handler uses its own parameter v, the view actually clicked.
    View view;
    // The description names both the field and the handler method, so a failed lookup reports both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.rbSwitch, "field 'rbSwitch' and method 'switchUser'");
    // castView checks that the found view really is a RadioButton before it is stored. A layout
    // that declares another widget type for this id fails here instead of at a later use.
    target.rbSwitch = Utils.castView(view, R.id.rbSwitch, "field 'rbSwitch'", RadioButton.class);
    rbSwitchView = view;
    // Butterknife's debouncing listener drops further clicks on any view bound this way until its
    // posted re-enable step runs, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // rbSwitch and llUserStealthly both call switchUser. The clicked view passed as v is all
        // that tells the two sources apart.
        target.switchUser(v);
      }
    });
    // Views with no click handler are found and cast in one step, and no extra reference is kept.
    // unbind only has to null the fragment's field for them.
    target.sdvStealthly = Utils.findRequiredViewAsType(source, R.id.sdvStealthly, "field 'sdvStealthly'", SimpleDraweeView.class);
    target.tvUserStealthly = Utils.findRequiredViewAsType(source, R.id.tvUserStealthly, "field 'tvUserStealthly'", TextView.class);
    target.tvUserStealthlyVisible = Utils.findRequiredViewAsType(source, R.id.tvUserStealthlyVisible, "field 'tvUserStealthlyVisible'", TextView.class);
    target.ivSettingNew = Utils.findRequiredViewAsType(source, R.id.iv_setting_new, "field 'ivSettingNew'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    // rl_giftExchange is a plain View field, so the found view is stored without a type check.
    view = Utils.findRequiredView(source, R.id.rl_giftExchange, "field 'rl_giftExchange' and method 'onClick'");
    target.rl_giftExchange = view;
    rlGiftExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Most clickable views share this one onClick, so the view passed in is the only thing
        // that tells the callers apart.
        target.onClick(v);
      }
    });
    target.line_gift_exchange = Utils.findRequiredView(source, R.id.line_gift_exchange, "field 'line_gift_exchange'");
    target.rl_un_login = Utils.findRequiredView(source, R.id.rl_un_login, "field 'rl_un_login'");
    target.rl_has_login = Utils.findRequiredView(source, R.id.rl_has_login, "field 'rl_has_login'");
    target.lv_user_level = Utils.findRequiredViewAsType(source, R.id.lv_user_level, "field 'lv_user_level'", LevelView.class);
    target.lv_anchor_level = Utils.findRequiredViewAsType(source, R.id.lv_anchor_level, "field 'lv_anchor_level'", LevelView.class);
    target.tv_uid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tv_uid'", TextView.class);
    target.btn_longbi = Utils.findRequiredViewAsType(source, R.id.btn_longbi, "field 'btn_longbi'", TextView.class);
    target.tvMedalLever = Utils.findRequiredViewAsType(source, R.id.tvMedalLever, "field 'tvMedalLever'", TextView.class);
    target.btn_xiandou = Utils.findRequiredViewAsType(source, R.id.btn_xiandou, "field 'btn_xiandou'", TextView.class);
    target.btn_xiandou_last = Utils.findRequiredViewAsType(source, R.id.btn_xiandou_last, "field 'btn_xiandou_last'", TextView.class);
    target.btn_longdou = Utils.findRequiredViewAsType(source, R.id.btn_longdou, "field 'btn_longdou'", TextView.class);
    target.iv_certification = Utils.findRequiredView(source, R.id.iv_certification, "field 'iv_certification'");
    // The layout id spaceAvatarIv fills the field sdvHead, and the kept listener reference
    // spaceAvatarView is named after the id rather than the field. The view must be a
    // CircleImageView or the cast fails.
    view = Utils.findRequiredView(source, R.id.spaceAvatarIv, "field 'sdvHead' and method 'onClick'");
    target.sdvHead = Utils.castView(view, R.id.spaceAvatarIv, "field 'sdvHead'", CircleImageView.class);
    spaceAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBigCardNew = Utils.findRequiredView(source, R.id.tvBigCardNew, "field 'tvBigCardNew'");
    target.tv_user_nickName = Utils.findRequiredViewAsType(source, R.id.tv_user_nickName, "field 'tv_user_nickName'", TextView.class);
    target.tv_nickname_check = Utils.findRequiredViewAsType(source, R.id.tv_nickname_check, "field 'tv_nickname_check'", TextView.class);
    target.iv_user_gender = Utils.findRequiredViewAsType(source, R.id.iv_user_gender, "field 'iv_user_gender'", ImageView.class);
    // The id arrowRightIv fills mArrowRightIv. Field and id names differ here, so searching by one
    // will not find the other.
    target.mArrowRightIv = Utils.findRequiredViewAsType(source, R.id.arrowRightIv, "field 'mArrowRightIv'", ImageView.class);
    target.sv_content = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'sv_content'", ScrollView.class);
    // iv_msg is both stored as an ImageView field and kept in ivMsgView. unbind clears the field
    // and the listener through these two separate references.
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'iv_msg' and method 'onClick'");
    target.iv_msg = Utils.castView(view, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_subscribe_arrow = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_arrow, "field 'tv_subscribe_arrow'", TextView.class);
    target.tvGameCenterTip = Utils.findRequiredViewAsType(source, R.id.tvGameCenterTip, "field 'tvGameCenterTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_subscribe_more, "field 'rl_subscribe_more' and method 'onClick'");
    target.rl_subscribe_more = view;
    rlSubscribeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_subscription_item is only read into a LinearLayout field and gets no listener. Only its
    // neighbour rl_subscription is clickable.
    target.ll_subscription_item = Utils.findRequiredViewAsType(source, R.id.ll_subscription_item, "field 'll_subscription_item'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_subscription, "field 'rl_subscription' and method 'onClick'");
    target.rl_subscription = view;
    rlSubscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_certification, "field 'rl_certification' and method 'onClick'");
    target.rl_certification = view;
    rlCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vl_certification = Utils.findRequiredView(source, R.id.vl_certification, "field 'vl_certification'");
    target.view_subscription_divide = Utils.findRequiredView(source, R.id.view_subscription_divide, "field 'view_subscription_divide'");
    // rlBigCard is clickable, while tvBigCardNew, bound earlier, is a plain field with no listener
    // of its own.
    view = Utils.findRequiredView(source, R.id.rlBigCard, "field 'rlBigCard' and method 'onClick'");
    target.rlBigCard = view;
    rlBigCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The ToggleMenu comes from the id togglemenu_open_suipai_and_luping. The buttons inside it,
    // ib_open_luping and ib_open_suipai, are wired near the end of the constructor to a separate
    // handler.
    target.mToggleMenu = Utils.findRequiredViewAsType(source, R.id.togglemenu_open_suipai_and_luping, "field 'mToggleMenu'", ToggleMenu.class);
    target.menuToggle = Utils.findRequiredViewAsType(source, R.id.menu_toggle, "field 'menuToggle'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.iv_shoot, "field 'ivShoot' and method 'onClick'");
    target.ivShoot = Utils.castView(view, R.id.iv_shoot, "field 'ivShoot'", ImageView.class);
    ivShootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field imgActivityNew comes from the id tvActivityCenterTip and is cast to ImageView. The
    // layout must declare that id as an ImageView, whatever its prefix suggests, or binding
    // throws.
    target.imgActivityNew = Utils.findRequiredViewAsType(source, R.id.tvActivityCenterTip, "field 'imgActivityNew'", ImageView.class);
    target.ivNoble = Utils.findRequiredViewAsType(source, R.id.ivNoble, "field 'ivNoble'", ImageView.class);
    target.siv_vip = Utils.findRequiredViewAsType(source, R.id.siv_vip, "field 'siv_vip'", SimpleDraweeView.class);
    target.ivNewbieTaskNew = Utils.findRequiredViewAsType(source, R.id.iv_newbie_task_new, "field 'ivNewbieTaskNew'", ImageView.class);
    target.ivNewbieTaskRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_newbie_task_red_point, "field 'ivNewbieTaskRedPoint'", ImageView.class);
    // rl_newbie_task is cast to RelativeLayout for the field, but the listener reference
    // rlNewbieTaskView keeps the same object as a plain View.
    view = Utils.findRequiredView(source, R.id.rl_newbie_task, "field 'rlNewbieTask' and method 'onClick'");
    target.rlNewbieTask = Utils.castView(view, R.id.rl_newbie_task, "field 'rlNewbieTask'", RelativeLayout.class);
    rlNewbieTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Second view routed to switchUser, after rbSwitch. Its field is a LinearLayout, so its layout
    // entry must have that type.
    view = Utils.findRequiredView(source, R.id.llUserStealthly, "field 'llUserStealthly' and method 'switchUser'");
    target.llUserStealthly = Utils.castView(view, R.id.llUserStealthly, "field 'llUserStealthly'", LinearLayout.class);
    llUserStealthlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchUser(v);
      }
    });
    target.iv_dot_personal = Utils.findRequiredView(source, R.id.iv_dot_personal, "field 'iv_dot_personal'");
    // rl_vip is the clickable row, while siv_vip, bound earlier, is a separate SimpleDraweeView
    // field with no listener.
    view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rl_vip' and method 'onClick'");
    target.rl_vip = view;
    rlVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_pretty_type = Utils.findRequiredViewAsType(source, R.id.iv_pretty_type, "field 'iv_pretty_type'", ImageView.class);
    target.ll_prettyNum = Utils.findRequiredView(source, R.id.ll_prettyNum, "field 'll_prettyNum'");
    target.tv_prettyNum = Utils.findRequiredViewAsType(source, R.id.tv_prettyNum, "field 'tv_prettyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlMyAccount, "field 'rlMyAccount' and method 'onClick'");
    target.rlMyAccount = view;
    rlMyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llHeadCheck = Utils.findRequiredView(source, R.id.llHeadCheck, "field 'llHeadCheck'");
    target.siv_sportVip = Utils.findRequiredViewAsType(source, R.id.siv_sportVip, "field 'siv_sportVip'", SimpleDraweeView.class);
    target.ar_auth_tipLayout = Utils.findRequiredView(source, R.id.ar_auth_tipLayout, "field 'ar_auth_tipLayout'");
    // From here to the end, each view gets a listener but no fragment field, which is why the
    // description names only the method. The private field assigned next is the sole reference
    // this object keeps to it.
    view = Utils.findRequiredView(source, R.id.ll_gold_recharge, "method 'onClick'");
    llGoldRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_login and btn_register both call onClick. They are bound even though the fragment holds
    // no field for either view.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onClick'");
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_info, "method 'onClick'");
    llPersonalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_grade, "method 'onClick'");
    llMyGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_package, "method 'onClick'");
    rlMyPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_alarm, "method 'onClick'");
    rlPlayAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_watch_record, "method 'onClick'");
    rlWatchRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_back, "method 'onClick'");
    rlPlayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign_up, "method 'onClick'");
    llSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNoble, "method 'onClick'");
    llNobleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_game_center gets a listener here, while its tip text, tvGameCenterTip, was bound earlier
    // as a plain field.
    view = Utils.findRequiredView(source, R.id.rl_game_center, "method 'onClick'");
    rlGameCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMyMedals, "method 'onClick'");
    rlMyMedalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_center, "method 'onClick'");
    rlActivityCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userHeaderLayout, "method 'onClick'");
    userHeaderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_close_auth_tip only has a listener, while the tip layout it sits in, ar_auth_tipLayout,
    // was bound earlier as a plain field.
    view = Utils.findRequiredView(source, R.id.iv_close_auth_tip, "method 'onClick'");
    ivCloseAuthTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ib_open_luping and ib_open_suipai both go to onToggleMenuClick rather than onClick, and v
    // tells the two apart.
    view = Utils.findRequiredView(source, R.id.ib_open_luping, "method 'onToggleMenuClick'");
    ibOpenLupingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToggleMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_open_suipai, "method 'onToggleMenuClick'");
    ibOpenSuipaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToggleMenuClick(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up. It relies on every private view field having been
   * assigned, which is the case once the constructor returned normally.
   */
  @Override
  public void unbind() {
    TabPersonalFragment target = this.target;
    // A second call, or a call after a failed first one that had already cleared target, lands
    // here instead of running on with private fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the release steps means that even if a later step threw, the binding
    // would still count as cleared.
    this.target = null;

    // Nulls each fragment field the constructor assigned, so the fragment stops pointing at views
    // of a layout it no longer shows. Views bound only for clicks have no field to clear here.
    target.rbSwitch = null;
    target.sdvStealthly = null;
    target.tvUserStealthly = null;
    target.tvUserStealthlyVisible = null;
    target.ivSettingNew = null;
    target.rlContent = null;
    target.rl_giftExchange = null;
    target.line_gift_exchange = null;
    target.rl_un_login = null;
    target.rl_has_login = null;
    target.lv_user_level = null;
    target.lv_anchor_level = null;
    target.tv_uid = null;
    target.btn_longbi = null;
    target.tvMedalLever = null;
    target.btn_xiandou = null;
    target.btn_xiandou_last = null;
    target.btn_longdou = null;
    target.iv_certification = null;
    target.sdvHead = null;
    target.tvBigCardNew = null;
    target.tv_user_nickName = null;
    target.tv_nickname_check = null;
    target.iv_user_gender = null;
    target.mArrowRightIv = null;
    target.sv_content = null;
    target.iv_msg = null;
    target.tv_subscribe_arrow = null;
    target.tvGameCenterTip = null;
    target.rl_subscribe_more = null;
    target.ll_subscription_item = null;
    target.rl_subscription = null;
    target.rl_certification = null;
    target.vl_certification = null;
    target.view_subscription_divide = null;
    target.rlBigCard = null;
    target.mToggleMenu = null;
    target.menuToggle = null;
    target.ivShoot = null;
    target.imgActivityNew = null;
    target.ivNoble = null;
    target.siv_vip = null;
    target.ivNewbieTaskNew = null;
    target.ivNewbieTaskRedPoint = null;
    target.rlNewbieTask = null;
    target.llUserStealthly = null;
    target.iv_dot_personal = null;
    target.rl_vip = null;
    target.iv_pretty_type = null;
    target.ll_prettyNum = null;
    target.tv_prettyNum = null;
    target.rlMyAccount = null;
    target.llHeadCheck = null;
    target.siv_sportVip = null;
    target.ar_auth_tipLayout = null;

    // Removing each listener drops the anonymous listener, which holds the fragment. Otherwise any
    // view that outlives this binding would keep the fragment reachable and could still call its
    // handlers.
    rbSwitchView.setOnClickListener(null);
    rbSwitchView = null;
    rlGiftExchangeView.setOnClickListener(null);
    rlGiftExchangeView = null;
    spaceAvatarView.setOnClickListener(null);
    spaceAvatarView = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    rlSubscribeMoreView.setOnClickListener(null);
    rlSubscribeMoreView = null;
    rlSubscriptionView.setOnClickListener(null);
    rlSubscriptionView = null;
    rlCertificationView.setOnClickListener(null);
    rlCertificationView = null;
    rlBigCardView.setOnClickListener(null);
    rlBigCardView = null;
    ivShootView.setOnClickListener(null);
    ivShootView = null;
    rlNewbieTaskView.setOnClickListener(null);
    rlNewbieTaskView = null;
    llUserStealthlyView.setOnClickListener(null);
    llUserStealthlyView = null;
    rlVipView.setOnClickListener(null);
    rlVipView = null;
    rlMyAccountView.setOnClickListener(null);
    rlMyAccountView = null;
    llGoldRechargeView.setOnClickListener(null);
    llGoldRechargeView = null;
    // btn_login and btn_register were never fragment fields, so these two lines are the only
    // cleanup done for them.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    llPersonalInfoView.setOnClickListener(null);
    llPersonalInfoView = null;
    llMyGradeView.setOnClickListener(null);
    llMyGradeView = null;
    rlMyPackageView.setOnClickListener(null);
    rlMyPackageView = null;
    rlPlayAlarmView.setOnClickListener(null);
    rlPlayAlarmView = null;
    rlWatchRecordView.setOnClickListener(null);
    rlWatchRecordView = null;
    rlPlayBackView.setOnClickListener(null);
    rlPlayBackView = null;
    llSignUpView.setOnClickListener(null);
    llSignUpView = null;
    llNobleView.setOnClickListener(null);
    llNobleView = null;
    rlGameCenterView.setOnClickListener(null);
    rlGameCenterView = null;
    rlMyMedalsView.setOnClickListener(null);
    rlMyMedalsView = null;
    rlActivityCenterView.setOnClickListener(null);
    rlActivityCenterView = null;
    userHeaderLayoutView.setOnClickListener(null);
    userHeaderLayoutView = null;
    ivCloseAuthTipView.setOnClickListener(null);
    ivCloseAuthTipView = null;
    // The two toggle-menu buttons are released last, in the same order they were bound.
    ibOpenLupingView.setOnClickListener(null);
    ibOpenLupingView = null;
    // After this line every private view field is null, so this object keeps no reference to any
    // view or to the fragment.
    ibOpenSuipaiView.setOnClickListener(null);
    ibOpenSuipaiView = null;
  }
}
