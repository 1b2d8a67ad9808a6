package com.selterel.tga.data.tabs;

import com.google.gson.Gson;
import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.basedomain.entity.TabItem;
import com.selterel.basedomain.entity.clean.DiscoverTabData;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.utils.RxRunnable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The entertainment home's tabs: the sub-categories of the entertainment category, as room/list names them.
 */
public class EntertainmentTabLoader {

    /** The entertainment category on room/list. */
    public static final String TAB = "1";

    /** Hands the listener room/list's answer for the category (its JSON), then completes, loaded or not. */
    public static void load(final RxRunnable.SimpleLoadDataListener listener) {
        ApiClient.getInstance().getTabStreams(TAB, 0, 0, new ApiCallback<String>() {
            @Override
            public void success(String content, Response response) throws Exception {
                listener.onSuccessLoad(content);
                listener.onComplete();
            }

            @Override
            public void failure(int status, Object error) throws Exception {
                listener.onFailLoad(new IOException("HTTP " + status + ": " + error));
                listener.onComplete();
            }
        });
    }

    public static List<TabItem> parseTabs(String content) {
        DiscoverTabData data = new Gson().fromJson(content, DiscoverTabData.class);
        return data == null ? null : toTabs(data.getLabels());
    }

    /** A tab a sub-category, its lives by views. */
    public static List<TabItem> toTabs(List<Banner> labels) {
        List<TabItem> tabs = new ArrayList<>();
        for (Banner label : labels == null ? new ArrayList<Banner>() : labels) {
            TabItem tab = new TabItem();
            tab.setId(label.getHrefTarget());
            tab.setName(label.getName());
            tab.setSortby("views");
            tabs.add(tab);
        }
        return tabs;
    }
}
