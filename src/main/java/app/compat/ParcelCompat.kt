package app.compat

import android.os.Parcel
import android.os.Parcelable

/**
 * The typed Parcel read of newer androidx.core (1.9+) for the core 1.5 this app builds with:
 * reads the parcelable with the given class loader and checks it is of the expected class.
 */
object ParcelCompat {
    @JvmStatic
    fun <T : Parcelable> readParcelable(parcel: Parcel, loader: ClassLoader?, clazz: Class<T>): T? {
        val value: Parcelable? = parcel.readParcelable(loader)
        return if (value == null) null else clazz.cast(value)
    }
}
