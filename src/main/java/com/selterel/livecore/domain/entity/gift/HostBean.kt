/*
 * Host id, domain, name and avatar; id defaults to "0", the rest to empty strings.
 */
package com.selterel.livecore.domain.entity.gift

import java.io.Serializable

data class HostBean(var hostId: String? = "0"
                    , var hostDomain: String? = ""
                    , var hostName: String? = ""
                    , var hostAvatar: String? = ""
        ) : Serializable
