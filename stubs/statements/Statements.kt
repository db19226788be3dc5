/** Room's getColumnIndexOrThrow(statement, name) (androidx.room.util) under the name the decompiled code calls. */
package statements

import androidx.sqlite.SQLiteStatement

fun getColumnIndex(statement: SQLiteStatement, name: String): Int =
    androidx.room.util.getColumnIndexOrThrow(statement, name)
