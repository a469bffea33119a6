/*
 * Holds the content of one auth message dialog: text, flags, button labels with their callbacks,
 * and optional activation, program and error data. It is Parcelable so it can be carried in a
 * Bundle, but only its data is written. After a round trip through a Parcel, positiveButton,
 * negativeButton and action are always null. The parcel constructor must read fields in the same
 * order that writeToParcel writes them.
 */
package com.lorranix.omegatv.auth.ui.b2c

import android.os.Parcel
import android.os.Parcelable
import app.compat.ParcelCompat
import com.lorranix.omegatv.auth.ui.activation.AuthError
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogProgramInfo
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PhoneInputViewModel

data class DialogBundle(
    val msg: String? = null,
    val showSupportInfo: Boolean = false,
    val positiveButton: Pair<String, (() -> Unit)>? = null,
    val negativeButton: Pair<String, (() -> Unit)>? = null,
    val promoAvailable: Boolean = true,
    val activationData: PhoneInputViewModel.ActivationData? = null,
    val dialogProgramInfo: DialogProgramInfo? = null,
    val authError: AuthError? = null,
    val type: DialogType,
    val action: (() -> Unit)? = null
) : Parcelable {

    // Buttons and action are callbacks and are not written to the parcel
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        null,
        null,
        parcel.readByte() != 0.toByte(),
        ParcelCompat.readParcelable(
            parcel,
            PhoneInputViewModel.ActivationData::class.java.classLoader,
            PhoneInputViewModel.ActivationData::class.java
        ),
        ParcelCompat.readParcelable(parcel, DialogProgramInfo::class.java.classLoader, DialogProgramInfo::class.java),
        ParcelCompat.readParcelable(parcel, AuthError::class.java.classLoader, AuthError::class.java),
        DialogType.valueOf(parcel.readString()!!),
        null
    )

    /**
     * Write order is msg, showSupportInfo, promoAvailable, the three Parcelables, then the type
     * name. Changing this order without changing the constructor shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msg)
        // Booleans take one byte, 1 or 0, and the constructor treats any nonzero byte as true.
        parcel.writeByte(if (showSupportInfo) 1 else 0)
        parcel.writeByte(if (promoAvailable) 1 else 0)
        parcel.writeParcelable(activationData, flags)
        parcel.writeParcelable(dialogProgramInfo, flags)
        parcel.writeParcelable(authError, flags)
        // The type is stored by its enum name, and DialogType.valueOf on the read side throws
        // IllegalArgumentException if the name no longer matches a constant.
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds the creator through a static field named CREATOR, and naming the companion
     * object CREATOR produces that field.
     */
    companion object CREATOR : Parcelable.Creator<DialogBundle> {
        override fun createFromParcel(parcel: Parcel): DialogBundle = DialogBundle(parcel)

        override fun newArray(size: Int): Array<DialogBundle?> = arrayOfNulls(size)
    }
}
