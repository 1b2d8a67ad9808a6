/*
 * Runs the second step of identity verification. It receives the step-1 values and serialNum, lets
 * the user pick three document photos, decodes them off the main thread, shows them in three
 * tiles, and forwards everything with the photo paths to step 3. Tapping a tile opens
 * PhotoPickerActivity with the current picks. The picker's result (request 1) is decoded on the
 * computation scheduler and handed to updatePhotos on the main thread. pickedPhotos keeps the raw
 * picker paths, decodedPhotos collects the decode output, and selectedPhotos is what is shown and
 * sent on. Result 99 from step 3 is passed back, and this screen closes.
 */
package com.selterel.tga.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.selterel.coreviews.dialog.DialogUtils;
import com.selterel.lzutils.android.ImageLoader;
import com.selterel.tga.R;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.base.mvp.AuthStepCallback;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.activity.MvpStatusActivity;
import com.selterel.utils.android.BitmapUtils;
import com.selterel.utils.android.EmptyUtils;
import com.selterel.utils.android.Logger;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthenticationStep2Activity extends MvpStatusActivity implements View.OnClickListener, AuthStepCallback {

    /**
     * These keys carry data between the steps. Step 1 writes the same names as string literals, so
     * their values must stay in step with that code.
     */
    public static String serialNumKey = "serialNum";

    public static String nameKey = "name";
    public static String phoneKey = "phone";
    public static String idcardKey = "idcard";
    public static String qqKey = "qq";
    public static String photoListKey = "photolist";
    /** Why the live check sent the user here (the server's reason). */
    public static final String EXTRA_REASON = "reason";

    private String userName;
    private String userPhone;
    private String idCard;
    private String qq;
    private String serialNum;
    /**
     * Stays null until the first decode round reaches updatePhotos; goToNextStep needs at least
     * three entries in it.
     */
    private ArrayList<String> selectedPhotos;
    /**
     * Reset when each decode subscription starts and filled by onNext, one entry per photo decoded
     * so far.
     */
    private List<String> decodedPhotos;

    @BindView(R.id.iv_auth1)
    SimpleDraweeView ivAuth1;
    @BindView(R.id.iv_auth2)
    SimpleDraweeView ivAuth2;
    @BindView(R.id.iv_auth3)
    SimpleDraweeView ivAuth3;

    @BindView(R.id.rl_info1)
    RelativeLayout rl1;
    @BindView(R.id.rl_info2)
    RelativeLayout rl2;
    @BindView(R.id.rl_info3)
    RelativeLayout rl3;

    /**
     * Sent to the picker as pre_photo_list so that the earlier choice shows as already selected;
     * each OK result replaces its contents.
     */
    private ArrayList<String> pickedPhotos = new ArrayList<>();
    private int imageSize;
    private int imageHeight;
    private ResizeOptions resizeOptions;

    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }

    public ActivityComponent createComponent() {
        return null;
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_authentication_step2);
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
        // In effect this passes only when selectedPhotos exists and holds three or more entries.
        // Before any photos are decoded, it is null and the dialog is shown.
        if (selectedPhotos != null && (selectedPhotos == null || selectedPhotos.size() >= 3)) {
            Logger.log("pre data is --- " + selectedPhotos.size());
            Intent intent = new Intent(this, AuthenticationStep3Activity.class);
            intent.putExtra(nameKey, userName);
            intent.putExtra(phoneKey, userPhone);
            intent.putExtra(idcardKey, idCard);
            intent.putExtra(qqKey, qq);
            intent.putExtra(serialNumKey, serialNum);
            intent.putStringArrayListExtra(photoListKey, selectedPhotos);
            // Request code 2. If step 3 replies with 99, onActivityResult passes 99 back to step
            // 1.
            startActivityForResult(intent, 2);
        } else {
            DialogUtils.showMessage("请选择三张证件照");
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        readIntentExtras();
        getTitleBar().setRightText(getString(R.string.auth_next));
        int fullWidth = ScreenUtil.getScreenWidth(getApplicationContext());
        // Worked example: on a 1080px-wide screen where dip2px(4) gives 12px, a tile is
        // (1080-12)/3 = 356px, and if 20dp is 60px its height is 296px. Integer division
        // truncates.
        imageSize = (fullWidth - ScreenUtil.dip2px(getApplicationContext(), 4.0F)) / 3;
        imageHeight = imageSize - ScreenUtil.dip2px(getApplicationContext(), 20.0F);
        // The decode request size is a third of the full width (360 in the example above), not the
        // tile size.
        resizeOptions = new ResizeOptions(fullWidth / 3, fullWidth / 3);
        if (!EmptyUtils.isEmpty(ivAuth1, ivAuth2, ivAuth3)) {
            ivAuth1.setOnClickListener(this);
            ivAuth2.setOnClickListener(this);
            ivAuth3.setOnClickListener(this);
        }
        adjustItemHeights();
        // At first only the first tile responds to taps; updatePhotos makes all three clickable
        // afterwards.
        setPhotoViewsClickable(false);
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            userName = getIntent().getStringExtra(nameKey);
            userPhone = getIntent().getStringExtra(phoneKey);
            idCard = getIntent().getStringExtra(idcardKey);
            qq = getIntent().getStringExtra(qqKey);
            serialNum = getIntent().getStringExtra(serialNumKey);
        }
    }

    private void setPhotoViewsClickable(boolean clickable) {
        if (!EmptyUtils.isEmpty(ivAuth2, ivAuth3)) {
            ivAuth2.setClickable(clickable);
            ivAuth3.setClickable(clickable);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_auth1:
            case R.id.iv_auth2:
            case R.id.iv_auth3:
                Intent intent = new Intent(this, PhotoPickerActivity.class);
                // The picker opens with its camera option off, select_mode 1 and at most three
                // photos.
                intent.putExtra("is_show_camera", false);
                intent.putExtra("select_mode", 1);
                intent.putExtra("max_num", 3);
                intent.putStringArrayListExtra("pre_photo_list", pickedPhotos);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null && pickedPhotos != null) {
                ArrayList<String> photosPicked = data.getStringArrayListExtra("picker_result");
                // The picker's list replaces the old picks outright, so deselected photos are
                // dropped.
                pickedPhotos.clear();
                pickedPhotos.addAll(photosPicked);
                decodePhotos(photosPicked);
            }
        } else if (resultCode == 99) {
            setResult(99);
            finish();
        }
    }

    /**
     * For each path in order, the emitter sends the string that BitmapUtils.decodeBitmap returns;
     * those strings, not the original paths, are what get displayed and forwarded. onStart runs on
     * the subscribing thread before any emission, resets the list and shows loading. onCompleted
     * and onError both restore the content and call updatePhotos with what has been collected so
     * far, so an error midway leaves a short list.
     */
    private void decodePhotos(final ArrayList<String> photos) {
        if (photos != null) {
            Observable
                    .create(
                            new Observable.OnSubscribe<String>() {
                                @Override
                                public void call(final Subscriber<? super String> subscriber) {
                                    for (int i = 0; i < photos.size(); i++) {
                                        Logger.log("decode bitmap : before---- " + photos.get(i));
                                        subscriber.onNext(BitmapUtils.decodeBitmap(getApplicationContext(), photos.get(i)));
                                    }
                                    subscriber.onCompleted();
                                }
                            }
                    )
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {


                        @Override
                        public void onCompleted() {
                            // Skips UI work if the user has already left the screen while decoding
                            // ran.
                            if (!isFinishing()) {
                                showContent();
                                updatePhotos(decodedPhotos);
                            }
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            // The list is reused across rounds; clearing it stops a new pick from
                            // being appended to the previous one.
                            if (decodedPhotos == null) {
                                decodedPhotos = new ArrayList<>();
                            } else {
                                decodedPhotos.clear();
                            }
                            showLoading(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.log("decode bitmap : error---- " + e);
                            if (!isFinishing()) {
                                showContent();
                                updatePhotos(decodedPhotos);
                            }
                        }

                        @Override
                        public void onNext(String o) {
                            addDecodedPhoto(o);

                        }

                        public void addDecodedPhoto(String path) {
                            Logger.log("decode bitmap : after---- " + path);
                            if (decodedPhotos != null) {
                                decodedPhotos.add(path);
                            }
                        }
                    })
            ;
        }
    }


    /**
     * Sets both width and height to imageSize, so a tile becomes a full square once photos are
     * shown, overriding the shorter height from adjustItemHeights.
     */
    private void setSquareLayoutSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = imageSize;
        params.height = imageSize;
        view.setLayoutParams(params);
    }

    /**
     * Copies the list into selectedPhotos, but loads the tiles only when exactly three entries are
     * present; an empty entry shows a fixed drawable URI instead of a file. With fewer than three,
     * the tiles keep their earlier images while selectedPhotos shrinks, and goToNextStep then
     * rejects. The tiles become clickable in either case.
     */
    private void updatePhotos(List<String> photos) {
        if (ivAuth1 == null || ivAuth2 == null || ivAuth3 == null) {
            return;
        }
        if (selectedPhotos == null) {
            selectedPhotos = new ArrayList<>();
        }
        selectedPhotos.clear();
        selectedPhotos.addAll(photos);
        if (selectedPhotos != null && selectedPhotos.size() == 3) {

            setSquareLayoutSize(ivAuth1);
            setSquareLayoutSize(ivAuth2);
            setSquareLayoutSize(ivAuth3);
            ImageLoader.loadImage(ivAuth1, EmptyUtils.isEmpty(selectedPhotos.get(0))
                            ? "drawable://2130838930" : "file://" + selectedPhotos.get(0)
                    , resizeOptions);
            ImageLoader.loadImage(ivAuth2, EmptyUtils.isEmpty(selectedPhotos.get(1))
                            ? "drawable://2130838930" : "file://" + selectedPhotos.get(1)
                    , resizeOptions);
            ImageLoader.loadImage(ivAuth3, EmptyUtils.isEmpty(selectedPhotos.get(2))
                            ? "drawable://2130838930" : "file://" + selectedPhotos.get(2)
                    , resizeOptions);
        }

        setPhotoViewsClickable(true);
    }


    /**
     * Gives the three tiles and the three info rows the same height, imageHeight, and leaves their
     * widths unchanged; if any of the six views is missing, nothing changes.
     */
    private void adjustItemHeights() {
        if (EmptyUtils.isEmpty(ivAuth1, ivAuth2, ivAuth3, rl1, rl2, rl3)) {
            return;
        }
        ViewGroup.LayoutParams lp1 = ivAuth1.getLayoutParams();
        lp1.height = imageHeight;
        ivAuth1.setLayoutParams(lp1);
        ViewGroup.LayoutParams lp2 = ivAuth2.getLayoutParams();
        lp2.height = imageHeight;
        ivAuth2.setLayoutParams(lp2);
        ViewGroup.LayoutParams lp3 = ivAuth3.getLayoutParams();
        lp3.height = imageHeight;
        ivAuth3.setLayoutParams(lp3);
        ViewGroup.LayoutParams lp4 = rl1.getLayoutParams();
        lp4.height = imageHeight;
        rl1.setLayoutParams(lp4);
        ViewGroup.LayoutParams lp5 = rl2.getLayoutParams();
        lp5.height = imageHeight;
        rl2.setLayoutParams(lp5);
        ViewGroup.LayoutParams lp6 = rl3.getLayoutParams();
        lp6.height = imageHeight;
        rl3.setLayoutParams(lp6);

    }


}
