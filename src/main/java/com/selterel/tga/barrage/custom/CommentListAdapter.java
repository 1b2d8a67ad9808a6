package com.selterel.tga.barrage.custom;

import com.selterel.tga.clean.base.presenter.BasePresenter2;

/** The presenter that CustomBarrageLayout's layout component injects. */
public class CommentListAdapter extends BasePresenter2<BarrageLayoutView> {
}
