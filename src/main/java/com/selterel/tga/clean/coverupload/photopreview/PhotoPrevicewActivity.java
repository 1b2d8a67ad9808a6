/*
 * Screen that previews the PC and mobile covers, lets the user replace either one and submit them.
 * initData has the presenter load the existing covers; onCoversLoaded binds each CoverItem to the
 * PC slot (tag 0) or the mobile slot and sets status text, lock state and clickability. Tapping a
 * cover opens PhotoPickerFragment over the content with that slot's size; the picked path is
 * uploaded through the presenter, and onCoverUploaded shows the new image and enables submit.
 * `canOpen` is set by submit or by the presenter and is returned to the caller in finish.
 */
package com.selterel.tga.clean.coverupload.photopreview;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.CoverItem;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.coverupload.photopicker.PhotoPickerFragment;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class PhotoPrevicewActivity extends MvpActivity implements PhotoPreviewView {
    @Inject
    PhotoPreviewPresenter presenter;
    @BindView(R.id.iv_cover_pc)
    SimpleDraweeView ivCoverPc;
    @BindView(R.id.tv_mobile_status)
    TextView tvStatusMobile;
    @BindView(R.id.tv_pc_status)
    TextView tvStatusPc;
    @BindView(R.id.tv_mobile_op)
    TextView tvOpMobile;
    @BindView(R.id.tv_pc_op)
    TextView tvOpPc;
    @BindView(R.id.iv_cover_mobile)
    SimpleDraweeView ivCoverMobile;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Set when any loaded cover has status 9005; it overrides the lock so both slots stay
     * editable. submit resets it to false.
     */
    private boolean hasBannedItem = false;

    /**
     * Returned to the calling activity as the "canOpen" extra; submit sets it to true, and the
     * presenter can overwrite it through setCanOpen.
     */
    private boolean canOpen = false;

    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    public PhotoPreviewPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_photo_preview);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // prepare runs before loadCovers; the loading dialog shown here is dismissed by
        // onCoversLoaded or onCoverUploaded.
        presenter.prepare();
        DialogUtil.showLoading(this, getString(R.string.loading), true);
        presenter.loadCovers();
        // Submit stays disabled until an upload succeeds or the presenter enables it through
        // setSubmitEnabled.
        btnSubmit.setEnabled(false);
    }


    @OnClick({R.id.btn_submit, R.id.iv_cover_mobile, R.id.iv_cover_pc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cover_pc:
                // pc的封面可以重新选择
                pickCover(0);
                break;
            case R.id.iv_cover_mobile:
                pickCover(1);
                break;
            case R.id.btn_submit:
                // If submit is disabled, the branch simply closes the screen and returns whatever
                // `canOpen` holds at that moment.
                if (btnSubmit.isEnabled()) {
                    hasBannedItem = false;
                    canOpen = true;
                    presenter.submit();
                } else {
                    this.finish();
                }
                break;
        }
    }

    /**
     * 封面选择
     *
     * @param type 0 为 PC 封面，1 为移动端封面
     */
    private void pickCover(int type) {
        // Sizes: type 1 (mobile) asks for 520 x 520, type 0 (PC) for 520 x 292.5. `activity` is
        // cast to FragmentActivity to reach the support fragment manager.
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        PhotoPickerFragment pickerFragment = PhotoPickerFragment.newInstance(
                (type == 1 ? new float[]{520f, 520f} : new float[]{520f, 292.5f})
        );
        // Both callbacks pop the back-stack entry added below, which removes the picker; `type` is
        // passed to uploadCover and comes back as `index` in onCoverUploaded.
        pickerFragment.setCallback(new PhotoPickerFragment.PhotoPickerCallback() {
            @Override
            public void onPicked(String path) {
                try {
                    fragmentManager.popBackStack();
                    presenter.uploadCover(path, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
                fragmentManager.popBackStack();
            }
        });
        // Adding the picker with a back-stack entry is what lets popBackStack in the callbacks,
        // and the back key, remove it. commitAllowingStateLoss does not throw if the activity
        // state is already saved, but the commit can then be lost.
        fragmentManager.beginTransaction()
                .add(android.R.id.content, pickerFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * `index` follows the pickCover type: 0 updates the PC slot and 1 the mobile slot, and any
     * other value only dismisses the dialog and enables submit. The null checks skip views that
     * unbind has already cleared.
     */
    @Override
    public void onCoverUploaded(int index, String path, long updateTime) {
        DialogUtil.dismissLoading();
        btnSubmit.setEnabled(true);
        switch (index) {
            case 0:
                if (ivCoverPc != null) {
                    ImageLoader2.loadImage(ivCoverPc, path);
                    tvStatusPc.setText(getString(R.string.cover_wait_check));
                }
                break;
            case 1:
                if (ivCoverMobile != null) {
                    ImageLoader2.loadImage(ivCoverMobile, path);
                    tvStatusMobile.setText(getString(R.string.cover_wait_check));
                }
                break;
        }
    }

    @Override
    public void onCoversLoaded(List<CoverItem> list) {
        DialogUtil.dismissLoading();
        // A null or empty list leaves the layout and `hasBannedItem` unchanged.
        if (list == null || list.size() == 0) {
            return;
        }

        // This scan has to finish before any item is bound, because bindItem reads `hasBannedItem`
        // for every item, including items that come before the banned one in the list.
        for (CoverItem item : list) {
            if (item.getStatus() == 9005) {
                // 存在一个封面在封禁期间内
                hasBannedItem = true;
                break;
            }
        }

        // Observable.from has no scheduler here, so items are bound one by one on the current
        // thread before this method returns; null items are skipped.
        Observable.from(list)
                .subscribe(new DefaultSubscriber<CoverItem>() {
                    @Override
                    public void onSafeNext(CoverItem item) {
                        super.onSafeNext(item);
                        if (item != null) {
                            bindItem(item);
                        }
                    }
                });

    }


    @Override
    public void setSubmitEnabled(boolean start) {
        if (btnSubmit != null) {
            btnSubmit.setEnabled(start);
        }
    }

    @Override
    public void setCanOpen(boolean openVideo) {
        canOpen = openVideo;
    }

    /**
     * For example, an item with tag 1, status 9004 and lock true, with no banned cover, gets the
     * in-use text in the mobile slot, the locked label, and a cover that cannot be clicked. A
     * status other than 0, 9003, 9004 or 9005 gives empty status text.
     */
    private void bindItem(CoverItem item) {
        if (item == null) {
            return;
        }

        String statusDes = "";
        switch (item.getStatus()) {
            case 0:
                statusDes = "";
                break;
            case 9003:
                statusDes = getString(R.string.cover_upload_check);
                break;
            case 9004:
                statusDes = getString(R.string.cover_in_use);
                break;
            case 9005:
                statusDes = getString(R.string.cover_upload_ban);
                break;
        }
        if (item.getTag() == 0) {
            // An image is loaded only when the item has a URL and a non-zero status, so a status-0
            // item keeps the slot's current image.
            if (!TextUtils.isEmpty(item.getUrl()) && item.getStatus() != 0) {
                ImageLoader2.loadImage(ivCoverPc, item.getUrl());
            }
            tvStatusPc.setText(statusDes);
            tvOpPc.setText(item.isLock() ? R.string.cover_upload_locked : R.string.cover_upload_edit);
            ivCoverPc.setClickable(!item.isLock());
            // A banned cover anywhere in the list overrides the lock just set above.
            if (hasBannedItem) {
                tvOpPc.setText(R.string.cover_upload_edit);
                ivCoverPc.setClickable(true);
            }
        } else {
            if (!TextUtils.isEmpty(item.getUrl()) && item.getStatus() != 0) {
                ImageLoader2.loadImage(ivCoverMobile, item.getUrl());
            }
            tvStatusMobile.setText(statusDes);
            tvOpMobile.setText(item.isLock() ? R.string.cover_upload_locked : R.string.cover_upload_edit);
            ivCoverMobile.setClickable(!item.isLock());
            if (hasBannedItem) {
                tvOpMobile.setText(R.string.cover_upload_edit);
                ivCoverMobile.setClickable(true);
            }
        }
    }

    /**
     * Every call to finish, including the one from the submit button, returns RESULT_OK with the
     * current `canOpen` value.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("canOpen", canOpen);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
