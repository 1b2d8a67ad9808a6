/*
 * Dialog that asks the user for an invitation code and hands it to the injected presenter for
 * checking. newInstance puts a background URL and a button image URL in the arguments; initData
 * starts a loading animation, loads the background through a listener that stops it, and loads the
 * button image. The verify click sends the device id and the trimmed code to
 * presenter.verifyInviteCode, and the presenter answers through the InvitationCodeView callbacks.
 * On success this dialog opens the result dialog and dismisses itself, and the resultShown flag
 * tells onDismiss whether it still has to open that result dialog itself.
 */
package com.selterel.tga.clean.account.invitationcode;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selterel.basedomain.entity.clean.InviteResultEntity;
import com.selterel.coreviews.DensityUtil;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpDialogFragment;
import com.selterel.utils.android.LogUtil2;

import java.util.Locale;

import javax.inject.Inject;

/**
 * 输入邀请码优惠信息弹窗
 */

public class RegisterInvitationCodeDialogFragment extends MvpDialogFragment implements InvitationCodeView {

    /**
     * Filled by initComponent through the sub-component; createPresenter returns this field, so it
     * yields null if called before injection.
     */
    @Inject
    InvitationCodePresenter presenter;

    @BindView(R.id.backgroundIv)
    SimpleDraweeView mBackgroundIv;
    @BindView(R.id.invitationCodeEdt)
    EditText mInvitationCodeEdt;
    @BindView(R.id.invitationCodeIv)
    SimpleDraweeView mInvitationCodeIv;
    @BindView(R.id.backgroundLoadingIv)
    ImageView mBackgroundLoadingIv;
    /**
     * One Toast is kept and reused, so later messages update its text instead of creating a new
     * Toast.
     */
    private Toast toast;

    /**
     * Set only in onInviteSuccess before the result dialog opens; onDismiss reads it so the result
     * dialog is not opened twice.
     */
    boolean resultShown;

    /**
     * Both URLs may be null: a null background makes loadBackground do nothing, so the loading
     * animation started in initData keeps running, and the button URL goes to ImageLoader2
     * unchanged.
     */
    public static RegisterInvitationCodeDialogFragment newInstance(String bg, String btnBg) {
        Bundle bundle = new Bundle();
        bundle.putString("bg", bg);
        bundle.putString("btnBg", btnBg);
        RegisterInvitationCodeDialogFragment dialogFragment = new RegisterInvitationCodeDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * The style is set in the constructor so it is in place before the dialog is created.
     */
    public RegisterInvitationCodeDialogFragment() {
        setStyle(STYLE_NORMAL, R.style.msg);
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_invitation_code_dlg;
    }

    protected InvitationCodePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Taps outside are ignored, so a stray tap cannot close the dialog and trigger the
            // fallback result dialog in onDismiss.
            getDialog().setCanceledOnTouchOutside(false);
        }
        // getArguments() is only non-null when the fragment was made through newInstance; created
        // with the bare constructor, these calls throw NullPointerException.
        String bgUrl = getArguments().getString("bg");
        String btnBgUrl = getArguments().getString("btnBg");
        // The loading image must be an AnimationDrawable or this cast throws. The arrival of the
        // final background image, or a failed background request, stops and hides it.
        AnimationDrawable loadingDrawable = (AnimationDrawable) mBackgroundLoadingIv.getDrawable();
        loadingDrawable.start();

        loadBackground(bgUrl);

