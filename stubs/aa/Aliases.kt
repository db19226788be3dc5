/** Room's TableInfo and its Column, ForeignKey and Index (androidx.room.util) under their obfuscated names (aa.j, aa.g_2, aa.h_2, aa.i_2), for the Kotlin code that uses them. */
package aa

import androidx.room.util.TableInfo

typealias j = TableInfo
typealias g_2 = TableInfo.Column
typealias h_2 = TableInfo.ForeignKey
typealias i_2 = TableInfo.Index

/** TableInfo.Column's constructor in the argument order R8 left: (primaryKeyPosition, createdFrom, name, type, defaultValue, notNull). */
fun g_2(primaryKeyPosition: Int, createdFrom: Int, name: String, type: String, defaultValue: String?, notNull: Boolean): TableInfo.Column =
    TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)
