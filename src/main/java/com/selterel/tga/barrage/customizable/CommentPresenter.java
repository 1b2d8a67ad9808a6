package com.selterel.tga.barrage.customizable;

import com.selterel.tga.clean.base.mvp.BaseView;

/**
 * The custom barrage lines as their presenter sees them: a barrage goes on a free line, or the
 * answer is false when every line is busy.
 */
public interface CommentPresenter extends BaseView {

    boolean addDanmaku(BarrageItem danmakuItem);
}
