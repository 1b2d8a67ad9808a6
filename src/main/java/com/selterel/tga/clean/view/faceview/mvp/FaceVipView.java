package com.selterel.tga.clean.view.faceview.mvp;

import com.selterel.tga.clean.base.mvp.BaseView;

/**
 * The VIP face page as its presenter sees it; FaceVipViewLayout takes nothing more than a base view.
 */
public interface FaceVipView extends BaseView {
}
