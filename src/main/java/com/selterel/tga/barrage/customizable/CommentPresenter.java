package com.selterel.tga.barrage.customizable;

import com.selterel.tga.clean.base.mvp.BaseView;

/**
 * The full-screen player's line barrage as its presenter (EditPostPresenter) sees it: a free line
 * takes an item (true), or every line is busy (false).
 */
public interface CommentPresenter extends BaseView {

    boolean addDanmaku(BarrageItem danmakuItem);
}
