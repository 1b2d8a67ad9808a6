package com.selterel.tga.clean.hometab.tabhome;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.view.banner.BannerHolderCreator;

/**
 * One page of a banner: the item's picture, filling the page; a tap tells the callback which item
 * it was.
 */
public class BannerAdapter<T> implements BannerHolderCreator.Holder<T> {

    /** Told when a page is tapped. */
    public interface BannerCallback<T> {
        void onItemClick(int position, T data);
    }

    private SimpleDraweeView imageView;
    private BannerCallback<T> callback;

    public void setCallback(BannerCallback<T> callback) {
        this.callback = callback;
    }

    public void setBannerCallback(BannerCallback<T> callback) {
        setCallback(callback);
    }

    @Override
    public View createView(Context context) {
        imageView = new SimpleDraweeView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void updateUI(Context context, final int position, final T data) {
        if (data instanceof Banner) {
            ImageLoader2.loadImage(imageView, ((Banner) data).getThumb());
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClick(position, data);
                }
            }
        });
    }
}
