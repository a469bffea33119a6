/*
 * Parcelable dismiss listener whose parcel form holds no data, because writing stores nothing.
 */
package com.lorranix.omegatv.auth.ui.b2c.dialog

import android.os.Parcel
import android.os.Parcelable

interface DialogListener : Parcelable {

    fun onDismiss()

    // default Parcelable implementation
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) = Unit

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DialogListener> {
        override fun createFromParcel(parcel: Parcel): DialogListener {
            // Unparceling always builds a new listener whose onDismiss does nothing, unrelated to
            // the listener that was written.
            return object : DialogListener {
                override fun onDismiss() = Unit
            }
        }

        override fun newArray(size: Int): Array<DialogListener?> {
            return arrayOfNulls(size)
        }
    }

}
