package com.selterel.tga.clean.hometab.tabhome.hot;

import com.selterel.basedomain.entity.Stream;
import com.selterel.basedomain.entity.clean.Advert;
import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.basedomain.entity.clean.HomeStream;
import com.selterel.basedomain.entity.clean.common.SliderIcon;
import com.selterel.basedomain.entity.clean.common.VideoAdverts;
import com.selterel.tga.clean.base.mvp.ListView;

import java.util.List;

/**
 * The home hot tab as TabHotPresenter feeds it: its head (banners, quick icons), its ads and
 * sections of live rooms, the foot's video advert, and the stream to play inline.
 */
public interface TabHotView extends ListView {

    void showHomeData(List<Banner> banners, List<SliderIcon> icons, List<Advert> ads, List<HomeStream> list,
                      VideoAdverts videoAdverts);

    /** A video advert to download and play inline. */
    void playVideoAdverts(VideoAdverts videoAdverts);

    /** The address to play inline for position (the stream asked for). */
    void onVideoUrlReady(String videoUrl, Object position);

    /** A stream is ready to play inline. */
    void onStreamReady(Stream stream);
}
