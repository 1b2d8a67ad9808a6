/*
 * Serializable, cloneable configuration for an LWF animation. It holds the animation and texture
 * paths, click and text settings, and caller data. Nested beans describe layout: per-edge offsets
 * and multipliers for portrait and landscape, the original frame size, and display width and
 * height rules. Every field is public mutable state that defaults to null, zero or false.
 */
package com.selterel.livecore.animload.entity

import java.io.Serializable

class LwfDisplayMetrics : Serializable, Cloneable {

    var lwfPath: String? = null
    var texPath: String? = null
    var isFromAsset: Boolean = false
    var clickType: Int = 0
    var tag : String? = null
    var textImgName: String? = null
    /**
     * The font size is held as a string, not a number, and defaults to "12".
     */
    var textFontSize: String? = "12"
    var edges: EdgesBean? = null
    var orignFram: OrignFramBean? = null
    var dataObj: Any? = null // 引用变量
    var dataId: String? = null
    var dataStage: Int = 0
    var dataInt:Int = 0

    var displayFrame: DisplayFrameBean? = null
    var iOSEdgesH: IOSEdgesBean? = null
    var iOSEdgesV: IOSEdgesBean? = null
    var random: Boolean = false  // 区分是否随机的
    var overlay: Boolean = false  // 区分是否覆盖的
    var defAnim: Boolean = false  // 区分是否是内置动画

    /**
     * Object.clone makes a shallow copy: the nested beans and dataObj are shared with the
     * original, so changing the copy's edges also changes the original's.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    class EdgesBean : Serializable {

        var top: SizeBean? = null
        var bottom: SizeBean? = null
        var left: SizeBean? = null
        var right: SizeBean? = null
        var centerX: SizeBean? = null
        var centerY: SizeBean? = null
    }

    /**
     * Keeps a separate offset and multiplier for portrait and landscape, and all of them start at
     * zero.
     */
    class SizeBean : Serializable {

        var portOffset: Int = 0
        var landOffset: Int = 0
        var portMultiby: Float = 0.toFloat()
        var landMultiby: Float = 0.toFloat()
    }

    class OrignFramBean : Serializable {
        var width: Int = 0
        var height: Int = 0
    }

    class IOSEdgesBean : Serializable {

        private var top:PaddingBean? = null
        private var bottom:PaddingBean? =null
        private var left:PaddingBean? =null
        private var right:PaddingBean? =null
        private var centerX:PaddingBean? =null
        private var centerY:PaddingBean? =null



    }

    class DisplayFrameBean : Serializable {

        var width:PaddingBean? = null
        var height:PaddingBean? = null


    }


    /**
     * Holds a single offset and multiplier, with no split by orientation as SizeBean has.
     */
    class PaddingBean : Serializable {

        var offset:Int = 0
        var multiby:Float = 0.toFloat()
    }
}
