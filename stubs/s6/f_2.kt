/** Room's RoomOpenDelegate under its obfuscated name (s6.f_2): constructor (identityHash, version, legacyIdentityHash) and the abstract members under the names R8 gave them, each real member forwarding to one. */
package s6

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection

abstract class f_2(identityHash: String, version: Int, legacyIdentityHash: String) :
    RoomOpenDelegate(version, identityHash, legacyIdentityHash) {
    /** createAllTables */
    abstract fun a(connection: SQLiteConnection)
    /** dropAllTables */
    abstract fun c(connection: SQLiteConnection)
    /** onCreate */
    abstract fun r(connection: SQLiteConnection)
    /** onOpen */
    abstract fun s(connection: SQLiteConnection)
    /** onPostMigrate */
    abstract fun t(connection: SQLiteConnection)
    /** onPreMigrate */
    abstract fun u(connection: SQLiteConnection)
    /** onValidateSchema */
    abstract fun v(connection: SQLiteConnection): ValidationResult

    final override fun createAllTables(connection: SQLiteConnection) = a(connection)
    final override fun dropAllTables(connection: SQLiteConnection) = c(connection)
    final override fun onCreate(connection: SQLiteConnection) = r(connection)
    final override fun onOpen(connection: SQLiteConnection) = s(connection)
    final override fun onPostMigrate(connection: SQLiteConnection) = t(connection)
    final override fun onPreMigrate(connection: SQLiteConnection) = u(connection)
    final override fun onValidateSchema(connection: SQLiteConnection): ValidationResult = v(connection)
}
