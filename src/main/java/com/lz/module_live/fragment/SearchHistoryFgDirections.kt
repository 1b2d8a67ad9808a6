/*
 * Builds the argument-free navigation action from the search history screen to the host search
 * result screen.
 */
package com.lz.module_live.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lz.module_live.R

class SearchHistoryFgDirections private constructor() {
    companion object {
        fun toSearchResult(): NavDirections = ActionOnlyNavDirections(R.id.module_liveAction_module_livelivesearchhistoryfg_to_module_livelivesearchhostresultfg)

    }
}
