/*
 * Screen that shows the signed-in user's profile and lets them change avatar, sex, nickname,
 * phone, password and area, or log out. After the layout is set and initComponent injects the
 * presenter, initData asks the presenter to load the profile. The EditUserInfoView methods are
 * where results are drawn: profile, area name, toasts, navigation and logout. Each row click
 * reports an event, then opens a dialog through DataStore, calls the presenter, or starts another
 * screen with REQUEST_CODE, whose result onActivityResult handles. A new area can also arrive as
 * an AreaChangedEvent.
 */
package com.selterel.tga.clean.personal.edit;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedata.net.api.UserInfoApi;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.DataReporter;
import com.selterel.tga.clean.account.bindmobile.QtBindPhoneNumActivity;
import com.selterel.tga.clean.account.reset.QtResetPassStep1Activity;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.base.activity.MvpStatusActivity;
import com.selterel.tga.clean.helper.DataStore;
import com.selterel.utils.android.ToastUtils;
import com.selterel.tga.clean.event.AreaChangedEvent;
import com.selterel.tga.clean.personal.edit.area.QtChooseAreaActivity;
import com.selterel.tga.clean.personal.edit.avatar.UploadAvatarFragment;
import com.selterel.tga.clean.personal.edit.nickname.EditNickNameData;
import com.selterel.tga.clean.personal.edit.nickname.QtEditNickNameActivity;
import com.selterel.tga.clean.personal.edit.sex.ChooseSexFragment;
import com.selterel.tga.clean.personal.edit.view.EditUserInfoView;
import com.selterel.lzutils.android.ImageLoadUtils;
import com.selterel.utils.android.ObjectUtils;
import com.selterel.utils.android.StringUtils;
import com.selterel.lzutils.java.ClickUtils;
import com.selterel.coreviews.TitleBarView;
import com.qtinject.andjump.api.QtInject;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@QtInject
public class EditUserInfoActivity extends MvpStatusActivity implements EditUserInfoView {

    @BindView(R.id.titleBar)
    TitleBarView activityTitle;

    Resources resources;

    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;
    @BindView(R.id.rl_nickName)
    RelativeLayout rl_nickName;
    @BindView(R.id.rl_mobile)
    RelativeLayout rl_mobile;
    @BindView(R.id.rl_pass)
    RelativeLayout rl_pass;
    @BindView(R.id.rl_area)
    RelativeLayout rl_area;

