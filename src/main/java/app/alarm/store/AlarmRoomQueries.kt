/*
 * Maps integer kinds to single actions that all use one captured Long: resuming a frame awaiter,
 * building a circular draw cache, setting a selection-handle semantics property, and running
 * parameterized SQLite statements against the alarm tables. A caller builds an instance with a
 * kind and an argument, then invokes it with the object that kind expects. The cast at the top of
 * each branch throws ClassCastException if the wrong type is passed. Query kinds prepare a
 * statement, bind the argument to its single placeholder, step it, map rows to entities and close
 * the statement through use. Delete kinds return Unit, and select kinds return a list or a
 * nullable entity.
 */
package app.alarm.store

import androidx.sqlite.SQLiteConnection
import app.alarm.db.AlarmAudioSelectionEntity
import app.alarm.db.AlarmScenarioEntity
import app.alarm.db.AlarmStepEntity
import app.ui.CursorKind
import androidx.compose.ui.draw.CacheDrawScope
import draw.onDraw
import draw.params
import effects.DrawLambdas
import graphics.GraphicsLambdas
import selection.Anchor
import selection.Request
import selection.Selector
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import shapes.ShapeBuilders
import statements.getColumnIndex

// Each kind runs one fixed operation using the captured argument.
class AlarmRoomQueries(val kind: Int, val argument: Long) : (Any?) -> Any? {
    /**
     * Dispatches on kind, and every branch returns from invoke directly. The returns inside use
     * blocks are non-local returns that still let use close the statement first. Kinds 0 to 10 are
     * handled explicitly, and every other value, negative ones included, falls to the final delete
     * branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val awaiter = p1 as FrameAwaiter<Any?>
                val onFrame = awaiter.onFrame
                if (onFrame != null) {
                    val continuation = awaiter.continuation
                    if (continuation != null) {
                        // Nothing is resumed unless both onFrame and continuation are non-null,
                        // and Unit is returned either way. runCatching turns an exception thrown
                        // by onFrame into a failed Result, so the waiting continuation receives it
                        // instead of it escaping from invoke. For example, onFrame returning 42
                        // resumes with Result.success(42).
                        continuation.resumeWith(runCatching { onFrame(argument) })
                    }
                }
                return Unit
            }
            1 -> {
                val scope = p1 as CacheDrawScope
                // The high 32 bits of the packed size hold the width.
                val radius = Float.fromBits((scope.params.size() shr 32).toInt()) / 2.0f
                // Float.fromBits reinterprets the 32 bits as a float rather than converting an
                // integer. A width of 48.0f packed in the high half therefore gives a radius of
                // 24.0f, and that radius feeds both the shape and the draw lambda.
                val shape = ShapeBuilders.forRadius(scope, radius)
                val graphicsLambda = GraphicsLambdas(5, argument)
                // Unlike most branches, this one returns whatever onDraw produces for the scope
                // rather than Unit.
                return scope.onDraw(DrawLambdas(radius, shape, graphicsLambda, 1))
            }
            2 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val key = Selector.handleKey
                val handle = CursorKind.Cursor
                val anchor = Anchor.Middle
                // Stores one Request under Selector.handleKey, carrying the captured argument
                // together with the cursor handle, the middle anchor and true.
                receiver.set(key, Request(handle, argument, anchor, true))
                return Unit
            }
            3 -> {
                val connection = p1 as SQLiteConnection
                // Selects every audio selection whose scenarioId equals the argument, sorted by
                // the position column. Kind 5 runs the same query and mapping.
                connection.prepare("SELECT * FROM alarm_audio_selections WHERE scenarioId = ? ORDER BY position").use { statement ->
                    statement.bindLong(index = 1, value = argument)
                    // Column indexes are looked up by name once, before stepping. Each row then
                    // reads by index, and the mapping does not rely on the column order that
                    // SELECT * yields.
                    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
                    val _columnIndexOfScenarioId: Int = getColumnIndex(statement, "scenarioId")
                    val _columnIndexOfPosition: Int = getColumnIndex(statement, "position")
                    val _columnIndexOfKind: Int = getColumnIndex(statement, "kind")
                    val _columnIndexOfUri: Int = getColumnIndex(statement, "uri")
                    val _columnIndexOfDisplayName: Int = getColumnIndex(statement, "displayName")
                    val _result: MutableList<AlarmAudioSelectionEntity> = mutableListOf()
                    // step returns true once per remaining row. A scenario with no selections
                    // skips the loop and yields an empty list, not null.
                    while (statement.step()) {
                        val _item: AlarmAudioSelectionEntity
                        val _tmpId: Long
                        _tmpId = statement.getLong(_columnIndexOfId)
                        val _tmpScenarioId: Long
                        _tmpScenarioId = statement.getLong(_columnIndexOfScenarioId)
                        val _tmpPosition: Int
                        // Position is read as a 64-bit integer and narrowed with toInt, which
                        // keeps only the low 32 bits. A stored 3 becomes 3.
                        _tmpPosition = statement.getLong(_columnIndexOfPosition).toInt()
                        val _tmpKind: String
                        _tmpKind = statement.getText(_columnIndexOfKind)
                        val _tmpUri: String
                        _tmpUri = statement.getText(_columnIndexOfUri)
                        val _tmpDisplayName: String
                        _tmpDisplayName = statement.getText(_columnIndexOfDisplayName)
                        _item = AlarmAudioSelectionEntity(id = _tmpId, scenarioId = _tmpScenarioId, position = _tmpPosition, kind = _tmpKind, uri = _tmpUri, displayName = _tmpDisplayName)
                        _result.add(_item)
                    }
                    // Returning here leaves both the use block and invoke, and use closes the
                    // statement on the way out.
                    return _result
                }
            }
            4 -> {
                val connection = p1 as SQLiteConnection
                // Removes every audio selection of the scenario in a single step. Zero matching
                // rows is not an error, and Unit is returned either way.
                connection.prepare("DELETE FROM alarm_audio_selections WHERE scenarioId = ?").use { statement ->
                    statement.bindLong(index = 1, value = argument)
                    // The step result is ignored because a DELETE yields no rows to read.
                    statement.step()
                }
                return Unit
            }
            5 -> {
                val connection = p1 as SQLiteConnection
                // Same statement, binding and row mapping as kind 3, so both kinds return equal
                // lists for the same argument and database contents.
                connection.prepare("SELECT * FROM alarm_audio_selections WHERE scenarioId = ? ORDER BY position").use { statement ->
                    statement.bindLong(index = 1, value = argument)
                    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
                    val _columnIndexOfScenarioId: Int = getColumnIndex(statement, "scenarioId")
                    val _columnIndexOfPosition: Int = getColumnIndex(statement, "position")
                    val _columnIndexOfKind: Int = getColumnIndex(statement, "kind")
                    val _columnIndexOfUri: Int = getColumnIndex(statement, "uri")
                    val _columnIndexOfDisplayName: Int = getColumnIndex(statement, "displayName")
                    val _result: MutableList<AlarmAudioSelectionEntity> = mutableListOf()
                    while (statement.step()) {
                        val _item: AlarmAudioSelectionEntity
                        val _tmpId: Long
                        _tmpId = statement.getLong(_columnIndexOfId)
                        val _tmpScenarioId: Long
                        _tmpScenarioId = statement.getLong(_columnIndexOfScenarioId)
                        val _tmpPosition: Int
                        _tmpPosition = statement.getLong(_columnIndexOfPosition).toInt()
                        val _tmpKind: String
                        _tmpKind = statement.getText(_columnIndexOfKind)
                        val _tmpUri: String
                        _tmpUri = statement.getText(_columnIndexOfUri)
                        val _tmpDisplayName: String
                        _tmpDisplayName = statement.getText(_columnIndexOfDisplayName)
                        _item = AlarmAudioSelectionEntity(id = _tmpId, scenarioId = _tmpScenarioId, position = _tmpPosition, kind = _tmpKind, uri = _tmpUri, displayName = _tmpDisplayName)
                        _result.add(_item)
                    }
                    return _result
                }
            }
            6 -> {
                val connection = p1 as SQLiteConnection
                // Deletes the media_assets row whose id equals the argument. Unlike most deletes
                // here, it matches on id rather than scenarioId.
                connection.prepare("DELETE FROM media_assets WHERE id = ?").use { statement ->
                    statement.bindLong(index = 1, value = argument)
                    statement.step()
                }
                return Unit
            }
            7 -> {
                val connection = p1 as SQLiteConnection
                // Looks up one scenario by id and returns it, or null when no row matches.
                connection.prepare("SELECT * FROM alarm_scenarios WHERE id = ?").use { statement ->
                    statement.bindLong(index = 1, value = argument)
                    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
                    val _columnIndexOfTitle: Int = getColumnIndex(statement, "title")
                    val _columnIndexOfDescription: Int = getColumnIndex(statement, "description")
                    val _columnIndexOfMode: Int = getColumnIndex(statement, "mode")
                    val _columnIndexOfHour: Int = getColumnIndex(statement, "hour")
                    val _columnIndexOfMinute: Int = getColumnIndex(statement, "minute")
                    val _columnIndexOfRepeatDaysCsv: Int = getColumnIndex(statement, "repeatDaysCsv")
                    val _columnIndexOfEnabled: Int = getColumnIndex(statement, "enabled")
                    val _columnIndexOfMusicUri: Int = getColumnIndex(statement, "musicUri")
                    val _columnIndexOfVoiceUri: Int = getColumnIndex(statement, "voiceUri")
                    val _columnIndexOfMusicVolume: Int = getColumnIndex(statement, "musicVolume")
                    val _columnIndexOfVoiceVolume: Int = getColumnIndex(statement, "voiceVolume")
                    val _columnIndexOfVoiceRepeatSeconds: Int = getColumnIndex(statement, "voiceRepeatSeconds")
                    val _columnIndexOfAudioRandomize: Int = getColumnIndex(statement, "audioRandomize")
                    val _columnIndexOfGradualVolume: Int = getColumnIndex(statement, "gradualVolume")
                    val _columnIndexOfRepeatUntilDismissed: Int = getColumnIndex(statement, "repeatUntilDismissed")
                    val _columnIndexOfRandomize: Int = getColumnIndex(statement, "randomize")
                    val _columnIndexOfNextTriggerEpochMillis: Int = getColumnIndex(statement, "nextTriggerEpochMillis")
                    val _columnIndexOfCreatedAtEpochMillis: Int = getColumnIndex(statement, "createdAtEpochMillis")
                    val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndex(statement, "updatedAtEpochMillis")
                    // Declared without a value, so each arm of the following if must assign it
                    // exactly once.
                    val _result: AlarmScenarioEntity?
                    if (statement.step()) {
                        val _tmpId: Long
                        // Only the first row is read. use closes the statement without stepping
                        // again, so any later rows would be ignored.
                        _tmpId = statement.getLong(_columnIndexOfId)
                        val _tmpTitle: String
                        _tmpTitle = statement.getText(_columnIndexOfTitle)
                        val _tmpDescription: String
                        _tmpDescription = statement.getText(_columnIndexOfDescription)
                        val _tmpMode: String
                        _tmpMode = statement.getText(_columnIndexOfMode)
                        val _tmpHour: Int
                        _tmpHour = statement.getLong(_columnIndexOfHour).toInt()
                        val _tmpMinute: Int
                        _tmpMinute = statement.getLong(_columnIndexOfMinute).toInt()
                        val _tmpRepeatDaysCsv: String
                        _tmpRepeatDaysCsv = statement.getText(_columnIndexOfRepeatDaysCsv)
                        val _tmpEnabled: Boolean
                        // Integer flags become Boolean by comparing the narrowed value with zero,
                        // so 1 gives true and 0 gives false. The other flag columns below follow
                        // the same rule.
                        _tmpEnabled = statement.getLong(_columnIndexOfEnabled).toInt() != 0
                        // Nullable columns are checked with isNull before reading, so a SQL NULL
                        // becomes Kotlin null. The non-null text columns above are read without
                        // this check.
                        val _tmpMusicUri: String?
                        if (statement.isNull(_columnIndexOfMusicUri)) {
                            _tmpMusicUri = null
                        } else {
                            _tmpMusicUri = statement.getText(_columnIndexOfMusicUri)
                        }
                        val _tmpVoiceUri: String?
                        if (statement.isNull(_columnIndexOfVoiceUri)) {
                            _tmpVoiceUri = null
                        } else {
                            _tmpVoiceUri = statement.getText(_columnIndexOfVoiceUri)
                        }
                        val _tmpMusicVolume: Float
                        // Volumes are read as Double and narrowed to Float, so a stored 0.75 comes
                        // back as 0.75f.
                        _tmpMusicVolume = statement.getDouble(_columnIndexOfMusicVolume).toFloat()
                        val _tmpVoiceVolume: Float
                        _tmpVoiceVolume = statement.getDouble(_columnIndexOfVoiceVolume).toFloat()
                        val _tmpVoiceRepeatSeconds: Int?
                        if (statement.isNull(_columnIndexOfVoiceRepeatSeconds)) {
                            _tmpVoiceRepeatSeconds = null
                        } else {
                            _tmpVoiceRepeatSeconds = statement.getLong(_columnIndexOfVoiceRepeatSeconds).toInt()
                        }
                        val _tmpAudioRandomize: Boolean
                        _tmpAudioRandomize = statement.getLong(_columnIndexOfAudioRandomize).toInt() != 0
                        val _tmpGradualVolume: Boolean
                        _tmpGradualVolume = statement.getLong(_columnIndexOfGradualVolume).toInt() != 0
                        val _tmpRepeatUntilDismissed: Boolean
                        _tmpRepeatUntilDismissed = statement.getLong(_columnIndexOfRepeatUntilDismissed).toInt() != 0
                        val _tmpRandomize: Boolean
                        _tmpRandomize = statement.getLong(_columnIndexOfRandomize).toInt() != 0
                        val _tmpNextTriggerEpochMillis: Long?
                        if (statement.isNull(_columnIndexOfNextTriggerEpochMillis)) {
                            _tmpNextTriggerEpochMillis = null
                        } else {
                            // This timestamp, like the created and updated ones, stays a Long with
                            // no narrowing.
                            _tmpNextTriggerEpochMillis = statement.getLong(_columnIndexOfNextTriggerEpochMillis)
                        }
                        val _tmpCreatedAtEpochMillis: Long
                        _tmpCreatedAtEpochMillis = statement.getLong(_columnIndexOfCreatedAtEpochMillis)
                        val _tmpUpdatedAtEpochMillis: Long
                        _tmpUpdatedAtEpochMillis = statement.getLong(_columnIndexOfUpdatedAtEpochMillis)
                        // All twenty values are passed by name, so the constructor call does not
                        // depend on the order of the index lookups above.
                        _result = AlarmScenarioEntity(id = _tmpId, title = _tmpTitle, description = _tmpDescription, mode = _tmpMode, hour = _tmpHour, minute = _tmpMinute, repeatDaysCsv = _tmpRepeatDaysCsv, enabled = _tmpEnabled, musicUri = _tmpMusicUri, voiceUri = _tmpVoiceUri, musicVolume = _tmpMusicVolume, voiceVolume = _tmpVoiceVolume, voiceRepeatSeconds = _tmpVoiceRepeatSeconds, audioRandomize = _tmpAudioRandomize, gradualVolume = _tmpGradualVolume, repeatUntilDismissed = _tmpRepeatUntilDismissed, randomize = _tmpRandomize, nextTriggerEpochMillis = _tmpNextTriggerEpochMillis, createdAtEpochMillis = _tmpCreatedAtEpochMillis, updatedAtEpochMillis = _tmpUpdatedAtEpochMillis)
                    } else {
                        _result = null
                    }
                    return _result
                }
            }
            8 -> {
                val connection = p1 as SQLiteConnection
                // Deletes only the alarm_scenarios row whose id equals the argument.
                connection.prepare("DELETE FROM alarm_scenarios WHERE id = ?").use { statement ->
                    statement.bindLong(index = 1, value = argument)
                    statement.step()
                }
                return Unit
            }
            9 -> {
                val connection = p1 as SQLiteConnection
                // Returns the scenario's steps sorted by position, or an empty list when it has
                // none. Kind 10 is an identical copy.
                connection.prepare("SELECT * FROM alarm_steps WHERE scenarioId = ? ORDER BY position").use { statement ->
                    statement.bindLong(index = 1, value = argument)
                    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
                    val _columnIndexOfScenarioId: Int = getColumnIndex(statement, "scenarioId")
                    val _columnIndexOfPosition: Int = getColumnIndex(statement, "position")
                    val _columnIndexOfType: Int = getColumnIndex(statement, "type")
                    val _columnIndexOfTitle: Int = getColumnIndex(statement, "title")
                    val _columnIndexOfConfigJson: Int = getColumnIndex(statement, "configJson")
                    val _columnIndexOfSkippable: Int = getColumnIndex(statement, "skippable")
                    val _result: MutableList<AlarmStepEntity> = mutableListOf()
                    while (statement.step()) {
                        val _item: AlarmStepEntity
                        val _tmpId: Long
                        _tmpId = statement.getLong(_columnIndexOfId)
                        val _tmpScenarioId: Long
                        _tmpScenarioId = statement.getLong(_columnIndexOfScenarioId)
                        val _tmpPosition: Int
                        _tmpPosition = statement.getLong(_columnIndexOfPosition).toInt()
                        val _tmpType: String
                        _tmpType = statement.getText(_columnIndexOfType)
                        val _tmpTitle: String
                        _tmpTitle = statement.getText(_columnIndexOfTitle)
                        val _tmpConfigJson: String
                        _tmpConfigJson = statement.getText(_columnIndexOfConfigJson)
                        val _tmpSkippable: Boolean
                        // skippable follows the same zero-or-not rule as the scenario flags, so a
                        // stored 2 also reads as true.
                        _tmpSkippable = statement.getLong(_columnIndexOfSkippable).toInt() != 0
                        _item = AlarmStepEntity(id = _tmpId, scenarioId = _tmpScenarioId, position = _tmpPosition, type = _tmpType, title = _tmpTitle, configJson = _tmpConfigJson, skippable = _tmpSkippable)
                        _result.add(_item)
                    }
                    return _result
                }
            }
            10 -> {
                val connection = p1 as SQLiteConnection
                // Same query, binding and mapping as kind 9.
                connection.prepare("SELECT * FROM alarm_steps WHERE scenarioId = ? ORDER BY position").use { statement ->
                    statement.bindLong(index = 1, value = argument)
                    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
                    val _columnIndexOfScenarioId: Int = getColumnIndex(statement, "scenarioId")
                    val _columnIndexOfPosition: Int = getColumnIndex(statement, "position")
                    val _columnIndexOfType: Int = getColumnIndex(statement, "type")
                    val _columnIndexOfTitle: Int = getColumnIndex(statement, "title")
                    val _columnIndexOfConfigJson: Int = getColumnIndex(statement, "configJson")
                    val _columnIndexOfSkippable: Int = getColumnIndex(statement, "skippable")
                    val _result: MutableList<AlarmStepEntity> = mutableListOf()
                    while (statement.step()) {
                        val _item: AlarmStepEntity
                        val _tmpId: Long
                        _tmpId = statement.getLong(_columnIndexOfId)
                        val _tmpScenarioId: Long
                        _tmpScenarioId = statement.getLong(_columnIndexOfScenarioId)
                        val _tmpPosition: Int
                        _tmpPosition = statement.getLong(_columnIndexOfPosition).toInt()
                        val _tmpType: String
                        _tmpType = statement.getText(_columnIndexOfType)
                        val _tmpTitle: String
                        _tmpTitle = statement.getText(_columnIndexOfTitle)
                        val _tmpConfigJson: String
                        _tmpConfigJson = statement.getText(_columnIndexOfConfigJson)
                        val _tmpSkippable: Boolean
                        _tmpSkippable = statement.getLong(_columnIndexOfSkippable).toInt() != 0
                        _item = AlarmStepEntity(id = _tmpId, scenarioId = _tmpScenarioId, position = _tmpPosition, type = _tmpType, title = _tmpTitle, configJson = _tmpConfigJson, skippable = _tmpSkippable)
                        _result.add(_item)
                    }
                    return _result
                }
            }
            else -> {
                // Reached by kind 11 and every unlisted value. Deletes all steps of the scenario
                // and returns Unit whether or not rows matched.
                val connection = p1 as SQLiteConnection
                connection.prepare("DELETE FROM alarm_steps WHERE scenarioId = ?").use { statement ->
                    statement.bindLong(index = 1, value = argument)
                    statement.step()
                }
                return Unit
            }
        }
    }
}
