/*
 * Profile screen that shows the user's avatar, nickname, sex, phone, area and birthday, and opens
 * an editor or flow for each row. The injected presenter loads the data and calls back through the
 * EditUserInfoView methods. showUserInfo fills the rows and caches the bean in userInfo, which the
 * mobile and reset branches read later. Data is fetched again on each resume, and again after an
 * editor returns OK under requestCode. The bean-password reset disables its row and shows a
 * spinner until one of three presenter callbacks restores both.
 */
package com.selterel.account.edit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qtinject.andjump.api.DebugFlags;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.account.R;
import com.selterel.account.base.activity.MvpStatusActivity;
import com.selterel.account.base.mvp.BasePresenter2;
import com.selterel.account.bind.BindManager;
import com.selterel.account.constant.BindConstants;
import com.selterel.account.edit.view.EditUserInfoView;
import com.selterel.account.edit.area.AreaInjector;
import com.selterel.account.edit.avatar.UploadAvatarFragment;
import com.selterel.account.edit.nickname.NicknameManager;
import com.selterel.account.edit.nickname.NicknameSaver;
import com.selterel.account.edit.sex.ChooseSexFragment;
import com.selterel.account.model.AreaInfo;
import com.selterel.account.navigator.AccountNavigator;
import com.selterel.account.util.AccountPages;
import com.selterel.account.util.ImageLoader2;
import com.selterel.account.reset.ResetManager;
import com.selterel.coreviews.DensityUtil;
import com.selterel.coreviews.TitleBarView;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;
import com.selterel.utils.android.ViewUtils;
import com.selterel.utils.common.AntiShakeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * 编辑个人信息
 */
public class EditUserInfoActivity extends MvpStatusActivity implements EditUserInfoView {