        int width = DensityUtil.dp2px(getContext(), 216);
        int height = DensityUtil.dp2px(getContext(), 46);
        ImageLoader2.loadImage(mInvitationCodeIv, btnBgUrl, new ResizeOptions(width, height));
    }

    /**
     * Does nothing when originUrl is null. Otherwise it builds a Fresco request resized to 280 by
     * 236 dp and attaches a listener whose final-image and failure callbacks both hide and stop
     * the loading animation.
     */
    private void loadBackground(String originUrl) {
        if (originUrl != null) {
            BaseControllerListener listener = new BaseControllerListener() {
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    // Fresco hands the image info over as Object here; the cast lets the typed
                    // helper read its size and quality.
                    final ImageInfo imageInfo2 = (ImageInfo) imageInfo;
                    onFinalImage(id, imageInfo2, animatable);
                }

                @Override
                public void onIntermediateImageSet(String id, Object imageInfo) {
                    ImageInfo imageInfo2 = (ImageInfo) imageInfo;
                    onIntermediateImage(id, imageInfo2);
                }

                public void onFinalImage(String id, ImageInfo imageInfo, Animatable animatable) {
                    // The null check covers a callback that arrives after unbind has cleared the
                    // bound view.
                    if (mBackgroundLoadingIv != null) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) mBackgroundLoadingIv.getDrawable();
                        mBackgroundLoadingIv.setVisibility(View.GONE);
                        animationDrawable.stop();
                    }
                    // A null info only skips the debug log; the animation has already been stopped
                    // above.
                    if (imageInfo == null) {
                        return;
                    }
                    final QualityInfo quality = imageInfo.getQualityInfo();
                    // Locale.CHINA fixes number formatting in the log line regardless of the
                    // device locale.
                    LogUtil2.debug(String.format(Locale.CHINA, "Final image received! Size %d x %d Quality level %d, good enough: %s, full quality: %s",
                            imageInfo.getWidth(), imageInfo.getHeight(), quality.getQuality(), quality.isOfGoodEnoughQuality(), quality.isOfFullQuality()));

                }

                public void onIntermediateImage(String id, ImageInfo imageInfo) {
                    LogUtil2.debug("Intermediate image received");
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    LogUtil2.error(throwable + "++Error loading " + id);
                    // A failed load also stops and hides the animation, so it does not keep
                    // running over an empty background.
                    if (mBackgroundLoadingIv != null) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) mBackgroundLoadingIv.getDrawable();
                        mBackgroundLoadingIv.setVisibility(View.GONE);
                        animationDrawable.stop();
                    }
                }
            };

            // ResizeOptions lets Fresco decode a source larger than 280 by 236 dp into a smaller
            // bitmap.
            ResizeOptions resizeOptions = new ResizeOptions(
                    DensityUtil.dp2px(getContext(), 280),
                    DensityUtil.dp2px(getContext(), 236));
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(originUrl))
                    .setResizeOptions(resizeOptions)
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(listener)
                    .setImageRequest(request)
                    .build();


            // Attaching the controller starts the load and connects the listener to this view.
            mBackgroundIv.setController(controller);
        }
    }

    @OnClick({R.id.verifyInvitationCodeFl, R.id.dlgCloseBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.verifyInvitationCodeFl:
                // The code is trimmed, so input made only of spaces counts as empty and shows the
                // inline error instead of being sent.
                String invitationCode = mInvitationCodeEdt.getText().toString().trim();
                if (TextUtils.isEmpty(invitationCode)) {
                    mInvitationCodeEdt.requestFocus();
                    mInvitationCodeEdt.setError(getString(R.string.input_invitation_hint));
                } else {
                    verifyCode(invitationCode);
                }
                break;
            case R.id.dlgCloseBtn:
                dismiss();
                break;
        }
    }

    private void verifyCode(String invitationCode) {
        // The device id is read only when the telephony service is available; otherwise an empty
        // id goes to the presenter along with the code.
        TelephonyManager phoneMgr = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "";
        if (phoneMgr != null) {
            imei = phoneMgr.getDeviceId();
        }
        presenter.verifyInviteCode(imei, invitationCode);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal, including the one onInviteSuccess triggers, so the close event
        // is reported then too.
        super.onDismiss(dialog);
        Analytics.report("home", Analytics.EventKey.INVITE_CODE_CLOSE, "");
        // 未验证成功就关闭时，仍弹出结果弹窗
        if (getActivity() != null && !getActivity().isFinishing() && !resultShown) {
            // Passing null data and false makes the result dialog hide its host section and send
            // its own verification request.
            RegisterInvitationResultDialogFragment.newInstance(null, false).show(getActivity().getSupportFragmentManager(), "inviteResultDlg");
        }
    }

    @Override
    public void onInviteSuccess(InviteResultEntity inviteResultEntity) {
        // Success is reported with status 1, giving {"status":1}; failures and network errors use
        // status 0.
        String data = String.format(Locale.CHINA, "{\"status\":%d}", 1);
        Analytics.report("home", Analytics.EventKey.INVITE_CODE_VERIFY, data);
        // A callback that arrives after the activity is gone or finishing is still reported but
        // changes no UI.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Set before dismiss() so the onDismiss that follows sees it and skips opening a
            // second result dialog.
            resultShown = true;
            RegisterInvitationResultDialogFragment.newInstance(inviteResultEntity, true).show(getActivity().getSupportFragmentManager(), "inviteResultDlg");
            dismiss();
        }
    }

    @Override
    public void onNetworkError() {
        String data = String.format(Locale.CHINA, "{\"status\":%d}", 0);
        Analytics.report("home", Analytics.EventKey.INVITE_CODE_VERIFY, data);
        if (getActivity() != null && !getActivity().isFinishing()) {
            showToast(getString(R.string.network_error));
        }
    }

    private void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getContext(), msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    @Override
    public void onInviteFailed(int errorCode, String content) {
        String data = String.format(Locale.CHINA, "{\"status\":%d}", 0);
        Analytics.report("home", Analytics.EventKey.INVITE_CODE_VERIFY, data);
        if (getActivity() != null && !getActivity().isFinishing()) {
            // An empty server message falls back to the generic network error text.
            showToast(TextUtils.isEmpty(content) ? getString(R.string.network_error) : content);
        }
    }
}
