/*
 * A place picked on the map: sent as a snap of type 10 and handed back from the picker in the
 * "Location" extra.
 */
package com.renvito.pisoo.data

import android.os.Parcel
import android.os.Parcelable

class Location : Parcelable {
    var name: String? = null
    var address: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = JsonParcels.write(dest, this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = JsonParcels.creator(Location::class.java)
    }
}
