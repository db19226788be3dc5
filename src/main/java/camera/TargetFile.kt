package camera

import androidx.compose.runtime.MutableState
import java.io.File

/**
 * The camera's target file is given up (ContentCallback's camera branch on a cancel or a failed save, and the import
 * coroutine once the photo is copied, written from those calls): the file is deleted and the state forgets it.
 */
fun clearTargetFile(target: MutableState<File?>) {
    target.value?.delete()
    target.value = null
}