    /**
     * Shared request code (0x100, which is 256) for the bind-phone and area editors;
     * onActivityResult handles only results that carry it.
     */
    public static int requestCode = 0x100;
    /**
     * Not assigned in this class. initComponent calls attachView on it right after inject(this),
     * and createPresenter returns whatever it holds, so it is null before injection.
     */
    UserInfoPresenter userInfoPresenter;
    @BindView(R.id.titleBar)
    TitleBarView activityTitle;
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
    @BindView(R.id.iv_dot_personal)
    View iv_dot_personal;

    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.img_age_right)
    View img_age_right;

    @BindView(R.id.rl_resetXCoinPwd)
    View rl_resetXCoinPwd;

    /**
     * Last non-null bean passed to showUserInfo. It is null until the first load arrives, which
     * openResetPassword and the mobile branch check for.
     */
    UserInfoBean userInfo;
    private ProgressDialog progressDialog;

    Resources resources;
    String flag = "true";

    /**
     * Text of the last picked birthday, in the month-day form built by showBirthdayPicked;
     * showBirthday writes it back to the label.
     */
    String birthday;

    /**
     * Opens the password, reset, sex and avatar dialogs; not assigned in this class.
     */
    AccountNavigator dialogManager;

    @Override
    public BasePresenter2 createPresenter() {
        return getUserInfoPresenter();
    }

    public UserInfoPresenter getUserInfoPresenter() {
        return userInfoPresenter;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.ac_activity_edit_userinfo);
        resources = getApplicationContext().getResources();
        super.initLayout();
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
        // First load on page setup; onResume adds a fetch each time the screen comes back.
        userInfoPresenter.loadUserInfo();
    }

    @Override
    public void initComponent() {
        // Injection comes first because the next line calls attachView on userInfoPresenter.
        buildComponent().inject(this);
        getUserInfoPresenter().attachView(this);
        DebugFlags.inject(this);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, including the first, so the data also refreshes after
        // returning from editors that use no request code.
        refreshUserInfo();
    }

    /**
     * EventBus delivers area results on the main thread. The label becomes the province and city
     * joined by a space; a null event or an unbound label is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAreaSuccess(AreaInfo areaInfo) {
        if (!ViewUtils.isNull(areaInfo)) {
            String area = areaInfo.getProvince() + " " + areaInfo.getCity();
            if (!ViewUtils.isNull(tv_area)) {
                tv_area.setText(area);
            }
        }
    }

    @Override
    public void showUserInfo(UserInfoBean userInfo) {

        // A null bean is ignored and the previously cached userInfo stays.
        if (ViewUtils.isNull(userInfo)) {
            return;
        }
        this.userInfo = userInfo;

        String username = this.userInfo.getUsername();
        String avatar = this.userInfo.getAvatar();
        String phoneNum = this.userInfo.getPhoneNum();
        Integer sex = this.userInfo.getSex();
        Integer geocode = this.userInfo.getGeocode();


        // The avatar is loaded at 32 dp square only when its URL is non-empty; otherwise the
        // current image is left as it is.
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader2.load(img_head, ScreenUtil.dp2px(this, 32.0F),
                    ScreenUtil.dp2px(this, 32.0F), avatar);
        }

        tv_nickname.setText(username);
        // A null sex leaves the label untouched. A value of 2 shows the man string, 1 shows the
        // woman string, and any other value clears the label.
        if (!ViewUtils.isNull(sex)) {
            if (sex == 2) {
                tv_sex.setText(activity.getString(R.string.man));
            } else if (sex == 1) {
                tv_sex.setText(activity.getString(R.string.woman));
            } else {
                tv_sex.setText("");
            }
        }
        // Without a phone, the row stays clickable and reads as not bound. With one, the row
        // becomes unclickable, shows the masked number and hides img_age_right (INVISIBLE keeps
        // its layout space).
        if (TextUtils.isEmpty(phoneNum)) {
            tv_mobile.setText(R.string.not_bound_phone_num);
        } else {
            rl_mobile.setClickable(false);
            tv_mobile.setText(StringUtil.maskPhone(phoneNum));
            img_age_right.setVisibility(View.INVISIBLE);
        }

        // loadAreaByCode resolves the area from the numeric geocode; the label is written by
        // onGetAreaSuccess or showAreaText, not here.
        if (!ViewUtils.isNull(geocode)) {
            userInfoPresenter.loadAreaByCode(geocode);
        }

    }

    @Override
    public void showToast(String text) {
        DialogUtil.showToast(this, text);
    }

    @Override
    public void showBirthday() {
        tv_birthday.setText(birthday);
    }

    @Override
    public void openBindMobile() {
        BindManager.getInstance()
                .start(this);
    }

    @Override
    public void openResetPassword(String phoneNum) {
        // The reset flow opens directly only for a bound account. A missing bean or any other bind
        // status shows the unbound password dialog instead.
        if (userInfo != null && userInfo.getBindStatus() == BindConstants.BindStatus.BOUND) {
            ResetManager.getInstance()
                    .withPhone(phoneNum)
                    .start(this);
        } else {
            dialogManager.showPasswordDialog(this, BindConstants.PasswordDialogType.UNBOUND,
                    false, "重置密码", "", false);
        }
    }

    @Override
    public void showLogoutTip() {
        if (activityTitle != null) {
            // With a title bar, the toast and finish are posted 500 ms later through its handler;
            // without one they run at once. Both paths skip when activity is null.
            activityTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!ViewUtils.isNull(activity)) {
                        DialogUtil.showToast(activity, R.string.ac_logout_tip);
                        activity.finish();
                    }
                }
            }, 500);
        } else if (!ViewUtils.isNull(activity)) {
            DialogUtil.showToast(activity, R.string.ac_logout_tip);
            activity.finish();
        }
    }

    @Override
    public void showAreaText(String content) {
        tv_area.setText(content);
    }

    @Override
    public void showDotPersonal() {
        iv_dot_personal.setVisibility(View.VISIBLE);
    }

    @Override
    public void showResetDialogUnbound() {
        // Each of the three reset callbacks ignores a finishing activity, re-enables the row
        // disabled in onClick and hides the spinner before showing its result.
        if (!isFinishing()) {
            rl_resetXCoinPwd.setEnabled(true);
            hideLoading();
            dialogManager.showResetPasswordDialog(this, false);
        }
    }

    @Override
    public void showResetDialogBound() {
        if (!isFinishing()) {
            rl_resetXCoinPwd.setEnabled(true);
            hideLoading();
            dialogManager.showResetPasswordDialog(this, true);
        }
    }

    @Override
    public void showCheckPwdFailed() {
        if (!isFinishing()) {
            rl_resetXCoinPwd.setEnabled(true);
            hideLoading();
            DialogUtil.showErrorToast(this, getString(R.string.check_pwd_failed));
        }
    }

    @Override
    public void showBirthdayPicked(int month, int day) {
        // For example, month 3 and day 5 give 3月5日; the same text is kept in birthday for
        // showBirthday.
        tv_birthday.setText(month + "月" + day + "日");
        birthday = tv_birthday.getText().toString();
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        // Shared by onResume and the avatar callback; does nothing while the presenter is null.
        if (!ViewUtils.isNull(userInfoPresenter)) {
            userInfoPresenter.fetchUserInfo();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The parameter shadows the static field, hence the qualified name. A returned userinfo
        // extra is shown directly; when there is no data or no extra, the profile is fetched
        // again.
        if (requestCode == EditUserInfoActivity.requestCode && resultCode == RESULT_OK) {
            if (data != null) {
                UserInfoBean userInfoBean = (UserInfoBean) data.getSerializableExtra("userinfo");
                if (userInfoBean != null) {
                    showUserInfo(userInfoBean);
                    return;
                }
            }
            userInfoPresenter.fetchUserInfo();
        }
    }

    @OnClick({R.id.rl_head, R.id.rl_sex, R.id.rl_nickName, R.id.rl_mobile, R.id.rl_pass, R.id.rl_area, R.id.rl_resetXCoinPwd,
            R.id.btn_logout, R.id.rl_birthday})
    public void onClick(View v) {
        // Rapid repeat clicks are dropped here, on top of the debouncing listeners set up by the
        // view binding.
        if (AntiShakeUtils.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.rl_head) {
            AccountPages.track(AccountPages.personalPage, AccountPages.TrackEvent.eventHead, "");
            showAvatarDialog();
        } else if (i == R.id.rl_nickName) {
            AccountPages.track(AccountPages.personalPage, AccountPages.TrackEvent.eventNickName, "");
            // The trimmed current nickname is saved before the nickname editor opens with the same
            // value.
            new NicknameSaver().save(tv_nickname.getText().toString().trim());
            NicknameManager.getInstance()
                    .withName(tv_nickname.getText().toString().trim())
                    .start(this);
        } else if (i == R.id.rl_mobile) {
            // The phone is passed on only when the profile marks the account as a phone account
            // (isphoneaccount is 1); otherwise the bind flow gets an empty string. The flow
            // reports back under requestCode.
            String mMobile = "";
            if (userInfo != null) {
                if (userInfo.getProfiles() != null) {
                    if (userInfo.getProfiles().getIsphoneaccount() == 1) {
                        mMobile = userInfo.getPhoneNum();
                    }
                }
            }
            AccountPages.track(AccountPages.personalPage, AccountPages.TrackEvent.eventMobile, "");
            BindManager.getInstance()
                    .withPhone(mMobile)
                    .withRequestCode(requestCode)
                    .start(this);
        } else if (i == R.id.rl_pass) {
            AccountPages.track(AccountPages.personalPage, AccountPages.TrackEvent.eventPass, "");
            userInfoPresenter.openPasswordPage();
        } else if (i == R.id.rl_sex) {
            AccountPages.track(AccountPages.personalPage, AccountPages.TrackEvent.eventSex, "");
            showSexDialog();
        } else if (i == R.id.rl_area) {
            AccountPages.track(AccountPages.personalPage, AccountPages.TrackEvent.eventArea, "");
            AreaInjector.getInstance()
                    .withRequestCode(requestCode)
                    .start(this);
        } else if (i == R.id.btn_logout) {
            AccountPages.track(AccountPages.personalPage, AccountPages.TrackEvent.eventLogout, "");
            userInfoPresenter.logout();
        } else if (i == R.id.rl_birthday) {
            AccountPages.trackBirthdayClick();
            iv_dot_personal.setVisibility(View.GONE);
            // Picker positions are zero-based and default to 0, 0. A label such as 3月15日 splits on
            // 月 into 3 and 15日, and dropping the last character gives 15, so the picker opens at
            // month 2, day 14. Non-numeric parts make parseInt throw.
            int monthFrom = 0, dayFrom = 0;
            String birthdayFrom = tv_birthday.getText().toString();
            if (!TextUtils.isEmpty(birthdayFrom)) {
                String[] split = birthdayFrom.split("月");
                if (split.length > 1) {
                    String month = split[0];
                    String day = split[1].substring(0, split[1].length() - 1);
                    monthFrom = Integer.parseInt(month) - 1;
                    dayFrom = Integer.parseInt(day) - 1;
                }
            }
            BirthdayPicker.show(monthFrom, dayFrom, this, new BirthdayPicker.OnDateSetListener() {
                @Override
                public void onDateSet(String month, String day) {
                    // The label shows the two picker strings joined together. Each string then
                    // loses its last character and single-digit values gain a leading zero, so 3月
                    // and 5日 are saved as 03 and 05. Strings of one character or less are shown
                    // but not saved.
                    tv_birthday.setText(month + day);
                    if (month.length() > 1 && day.length() > 1) {
                        String monthText = month.substring(0, month.length() - 1);
                        String dayText = day.substring(0, day.length() - 1);
                        int monthInt = StringUtil.toInt(monthText);
                        int dayInt = StringUtil.toInt(dayText);
                        String monthStr = monthInt < 10 ? "0" + monthText : monthText;
                        String dayStr = dayInt < 10 ? "0" + dayText : dayText;
                        userInfoPresenter.saveBirthday(monthStr, dayStr);
                    }
                }
            });
        } else if (i == R.id.rl_resetXCoinPwd) {
            AccountPages.track(((AccountPages.TrackLabel) null).eventId, "{\"label\":\"bean_pwd_reset\"}");

            // The phone check reads the presenter's bean, not the cached userInfo. Without a
            // phone, a centered custom toast with 24 dp horizontal and 32 dp vertical padding asks
            // the user to bind one.
            if (TextUtils.isEmpty(userInfoPresenter.getUserInfo().getPhoneNum())) {
                Toast toast = new Toast(this);
                TextView textView = new TextView(this);
                int toastPaddingHorizontal = DensityUtil.dp2px(this, 24.0F);
                int toastPaddingVertical = DensityUtil.dp2px(this, 32.0F);
                textView.setPadding(toastPaddingHorizontal, toastPaddingVertical, toastPaddingHorizontal, toastPaddingVertical);
                textView.setBackgroundResource(R.drawable.shape_toast_corner_bg);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(16);
                textView.setText(getString(R.string.bind_phone_tip));
                toast.setView(textView);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                // The row stays disabled and the spinner stays up until showResetDialogBound,
                // showResetDialogUnbound or showCheckPwdFailed runs.
                rl_resetXCoinPwd.setEnabled(false);
                showLoading();
                String uid = userInfo.getUid();
                // A null or non-numeric uid is sent as 0, because the parse exception is
                // swallowed.
                int uidInt = 0;
                try {
                    uidInt = Integer.parseInt(uid);
                } catch (Exception ignored) {

                }
                userInfoPresenter.requestResetPassword(uidInt);
            }
        }
    }

    private void showLoading() {
        // The dialog is built once and reused; show is skipped while it is already visible.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getString(R.string.loading));
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showSexDialog() {
        dialogManager.showSexChooser(this, new ChooseSexFragment.SexSelectionListener() {
            @Override
            public void onSexSelected(final int sex) {
                // Only the label changes here. Code 2 shows the male text and any other code shows
                // the female text, in line with showUserInfo's mapping for 2.
                tv_sex.setText(sex == 2 ? "男" : "女");
            }

            @Override
            public void onCancel() {
                // Cancelling the chooser shows the failure toast.
                DialogUtil.showToast(EditUserInfoActivity.this, "操作失败");
            }
        });
    }

    private void showAvatarDialog() {
        dialogManager.showAvatarPicker(this, new UploadAvatarFragment.ClickCallback() {
            @Override
            public void onAvatarChanged() {
                // A changed avatar triggers a full profile refetch rather than a local image
                // update.
                refreshUserInfo();
            }
        });
    }
}
