package app.files

import java.io.File

/**
 * Written from its caller (MultiStepCollector kind 8): an app-owned audio entry is kept only when its file is a
 * regular file inside the app's audio folder; anything else (missing, or a path leading out of the folder) throws.
 */
object FileGuard {
    @JvmStatic
    fun verify(directory: File, file: File) {
        val root = directory.canonicalFile
        val target = file.canonicalFile
        require(target.parentFile == root || target.path.startsWith(root.path + File.separator)) { "File is outside the audio storage" }
        require(target.isFile) { "Audio file is missing" }
    }
}
