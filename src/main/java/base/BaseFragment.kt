package base

import androidx.fragment.app.Fragment

/**
 * Base of the K fragments. onVisible runs each time the fragment comes to the front: a page of a
 * ViewPager2 is resumed only while it is the current page.
 */
abstract class BaseFragment : Fragment() {

    open fun onVisible() {
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            onVisible()
        }
    }
}
