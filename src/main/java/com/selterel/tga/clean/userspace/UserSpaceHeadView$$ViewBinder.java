package com.selterel.tga.clean.userspace;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;
import com.selterel.tga.view.autoscrollviewpager.AutoAppBarLayout;
import com.selterel.coreviews.level.LevelView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class UserSpaceHeadView$$ViewBinder<T extends UserSpaceHeadView> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required, so a missing id fails the whole bind. The quoted field name
        // goes into the error message, and castView checks the found view against the field's
        // declared type.
        target.ivBlur = finder.castView((View) finder.findRequiredView(source, R.id.ivBlur, "field 'ivBlur'"), R.id.ivBlur, "field 'ivBlur'");
        target.sdvHead = finder.castView((View) finder.findRequiredView(source, R.id.sdvHead, "field 'sdvHead'"), R.id.sdvHead, "field 'sdvHead'");
        target.tvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
        target.ivSex = finder.castView((View) finder.findRequiredView(source, R.id.ivSex, "field 'ivSex'"), R.id.ivSex, "field 'ivSex'");
        target.sdvIsManager = finder.castView((View) finder.findRequiredView(source, R.id.sdvIsManager, "field 'sdvIsManager'"), R.id.sdvIsManager, "field 'sdvIsManager'");
        target.lvUserGrade = finder.castView((View) finder.findRequiredView(source, R.id.lvUserGrade, "field 'lvUserGrade'"), R.id.lvUserGrade, "field 'lvUserGrade'");
        target.lvHostGrade = finder.castView((View) finder.findRequiredView(source, R.id.lvHostGrade, "field 'lvHostGrade'"), R.id.lvHostGrade, "field 'lvHostGrade'");
        target.ivMedal = finder.castView((View) finder.findRequiredView(source, R.id.ivMedal, "field 'ivMedal'"), R.id.ivMedal, "field 'ivMedal'");
        target.sdvVip = finder.castView((View) finder.findRequiredView(source, R.id.sdvVip, "field 'sdvVip'"), R.id.sdvVip, "field 'sdvVip'");
        target.llIcoInfo = finder.castView((View) finder.findRequiredView(source, R.id.llIcoInfo, "field 'llIcoInfo'"), R.id.llIcoInfo, "field 'llIcoInfo'");
        target.ivBack = finder.castView((View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'"), R.id.ivBack, "field 'ivBack'");
        target.tvOpenVip = finder.castView((View) finder.findRequiredView(source, R.id.tvOpenVip, "field 'tvOpenVip'"), R.id.tvOpenVip, "field 'tvOpenVip'");
        target.llTab = finder.castView((View) finder.findRequiredView(source, R.id.llTab, "field 'llTab'"), R.id.llTab, "field 'llTab'");
        target.llCard = finder.castView((View) finder.findRequiredView(source, R.id.llCard, "field 'llCard'"), R.id.llCard, "field 'llCard'");
        target.tvSign = finder.castView((View) finder.findRequiredView(source, R.id.tvSign, "field 'tvSign'"), R.id.tvSign, "field 'tvSign'");
        target.llSign = finder.castView((View) finder.findRequiredView(source, R.id.llSign, "field 'llSign'"), R.id.llSign, "field 'llSign'");
        target.tvSignNum = finder.castView((View) finder.findRequiredView(source, R.id.tvSignNum, "field 'tvSignNum'"), R.id.tvSignNum, "field 'tvSignNum'");
        target.rlUserInfo = finder.castView((View) finder.findRequiredView(source, R.id.rlUserInfo, "field 'rlUserInfo'"), R.id.rlUserInfo, "field 'rlUserInfo'");
        target.rlContent = finder.castView((View) finder.findRequiredView(source, R.id.rlContent, "field 'rlContent'"), R.id.rlContent, "field 'rlContent'");
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.headView = finder.castView((View) finder.findRequiredView(source, R.id.head_view, "field 'headView'"), R.id.head_view, "field 'headView'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding nulls every view reference. Code in UserSpaceHeadView that can run afterwards,
        // such as the posted blur and showMedal, must therefore check its fields for null before
        // use.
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
