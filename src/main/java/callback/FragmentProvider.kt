package callback

import androidx.fragment.app.Fragment

/** Gives a pager the fragment for the page at [position]; null where it has no page there. */
interface FragmentProvider {
    fun createFragment(position: Int): Fragment?
}
