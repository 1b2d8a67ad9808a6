/*
 * Holds host search results; each nested entry carries avatar, names, user id, invite status and
 * source type.
 */
package com.selterel.livenet.bean

import java.io.Serializable

class PkSearchResultEntity: Serializable {
    /**
     * Null rather than empty until set, so callers must null-check before iterating.
     */
    var searchResult: MutableList<SearchHostEntity>? = null
    class SearchHostEntity: Serializable {
        var hostAvatar: String? = null
        var name: String? = null
        var nickName: String? = null
        var userId: String? = null
        var inviteStatus: Int? = 0
        var liveSourceType: Int? = 0 // 源类型 舆情使用 0 -> 直播 1 -> 录播
    }
}
