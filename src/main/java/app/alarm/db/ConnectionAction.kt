/*
 * Runs one RunHistoryDao_Impl operation on a connection: branch 0 inserts argument through
 * host.writer and returns Unit, and any other branch returns host.reader.handle's result.
 */
package app.alarm.db

class ConnectionAction(
    @field:JvmField val host: database.RunHistoryDao_Impl,
    @field:JvmField val argument: RunHistoryEntity,
    @field:JvmField val branch: Int,
) : Function1<ea.a_2, Any?> {
    override fun invoke(connection: ea.a_2): Any? {
        val _connection: ea.a_2 = connection
        when (branch) {
            0 -> {
                host.writer.insert(_connection, argument)
                return Unit
            }
            else -> {
                return host.reader.handle(_connection, argument)
            }
        }
    }
}
