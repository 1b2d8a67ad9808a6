/*
 * Shows the third identity verification step and submits it. Name, ID number, phone and QQ fields
 * are prefilled from intent extras keyed by AuthenticationStep2Activity, and three image views
 * preview the photo paths passed in the same intent. initData reads the extras into serialNum and
 * imagePaths, sizes the image views and loads scaled bitmaps into them. A tap on the title bar's
 * right text runs goToNextStep, which validates the fields and passes them with imagePaths to
 * uploadIdentity. uploadIdentity sends one multipart map through UploadApi; success shows a dialog
 * that finishes the page with result 99, and failure leaves the page open.
 */
package com.selterel.tga.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.selterel.coreviews.dialog.DialogUtils;
import com.selterel.lzutils.android.ImageLoaderUtils;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.base.mvp.AuthStepCallback;
import com.selterel.tga.clean.base.activity.MvpStatusActivity;
import com.selterel.tga.net.api.UploadApi;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.MyDialog;
import com.selterel.utils.android.EmptyUtils;
import com.selterel.utils.android.Logger;
import com.selterel.utils.common.NumberUtils;
import com.selterel.utils.android.ScreenUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * 实名认证
 */
public class AuthenticationStep3Activity extends MvpStatusActivity implements AuthStepCallback {


    @BindView(R.id.user_name)
    EditText mUserName;
    @BindView(R.id.user_identity)
    EditText mUserIdentity;
    @BindView(R.id.user_phone)
    EditText mUserPhone;
    @BindView(R.id.user_qq)
    EditText mUserQQ;
    @BindView(R.id.picture_view1)
    SimpleDraweeView mPicture1;
    @BindView(R.id.picture_view2)
    SimpleDraweeView mPicture2;
    @BindView(R.id.picture_view3)
    SimpleDraweeView mPicture3;

    /**
     * Serial number taken from the intent; it is sent as the serialNum text part only when it is
     * non-null.
     */
    private String serialNum;
    /**
     * Photo paths taken from the intent; previews need at least three entries, while submission
     * needs exactly three.
     */
    private ArrayList<String> imagePaths;

