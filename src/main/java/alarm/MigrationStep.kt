package alarm

class MigrationStep(
    val startVersion: Int,
    val endVersion: Int,
    val from: String,
    val to: String
) : Comparable<MigrationStep> {

    /** Orders by start version, then by end version. */
    override fun compareTo(other: MigrationStep): Int {
        val c1 = startVersion - other.startVersion
        // For example, steps 1→3, 1→4 and 2→3 sort in that order.
        return if (c1 == 0) endVersion - other.endVersion else c1
    }
}
