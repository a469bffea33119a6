package app.util2

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/**
 * Works out which file an ACTION_VIEW intent asks the app to open (a playlist picked in a file
 * manager). AuthActivity passes the result on as "path_to_file".
 */
object IntentUtils {

    /**
     * The intent's data as a Uri. A content Uri that the provider maps to a readable local file
     * (the MediaStore _data column) becomes a file Uri; any other Uri is returned as it is.
     * Null when the intent carries no data.
     */
    @JvmStatic
    fun resolveUri(intent: Intent, context: Context): Uri? {
        val data = intent.data ?: return null
        if (data.scheme != ContentResolver.SCHEME_CONTENT) {
            return data
        }
        val path = try {
            context.contentResolver.query(
                data, arrayOf(MediaStore.MediaColumns.DATA), null, null, null
            )?.use { cursor ->
                val column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
            }
        } catch (e: Exception) {
            null
        }
        if (path != null) {
            val file = File(path)
            if (file.canRead()) {
                return Uri.fromFile(file)
            }
        }
        return data
    }
}
