/*
 * Hosts a single ComVideoFragment and takes over the Back key. initViews passes the intent extras
 * to the fragment. dispatchKeyEvent sends the first Back key-down to handleBackPress.
 */
package com.selterel.comvideo.video

import android.content.pm.ActivityInfo
import android.view.KeyEvent

import com.selterel.comvideo.R
import com.selterel.livearch.activity.BaseActivity
import com.selterel.lzutils.java.ClickUtils
import com.selterel.livearch.utils.OrientationUtils

class ComVideoActivity : BaseActivity(){

    private val fragmentTag = "video_fragment_tag"

    override fun getLayoutId(): Int = R.layout.activity_com_video

    override fun initViews() {
        super.initViews()
        val oldFragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        val currentFragment = ComVideoFragment.newInstance(intent?.extras)
        // A fragment already found by its tag, as after recreation, is kept, so a second one is
        // never added.
        if (oldFragment == null){
            supportFragmentManager.beginTransaction()
                    .replace(R.id.room_container, currentFragment, fragmentTag)
                    .commitAllowingStateLoss()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
            // When isFastClick(1000) reports true, the press is swallowed with no action. Either
            // way true is returned, so the key-down never reaches the default dispatch.
            return if (ClickUtils.isFastClick(1000)) true else {
                handleBackPress()
                true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Full screen closes the activity and landscape drops to portrait; otherwise Back closes
     * the activity.
     */
    private fun handleBackPress() {
        // Full screen is checked first, so a full-screen landscape view finishes instead of
        // rotating.
        if (OrientationUtils.isFullScreen(this)) {
            finish()
        } else if (OrientationUtils.isLandscape(this)){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            finish()
        }
    }
}
