/*
 * Shows a photo picker that lets the user take a picture or choose one from the album through the
 * injected PicPickerHelper, then reports the chosen path, or a cancel, to a callback set by the
 * host. The target size reaches it through the fragment's arguments: newInstance stores it via
 * QtPhotoPickerFragment, and buildComponent reads it back into `size` before building the Dagger
 * module that receives it. Results from the camera or album come in through onActivityResult and
 * are passed to the picker, whose select listener from initData delivers the path.
 */
package com.selterel.tga.clean.coverupload.photopicker;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.MvpFragment;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.component.ComponentBuilder;
import com.selterel.tga.clean.picpicker.PicPickerHelper;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PhotoPickerFragment extends MvpFragment implements PhotoPickerView {

    private PhotoPickerCallback callback;

    @BindView(R.id.ll_selection)
    LinearLayout llSelection;

    /**
     * Default 520 x 520 size handed to PhotoPickerModule; applySize replaces it only when the
     * arguments carry a size that was explicitly set.
     */
    float[] size = new float[]{520.0F, 520.0F};
    @Inject
    PhotoPickerPresenter presenter;
    @Inject
    PicPickerHelper picker;

    @Override
    public ActivityComponent createComponent(ComponentBuilder holder) {
        return buildComponent(holder);
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    protected PhotoPickerPresenter getPresenter() {
        return presenter;
    }

    /**
     * applySize must run before holder.plus, or the module is built with the default size instead
     * of the requested one; inject then fills `presenter` and `picker`, which initData and onClick
     * rely on.
     */
    public PhotoPickerComponent buildComponent(ComponentBuilder holder) {
        QtPhotoPickerFragment.applySize(this);
        PhotoPickerComponent component = holder.plus(new PhotoPickerModule(getActivity(), size));
        component.inject(this);
        return component;
    }

    /**
     * @param size 控件选择图片尺寸
     */
    public static PhotoPickerFragment newInstance(float[] size){
        // The size goes into the fragment's arguments rather than straight into the field, so
        // buildComponent can read it back from there.
        return QtPhotoPickerFragment.getInstance()
                .setSize2(size)
                .buildFragment();
    }

    @Override
    protected void initData() {
        // Needs `picker` to be injected already; the listener is the only route by which a picked
        // path reaches `callback`.
        picker.setImageSelectListener(new PicPickerHelper.ImageSelectListener() {
            @Override
            public void onImageSelected(final String path) {
                // Delivery is deferred 500 ms and `callback` is read when the delay fires. A
                // callback set or cleared in between decides the outcome. RxJava's delay emits on
                // its computation scheduler, so the delivery is moved back to the main thread.
                Observable.just(System.currentTimeMillis())
                        .delay(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<Long>() {
                            @Override
                            public void onSafeNext(Long aLong) {
                                super.onSafeNext(aLong);
                                if (callback != null) {
                                    callback.onPicked(path);
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_uploadavatar;
    }

    /**
     * Tapping the background (llView) and tapping cancel are handled the same way; with no
     * callback set, these clicks do nothing.
     */
    @OnClick({R.id.llView, R.id.tv_camera, R.id.tv_album, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_camera:
                picker.openCamera();
                break;
            case R.id.tv_album:
                picker.openAlbum();
                break;
            case R.id.tv_cancel:
            case R.id.llView:
                if (callback != null) {
                    callback.onCancel();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker gets every activity result and has to pick out its own camera or album
        // request from requestCode.
        picker.onActivityResult(requestCode , resultCode , data);
    }

    /**
     * May be null or replaced at any time; a null callback silently drops both picks and cancels,
     * including a pick still waiting out its 500 ms delay.
     */
    public void setCallback(PhotoPickerCallback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the host; onPicked gets the file path from the picker, onCancel fires for the
     * cancel button or a tap on the background.
     */
    public interface PhotoPickerCallback {
        void onPicked(String path);

        void onCancel();
    }
}
