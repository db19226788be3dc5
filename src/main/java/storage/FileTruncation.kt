package storage

import java.io.File
import java.io.RandomAccessFile

/**
 * Cuts [file] back to its first [length] bytes, so an unfinished download chunk is dropped and the
 * next request resumes at that offset. A shorter or missing file is left as it is.
 */
fun truncateFile(file: File, length: Long) {
    if (file.isFile && file.length() > length) {
        RandomAccessFile(file, "rw").use { it.setLength(length) }
    }
}
