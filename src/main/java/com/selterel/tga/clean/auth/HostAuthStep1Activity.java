/*
 * Runs the host sign-up form: it loads the agreement and any saved history, collects identity,
 * game type, optional bank details and a photo, and uploads them. There are two modes, chosen by
 * personalMode. In the default mode the agreement and bank toggles are locked on, so bank details
 * and a photo are required. In personal mode those toggles can be switched by the user. The
 * presenter delivers results through the HostAuthView callbacks. The next button's selected state
 * acts as the enabled flag; text watchers, toggles and photo picking keep it current, and onClick
 * submits only while it is selected.
 */
package com.selterel.tga.clean.auth;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qtinject.andjump.api.DebugFlags;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.selterel.basedomain.entity.clean.BankListData;
import com.selterel.basedomain.entity.clean.HostAgreement;
import com.selterel.basedomain.entity.clean.HostAuthInfo;
import com.selterel.basedomain.entity.clean.common.GameType;
import com.selterel.basedomain.entity.clean.common.History;
import com.selterel.basedomain.entity.clean.common.HistoryData;
import com.selterel.basedomain.entity.clean.common.HostAuthResultInfo;
import com.selterel.basedomain.entity.clean.common.UploadInfoResult;
import com.selterel.coreviews.TitleBarView;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.datareport.util.ReportParams;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.lzutils.java.ClickUtils;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.activity.QtWebViewActivity;
import com.selterel.tga.clean.auth.games.GameTypeSelectDialog;
import com.selterel.tga.clean.base.activity.MvpStatusActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.coverupload.photopicker.PhotoPickerFragment;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.react.view.WheelView;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.data.cache.AccountCache;
import com.selterel.utils.android.MemoryCache;
import com.selterel.utils.android.ViewUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HostAuthStep1Activity extends MvpStatusActivity implements HostAuthView {

    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_identity)
    EditText et_identity;
    @BindView(R.id.et_qq)
    EditText et_qq;
    @BindView(R.id.iv_approve_sel)
    ImageView iv_approve_sel;
    @BindView(R.id.tvHostRules)
    TextView tvHostRules;
    @BindView(R.id.tvHostAgreement)
    TextView tvHostAgreement;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.sdvPhoto)
    SimpleDraweeView sdvPhoto;
    @BindView(R.id.ivApply)
    ImageView ivApply;
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.tvLiveType)
    TextView tvLiveType;
    @BindView(R.id.rlLiveType)
    RelativeLayout rlLiveType;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.vBankInfo)
    View vBankInfo;
    @BindView(R.id.tvBank)
    TextView tvBank;
    @BindView(R.id.etBank)
    EditText etBank;
    @BindView(R.id.etBankUser)
    EditText etBankUser;
    /**
     * submitAuth removes spaces from this field's text before upload, while validateAndSubmit
     * checks the length with the spaces still in.
     */
    @BindView(R.id.etCardAccount)
    BankCardEditText etCardAccount;
    @BindView(R.id.etBankNum)
    EditText etBankNum;
    @BindView(R.id.ivDetail)
    ImageView ivDetail;
    @BindView(R.id.tvIDNum)
    TextView tvIDNum;

    /**
     * One Toast, built on first use and reused, so each message replaces the text in the same
     * custom view.
     */
    Toast toast;
    /**
     * A single tip dialog fragment, shown with type 0 from the detail icon, 1 after a successful
     * upload and 2 after failures.
     */
    private BindBankTipDialog bankTipDialog;
    private Dialog bankDialog;
    private View toastView;

    /**
     * Chooses between the sign-up form and the personal-details form; it changes titles, locked
     * toggles, validation, the upload flag and how results are reported.
     */
    boolean personalMode;
    HostAuthPresenter hostAuthPresenter;
    AccountCache userCache;
    LoginNavigator loginNavigator;
    /**
     * Kept so the two link handlers in onClick can open the first and second contracts.
     */
    private HostAgreement agreement;
    private String gameId;
    /**
     * Category ids of every contract, filled only when there are two or more contracts; it stays
     * null otherwise and is sent as is.
     */
    private List<String> contractIds;

    /**
     * Set from the loaded history data and sent back with each upload.
     */
    private String serialNum;
    /**
     * Captured in submitAuth and later passed to the result screen when a personal-mode upload
     * succeeds.
     */
    private String realName;
    private String idNum;
    /**
     * Stays 2 unless the loaded history carries a non-zero type.
     */
    private int sdkType = 2;
    /**
     * Set when the next button is tapped and the user is logged in, before submitting, so the
     * result screen receives the uid.
     */
    private String uid;
    /**
     * Path of the compressed photo, sent only when the bank section is selected.
     */
    private String portrait;
    boolean photoSelected = false;
    /**
     * Wheel position from the bank picker; confirm subtracts one to index the lists, so the
     * default 2 picks list position 1.
     */
    private int selectedBankIndex = 2;
    private String bankId;
    /**
     * Passed to the image compression step together with 480 and 800.
     */
    private int photoSize = 300;

    @OnClick({R.id.rlLiveType, R.id.btnNext, R.id.sdvPhoto, R.id.tvHostRules,
            R.id.tvHostAgreement, R.id.iv_approve_sel, R.id.ivApply, R.id.ivDetail,R.id.llBankList})
    public void onClick(View view) {
        // A second tap inside the 400 window is dropped, which stops duplicate dialogs, pages and
        // uploads.
        if (ClickUtils.isFastClick(400)) return;
        switch (view.getId()) {
            case R.id.sdvPhoto://选择头像
                openPhotoPicker();
                break;
            case R.id.rlLiveType://主播类型
                GameTypeSelectDialog.builder().setRequestCode(1).start(this);
                break;
            case R.id.iv_approve_sel://选择主播协议
                updateApproveState(iv_approve_sel, false);
                break;
            case R.id.tvHostRules://查看主播规则
                if (!RxNetUtil.getInstance(this).isNetworkAvailable()) {
                    showToast("网络异常，请坚持网络状态");
                    return;
                }
                // The rules link needs at least one contract; the agreement link below needs at
                // least two.
                if (agreement != null && agreement.getContracts() != null && agreement.getContracts().size() > 0) {
                    QtWebViewActivity.getInstance()
                            .setActivityTitle2(agreement.getContracts().get(0).getName())
                            .setUrl2(agreement.getContracts().get(0).getLink())
                            .start(this);
                }
                break;
            case R.id.tvHostAgreement://签约主播协议
                if (!RxNetUtil.getInstance(this).isNetworkAvailable()) {
                    showToast("网络异常，请坚持网络状态");
                    return;
                }
                if (agreement != null && agreement.getContracts() != null && agreement.getContracts().size() > 1) {
                    QtWebViewActivity.getInstance()
                            .setActivityTitle2(agreement.getContracts().get(1).getName())
                            .setUrl2(agreement.getContracts().get(1).getLink())
                            .start(this);
                }
                break;
            case R.id.ivApply://银行信息协议选择
                updateApproveState(ivApply, true);
                break;
            case R.id.btnNext://按钮操作
                // Without a logged-in uid the user is sent to login and nothing is submitted.
                if (userCache.getAccount() == null || userCache.getAccount().getUid() == null) {
                    loginNavigator.toLogin(this, true);
                    return;
                }
                uid = userCache.getAccount().getUid();
                if (!RxNetUtil.getInstance(this).isNetworkAvailable()) {
                    showToast("网络异常，请坚持网络状态");
                    return;
                }
                // A deselected button means the required fields are not complete, so the tap is
                // ignored.
                if (btnNext != null && btnNext.isSelected()) {
                    validateAndSubmit();
                }
                break;
            case R.id.ivDetail:
                showBankTipDialog(0);
                break;
            case R.id.llBankList:
                if (!RxNetUtil.getInstance(this).isNetworkAvailable()) {
                    showToast("网络异常，请坚持网络状态");
                    return;
                }
                if (hostAuthPresenter != null) {
                    hostAuthPresenter.loadBankList();
                }
        }
    }

    /**
     * Toggles a checkbox image. For the bank toggle (isApply true), hiding the bank section and
     * recomputing means the bank fields stop being required. Deselecting the agreement toggle
     * disables the button directly. Any selection is followed by a full recompute.
     */
    private void updateApproveState(ImageView iv, boolean isApply) {
        if (iv == null || iv.getDrawable() == null
                || iv.getDrawable().getConstantState() == null)
            return;
        if (iv.isSelected()) {
            iv.setSelected(false);
            if (isApply) {
                setBankInfoVisible(false);
                updateNextButtonState();
            } else {
                btnNext.setSelected(false);
            }

        } else {
            iv.setSelected(true);
            if (isApply) {
                setBankInfoVisible(true);
            }
            updateNextButtonState();
        }
    }

    @Override
    public String getClassName() {
        // A fixed page tag is returned instead of the class name.
        String tag = "apply_to_be_pgc";
        return tag;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTranslucentStatus(true);
        initViews();
        loadData();
    }

    private void initViews() {
        // In the default mode the agreement and bank toggles start selected and are then made
        // unclickable and gray, so they cannot be cleared.
        setTitle(!personalMode ? "申请签约" : "完善个人资料");
        if (btnNext != null)
            btnNext.setText(!personalMode ? "提交" : "下一步");
        if (iv_approve_sel != null)
            iv_approve_sel.setSelected(true);
        if (!personalMode) {
            setBankInfoVisible(true);
            if (et_username != null)
                et_username.setTextColor(getResources().getColor(R.color.tv_location));
            if (et_identity != null)
                et_identity.setTextColor(getResources().getColor(R.color.tv_location));

            if (iv_approve_sel != null) {
                iv_approve_sel.setClickable(false);
                iv_approve_sel.setImageResource(R.drawable.btn_register_gray);
            }
            if (ivApply != null) {
                ivApply.setSelected(true);
                ivApply.setClickable(false);
                ivApply.setImageResource(R.drawable.btn_register_gray);
            }
        }
    }

    @Override
    public BasePresenter2 createPresenter() {
        // Returns whatever hostAuthPresenter holds at call time, which is null if the base class
        // asks before that field is set.
        return getPresenter();
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_authentication_content);
        super.setupLayout();
    }

    private void loadData() {
        setTranslucentStatus(true);
        // Reset before reloading so that, if the new agreement has only one contract, ids from an
        // earlier load are not sent.
        contractIds = null;
        if (hostAuthPresenter != null) {
            hostAuthPresenter.loadHostAuthInfo();
        }
    }

    @Override
    public void onErrorClick(View v) {
        super.onErrorClick(v);
        // The retry from the error state repeats the whole load.
        loadData();
    }

    public HostAuthPresenter getPresenter() {
        return hostAuthPresenter;
    }

    @Override
    public void initComponent() {
        // The injection runs on this activity, and then DebugFlags is attached.
        createSubComponent().inject(this);
        DebugFlags.attach(this);
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        // A single watcher is shared by all fields. tvLiveType and tvBank are filled by code
        // rather than typing, so their setText calls also pass through here and refresh the
        // button.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every watched field copies the real name into the bank holder field, which the
                // button state then reads.
                syncBankUser();
                updateNextButtonState();
            }
        };
        et_username.addTextChangedListener(watcher);
        et_identity.addTextChangedListener(watcher);
        tvLiveType.addTextChangedListener(watcher);
        tvBank.addTextChangedListener(watcher);
        etBank.addTextChangedListener(watcher);
        // The holder field is not editable; syncBankUser fills it from the real-name field.
        etBankUser.setFocusable(false);
        etCardAccount.addTextChangedListener(watcher);
        etBankNum.addTextChangedListener(watcher);
    }

    /**
     * Enables the button only when the agreement is selected and the name, identity and game type
     * are non-empty. If the bank section is selected, all five bank fields and a picked photo are
     * also required. For example, with the bank section on and no photo, the button stays off.
     */
    private void updateNextButtonState() {
        if (ViewUtils.hasNull(ivApply, et_username, iv_approve_sel,
                btnNext, et_identity, tvLiveType, tvBank)) return;
        if (!iv_approve_sel.isSelected()
                || et_username.length() <= 0
                || et_identity.length() <= 0
                || tvLiveType.length() <= 0) {
            btnNext.setSelected(false);
        } else {
            if (ivApply.isSelected()) {
                if (tvBank.length() <= 0
                        || etBank.length() <= 0
                        || etBankUser.length() <= 0
                        || etCardAccount.length() <= 0
                        || etBankNum.length() <= 0
                        || !photoSelected) {
                    btnNext.setSelected(false);
                } else {
                    btnNext.setSelected(true);
                }
            } else {
                btnNext.setSelected(true);
            }
        }
    }

    private void syncBankUser() {
        if (etBankUser != null && et_username != null)
            etBankUser.setText(et_username.getText().toString());
    }

    private void showBankTipDialog(int type) {
        if (bankTipDialog == null) {
            bankTipDialog = new BindBankTipDialog();
        }
        // The same fragment is reused, so its arguments are replaced before each show.
        Bundle data = new Bundle();
        data.putInt("dialogType", type);
        bankTipDialog.setArguments(data);
        bankTipDialog.show(getSupportFragmentManager(), "BankInfoDetailDialog");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one given to GameTypeSelectDialog in onClick; the chosen game
        // id is kept for upload.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            if (tvLiveType != null) {
                GameType type = (GameType) data.getSerializableExtra("game_types_gameid");
                tvLiveType.setText(type.getGame_name());
                gameId = type.getGame_id();
            }
        }
    }

    private void showToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
            // Reaches into the Toast's own fields mTN and then mParams to set a fade animation.
            // Any failure is printed, and the toast still shows without that animation.
            try {
                Object mTN = getPrivateField(toast, "mTN");
                if (mTN != null) {
                    Object mParams = getPrivateField(mTN, "mParams");
                    if (mParams != null
                            && mParams instanceof WindowManager.LayoutParams) {
                        WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                        params.windowAnimations = R.style.pop_animationFade;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (toastView == null) {
            toastView = View.inflate(this, R.layout.custom_toast, null);
            toast.setView(toastView);
        }
        // The text is swapped on the shared view on each call.
        TextView tv = (TextView) toastView.findViewById(R.id.tvToast);
        tv.setText(text);
        toast.show();
    }

    /**
     * getDeclaredField looks only at fields declared on the runtime class itself; it throws when
     * the name is absent, and showToast catches that.
     */
    private static Object getPrivateField(Object toastObj, String mTN) throws NoSuchFieldException, IllegalAccessException {
        Field modifiersField = toastObj.getClass().getDeclaredField(mTN);
        if (modifiersField != null) {
            modifiersField.setAccessible(true);
            Object newTN = modifiersField.get(toastObj);
            return newTN;
        }
        return null;
    }

    private void showBankListDialog(final List<String> texts, final List<Integer> ids) {
        if (isFinishing()) {
            return;
        }
        // The content view is inflated anew on each open, even though the Dialog object is reused,
        // so the listeners below bind to fresh views.
        DialogUtil.dismissLoading();
        // Each open resets the choice; if the user confirms without scrolling, position 1 of the
        // lists is used.
        selectedBankIndex = 2;
        if (bankDialog == null) {
            bankDialog = new Dialog(this, R.style.BankListDialog);
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_bank_info, null);
        bankDialog.setContentView(dialogView);
        if (bankDialog.getWindow() != null) {
            bankDialog.getWindow().setGravity(Gravity.BOTTOM);
            // The attributes are written back so the bottom gravity and full width take effect.
            bankDialog.getWindow().getAttributes().width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            bankDialog.getWindow().setAttributes(bankDialog.getWindow().getAttributes());
        }
        bankDialog.show();
        WheelView wheelView = (WheelView) bankDialog.findViewById(R.id.wheel);
        TextView tvCancel = (TextView) bankDialog.findViewById(R.id.tvCancel);
        TextView tvConfirm = (TextView) bankDialog.findViewById(R.id.tvConfirm);
        if (wheelView != null && tvCancel != null && tvConfirm != null) {
            wheelView.setFullWidth(true);
            wheelView.setOffset(1);
            wheelView.setItems(texts);
            wheelView.setSeletion(1);
            wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    selectedBankIndex = selectedIndex;
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissBankDialog();
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectedIndex = selectedBankIndex;
                    // texts and ids are parallel lists and the wheel index is one ahead of them;
                    // for example, index 3 gives ids.get(2) and texts.get(2). Setting tvBank fires
                    // the shared watcher.
                    bankId = ids.get(selectedIndex - 1) + "";
                    //seletion从1开始
                    tvBank.setText(texts.get(selectedIndex - 1));
                    dismissBankDialog();
                }
            });
        }
    }

    private void dismissBankDialog() {
        if (bankDialog != null && bankDialog.isShowing()) {
            bankDialog.dismiss();
        }
    }

    private void setBankInfoVisible(boolean visible) {
        if (vBankInfo != null)
            vBankInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    //-----------HostAuthView 回调
    @Override
    public void onHostAuthInfo(HostAuthInfo result) {
        // A null result shows the error state, and its retry calls loadData again.
        if (result != null) {
            showContent();
            //设置协议
            setAgreement(result.getHostAgreement());
            applyHistoryData(result.getHistoryData());
            if (result.getHistoryData() != null
                    && result.getHistoryData().getSdkType() != 0) {
                // A zero sdkType in the history leaves the current value unchanged.
                sdkType = result.getHistoryData().getSdkType();
            }
        } else {
            showError(true);
        }
    }

    @Override
    public void onBankList(BankListData result) {
        // Both lists come from the same result and must stay aligned, because the picker indexes
        // them with the same position.
        showBankListDialog(result.getTexts(), result.getIds());
    }

    @Override
    public void onHostAuthInfoError() {
        showError(true);
    }

    @Override
    public void onUploadError() {
        // A failed upload shows the type 2 tip.
        showBankTipDialog(2);
    }

    //--------HostAuthView 回调
    @Override
    public void onUploadResult(UploadInfoResult result) {
        // Code 10001 is treated as success in both modes. In the default mode a null result shows
        // tip 2 and sends no report; otherwise status 1 or 0 is reported with rid 62. In personal
        // mode a report with rid 27 is always sent; the result key is set only on success or on a
        // failure that carries messages.
        JSONObject params = new JSONObject();
        if (!personalMode) {
            if (result == null) {
                showBankTipDialog(2);
            } else {
                if (result.getCode() == 10001) {
                    showBankTipDialog(1);
                    ReportParams.put(params, "status", "1");
                } else {
                    // Only the first server message is shown; with no messages, the type 2 tip is
                    // shown instead.
                    if (result.getMsg() != null && result.getMsg().length > 0) {
                        showToast(result.getMsg()[0]);
                    } else {
                        showBankTipDialog(2);
                    }
                    ReportParams.put(params, "status", "0");
                }
                ReportParams.put(params, "rid", "62");
                Analytics.reportApplyResult(Analytics.ReportKeys.APPLY_TO_BE_PGC, params.toString());
            }
        } else {
            ReportParams.put(params, "label", "personal_detail");
            if (result == null) {
                showToast("数据异常，请稍后重试");
            } else if (result.getCode() == 10001) {
                ReportParams.put(params, "result", "1");
                // uid, serialNum, idNum and realName were filled in onClick and submitAuth before
                // the upload; sdkType came from the load.
                QtZhimaAuthResultActivity.getInstance()
                        .setResultInfo2(new HostAuthResultInfo(uid, serialNum, sdkType, idNum, realName))
                        .setFromHostAuthStep1(true).start(this);
            } else {
                // A failure without messages shows nothing and leaves the result key out of the
                // report.
                if (result.getMsg() != null && result.getMsg().length > 0) {
                    ReportParams.put(params, "result", "0");
                    showToast(result.getMsg()[0]);
                }
            }
            ReportParams.put(params, "rid", "27");
            if (ivApply != null) {
                // Records whether the bank section was included in the upload.
                ReportParams.put(params, "is_detailed_upload", ivApply.isSelected() ? "1" : "0");
            }
            Analytics.reportPersonalDetail(Analytics.ReportKeys.PERSONAL_DETAIL, params.toString());
        }
    }

    private void applyHistoryData(HistoryData data) {
        if (data != null) {
            // serialNum is saved in both modes, but the form is refilled only in the default mode.
            serialNum = data.getSerialNum();
            if (data.getHistory() != null && !personalMode) {
                fillHistory(data.getHistory());
            }
        }
    }

    //转换历史数据填充页面
    private void fillHistory(History history) {
        if (personalMode || history == null) return;
        if (ViewUtils.hasNull(et_username, et_identity, et_qq, tvLiveType)) return;
        et_username.setText(history.getRealname());
        // Loaded name and id are locked, while QQ is locked only when the history has one;
        // otherwise it stays editable in black.
        et_username.setFocusable(false);
        et_identity.setText(history.getIdnum());
        et_identity.setFocusable(false);
        if (!TextUtils.isEmpty(history.getQq())) {
            et_qq.setText(history.getQq());
            et_qq.setTextColor(getResources().getColor(R.color.tv_location));
            et_qq.setFocusable(false);
        } else {
            et_qq.setTextColor(getResources().getColor(R.color.balck));
        }
        // The game is restored only when both id and name are present, so gameId and the label
        // stay consistent.
        if (!TextUtils.isEmpty(history.getGameId())
                && !TextUtils.isEmpty(history.getGameName())) {
            gameId = history.getGameId();
            tvLiveType.setText(history.getGameName());
        }
    }

    private void submitAuth() {
        if (hostAuthPresenter != null) {
            if (ViewUtils.hasNull(et_username, et_identity,
                    et_qq, tvLiveType, tvBank, ivApply)) return;

            History history = new History();
            realName = et_username.getText().toString();
            idNum = et_identity.getText().toString();
            history.setRealname(realName);
            history.setIdnum(idNum);
            history.setQq(et_qq.getText().toString());
            history.setGameName(tvLiveType.getText().toString());
            // Bank fields and the portrait are added only when the bank section is selected, so a
            // personal-mode upload without it carries none of them.
            if (ivApply.isSelected()) {
                history.setBankName(tvBank.getText().toString());
                history.setSubBranch(etBank.getText().toString());
                history.setHolder(etBankUser.getText().toString());
                history.setBankAccount(etCardAccount.getText().toString().replaceAll(" ", ""));
                history.setLineNumber(etBankNum.getText().toString());
                history.setBankId(bankId);
                history.setPortrait(portrait);
            }
            // Account values are read from the cache again here; the login check in onClick comes
            // before this.
            history.setMobile(userCache.getAccount().getPhoneNum());
            history.setGameId(gameId);
            history.setUid(userCache.getAccount().getUid());
            history.setContracts(contractIds);
            HistoryData data = new HistoryData();
            data.setHistory(history);
            data.setSerialNum(serialNum);
            // The boolean is true in the default mode and false in personal mode.
            hostAuthPresenter.uploadInfo(data, personalMode ? false : true);
        }
    }

    private void setAgreement(HostAgreement agreement) {
        this.agreement = agreement;
        if (tvHostRules == null || tvHostAgreement == null) return;
        // With no contracts, both links are hidden; with one, only the rules link shows.
        if (agreement == null || agreement.getContracts() == null
                || agreement.getContracts().size() <= 0) {
            tvHostRules.setVisibility(View.GONE);
            tvHostAgreement.setVisibility(View.GONE);
            return;
        }

        tvHostRules.setVisibility(View.VISIBLE);

        tvHostRules.setText(agreement.getContracts().get(0).getName());
        if (agreement.getContracts().size() > 1) {
            contractIds = new ArrayList<>();
            for (int i = 0; i < agreement.getContracts().size(); i++) {
                contractIds.add(agreement.getContracts().get(i).getCategoryId());
            }
            tvHostAgreement.setVisibility(View.VISIBLE);
            tvHostAgreement.setText(agreement.getContracts().get(1).getName());
        } else {
            tvHostAgreement.setVisibility(View.GONE);
        }
    }

    private void openPhotoPicker() {
        // The picker is added into rlContent on the back stack, so both onPicked and onCancel
        // close it with popBackStack.
        final FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        PhotoPickerFragment photoPickerFragment = PhotoPickerFragment.newInstance(new float[]{520, 520});
        photoPickerFragment.setCallback(new PhotoPickerFragment.PhotoPickerCallback() {
            @Override
            public void onPicked(final String filePath) {
                try {
                    fragmentManager.popBackStack();
                    if (sdvPhoto != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Compression and preview loading run inside the posted Runnable,
                                // after which photoSelected is set and the button is recomputed,
                                // because picking a photo changes no watched text.
                                portrait = MemoryCache.compressImage(getApplicationContext(), filePath, photoSize, 480, 800);
                                ImageLoader2.load(sdvPhoto, "file://" + portrait, new ResizeOptions(100, 100));
                                if (tvChange != null)
                                    tvChange.setVisibility(View.VISIBLE);
                                photoSelected = true;
                                updateNextButtonState();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
                if (fragmentManager != null) {
                    fragmentManager.popBackStack();
                }
            }
        });
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved.
        fragmentManager.beginTransaction().add(R.id.rlContent, photoPickerFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * In personal mode the name must be longer than one character and the id must pass
     * isValidIdNum. With the bank section on, the card text must be at least 19 characters and the
     * bank number exactly 12. For example, "1234 5678 9012 3456" is 19 characters with its spaces,
     * so it passes, and 16 digits are uploaded.
     */
    private void validateAndSubmit() {
        if (ViewUtils.hasNull(et_username, et_identity,
                ivApply, etCardAccount, etBankNum))
            return;
        if (personalMode) {
            if (et_username.getText().length() <= 1) {
                showToast("请输入真实姓名");
                return;
            }
            if (!isValidIdNum(et_identity.getText().toString())) {
                showToast("身份证号有误，请再检查");
                return;
            }
        }
        if (ivApply.isSelected()) {
            if (etCardAccount.getText().length() < 19) {
                showToast("银行账户格式有误，请重新输入");
                return;
            }
            if (etBankNum.getText().length() != 12) {
                showToast("请输入正确的联行号");
                return;
            }
        }
        submitAuth();
    }

    /**
     * EventBus delivers this on the main thread; the activity closes unless it is already
     * finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseEvent event) {
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Spaces are removed and only the length is checked: 18 or 15 passes. For example, "12345
     * 67890 12345" becomes 15 characters, which is valid.
     */
    private boolean isValidIdNum(String idNum) {
        boolean valid = false;
        if (idNum != null) {
            String formateId = idNum.replaceAll(" ", "");
            valid = formateId.length() == 18 || formateId.length() == 15;
        }
        return valid;
    }
}
