// Stand-in for androidx.navigation:navigation-fragment 2.3.5 (FragmentNavigator), not served on Maven Central:
// fragment destinations are shown by replacing the host's child fragment.
package androidx.navigation.fragment

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

@Navigator.Name("fragment")
open class FragmentNavigator(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : Navigator<FragmentNavigator.Destination>() {

    private var depth = 0

    override fun createDestination(): Destination = Destination(this)

    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        val fragment = fragmentManager.fragmentFactory.instantiate(context.classLoader, destination.className!!)
        fragment.arguments = args
        val transaction = fragmentManager.beginTransaction().replace(containerId, fragment)
        val initial = depth == 0
        if (!initial) transaction.addToBackStack(destination.id.toString())
        transaction.setPrimaryNavigationFragment(fragment).setReorderingAllowed(true).commit()
        depth++
        return destination
    }

    override fun popBackStack(): Boolean {
        if (depth <= 1) return false
        fragmentManager.popBackStack()
        depth--
        return true
    }

    open class Destination(navigator: Navigator<out Destination>) : NavDestination(navigator) {
        var className: String? = null
            private set

        fun setClassName(className: String): Destination {
            this.className = className
            return this
        }

        override fun onInflate(context: Context, attrs: AttributeSet) {
            super.onInflate(context, attrs)
            attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name")?.let {
                className = if (it.startsWith(".")) context.packageName + it else it
            }
        }
    }
}
