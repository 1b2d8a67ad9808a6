package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.entity.clean.common.SliderIcon;

import java.io.Serializable;
import java.util.List;

/**
 * What the home screen's game tab shows: every game as an icon, the hot games and the banners.
 */
public class GameTabData implements Serializable {
    private List<SliderIcon> icons;
    private List<SliderIcon> recommend;
    private List<Banner> banners;

    public List<SliderIcon> getIcons() {
        return icons;
    }

    public List<SliderIcon> getRecommend() {
        return recommend;
    }

    public List<Banner> getBanners() {
        return banners;
    }
}
