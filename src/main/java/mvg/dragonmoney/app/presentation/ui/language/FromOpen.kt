/*
 * Makes a two-value enum Parcelable by writing the constant's name as a string and restoring it
 * with valueOf.
 */
package mvg.dragonmoney.app.presentation.ui.language

import android.os.Parcel
import android.os.Parcelable

enum class FromOpen() : Parcelable {
    AUTH,
    MAIN;

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<FromOpen> {
        /**
         * A null or unknown name throws here, because of the !! and of valueOf.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<FromOpen>(size)
    }
}
