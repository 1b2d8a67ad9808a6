package com.selterel.tga.clean.video;

import com.selterel.livenet.bean.DefinitionList;

import java.util.List;

/**
 * The recorded-video screen as its presenter answers it: an address to play, a path the player
 * finds by itself, or the definitions the player offers.
 */
public interface VideoView {

    void onPlayUrl(String url);

    void onPlayPath(String path);

    void onDefinitionChanged(DefinitionList.Definition definition, List<DefinitionList.Definition> list);
}
