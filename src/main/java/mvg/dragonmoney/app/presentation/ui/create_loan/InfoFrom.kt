/*
 * Two-value enum made Parcelable by hand: writeToParcel stores the constant's name, and CREATOR
 * rebuilds the constant from that name.
 */
package mvg.dragonmoney.app.presentation.ui.create_loan

import android.os.Parcel
import android.os.Parcelable

enum class InfoFrom : Parcelable {
    GET_MONEY,
    MY_INFO;

    companion object CREATOR : Parcelable.Creator<InfoFrom> {
        override fun createFromParcel(parcel: Parcel): InfoFrom {
            // The !! throws if the parcel holds null here, and valueOf throws for a name that
            // matches no constant.
            return InfoFrom.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<InfoFrom?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
