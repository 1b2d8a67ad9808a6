/*
 * Parcelable value object describing a zip-packaged animation: its icon, download URL, key, cache
 * path, priority, and download and enabled flags. Setters are private, so state comes only from
 * the two secondary constructors or from a Parcel through CREATOR. writeToParcel and the Parcel
 * constructor must keep the same field order. Entities sort by ascending priority, while equals,
 * hashCode and toString ignore enabled.
 */
package com.selterel.livecore.animload.entity

import android.os.Parcel
import android.os.Parcelable

class AnimEntity() : Parcelable ,Comparable<AnimEntity> {

    var zipIcon: String? = null
        private set
  
    var zipUrl: String? = null
        private set
   
    var key: String? = null
        private set
  
    /**
     * Defaults to 999 when the no-arg constructor is used, so such entities sort after any with a
     * smaller priority.
     */
    private var priority = 999
    
    var cachePath: String? = null
        private set
    
    var download = false
        private set
    
    /**
     * Neither non-parcel constructor sets this, so it stays true unless restored from a Parcel.
     */
    var enabled = true
        private set

    constructor(zipIcon: String?, zipUrl: String?, key: String?, priority: Int, cachePath: String?, download: Boolean) : this() {
        this.zipIcon = zipIcon
        this.zipUrl = zipUrl
        this.key = key
        this.priority = priority
        this.cachePath = cachePath
        this.download = download
    }

    /**
     * Reads in exactly the order writeToParcel writes (key, priority, zipUrl, zipIcon, cachePath,
     * download, enabled), so changing one side without the other assigns values to the wrong
     * fields.
     */
    constructor(parcel: Parcel) : this() {
        key = parcel.readString()
        priority = parcel.readInt()
        zipUrl = parcel.readString()
        zipIcon = parcel.readString()
        cachePath = parcel.readString()
        // Booleans travel as single bytes, and any nonzero byte reads back as true.
        download = parcel.readByte() != 0.toByte()
        enabled = parcel.readByte() != 0.toByte()
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<AnimEntity> {
            override fun createFromParcel(parcel: Parcel): AnimEntity {
                return AnimEntity(parcel)
            }

            override fun newArray(size: Int): Array<AnimEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun compareByPriority(other: AnimEntity): Int {
       // Plain subtraction: priority 1 against 999 gives -998, so the lower priority sorts first.
       return  priority - other.priority
    }

    /**
     * Returns 0 for any two entities with equal priority, even when equals would report them as
     * different.
     */
    override fun compareTo(other: AnimEntity): Int {
        return compareByPriority(other)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeInt(priority)
        dest.writeString(zipUrl)
        dest.writeString(zipIcon)
        dest.writeString(cachePath)
        dest.writeByte((if (download) 1 else 0).toByte())
        dest.writeByte((if (enabled) 1 else 0).toByte())
    }

    /**
     * Compares every field except enabled, so two entities that differ only in that flag are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnimEntity) return false

        if (zipIcon != other.zipIcon) return false
        if (zipUrl != other.zipUrl) return false
        if (key != other.key) return false
        if (priority != other.priority) return false
        if (cachePath != other.cachePath) return false
        if (download != other.download) return false

        return true
    }

    /**
     * Folds the same fields as equals with the factor 31, and null strings count as 0, so equal
     * entities hash alike.
     */
    override fun hashCode(): Int {
        var result = zipIcon?.hashCode() ?: 0
        result = 31 * result + (zipUrl?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + priority
        result = 31 * result + (cachePath?.hashCode() ?: 0)
        result = 31 * result + (if (download) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AnimEntity(" +
                "zipIcon=$zipIcon, " +
                "zipUrl=$zipUrl, " +
                "key=$key, " +
                "priority=$priority, " +
                "cachePath=$cachePath, " +
                "download=$download)"
    }


}
