package com.selterel.answerroom.player;

import com.selterel.livearch.view.MvpView;
import com.selterel.livecore.domain.entity.config.PlayerConfig;
import com.selterel.livenet.bean.DefinitionList;

/**
 * The answer room's player layer as LivePlayPresenter drives it: the stream's config and address,
 * loading, a failed request (init: retry) and the end of the live.
 */
public interface PlayerView extends MvpView {

    void onPlayerConfigReady(PlayerConfig.LzPlayerConfig playerConfig);

    void onDefinitionReady(DefinitionList.Definition definition);

    void setLoading(boolean isLoading);

    void init();

    void onLiveEnded();
}