    @BindView(R.id.img_head)
    SimpleDraweeView img_head;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.img_age_right)
    View img_age_right;


    /**
     * Last profile passed to showUserInfo; null until then, which the phone-row click checks
     * before reading it.
     */
    UserInfoBean userInfo;

    @Inject
    EditUserInfoPresenter presenter;
    @Inject
    DataStore dialogHelper;

    /**
     * Request code given to the nickname, phone and area screens, and the only code
     * onActivityResult acts on; it is not final, so reassigning it changes both sides.
     */
    public static int REQUEST_CODE = 256;


    /**
     * Returns the injected field, so it depends on initComponent having run the inject call first.
     */
    @Override
    public MvpPresenter createPresenter() {
        return getPresenter();
    }

    public EditUserInfoPresenter getPresenter() {
        return presenter;
    }


    @Override
    protected void setupLayout() {
        // The content view is set before calling super so the base setup finds this layout already
        // in place.
        setContentView(R.layout.activity_edit_userinfo);
        resources = getApplicationContext().getResources();
        super.setupLayout();
    }

    @Override
    public void initComponent() {
        // Fills the @Inject fields presenter, dialogHelper and userInfoApi from the subcomponent.
        createSubComponent().inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadUserInfo();
    }

    /**
     * Delivered on the main thread, so tv_area can be set directly; for province "A" and city "B"
     * the text becomes "A B", and a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAreaSuccess(AreaChangedEvent areaChangedEvent) {
        if (ObjectUtils.isNull(areaChangedEvent)) {
            return;
        }
        String area = areaChangedEvent.getProvince() + " " + areaChangedEvent.getCity();
        tv_area.setText(area);
    }


    @Override
    public void showUserInfo(UserInfoBean data) {
        // Kept so the phone-row click can read the profile flags and number later.
        userInfo = data;
        String nickname = userInfo.getUsername();
        String pic = userInfo.getAvatar();
        String mobile = userInfo.getPhoneNum();
        Integer sex = userInfo.getSex();
        Integer areaId = userInfo.getGeocode();
        // An empty or null avatar URL leaves img_head showing whatever it had before.
        if (!TextUtils.isEmpty(pic)) {
            ImageLoadUtils.load(img_head, pic);
        }
        tv_nickname.setText(nickname);
        // Code 2 shows R.string.man, 1 shows R.string.woman, any other code clears the text; a
        // null sex leaves the previous text as it was.
        if (!ObjectUtils.isNull(sex)) {
            switch (sex) {
                case 2:
                    tv_sex.setText(activity.getString(R.string.man));
                    break;
                case 1:
                    tv_sex.setText(activity.getString(R.string.woman));
                    break;
                default:
                    tv_sex.setText("");
                    break;
            }
        }
        // With no number the row stays clickable and shows the not-bound text; with a number the
        // row is made unclickable, the number is formatted and the arrow is hidden.
        if (TextUtils.isEmpty(mobile)) {
            tv_mobile.setText(R.string.not_bound_phone_num);
        } else {
            rl_mobile.setClickable(false);
            tv_mobile.setText(StringUtils.formatPhoneNum(mobile));
            img_age_right.setVisibility(View.INVISIBLE);
        }
        // The area name is resolved separately from the numeric geocode; showArea writes the
        // result.
        if (!ObjectUtils.isNull(areaId)) {
            getPresenter().loadArea(areaId);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(EditUserInfoActivity.this, msg);
    }

    @Override
    public void gotoBindPhone() {
        QtBindPhoneNumActivity.getInstance().startForResult(this);
    }

    @Override
    public void gotoResetPassword(String mobile) {
        QtResetPassStep1Activity.getInstance().setMobile(mobile).startForResult(this);
    }

    @Override
    public void onLogoutSuccess() {
        // Waits 500 ms on the title bar before the toast and finish; without a title bar both
        // happen at once.
        if (activityTitle != null) {
            activityTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(activity, "退出成功");
                    activity.finish();
                }
            }, 500);
        } else {
            ToastUtils.show(activity, "退出成功");
            activity.finish();
        }
    }

    @Override
    public void showArea(String area) {
        tv_area.setText(area);
    }

    private void loadUserInfo() {
        getPresenter().loadUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a successful result for REQUEST_CODE, a UserInfoBean under "userinfo" is shown
        // directly; if the Intent or the bean is missing, the profile is reloaded instead.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                UserInfoBean bean = (UserInfoBean) data.getSerializableExtra("userinfo");
                if (bean != null) {
                    showUserInfo(bean);
                    return;
                }
            }
            getPresenter().loadUserInfo();
        }
    }

    @OnClick({R.id.rl_head, R.id.rl_sex, R.id.rl_nickName, R.id.rl_mobile, R.id.rl_pass, R.id.rl_area, R.id.btn_logout})
    public void onClick(View view) {
        // ignore rapid repeated clicks
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Every case first reports its DataReporter event with an empty extra, then acts.
        switch (view.getId()) {
            case R.id.rl_head:
                DataReporter.reportEvent(DataReporter.EditUserInfo.HEAD, "");
                showUploadAvatar();
                break;
            case R.id.rl_sex:
                DataReporter.reportEvent(DataReporter.EditUserInfo.SEX, "");
                showChooseSexDialog();
                break;
            case R.id.rl_nickName:
                DataReporter.reportEvent(DataReporter.EditUserInfo.NICKNAME, "");
                EditNickNameData data = new EditNickNameData();
                // The nickname is taken from the trimmed text on screen, not from userInfo, so it
                // matches what the user currently sees.
                data.setNickname(tv_nickname.getText().toString().trim());
                QtEditNickNameActivity.getInstance().setData(data).setRequestCode(REQUEST_CODE).startForResult(this);
                break;
            case R.id.rl_mobile:
                // The current number is passed on only when the profile's phone-account flag is 1;
                // otherwise an empty string is passed. Before showUserInfo has run, or when the
                // profiles are missing, an empty string is passed as well.
                String phoneNum = "";
                if(userInfo != null && userInfo.getProfiles() != null
                        && userInfo.getProfiles().getIsphoneaccount() == 1){
                    phoneNum = userInfo.getPhoneNum();
                }
                DataReporter.reportEvent(DataReporter.EditUserInfo.MOBILE, "");
                QtBindPhoneNumActivity.getInstance().setPhoneNumber(phoneNum).setRequestCode(REQUEST_CODE).startForResult(this);
                break;
            case R.id.rl_pass:
                DataReporter.reportEvent(DataReporter.EditUserInfo.PASSWORD, "");
                getPresenter().resetPassword();
                break;
            case R.id.rl_area:
                DataReporter.reportEvent(DataReporter.EditUserInfo.AREA, "");
                // Unlike the nickname and phone rows this uses start rather than startForResult;
                // the area text changes through onGetAreaSuccess or showArea.
                QtChooseAreaActivity.getBuilder().setRequestCode(REQUEST_CODE).start(this);
                break;
            case R.id.btn_logout:
                DataReporter.reportEvent(DataReporter.EditUserInfo.LOGOUT, "");
                getPresenter().logout();
                break;
        }
    }

    private void showChooseSexDialog() {
        // On selection, 2 shows the literal "男" and any other value "女", unlike showUserInfo,
        // which clears the text for unknown codes and uses string resources; a reset shows a
        // failure toast.
        dialogHelper.showSexDialog(this, new ChooseSexFragment.SexSelectionCallback() {
            @Override
            public void onSexSelected(int sex) {
                tv_sex.setText(sex == 2 ? "男" : "女");
            }

            @Override
            public void onSexReset() {
                ToastUtils.show(EditUserInfoActivity.this, "操作失败");
            }
        });
    }

    private void showUploadAvatar() {
        // After the avatar action the whole profile is reloaded so img_head picks up the new
        // picture.
        dialogHelper.showAvatarDialog(this, new UploadAvatarFragment.ActionListener() {
            @Override
            public void onAction() {
                loadUserInfo();
            }
        });
    }

    /**
     * Filled by the inject call in initComponent.
     */
    @Inject
    UserInfoApi userInfoApi;


}
