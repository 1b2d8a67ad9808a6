/*
 * Connects the bound view fields of TabSportHeadView to the views with matching ids inside the
 * source view, and clears them again on unbind. Each lookup is required, so a missing view, or one
 * of the wrong class for a typed field, fails in the constructor rather than leaving a null field.
 */
package com.selterel.tga.clean.hometab.tabhome.sport.sporthome;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.view.banner.ConvenientBanner;

public class TabSportHeadView_ViewBinding implements Unbinder {
    private TabSportHeadView target;

    public TabSportHeadView_ViewBinding(TabSportHeadView target, View source) {
        this.target = target;

        // The typed lookups also check the view's class, while the plain View fields only need the
        // id to exist.
        target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cbBanner, "field 'cbBanner'", ConvenientBanner.class);
        target.llRecommendHost = Utils.findRequiredViewAsType(source, R.id.llRecommendHost, "field 'llRecommendHost'", LinearLayout.class);
        target.rvSportTitle = Utils.findRequiredViewAsType(source, R.id.rvSportTitle, "field 'rvSportTitle'", RecyclerView.class);
        target.viewBannerTitle = Utils.findRequiredView(source, R.id.viewBannerTitle, "field 'viewBannerTitle'");
        target.bannerAdvert = Utils.findRequiredView(source, R.id.bannerAdvert, "field 'bannerAdvert'");
        target.galleryAdvert = Utils.findRequiredView(source, R.id.galleryAdvert, "field 'galleryAdvert'");
        target.rvAnchor = Utils.findRequiredViewAsType(source, R.id.rvAnchor, "field 'rvAnchor'", RecyclerView.class);
        target.layoutDoubleAdvert = Utils.findRequiredView(source, R.id.layout_doubleentry_advert, "field 'layoutDoubleAdvert'");
    }

    @Override
    public void unbind() {
        TabSportHeadView target = this.target;
        // target is cleared before the fields, so a second unbind throws IllegalStateException
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbBanner = null;
        target.llRecommendHost = null;
        target.rvSportTitle = null;
        target.viewBannerTitle = null;
        target.bannerAdvert = null;
        target.galleryAdvert = null;
        target.rvAnchor = null;
        target.layoutDoubleAdvert = null;
    }
}
