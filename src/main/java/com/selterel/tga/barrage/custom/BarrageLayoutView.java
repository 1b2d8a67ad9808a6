package com.selterel.tga.barrage.custom;

import com.selterel.tga.clean.base.mvp.BaseView;

/** The line barrage layout as its presenter sees it. */
public interface BarrageLayoutView extends BaseView {
}
