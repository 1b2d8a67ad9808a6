// Stand-in for androidx.navigation:navigation-ui 2.3.5 (AppBarConfiguration), not served on Maven Central: the set of
// top-level destinations, which show no Up arrow.
package androidx.navigation.ui

import androidx.navigation.NavGraph

class AppBarConfiguration private constructor(val topLevelDestinations: Set<Int>) {
    class Builder(navGraph: NavGraph) {
        private val topLevel = mutableSetOf(navGraph.startDestination)

        fun build(): AppBarConfiguration = AppBarConfiguration(topLevel)
    }
}
