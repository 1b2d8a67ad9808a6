package com.selterel.tga.clean.quiz;

import com.selterel.basedomain.entity.clean.QuizListBean;
import com.selterel.basedomain.entity.clean.QuizThrowBean;
import com.selterel.tga.clean.base.mvp.ListView;

/**
 * The quiz list as its presenter feeds it: the room's games (QuizBean rows; the list base the
 * screen stands on is raw), and the answers to a guess or a throw (null when the request failed).
 */
public interface QuizView extends ListView {

    void onLoadResult(QuizListBean data, boolean isEmpty);

    void onThrowResult(QuizThrowBean bean);

    void onThrowSuccessResult(QuizThrowBean bean);
}
