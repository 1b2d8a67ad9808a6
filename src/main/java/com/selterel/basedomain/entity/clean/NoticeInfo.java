/*
 * Holds a list of notice items. Each item supplies its image URL and a decode size for image
 * loading, with a width of nine tenths of the screen and the height scaled from it.
 */
package com.selterel.basedomain.entity.clean;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.selterel.utils.android.ScreenUtil;

import java.io.Serializable;
import java.util.List;

public class NoticeInfo implements Serializable {
    public List<Items> items;

    public static class Items implements ImageGet, Serializable {

        public String createtime;
        public String imgUrl;
        public long id;
        public String title;
        public String hrefTarget;
        public String hrefType;

        @Override
        public String getImage() {
            return imgUrl;
        }

        @Override
        public ResizeOptions getResizeOption() {
            // Integer division runs first: for a 1080 px screen, 1080/10=108 and 108*9=972. The
            // height is then 972*0.7321428571428571, about 711.64, cut to 711.
            int width = ScreenUtil.getInstance().getScreenWidth() / 10 * 9;
            int height = (int) (width * 0.7321428571428571);
            return new ResizeOptions(width, height);
        }

    }
}
