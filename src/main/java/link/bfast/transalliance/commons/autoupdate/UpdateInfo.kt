/*
 * Describes an available app update and makes it Parcelable. The secondary constructor must read
 * fields in exactly the order writeToParcel writes them, or values land in the wrong properties.
 */
package link.bfast.transalliance.commons.autoupdate

import android.os.Parcel
import android.os.Parcelable

data class UpdateInfo(
        var link: String,
        var name: String,
        var versionCode: Int,
        var versionName: String,
        var timeStamp: Long? = null,
        var appSize: Long? = null
) : Parcelable {

    /**
     * A null string reads back as an empty string. The optional Longs use readValue and
     * writeValue, so a null survives the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readValue(Long::class.java.classLoader) as? Long?,
        parcel.readValue(Long::class.java.classLoader) as? Long?)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        parcel.writeString(name)
        parcel.writeInt(versionCode)
        parcel.writeString(versionName)
        parcel.writeValue(timeStamp)
        parcel.writeValue(appSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Parcelable factory through the companion named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<UpdateInfo> {
        override fun createFromParcel(parcel: Parcel): UpdateInfo {
            return UpdateInfo(parcel)
        }

        override fun newArray(size: Int): Array<UpdateInfo?> {
            return arrayOfNulls(size)
        }
    }
}
