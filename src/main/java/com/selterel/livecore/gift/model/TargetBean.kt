/*
 * Holds a target user's id, name and optional PrettyNumber as a Serializable data class.
 */
package com.selterel.livecore.gift.model

import com.selterel.livenet.bean.PrettyNumber

import java.io.Serializable

data class TargetBean(var targetUserId: String, var targetName: String, var prettyNumber: PrettyNumber? = null) :
        Serializable
