/*
 * Holds one gift's catalog data and the per-user state shown when picking it, such as selection,
 * free and stock counts and polymer progress. It can be serialized and shallow-copied with clone.
 * Its helpers derive an image address, a lucky flag and polymer completion from the fields.
 */
package com.selterel.livecore.gift.model

import java.io.Serializable

data class Gifts(var kind: Int = 0, var id: Int = 0, var type: Int = 0,
                 var name: String="", var title: String="",
                 var tag: String? = null
                 ,var costType: Int = 0, var costValue: Double = 0.0,
                 var comboInterval: Int = 0,var experience: Int = 0,
                 var polymer: Int = 0,var polymerItemId: Int = 0,var polymerCount: Int = 0,
                 var newBannerIcon: String="",var backgroundAppIcon2: String? = null,var backgroundAppIcon2Url: String? = null,
                 var consumeAppIcon: String? = null,var consumeAppIconUrl: String? = null,var itemSortedIndex: Int = 0,
                 var optionses: List<Options>? =null,
                 var description:String?=null,
                 var limitGifts: LimitGift? =null,
                 var isHasOptions:Boolean =false,
                var freeGiftNum:Int=-1,
                var stockGiftNum:Int=-1,
                var polymerActualCount:Int=0,
                var namedUser :String ="",
                var isLimitGift:Boolean=false,
                var isSelect:Boolean=false):Serializable,Cloneable {

    /**
     * Object.clone copies fields shallowly, so the clone shares the optionses list and the
     * limitGifts instance with the original.
     */
    public override fun clone(): com.selterel.livecore.gift.model.Gifts {
        return super.clone() as com.selterel.livecore.gift.model.Gifts
    }

    /**
     * Inserts name twice, then adds newBannerIcon just before the extension; with the empty
     * default the address ends in name followed by .png.
     */
    fun getImageUrl():String = "http://img.cdn.example/live/props/$name/gift-control-b-"+name+"$newBannerIcon.png"


    fun isLucky(): Boolean{
        return tag == "newlucky"
    }

    fun isPolymer():Boolean{
        return polymer == 1;
    }

    /**
     * A zero polymerCount is never complete; otherwise, for example, 5 collected of 5 returns
     * true.
     */
    fun isPolymerComplete():Boolean{
        if(polymerCount == 0)
            return false;
        return polymerActualCount >= polymerCount;
    }

    /**
     * Returns the collected fraction, so 3 of 5 gives 0.6; the guard also keeps a zero
     * polymerCount out of the division.
     */
    fun getPolymerProgress():Float{
        if(polymerCount == 0 || polymerActualCount == 0)
            return 0.0f;
        return polymerActualCount.toFloat()/polymerCount.toFloat();
    }

    data class Options(var num :Int = 0,var note:String?=null,var isCanInput :Boolean = false):Serializable,Cloneable{

        public override fun clone(): Any {
            return super.clone();
        }
    }

    data class LimitGift(var beginDate:String?=null,var count:Int=0,var endDate:String?=null,var grade:Int=0,var loopDay:String?=null,var loopTime:String?=null):Serializable,Cloneable{
        public override fun clone(): Any {
            return super.clone();
        }

    }

}
