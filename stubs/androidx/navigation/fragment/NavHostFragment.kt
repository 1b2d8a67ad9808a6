// Stand-in for androidx.navigation:navigation-fragment 2.3.5 (NavHostFragment), not served on Maven Central: hosts a
// NavHostController whose fragment destinations show in this fragment's container.
package androidx.navigation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.Navigation

open class NavHostFragment : Fragment() {

    private var hostController: NavHostController? = null
    private var graphId = 0

    override fun onInflate(context: android.content.Context, attrs: android.util.AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        for (i in 0 until attrs.attributeCount) {
            if (attrs.getAttributeName(i) == "navGraph") graphId = attrs.getAttributeResourceValue(i, 0)
        }
    }

    val navController: NavController
        get() = hostController ?: throw IllegalStateException("NavController is not available before onCreate()")

    override fun onCreate(savedInstanceState: Bundle?) {
        val controller = NavHostController(requireContext())
        hostController = controller
        controller.setLifecycleOwner(this)
        controller.setOnBackPressedDispatcher(requireActivity().onBackPressedDispatcher)
        controller.setViewModelStore(viewModelStore)
        controller.navigatorProvider.addNavigator(FragmentNavigator(requireContext(), childFragmentManager, containerId()))
        super.onCreate(savedInstanceState)
        (arguments?.getInt(KEY_GRAPH_ID)?.takeIf { it != 0 } ?: graphId.takeIf { it != 0 })
            ?.let { controller.setGraph(it) }
    }

    private fun containerId(): Int = if (id != 0 && id != View.NO_ID) id else R_ID_HOST

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).apply { id = containerId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Navigation.setViewNavController(view, navController)
        (view.parent as? View)?.takeIf { it.id == id }?.let { Navigation.setViewNavController(it, navController) }
    }

    companion object {
        private const val KEY_GRAPH_ID = "android-support-nav:fragment:graphId"
        private const val R_ID_HOST = 0x7f0f_f0f0

        @JvmStatic
        fun create(graphResId: Int): NavHostFragment =
            NavHostFragment().apply { arguments = Bundle().apply { putInt(KEY_GRAPH_ID, graphResId) } }

        @JvmStatic
        fun findNavController(fragment: Fragment): NavController {
            var current: Fragment? = fragment
            while (current != null) {
                if (current is NavHostFragment) return current.navController
                current = current.parentFragment
            }
            return Navigation.findNavController(fragment.requireView())
        }
    }
}
