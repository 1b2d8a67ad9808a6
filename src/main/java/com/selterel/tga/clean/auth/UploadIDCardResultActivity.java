/*
 * Shows whether submitting ID card photos succeeded and, on failure, lets the user upload the
 * saved photos again. The launch arguments isSuccess, serialNum and photoSavePaths are filled by
 * ArgsInjector in initData() before the first showResult() call. A retry goes through
 * cameraPresenter.uploadPhotos(), and its outcome arrives through onUploadResult() or
 * onUploadError(). Both callbacks hide the loading dialog and redraw the result. The two back
 * buttons open the main activity with index 3 and close this screen.
 */
package com.selterel.tga.clean.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qtinject.andjump.api.ArgsInjector;
import com.selterel.basedomain.entity.clean.common.UploadResult;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.datareport.util.ReportParams;
import com.selterel.lzutils.java.FastClickChecker;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.auth.camera.BackRequestListener;
import com.selterel.tga.clean.auth.camera.CameraPresenter;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.main.QtMainActivity;
import com.selterel.tga.clean.report.Analytics;

import java.util.List;

import org.json.JSONObject;

public class UploadIDCardResultActivity extends MvpActivity implements BackRequestListener {

    @BindView(R.id.iv) ImageView iv;
    @BindView(R.id.ll1) LinearLayout ll1;
    @BindView(R.id.ll2) LinearLayout ll2;
    @BindView(R.id.tvErrorMsg) TextView tvErrorMsg;
    @BindView(R.id.tvResult) TextView tvResult;

    /**
     * Filled from the launch intent by ArgsInjector; it stays false unless the launcher marked it.
     */
    boolean isSuccess;
    String serialNum;
    List<String> photoSavePaths;

    /**
     * Returned by createPresenter(); uploadAgain() does nothing while this is null.
     */
    CameraPresenter cameraPresenter;



    @Override
    public BasePresenter2 createPresenter() {
        return getCardPresenter();
    }

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_upload_idcard_result);
    }

    @Override
    public String getClassName() {
        // The name is derived from the launch value of isSuccess, which later upload results do
        // not change.
        return isSuccess ? "idPhoto_sub_success" : "idPhoto_sub_failed";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This must run before showResult so that isSuccess holds the launch value.
        ArgsInjector.inject(this);

        showResult(isSuccess, null);
    }

    /**
     * The parameter shadows the field, so retries change the views but never the isSuccess field.
     * ll1 is shown on success and ll2 on failure. msg is used only on failure, and null or empty
     * becomes blank text.
     */
    private void showResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            iv.setBackground(getResources().getDrawable(R.drawable.icon_renzheng_ziliao_pass));
            tvResult.setText("资料提交成功");
        } else {
            iv.setBackground(getResources().getDrawable(R.drawable.icon_renzheng_ziliao_fail));
            tvResult.setText("");
            if (tvErrorMsg != null) {
                tvErrorMsg.setText(TextUtils.isEmpty(msg) ? "" : msg);
            }
        }
        ll1.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        ll2.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.tvReUpload, R.id.tvBackCenter, R.id.tvBack})
    public void onClick(View view) {
        // Exits early when FastClickChecker.isFastClick(400) reports a repeated tap.
        if (FastClickChecker.isFastClick(400)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        switch (view.getId()) {
            case R.id.tvBackCenter:
            case R.id.tvBack:
                // Only tvBack reports the back-click event; tvBackCenter shares the navigation
                // below.
                if (view.getId() == R.id.tvBack) { // 点击返回
                    ReportParams.put(jsonObject, "", "");
                    Analytics.reportEvent(Analytics.ReportKeys.BACK_CLICK, jsonObject.toString());
                }
                // Opens the main activity with index 3, then finishes this one.
                QtMainActivity.getInstance().setIndex2(3).launchFromActivity(this);
                finish();
                break;
            case R.id.tvReUpload:
                uploadAgain();
                break;
            default:
                break;
        }
    }


    public CameraPresenter getCardPresenter() {
        return cameraPresenter;
    }

    private void uploadAgain() {
        // Without a network connection, a message is shown and nothing is uploaded.
        if (!RxNetUtil.getInstance(this).isNetAvailable()) {
            DialogUtil.showMessage(this, getString(R.string.net_error));
            return;
        }
        if (cameraPresenter != null) {
            // Both values come only from the launch arguments, so if either is missing the retry
            // is refused.
            if (photoSavePaths == null || serialNum == null) {
                DialogUtil.showMessage(this, "");
                return;
            }
            //重新上传已保存的照片
            DialogUtil.showLoading(this, null, false);
            // The loading dialog stays up until onUploadResult() or onUploadError() dismisses it.
            cameraPresenter.uploadPhotos(photoSavePaths, serialNum);
        }
    }

    @Override
    public void onUploadResult(UploadResult result) {
        DialogUtil.dismissLoading();
        // Code 10001 is treated as success. Any other code shows the failure view with the
        // result's message, and a null result only dismisses the dialog.
        if (result != null && result.getCode() == 10001) {
            showResult(true, null);
        } else if (result != null) {
            showResult(false, result.getMsg());
        }
    }

    @Override
    public void onUploadError() {
        DialogUtil.dismissLoading();
        // An upload error shows the failure view with a blank message.
        showResult(false, null);
    }
}
