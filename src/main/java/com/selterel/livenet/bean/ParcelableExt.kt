/*
 * Builds a Parcelable.Creator from a lambda that reads one instance from a Parcel.
 */
package com.selterel.livenet.bean

import android.os.Parcel
import android.os.Parcelable

private inline fun <reified T : Parcelable> createParcel(crossinline create: (Parcel) -> T) : Parcelable.Creator<T> = object : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel) = create(source)
    // Returns an array of the requested size with every slot null.
    override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
}
