package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.entity.clean.common.SliderIcon;
import com.selterel.basedomain.entity.clean.common.VideoAdverts;

import java.io.Serializable;
import java.util.List;

/**
 * What a home tab shows: its banners, quick icons and ads, its sections of live rooms and the
 * video advert of its foot.
 */
public class HomeTabData implements Serializable {
    private List<Banner> banners;
    private List<SliderIcon> icons;
    private List<Advert> adverts;
    private List<HomeStream> streams;
    private VideoAdverts videoAdverts;

    public List<Banner> getBanners() {
        return banners;
    }

    public List<SliderIcon> getIcons() {
        return icons;
    }

    public List<Advert> getAdverts() {
        return adverts;
    }

    public List<HomeStream> getStreams() {
        return streams;
    }

    public VideoAdverts getVideoAdverts() {
        return videoAdverts;
    }
}
