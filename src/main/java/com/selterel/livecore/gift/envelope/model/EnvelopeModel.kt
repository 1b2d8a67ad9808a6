/*
 * Holds one red envelope's fields, all nullable, and can cross process or storage boundaries
 * through either Android Parcels or Java serialization. writeToParcel writes the seven fields with
 * writeValue in a fixed order, and the Parcel constructor reads them back in exactly that order
 * through CREATOR, so the two lists must always change together.
 */
package com.selterel.livecore.gift.envelope.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class EnvelopeModel  :Parcelable,Serializable{
    var redEnvelopeId : Int?=0
    var createTime :Long?=0
    var openTime :Long? = 0
    var level :Int? =0
    var status :Int? = 0
    var type :Int? = 0
    var money :Double? =0.0

    constructor()

    constructor(parcel: Parcel) : this() {
        // readValue keeps a written null as null, and "as?" yields null rather than throwing if
        // the stored value has another type.
        redEnvelopeId = parcel.readValue(Int::class.java.classLoader) as? Int
        createTime = parcel.readValue(Long::class.java.classLoader) as? Long
        openTime = parcel.readValue(Long::class.java.classLoader) as? Long
        level = parcel.readValue(Int::class.java.classLoader) as? Int
        status = parcel.readValue(Int::class.java.classLoader) as? Int
        type = parcel.readValue(Int::class.java.classLoader) as? Int
        money = parcel.readValue(Double::class.java.classLoader) as? Double
    }

    /**
     * The order here must match the reading constructor field for field, so a new field needs
     * adding in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(redEnvelopeId)
        parcel.writeValue(createTime)
        parcel.writeValue(openTime)
        parcel.writeValue(level)
        parcel.writeValue(status)
        parcel.writeValue(type)
        parcel.writeValue(money)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EnvelopeModel> {
        override fun createFromParcel(parcel: Parcel): EnvelopeModel {
            return EnvelopeModel(parcel)
        }

        override fun newArray(size: Int): Array<EnvelopeModel?> {
            return arrayOfNulls(size)
        }
    }

}
