package com.selterel.tga.clean.video;

import com.selterel.livenet.bean.DefinitionList;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.tencent.qqlive.mediaplayer.api.TVK_NetVideoInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Finds what a recorded video plays: the server answers the video's source with an address
 * ("url") or, for a vendor's video, the id its player opens ("path"). The TVK player's
 * definitions become the screen's definition list.
 */
public class VideoPresenter extends BasePresenter2<VideoView> {

    public void loadPlayUrl(String mediaSource, String sourceId, String mediaId) {
        ApiClient.getInstance().getVideoPlayUrl(mediaId, mediaSource, sourceId, new ApiCallback<Map<String, Object>>() {
            @Override
            public void success(Map<String, Object> data, Response response) throws Exception {
                super.success(data, response);
                if (!isViewAttached() || data == null) return;
                Object url = data.get("url");
                Object path = data.get("path");
                if (path != null && !String.valueOf(path).isEmpty()) {
                    view.onPlayPath(String.valueOf(path));
                } else {
                    view.onPlayUrl(url == null ? null : String.valueOf(url));
                }
            }
        });
    }

    public void handleNetVideoInfo(String mediaId, TVK_NetVideoInfo info) {
        if (!isViewAttached() || info == null) return;
        List<DefinitionList.Definition> list = new ArrayList<>();
        DefinitionList.Definition current = null;
        String currentName = info.getCurDefinition() != null ? info.getCurDefinition().getmDefn() : null;
        for (TVK_NetVideoInfo.DefnInfo defn : info.getDefinitionList()) {
            if (defn == null) continue;
            DefinitionList.Definition d = new DefinitionList.Definition();
            d.setName(defn.getmDefn());
            list.add(d);
            if (defn.getmDefn().equals(currentName)) current = d;
        }
        view.onDefinitionChanged(current, list);
    }
}
