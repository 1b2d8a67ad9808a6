/*
 * Loads a cover image from a URL, blurs it on a worker thread and shows the result as this
 * fragment's background. setImageUrl asks ImageLoader for the image, and its success callback
 * queues a ThreadPoolManager task that blurs the first drawable with StackBlurUtil. setImage then
 * hands the bitmap back to the UI thread, where it is stored and displayed. getCoverBitmap exposes
 * that last stored bitmap to callers, and it stays null until a blur has been delivered.
 */
package com.selviren.liveroom.module.live.pull.container;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.base.thread.ThreadPoolManager;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragment;
import com.selviren.liveroom.utils.ImageLoader;
import com.selterel.tga.utils.StackBlurUtil;

public class LiveCoverFragment extends BaseMvpFragment<LiveCoverPresenter> {
    /**
     * Assigned in initView and written to only inside the UI-thread runnable in setImage.
     */
    ImageView mView;
    /**
     * The most recent blurred cover, set on the UI thread in setImage; it is returned as-is by
     * getCoverBitmap.
     */
    Bitmap mBitmap;

    @Override
    protected void initArgs() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_live_conver, null);
        mView = (ImageView) view.findViewById(R.id.conver_bg);
        return view;
    }

    @Override
    protected void initEvents() {

    }

    public void setImageUrl(String url) {
        ImageLoader.getInstance().loadImage(new ImageLoader.ImageLoaderCallback() {
            @Override
            public void onSuccess(final Drawable[] drawables) {
                // The blur is done on a ThreadPoolManager worker rather than on whatever thread
                // delivers onSuccess.
                ThreadPoolManager.getInstance().run(new Runnable() {

                    @Override
                    public void run() {
                        // Only the first drawable is used; an empty array or a null first element
                        // leaves the cover unchanged.
                        if (drawables.length > 0) {
                            if (drawables[0] != null) {
                                try {
                                    // The cast expects a BitmapDrawable; any other drawable throws
                                    // ClassCastException, which the catch below absorbs, leaving
                                    // the cover unchanged.
                                    Bitmap bitmap = ((BitmapDrawable) drawables[0]).getBitmap();
                                    Bitmap result = StackBlurUtil.doStackBlur(bitmap);
                                    setImage(result);
                                } catch (Exception e) {

                                } catch (OutOfMemoryError error) {

                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(String reason) {
            }
        }, url);
    }


    void setImage(final Bitmap result) {
        // With no activity (fragment detached) the result is dropped and mBitmap keeps its old
        // value.
        if (getActivity() == null || result == null) {
            return;
        }
        // The field and the ImageView are both updated on the UI thread, so UI-thread readers of
        // getCoverBitmap see the bitmap that is displayed.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBitmap = result;
                // A bitmap recycled between the blur and this runnable is still stored in mBitmap
                // but not shown.
                if (result != null && !result.isRecycled()) {
                    mView.setImageBitmap(result);
                }
            }
        });
    }

    public Bitmap getCoverBitmap() {
        return mBitmap;
    }
}
