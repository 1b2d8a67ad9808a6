package com.selterel.tga.view.banner.holder;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.db.Slide;
import com.selterel.tga.utils.QuickStartAction;
import com.selterel.utils.common.NumberUtils;

/** A home banner's page: the slide's picture; a tap opens what the slide links to. */
public class BannerViewHolder implements com.selterel.tga.view.banner.BannerHolderCreator.Holder<Slide> {

    private SimpleDraweeView image;

    @Override
    public View createView(Context context) {
        image = new SimpleDraweeView(context);
        return image;
    }

    @Override
    public void updateUI(final Context context, int position, final Slide slide) {
        ImageLoader2.loadImage(image, slide.getImage());
        image.setContentDescription(slide.getTitle());
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuickStartAction.doQuickClick(context, NumberUtils.toInteger(slide.getHrefType()), slide.getHrefTarget(),
                        slide.getTitle());
            }
        });
    }
}
