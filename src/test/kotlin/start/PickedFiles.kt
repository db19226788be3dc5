package start

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * A document provider, the system file picker's source: a picked file's uri ends in its name, the provider gives
 * that name and its type, and its bytes are registered with the content resolver.
 */
class PickedFiles : ContentProvider() {
    companion object {
        private val files = HashMap<String, String>()

        /** The uri under which the picker hands [file] (of [type]) to the app. */
        fun uri(context: Context, file: File, name: String = file.name, type: String): Uri {
            Robolectric.setupContentProvider(PickedFiles::class.java, "start.files")
            files[name] = type
            return Uri.parse("content://start.files/" + Uri.encode(name)).also {
                shadowOf(context.contentResolver).registerInputStream(it, file.inputStream())
            }
        }
    }

    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf("_display_name")).apply { addRow(arrayOf(uri.lastPathSegment)) }
    override fun getType(uri: Uri) = files[uri.lastPathSegment]
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
