package com.selterel.tga.clean.userspace;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;
import com.selterel.tga.view.autoscrollviewpager.AutoAppBarLayout;
import com.selterel.coreviews.level.LevelView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserSpaceHeadView_ViewBinding implements Unbinder {
  private UserSpaceHeadView target;

  public UserSpaceHeadView_ViewBinding(UserSpaceHeadView target, View source) {
    this.target = target;
    View view;
    // Every lookup is required, so a missing id fails the whole bind. The quoted field name
    // goes into the error message, and castView checks the found view against the field's
    // declared type.
    target.ivBlur = Utils.findRequiredViewAsType(source, R.id.ivBlur, "field 'ivBlur'", ImageView.class);
    target.sdvHead = Utils.findRequiredViewAsType(source, R.id.sdvHead, "field 'sdvHead'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.sdvIsManager = Utils.findRequiredViewAsType(source, R.id.sdvIsManager, "field 'sdvIsManager'", TextView.class);
    target.lvUserGrade = Utils.findRequiredViewAsType(source, R.id.lvUserGrade, "field 'lvUserGrade'", LevelView.class);
    target.lvHostGrade = Utils.findRequiredViewAsType(source, R.id.lvHostGrade, "field 'lvHostGrade'", LevelView.class);
    target.ivMedal = Utils.findRequiredViewAsType(source, R.id.ivMedal, "field 'ivMedal'", ImageView.class);
    target.sdvVip = Utils.findRequiredViewAsType(source, R.id.sdvVip, "field 'sdvVip'", SimpleDraweeView.class);
    target.llIcoInfo = Utils.findRequiredViewAsType(source, R.id.llIcoInfo, "field 'llIcoInfo'", AutoLinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvOpenVip = Utils.findRequiredViewAsType(source, R.id.tvOpenVip, "field 'tvOpenVip'", TextView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.llTab, "field 'llTab'", AutoLinearLayout.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.llCard, "field 'llCard'", AutoLinearLayout.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.llSign, "field 'llSign'", AutoLinearLayout.class);
    target.tvSignNum = Utils.findRequiredViewAsType(source, R.id.tvSignNum, "field 'tvSignNum'", TextView.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rlUserInfo, "field 'rlUserInfo'", AutoRelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", AutoRelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", AutoAppBarLayout.class);
    // Unbinding nulls every view reference. Code in UserSpaceHeadView that can run afterwards,
    // such as the posted blur and showMedal, must therefore check its fields for null before
    // use.
  }

  @Override
  public void unbind() {
    UserSpaceHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlur = null;
    target.sdvHead = null;
    target.tvUserName = null;
    target.ivSex = null;
    target.sdvIsManager = null;
    target.lvUserGrade = null;
    target.lvHostGrade = null;
    target.ivMedal = null;
    target.sdvVip = null;
    target.llIcoInfo = null;
    target.ivBack = null;
    target.tvOpenVip = null;
    target.llTab = null;
    target.llCard = null;
    target.tvSign = null;
    target.llSign = null;
    target.tvSignNum = null;
    target.rlUserInfo = null;
    target.rlContent = null;
    target.toolbar = null;
    target.headView = null;
  }
}
