/*
 * Identifies which screen started verification, and is written to a Parcel as its constant name
 * and restored with valueOf.
 */
package mvg.dragonmoney.app.presentation.ui.auth.verify

import android.os.Parcel
import android.os.Parcelable

enum class VerifyFrom : Parcelable {
    SIGN_UP,
    MY_INFO;

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<VerifyFrom> {
        /**
         * The stored name must match a constant, or valueOf throws.
         */
        override fun createFromParcel(parcel: Parcel) =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<VerifyFrom?>(size)
    }
}
