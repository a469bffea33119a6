package com.lorranix.omegatv.auth.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.lorranix.omegatv.auth.data.api.response.Company

/**
 * The partner company to contact about a refused device: its name, phones and site, shown in
 * the error and activation dialogs.
 */
data class ContactPartnerCompany(
    val name: String?,
    val phones: List<String>?,
    val url: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeStringList(phones)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ContactPartnerCompany> {
        override fun createFromParcel(parcel: Parcel): ContactPartnerCompany = ContactPartnerCompany(parcel)
        override fun newArray(size: Int): Array<ContactPartnerCompany?> = arrayOfNulls(size)
    }
}

fun Company.toContactPartnerCompany(): ContactPartnerCompany =
    ContactPartnerCompany(name, getContactPhones()?.toList(), url)
