package com.selterel.tga.clean.capturepush.start;

import com.selterel.basedomain.entity.HandGameType;

import java.util.List;

/**
 * The start page's game-type picker as its presenter drives it.
 */
public interface HandGameTypeView {

    void showHandGameTypes(boolean success, List<HandGameType> datas);
}
