/*
 * Adds an optional SVGA animation URL to the prioritized item contract.
 */
package com.lz.module_live.socket.queue

interface SvgaItem : PriorityItem {
    val svgaUrl: String?
}
