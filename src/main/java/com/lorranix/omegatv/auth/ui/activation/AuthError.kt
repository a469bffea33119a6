package com.lorranix.omegatv.auth.ui.activation

import android.os.Parcel
import android.os.Parcelable
import com.lorranix.omegatv.auth.domain.model.ContactPartnerCompany

/**
 * An auth failure as the dialogs show it: error code, title, description, the public key of the
 * current access token (for support), the partner company to contact, and the icon.
 */
data class AuthError(
    val code: Int = 0,
    val message: String? = null,
    val description: String? = null,
    val publicKey: String? = null,
    val company: ContactPartnerCompany? = null,
    val drawableRes: Int = 0
) : Parcelable {

    /** The company to contact, as the dialogs name it. */
    val partnerCompany: ContactPartnerCompany?
        get() = company

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ContactPartnerCompany::class.java.classLoader),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        parcel.writeString(description)
        parcel.writeString(publicKey)
        parcel.writeParcelable(company, flags)
        parcel.writeInt(drawableRes)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AuthError> {
        override fun createFromParcel(parcel: Parcel): AuthError = AuthError(parcel)
        override fun newArray(size: Int): Array<AuthError?> = arrayOfNulls(size)
    }
}
