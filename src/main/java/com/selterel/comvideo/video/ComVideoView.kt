package com.selterel.comvideo.video

import com.selterel.livearch.view.MvpView

/**
 * The replay screen as its presenter sees it; the presenter asks nothing of it beyond the context
 * every MVP view gives.
 */
interface ComVideoView : MvpView
