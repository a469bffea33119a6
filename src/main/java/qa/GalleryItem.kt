/*
 * Holds the full image URI and thumbnail URI for one gallery entry, and provides a factory that
 * builds both from an Android resource id.
 */
package qa

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

class GalleryItem {
    var imageUri: String? = null
    var thumbUri: String? = null

    companion object Factory {
        fun fromResource(context: Context, resourceId: Int): GalleryItem {
            val res = context.resources
            var item = GalleryItem()
            item.imageUri = Uri.Builder()
                    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                    .authority(res.getResourcePackageName(resourceId))
                    .appendPath(res.getResourceTypeName(resourceId))
                    .appendPath(res.getResourceEntryName(resourceId))
                    .build().toString()
            item.thumbUri = item.imageUri

            return item
        }
    }

}
