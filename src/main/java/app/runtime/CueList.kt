package app.runtime

import android.content.Context
import ru.milevik.core.data.db.MilevikDatabase

/**
 * The app's alarm audio library that MilevikApplication keeps as notificationRepository, over the
 * database's media assets. Only its construction is called from the code at hand; the compiled
 * frames of its cue map and source resolution (app.audio.BuildCueMapContinuation,
 * ResolveSourceContinuation) have no source and no caller.
 *
 * Not the playback queue that app.camera4.CameraSelector builds under the same name (source,
 * clock, logger, renderer), nor the counter holder of app.camera.ActionRunner: those are other
 * classes.
 */
class CueList(
    val context: Context,
    val database: MilevikDatabase,
)