    /**
     * No presenter is created; the upload goes straight to UploadApi.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_identity_auth);
        super.setupLayout();
    }

    @Override
    public void onRightTextClick() {
        goToNextStep();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void goToNextStep() {

        // Taps that Utils.isFastClick flags are dropped, so a quick double tap does not start two
        // uploads.
        if (Utils.isFastClick()) {
            return;
        }

        // The view binding nulls these fields on unbind, so a late tap after that returns here
        // instead of throwing.
        if (EmptyUtils.isAnyNull(mUserName, mUserIdentity, mUserPhone, mUserQQ)) {
            return;
        }

        // Name, ID number and phone are required; QQ may stay empty and is then left out of the
        // upload. When every check passes, the upload runs only if exactly three image paths
        // arrived; otherwise the tap does nothing.
        if (TextUtils.isEmpty(mUserName.getText()) || TextUtils.isEmpty(mUserIdentity.getText()) ||
                TextUtils.isEmpty(mUserPhone.getText())) {
            com.selterel.coreviews.dialog.DialogUtils.showTip("必填字段不能为空!");
            return;
        } else if (!NumberUtils.isIdCard(mUserIdentity.getText().toString())) { // 身份证号码
            mUserIdentity.setError("请输入有效的身份证号！");
            return;
        } else if (!NumberUtils.isMobile(mUserPhone.getText().toString())) { // 手机号
            mUserPhone.setError("请输入有效的手机号！");
            return;
        } else if (imagePaths != null && imagePaths.size() == 3)
            uploadIdentity(mUserName.getText().toString(),
                    mUserIdentity.getText().toString(), mUserPhone.getText().toString(),
                    mUserQQ.getText().toString(), imagePaths);
    }

    @Override
    protected void initData(Bundle bundle) {
        // The right title text becomes the submit control that onRightTextClick forwards to
        // goToNextStep.
        getTitleBar().setRightText(getString(R.string.auth_submit));
        int screenWidth = ScreenUtil.getScreenWidth(getApplicationContext());
        int padding = (ScreenUtil.dip2px(getApplicationContext(), 4.0F));
        // Three previews share one row. For example, a 1080 px screen with a padding of 12 px
        // gives (1080 - 12) / 3 = 356 px per preview.
        final int width = (screenWidth - padding)  / 3 ;
        // The view height is the preview width minus a margin; with the 356 px width and a 48 px
        // margin, h is 308.
        int h = width - ScreenUtil.dip2px(getApplicationContext(), 16.0F);

        try {
            // This return leaves all of initData, so without an intent the image views are neither
            // resized nor loaded.
            if (getIntent() == null) return;

            //姓名
            String nameTxt = getIntent().getStringExtra(AuthenticationStep2Activity.nameKey);
            //身份证号码
            String idcardTxt = getIntent().getStringExtra(AuthenticationStep2Activity.idcardKey);
            // The phone and qq extras are read into bankName and bankAcount and shown in the phone
            // and QQ fields.
            String bankName = getIntent().getStringExtra(AuthenticationStep2Activity.phoneKey);
            String bankAcount = getIntent().getStringExtra(AuthenticationStep2Activity.qqKey);
            serialNum = getIntent().getStringExtra(AuthenticationStep2Activity.serialNumKey);
            imagePaths = getIntent().getStringArrayListExtra(AuthenticationStep2Activity.photoListKey);

            if (EmptyUtils.isAnyNull(mUserName, mUserIdentity, mUserPhone, mUserQQ)) {
                // Returning here also skips the picture sizing and loading below, not only the
                // text fill.
                return;
            }
            mUserName.setText(nameTxt);
            mUserIdentity.setText(idcardTxt);
            mUserPhone.setText(bankName);
            mUserQQ.setText(bankAcount);
        } catch (Exception e) {
            // An exception while reading extras is only printed; resizing and preview loading
            // still run with whatever imagePaths holds by then.
            e.printStackTrace();
        }
        if(!EmptyUtils.isAnyNull(mPicture1)) {
            // The cast requires each preview to sit in a LinearLayout; only the height is changed,
            // and the width stays as the layout sets it.
            LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) mPicture1.getLayoutParams();
            param1.height = h;
            mPicture1.setLayoutParams(param1);
        }

        if(!EmptyUtils.isAnyNull(mPicture2)) {
            LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) mPicture2.getLayoutParams();
            param2.height = h;
            mPicture2.setLayoutParams(param2);
        }
        if(!EmptyUtils.isAnyNull(mPicture3)) {
            LinearLayout.LayoutParams param3 = (LinearLayout.LayoutParams) mPicture3.getLayoutParams();
            param3.height = h;
            mPicture3.setLayoutParams(param3);
        }

        // Previews load only with three or more paths, and only the first three are shown.
        if (imagePaths != null && imagePaths.size() >= 3) {


            String url1 = "file://" + imagePaths.get(0);
            ImageLoaderUtils.loadBitmap(url1, new ResizeOptions(width, width),new ImageLoaderUtils.BitmapSubscriber(AuthenticationStep3Activity.this, url1) {
                @Override
                protected void onBitmapLoaded(final Bitmap bitmap) {
                    // The bitmap is set on the main thread through runOnUiThread; the null check
                    // covers views that unbind has cleared before the posted task runs.
                    AuthenticationStep3Activity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(mPicture1 != null)
                                mPicture1.setImageBitmap(bitmap);

                        }
                    });

                }

                // A failed load is ignored and leaves that preview empty.
                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                }
            });


            String url2 = "file://" + imagePaths.get(1);

            ImageLoaderUtils.loadBitmap(url2, new ResizeOptions(width, width),
                    new ImageLoaderUtils.BitmapSubscriber(AuthenticationStep3Activity.this, url2) {
                        @Override
                        protected void onBitmapLoaded(final Bitmap bitmap) {
                            AuthenticationStep3Activity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(mPicture2 != null)
                                    mPicture2.setImageBitmap(bitmap);
                                }
                            });
                        }

                        @Override
                        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        }
                    });

            String url_3 = "file://" + imagePaths.get(2);

            ImageLoaderUtils.loadBitmap(url_3, new ResizeOptions(width, width),
                    new ImageLoaderUtils.BitmapSubscriber(AuthenticationStep3Activity.this, url_3) {
                        @Override
                        protected void onBitmapLoaded(final Bitmap bitmap) {
                            AuthenticationStep3Activity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(mPicture3 != null)
                                    mPicture3.setImageBitmap(bitmap);

                                }
                            });

                        }

                        @Override
                        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        }
                    });

        }
    }

    public ActivityComponent newPresenter() {
        return null;
    }

    private void uploadIdentity(String nameTxt, String idcardTxt, String phone, String qq, ArrayList<String> photos) {
        try {
            // The loading state stays until the success or failure callback calls showContent.
            showLoading(true);

            RequestBody buffer;
            // LinkedHashMap keeps insertion order, so the parts follow the order of the puts:
            // serialNum, uid, realName, idCardNum, mobile, qq, then the images.
            Map<String, RequestBody> files = new LinkedHashMap<>();

            if(serialNum != null) {
                buffer = RequestBody.create(
                        MediaType.parse("text/plain"), serialNum);
                files.put("serialNum", buffer);
            }
            // The uid part comes from LoginHelper and is added only when it is non-null.
            if(com.selterel.tga.component.LoginHelper.getInstance().getUid() != null) {
                buffer = RequestBody.create(
                        MediaType.parse("text/plain"), com.selterel.tga.component.LoginHelper.getInstance().getUid());
                files.put("uid", buffer);
            }
            buffer = RequestBody.create(
                    MediaType.parse("text/plain"), nameTxt);
            files.put("realName", buffer);
            buffer = RequestBody.create(
                    MediaType.parse("text/plain"), idcardTxt);
            files.put("idCardNum", buffer);
            buffer = RequestBody.create(
                    MediaType.parse("text/plain"), phone);
            files.put("mobile", buffer);
            if(!TextUtils.isEmpty(qq)) {
                buffer = RequestBody.create(
                        MediaType.parse("text/plain"), qq);
                files.put("qq", buffer);
            }



            // The request is sent only when photos is non-empty; each photo adds one part.
            if (photos != null && !photos.isEmpty()) {
                for (int i = 0; i < photos.size(); i++) {
                    Logger.debug(">>>doUpload----results---" + i + "  filePath:" + photos.get(i));
                    final File logo = new File(photos.get(i));

                    // Each file becomes an image/jpg body. Its key splices a filename after the
                    // part name: for i = 0 and /sdcard/a.jpg the key is image0"; filename="a.jpg,
                    // so each index gives a distinct key.
                    RequestBody photoBody =
                            RequestBody.create(MediaType.parse("image/jpg"), logo);
                    // 图片作为文件部分上传
                    files.put("image" + i + "\"; filename=\"" + logo.getName(), photoBody);
                }
                UploadApi.getInstance().uploadIdentity(files, new com.selterel.tga.net.api.ApiCallback() {
                    @Override
                    public void success(Object o, Response response) throws Exception {
                        // The cast expects the callback payload to be a String.
                        handleSuccess((String) o, response);

                    }

                    // This helper overrides nothing; super.success here calls ApiCallback's own
                    // success before the page shows the result dialog.
                    public void handleSuccess(String o, Response response) throws Exception {
                        super.success(o, response);
                        Logger.debug(">>>uploadIdentity----success:" + o);
                        showContent();
                        showSuccessDialog();
                    }

                    @SuppressLint("NewApi")
                    @Override
                    public void failure(int code, Object o) throws Exception {
                        super.failure(code, o);
                        // isDestroyed needs API 17, hence the SuppressLint; once the page is
                        // destroyed its content is no longer switched back.
                        if(!isDestroyed()) {
                            showContent();
                        }
                        Logger.debug(">>>uploadIdentity----failure:" + o);
                        // The tip goes to whatever activity is on top.
                        DialogUtils.showTipOn(com.selterel.tga.tracker.ActivityTracker.getTopActivity(), "上传失败，请重试");
                        // The page stays open so the entered data can be submitted again.
                        setResult(RESULT_CANCELED);
                    }
                });
            }
        } catch (Exception e) {

            // Any exception while building or sending the request is only printed.
            e.printStackTrace();
        }
    }


    /**
     * The dialog is built on the tracker's top activity; when there is none, no dialog appears and
     * the page stays open.
     */
    private void showSuccessDialog() {
        if (com.selterel.tga.tracker.ActivityTracker.getTopActivity() != null) {
            MyDialog.Builder builder = new MyDialog.Builder(com.selterel.tga.tracker.ActivityTracker.getTopActivity());
            builder.setMessage("上传资料成功！");
            builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    setResult(99);
                    finish();
                }
            });
            // A non-cancelable dialog closes only through its button, which is the path that sets
            // result 99 and finishes this page.
            builder.setCancelable(false);
            builder.create().show();
        }
    }
}
