package com.selterel.tga.component;

import android.text.Html;

import com.selterel.tga.db.Slide;
import com.selterel.tga.view.banner.BannerHolderCreator;
import com.selterel.tga.view.banner.ConvenientBanner;
import com.selterel.tga.view.banner.holder.BannerViewHolder;

import java.util.List;

/**
 * A list page's slide banner: asks its listener for the slides, shows them (the banner hidden when there are
 * none) and turns them while the page is resumed.
 */
public class BannerController {

    public interface BannerListener {
        void loadSlides();

        void setBannerVisible(boolean visible);
    }

    private final ConvenientBanner<Slide> banner;
    private final BannerListener listener;

    public BannerController(ConvenientBanner<Slide> banner, BannerListener listener) {
        this.banner = banner;
        this.listener = listener;
    }

    public void init() {
        listener.loadSlides();
    }

    public void setSlides(List<Slide> slides) {
        boolean any = slides != null && !slides.isEmpty();
        listener.setBannerVisible(any);
        if (!any) {
            return;
        }
        String[] titles = new String[slides.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = slides.get(i).getTitle() == null ? "" : Html.fromHtml(slides.get(i).getTitle()).toString();
        }
        banner.setPages(new BannerHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createHolder() {
                return new BannerViewHolder();
            }
        }, slides, titles);
    }

    public void startTurning() {
        banner.startTurning(5000);
    }

    public void stopTurning() {
        banner.stopTurning();
    }
}
