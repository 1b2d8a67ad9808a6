package com.selterel.tga.clean.hometab.suipai;

import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.tga.clean.base.mvp.ListView;

/**
 * The suipai (phone-camera) stream list as SuiPaiListPresenter feeds it: pages of SuipaiStream.
 */
public interface SuiPaiListView extends ListView<SuipaiStream> {
}
