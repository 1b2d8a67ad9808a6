package com.selterel.comvideo.orientation

/**
 * A rotation the replay screen is asked for: angle 0 portrait, 90 and 270 the two landscapes.
 */
class OrientationEvent(var angle: Int)
