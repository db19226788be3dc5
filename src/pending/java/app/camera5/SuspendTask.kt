/*
 * Suspend helpers that submit one capture stage to a CaptureSequencer, wait for all its results,
 * then complete the session with null; another empties several tables with foreign-key checks
 * deferred.
 */
package app.camera5

import app.session.SourceDelegate
import kotlinx.coroutines.awaitAll
import util.future.UseCaseSession

private suspend fun runPreCapture(
    completer: UseCaseSession,
    captureSequencer: CaptureSequencer,
    flashMode: Int,
    torchMode: Int
) {
    // Handle pre-capture sequences.
    val task = captureSequencer.submitStages(
        listOf(CaptureStage.PRE_CAPTURE),
        flashMode,
        torchMode,
        1,
        sessions=null
    )

    // Wait for precapture sequence to complete.
    task.awaitAll()

	// Reached only when awaitAll returns; if any result fails, awaitAll throws and the session is
	// not completed.
	completer.set(null)
}

private suspend fun runPostCapture(
    completer: UseCaseSession,
	captureSequencer: CaptureSequencer,
    flashMode: Int,
    torchMode: Int
) {
    // Handle post-capture sequences.
    val task = captureSequencer.submitStages(
        listOf(CaptureStage.POST_CAPTURE),
        flashMode,
        torchMode,
        1,
        sessions=null
    )

    // Wait for postcapture sequence to complete.
    task.awaitAll()

	completer.set(null)
}

private suspend fun deleteAllRows(db: SourceDelegate, tables: Array<String>) {
    // Deferring foreign-key checks until commit lets tables be emptied in list order without
    // mid-loop constraint failures.
    db.execSQL("PRAGMA defer_foreign_keys = TRUE")
    for (table in tables) {
        val stmt = "DELETE FROM `$table`"
        db.execSQL(stmt)
    }
}
