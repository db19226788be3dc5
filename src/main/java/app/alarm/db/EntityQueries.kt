/*
 * Runs one of many unrelated one-argument operations through a single invoke, picked by the
 * integer fixed at construction. Cases 0 to 4 take an SQLiteConnection, prepare a fixed SELECT,
 * map every row into a list of entities and close the statement before returning. Cases 5 to 27
 * mostly convert values between types, often by splitting a Long into two 32-bit halves or joining
 * two values into one. Case 28 and the fallback work on a statement the caller already prepared.
 * No state is shared between calls; the argument's runtime type must match the chosen case.
 */
package app.alarm.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.serialization.json.JsonBuilder
import kotlin.math.roundToLong
import o5.X
import o5.a
import v1.a
import v1.b
import v1.c
import v1.d
import x3.a
import x3.b
import x3.c
import x3.d

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class EntityQueries(
	public val switchingField: Int
) : Function1<Any?, Any?> {
	/**
	 * Each case casts p1 to the type it expects, so any other argument throws ClassCastException
	 * before work starts.
	 */
	override operator fun invoke(p1: Any?): Any? {
		when (switchingField) {
			0 -> {
				val connection = p1 as SQLiteConnection
				// Newest runs come first; SQLite gives no fixed order among rows with equal start
				// times.
				val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM run_history ORDER BY startedAtEpochMillis DESC LIMIT ?")
				try {
					var _argIndex: Int = 1
					// The LIMIT placeholder is always bound to 100, so at most the 100 most recent
					// runs come back.
					_stmt.bindLong(_argIndex, 100L)
					// Column positions are looked up by name once, before stepping, so the mapping
					// does not depend on the order SELECT * returns; a missing column throws
					// instead of reading the wrong one.
					val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
					val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenarioId")
					val _columnIndexOfStartedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
							"startedAtEpochMillis")
					val _columnIndexOfCompletedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
							"completedAtEpochMillis")
					val _columnIndexOfErrors: Int = getColumnIndexOrThrow(_stmt, "errors")
					val _columnIndexOfEmergencyStop: Int = getColumnIndexOrThrow(_stmt,
							"emergencyStop")
					val _columnIndexOfDurationSeconds: Int = getColumnIndexOrThrow(_stmt,
							"durationSeconds")
					val _result: MutableList<RunHistoryEntity> = mutableListOf()
					// step() returns false after the last row, ending the loop; an empty table
					// yields an empty list, not null.
					while (_stmt.step()) {
						val _item: RunHistoryEntity
						val _tmpId: Long
						_tmpId = _stmt.getLong(_columnIndexOfId)
						val _tmpScenarioId: Long
						_tmpScenarioId = _stmt.getLong(_columnIndexOfScenarioId)
						val _tmpStartedAtEpochMillis: Long
						_tmpStartedAtEpochMillis = _stmt.getLong(_columnIndexOfStartedAtEpochMillis)
						// Nullable columns are checked with isNull first so a stored NULL becomes
						// Kotlin null rather than being read as a number.
						val _tmpCompletedAtEpochMillis: Long?
						if (_stmt.isNull(_columnIndexOfCompletedAtEpochMillis)) {
							_tmpCompletedAtEpochMillis = null
						} else {
							_tmpCompletedAtEpochMillis = _stmt.getLong(_columnIndexOfCompletedAtEpochMillis)
						}
						val _tmpErrors: Int
						// The stored 64-bit value is narrowed with toInt(), which keeps only its
						// low 32 bits.
						_tmpErrors = _stmt.getLong(_columnIndexOfErrors).toInt()
						val _tmpEmergencyStop: Boolean
						// Non-zero maps to true, so stored 1 and 2 both read as true and 0 as
						// false.
						_tmpEmergencyStop = _stmt.getLong(_columnIndexOfEmergencyStop).toInt() != 0
						val _tmpDurationSeconds: Long?
						if (_stmt.isNull(_columnIndexOfDurationSeconds)) {
							_tmpDurationSeconds = null
						} else {
							_tmpDurationSeconds = _stmt.getLong(_columnIndexOfDurationSeconds)
						}
						// Arguments are positional and must follow the RunHistoryEntity
						// constructor order, which is also the order the update adapter binds.
						_item = RunHistoryEntity(_tmpId,_tmpScenarioId,_tmpStartedAtEpochMillis,_tmpCompletedAtEpochMillis,_tmpErrors,_tmpEmergencyStop,_tmpDurationSeconds)
						_result.add(_item)
					}
					return _result
				} finally {
					// Runs on normal return and when mapping throws, so the prepared statement is
					// closed in both cases.
					_stmt.close()
				}
			}
			3 -> {
				val connection = p1 as SQLiteConnection
				// Matches only rows whose enabled equals exactly 1, so a row storing 2 is left out
				// here even though the mapping below would read it as true.
				val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM alarm_scenarios WHERE enabled = 1")
				try {
					val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
					val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
					val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
					val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
					val _columnIndexOfHour: Int = getColumnIndexOrThrow(_stmt, "hour")
					val _columnIndexOfMinute: Int = getColumnIndexOrThrow(_stmt, "minute")
					val _columnIndexOfRepeatDaysCsv: Int = getColumnIndexOrThrow(_stmt,
							"repeatDaysCsv")
					val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
					val _columnIndexOfMusicUri: Int = getColumnIndexOrThrow(_stmt, "musicUri")
					val _columnIndexOfVoiceUri: Int = getColumnIndexOrThrow(_stmt, "voiceUri")
					val _columnIndexOfMusicVolume: Int = getColumnIndexOrThrow(_stmt, "musicVolume")
					val _columnIndexOfVoiceVolume: Int = getColumnIndexOrThrow(_stmt, "voiceVolume")
					val _columnIndexOfVoiceRepeatSeconds: Int = getColumnIndexOrThrow(_stmt,
							"voiceRepeatSeconds")
					val _columnIndexOfAudioRandomize: Int = getColumnIndexOrThrow(_stmt,
							"audioRandomize")
					val _columnIndexOfGradualVolume: Int = getColumnIndexOrThrow(_stmt,
							"gradualVolume")
					val _columnIndexOfRepeatUntilDismissed: Int = getColumnIndexOrThrow(_stmt,
							"repeatUntilDismissed")
					val _columnIndexOfRandomize: Int = getColumnIndexOrThrow(_stmt, "randomize")
					val _columnIndexOfNextTriggerEpochMillis: Int = getColumnIndexOrThrow(_stmt,
							"nextTriggerEpochMillis")
					val _columnIndexOfCreatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
							"createdAtEpochMillis")
					val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
							"updatedAtEpochMillis")
					val _result: MutableList<AlarmScenarioEntity> = mutableListOf()
					while (_stmt.step()) {
						val _item: AlarmScenarioEntity
						val _tmpId: Long
						_tmpId = _stmt.getLong(_columnIndexOfId)
						val _tmpTitle: String
						// Title, description, mode and repeatDaysCsv are read with no isNull
						// check, matching their non-null String types.
						_tmpTitle = _stmt.getText(_columnIndexOfTitle)
						val _tmpDescription: String
						_tmpDescription = _stmt.getText(_columnIndexOfDescription)
						val _tmpMode: String
						_tmpMode = _stmt.getText(_columnIndexOfMode)
						val _tmpHour: Int
						// hour and minute are narrowed to Int with no range check, so whatever the
						// table holds passes through.
						_tmpHour = _stmt.getLong(_columnIndexOfHour).toInt()
						val _tmpMinute: Int
						_tmpMinute = _stmt.getLong(_columnIndexOfMinute).toInt()
						val _tmpRepeatDaysCsv: String
						_tmpRepeatDaysCsv = _stmt.getText(_columnIndexOfRepeatDaysCsv)
						val _tmpEnabled: Boolean
						_tmpEnabled = _stmt.getLong(_columnIndexOfEnabled).toInt() != 0
						val _tmpMusicUri: String?
						if (_stmt.isNull(_columnIndexOfMusicUri)) {
							_tmpMusicUri = null
						} else {
							_tmpMusicUri = _stmt.getText(_columnIndexOfMusicUri)
						}
						val _tmpVoiceUri: String?
						if (_stmt.isNull(_columnIndexOfVoiceUri)) {
							_tmpVoiceUri = null
						} else {
							_tmpVoiceUri = _stmt.getText(_columnIndexOfVoiceUri)
						}
						val _tmpMusicVolume: Float
						// Volumes are read as Double and narrowed to Float, so a stored 0.1 comes
						// back as about 0.100000001.
						_tmpMusicVolume = _stmt.getDouble(_columnIndexOfMusicVolume).toFloat()
						val _tmpVoiceVolume: Float
						_tmpVoiceVolume = _stmt.getDouble(_columnIndexOfVoiceVolume).toFloat()
						val _tmpVoiceRepeatSeconds: Int?
						if (_stmt.isNull(_columnIndexOfVoiceRepeatSeconds)) {
							_tmpVoiceRepeatSeconds = null
						} else {
							_tmpVoiceRepeatSeconds = _stmt.getLong(_columnIndexOfVoiceRepeatSeconds).toInt()
						}
						val _tmpAudioRandomize: Boolean
						_tmpAudioRandomize = _stmt.getLong(_columnIndexOfAudioRandomize).toInt() != 0
						val _tmpGradualVolume: Boolean
						_tmpGradualVolume = _stmt.getLong(_columnIndexOfGradualVolume).toInt() != 0
						val _tmpRepeatUntilDismissed: Boolean
						_tmpRepeatUntilDismissed = _stmt.getLong(_columnIndexOfRepeatUntilDismissed).toInt() != 0
						val _tmpRandomize: Boolean
						_tmpRandomize = _stmt.getLong(_columnIndexOfRandomize).toInt() != 0
						val _tmpNextTriggerEpochMillis: Long?
						if (_stmt.isNull(_columnIndexOfNextTriggerEpochMillis)) {
							_tmpNextTriggerEpochMillis = null
						} else {
							_tmpNextTriggerEpochMillis = _stmt.getLong(_columnIndexOfNextTriggerEpochMillis)
						}
						val _tmpCreatedAtEpochMillis: Long
						_tmpCreatedAtEpochMillis = _stmt.getLong(_columnIndexOfCreatedAtEpochMillis)
						val _tmpUpdatedAtEpochMillis: Long
						_tmpUpdatedAtEpochMillis = _stmt.getLong(_columnIndexOfUpdatedAtEpochMillis)
						// Twenty positional arguments; their order must match the
						// AlarmScenarioEntity constructor and the placeholder order the update
						// adapter binds.
						_item = AlarmScenarioEntity(_tmpId,_tmpTitle,_tmpDescription,_tmpMode,_tmpHour,_tmpMinute,_tmpRepeatDaysCsv,_tmpEnabled,_tmpMusicUri,_tmpVoiceUri,_tmpMusicVolume,_tmpVoiceVolume,_tmpVoiceRepeatSeconds,_tmpAudioRandomize,_tmpGradualVolume,_tmpRepeatUntilDismissed,_tmpRandomize,_tmpNextTriggerEpochMillis,_tmpCreatedAtEpochMillis,_tmpUpdatedAtEpochMillis)
						_result.add(_item)
					}
					return _result
				} finally {
					_stmt.close()
				}
			}
			4 -> {
				val connection = p1 as SQLiteConnection
				// Returns every scenario: enabled DESC puts 1 before 0, then hour and minute
				// ascend, so an enabled 22:30 precedes a disabled 06:00.
				val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM alarm_scenarios ORDER BY enabled DESC, hour, minute")
				try {
					// Row mapping is the same as case 3; a change to AlarmScenarioEntity's columns
					// must be made in both cases.
					val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
					val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
					val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
					val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
					val _columnIndexOfHour: Int = getColumnIndexOrThrow(_stmt, "hour")
					val _columnIndexOfMinute: Int = getColumnIndexOrThrow(_stmt, "minute")
					val _columnIndexOfRepeatDaysCsv: Int = getColumnIndexOrThrow(_stmt,
							"repeatDaysCsv")
					val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
					val _columnIndexOfMusicUri: Int = getColumnIndexOrThrow(_stmt, "musicUri")
					val _columnIndexOfVoiceUri: Int = getColumnIndexOrThrow(_stmt, "voiceUri")
					val _columnIndexOfMusicVolume: Int = getColumnIndexOrThrow(_stmt, "musicVolume")
					val _columnIndexOfVoiceVolume: Int = getColumnIndexOrThrow(_stmt, "voiceVolume")
					val _columnIndexOfVoiceRepeatSeconds: Int = getColumnIndexOrThrow(_stmt,
							"voiceRepeatSeconds")
					val _columnIndexOfAudioRandomize: Int = getColumnIndexOrThrow(_stmt,
							"audioRandomize")
					val _columnIndexOfGradualVolume: Int = getColumnIndexOrThrow(_stmt,
							"gradualVolume")
					val _columnIndexOfRepeatUntilDismissed: Int = getColumnIndexOrThrow(_stmt,
							"repeatUntilDismissed")
					val _columnIndexOfRandomize: Int = getColumnIndexOrThrow(_stmt, "randomize")
					val _columnIndexOfNextTriggerEpochMillis: Int = getColumnIndexOrThrow(_stmt,
							"nextTriggerEpochMillis")
					val _columnIndexOfCreatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
							"createdAtEpochMillis")
					val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
							"updatedAtEpochMillis")
					val _result: MutableList<AlarmScenarioEntity> = mutableListOf()
					while (_stmt.step()) {
						val _item: AlarmScenarioEntity
						val _tmpId: Long
						_tmpId = _stmt.getLong(_columnIndexOfId)
						val _tmpTitle: String
						_tmpTitle = _stmt.getText(_columnIndexOfTitle)
						val _tmpDescription: String
						_tmpDescription = _stmt.getText(_columnIndexOfDescription)
						val _tmpMode: String
						_tmpMode = _stmt.getText(_columnIndexOfMode)
						val _tmpHour: Int
						_tmpHour = _stmt.getLong(_columnIndexOfHour).toInt()
						val _tmpMinute: Int
						_tmpMinute = _stmt.getLong(_columnIndexOfMinute).toInt()
						val _tmpRepeatDaysCsv: String
						_tmpRepeatDaysCsv = _stmt.getText(_columnIndexOfRepeatDaysCsv)
						val _tmpEnabled: Boolean
						_tmpEnabled = _stmt.getLong(_columnIndexOfEnabled).toInt() != 0
						val _tmpMusicUri: String?
						if (_stmt.isNull(_columnIndexOfMusicUri)) {
							_tmpMusicUri = null
						} else {
							_tmpMusicUri = _stmt.getText(_columnIndexOfMusicUri)
						}
						val _tmpVoiceUri: String?
						if (_stmt.isNull(_columnIndexOfVoiceUri)) {
							_tmpVoiceUri = null
						} else {
							_tmpVoiceUri = _stmt.getText(_columnIndexOfVoiceUri)
						}
						val _tmpMusicVolume: Float
						_tmpMusicVolume = _stmt.getDouble(_columnIndexOfMusicVolume).toFloat()
						val _tmpVoiceVolume: Float
						_tmpVoiceVolume = _stmt.getDouble(_columnIndexOfVoiceVolume).toFloat()
						val _tmpVoiceRepeatSeconds: Int?
						if (_stmt.isNull(_columnIndexOfVoiceRepeatSeconds)) {
							_tmpVoiceRepeatSeconds = null
						} else {
							_tmpVoiceRepeatSeconds = _stmt.getLong(_columnIndexOfVoiceRepeatSeconds).toInt()
						}
						val _tmpAudioRandomize: Boolean
						_tmpAudioRandomize = _stmt.getLong(_columnIndexOfAudioRandomize).toInt() != 0
						val _tmpGradualVolume: Boolean
						_tmpGradualVolume = _stmt.getLong(_columnIndexOfGradualVolume).toInt() != 0
						val _tmpRepeatUntilDismissed: Boolean
						_tmpRepeatUntilDismissed = _stmt.getLong(_columnIndexOfRepeatUntilDismissed).toInt() != 0
						val _tmpRandomize: Boolean
						_tmpRandomize = _stmt.getLong(_columnIndexOfRandomize).toInt() != 0
						val _tmpNextTriggerEpochMillis: Long?
						if (_stmt.isNull(_columnIndexOfNextTriggerEpochMillis)) {
							_tmpNextTriggerEpochMillis = null
						} else {
							_tmpNextTriggerEpochMillis = _stmt.getLong(_columnIndexOfNextTriggerEpochMillis)
						}
						val _tmpCreatedAtEpochMillis: Long
						_tmpCreatedAtEpochMillis = _stmt.getLong(_columnIndexOfCreatedAtEpochMillis)
						val _tmpUpdatedAtEpochMillis: Long
						_tmpUpdatedAtEpochMillis = _stmt.getLong(_columnIndexOfUpdatedAtEpochMillis)
						_item = AlarmScenarioEntity(_tmpId,_tmpTitle,_tmpDescription,_tmpMode,_tmpHour,_tmpMinute,_tmpRepeatDaysCsv,_tmpEnabled,_tmpMusicUri,_tmpVoiceUri,_tmpMusicVolume,_tmpVoiceVolume,_tmpVoiceRepeatSeconds,_tmpAudioRandomize,_tmpGradualVolume,_tmpRepeatUntilDismissed,_tmpRandomize,_tmpNextTriggerEpochMillis,_tmpCreatedAtEpochMillis,_tmpUpdatedAtEpochMillis)
						_result.add(_item)
					}
					return _result
				} finally {
					_stmt.close()
				}
			}
			1 -> {
				val connection = p1 as SQLiteConnection
				// Keeps only rows with no scenario and one of the two audio kinds, newest first;
				// unassigned rows of any other kind are excluded.
				val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM media_assets WHERE scenarioId IS NULL AND kind IN ('audio_music', 'audio_voice') ORDER BY createdAtEpochMillis DESC")
				try {
					val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
					val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenarioId")
					val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
					val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
					val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
					val _columnIndexOfOwnedByApp: Int = getColumnIndexOrThrow(_stmt, "ownedByApp")
					val _columnIndexOfCreatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
							"createdAtEpochMillis")
					val _result: MutableList<MediaAssetEntity> = mutableListOf()
					while (_stmt.step()) {
						val _item: MediaAssetEntity
						val _tmpId: Long
						_tmpId = _stmt.getLong(_columnIndexOfId)
						// The WHERE clause makes this null for every row this query returns.
						val _tmpScenarioId: Long?
						if (_stmt.isNull(_columnIndexOfScenarioId)) {
							_tmpScenarioId = null
						} else {
							_tmpScenarioId = _stmt.getLong(_columnIndexOfScenarioId)
						}
						val _tmpKind: String
						_tmpKind = _stmt.getText(_columnIndexOfKind)
						val _tmpUri: String
						_tmpUri = _stmt.getText(_columnIndexOfUri)
						val _tmpDisplayName: String
						_tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
						val _tmpOwnedByApp: Boolean
						_tmpOwnedByApp = _stmt.getLong(_columnIndexOfOwnedByApp).toInt() != 0
						val _tmpCreatedAtEpochMillis: Long
						_tmpCreatedAtEpochMillis = _stmt.getLong(_columnIndexOfCreatedAtEpochMillis)
						_item = MediaAssetEntity(_tmpId,_tmpScenarioId,_tmpKind,_tmpUri,_tmpDisplayName,_tmpOwnedByApp,_tmpCreatedAtEpochMillis)
						_result.add(_item)
					}
					return _result
				} finally {
					_stmt.close()
				}
			}
			2 -> {
				val connection = p1 as SQLiteConnection
				// Same query and mapping as case 1, so both return the same list for the same
				// database contents.
				val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM media_assets WHERE scenarioId IS NULL AND kind IN ('audio_music', 'audio_voice') ORDER BY createdAtEpochMillis DESC")
				try {
					val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
					val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenarioId")
					val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
					val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
					val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
					val _columnIndexOfOwnedByApp: Int = getColumnIndexOrThrow(_stmt, "ownedByApp")
					val _columnIndexOfCreatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
							"createdAtEpochMillis")
					val _result: MutableList<MediaAssetEntity> = mutableListOf()
					while (_stmt.step()) {
						val _item: MediaAssetEntity
						val _tmpId: Long
						_tmpId = _stmt.getLong(_columnIndexOfId)
						val _tmpScenarioId: Long?
						if (_stmt.isNull(_columnIndexOfScenarioId)) {
							_tmpScenarioId = null
						} else {
							_tmpScenarioId = _stmt.getLong(_columnIndexOfScenarioId)
						}
						val _tmpKind: String
						_tmpKind = _stmt.getText(_columnIndexOfKind)
						val _tmpUri: String
						_tmpUri = _stmt.getText(_columnIndexOfUri)
						val _tmpDisplayName: String
						_tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
						val _tmpOwnedByApp: Boolean
						_tmpOwnedByApp = _stmt.getLong(_columnIndexOfOwnedByApp).toInt() != 0
						val _tmpCreatedAtEpochMillis: Long
						_tmpCreatedAtEpochMillis = _stmt.getLong(_columnIndexOfCreatedAtEpochMillis)
						_item = MediaAssetEntity(_tmpId,_tmpScenarioId,_tmpKind,_tmpUri,_tmpDisplayName,_tmpOwnedByApp,_tmpCreatedAtEpochMillis)
						_result.add(_item)
					}
					return _result
				} finally {
					_stmt.close()
				}
			}
			5 -> {
				val value = p1 as x3.b_2
				// The mask clears the top bit of each 32-bit half, the Float sign bit, so a pair
				// differing from the constant only in sign also takes the default branch.
				val packed = value.a
				// A value whose both halves are NaN is unspecified and maps to the shared default vector
				return if ((0x7fffffff7fffffffL and packed) != 9205357640488583168L) {
					val x = Float.fromBits((packed shr 32).toInt())
					// Masking keeps only the low half; toInt() then takes those 32 bits, including
					// a set top bit, as the second Float's raw bits.
					val y = Float.fromBits((value.a and 0xFFFFFFFFL).toInt())
					v1.l_2(x, y)
				} else {
					u2.k0_2.a
				}
			}
			6 -> {
				val value = p1 as v1.l_2
				// Puts the first Float's raw bits in the high 32 bits and the second's in the low
				// 32. The low half is masked because a negative Float's bits form a negative Int:
				// for -1.0f, bits 0xBF800000, toLong() would otherwise set all 32 high bits and
				// overwrite the first value.
				return x3.b_2((value.a.toRawBits().toLong() shl 32) or (value.b.toRawBits().toLong() and 0xFFFFFFFFL))
			}
			7 -> {
				val jsonBuilder = p1 as JsonBuilder
				jsonBuilder.run {
					// Lets decoding skip JSON properties the target class does not declare instead
					// of throwing.
					ignoreUnknownKeys = true
					// Null properties are left out when encoding, and absent keys decode as null
					// for nullable properties.
					explicitNulls = false
				}
				return Unit
			}
			8 -> {
				// Only the cast runs, so a wrong argument type throws and a right one has no
				// effect.
				p1 as v1.h_2
				return Unit
			}
			9 -> {
				val state = p1 as v1.r0_2
				// Remembering f before the call lets the code below react only when that call
				// changed it.
				val prevValue = state.f
				state.h?.d(state, v1.c_2.j, state.g)
				val newValue = state.f
				if (prevValue != newValue) {
					val animation = state.o
					if (animation != null) {
						// If o's a is above the new value, only T() is called; otherwise the new
						// value is copied into o.g.
						if (animation.a > newValue) {
							state.T()
						} else {
							animation.g = newValue
							if (animation.b == null) {
								// Recomputed only while o.b is null, rounded to the nearest Long:
								// with e.a(0) = 0.25 and f = 1000 this gives (1 - 0.25) * 1000 =
								// 750.
								animation.h = ((1.0 - animation.e.a(0)) * state.f).roundToLong()
							}
						}
					} else if (newValue != 0L) {
						// With no o, W() runs only for a non-zero new value; a change down to 0
						// triggers nothing.
						state.W()
					}
				}
				return Unit
			}
			10 -> {
				val value = p1 as Float
				return v1.k_2(value)
			}
			11 -> {
				val value = p1 as Int
				// Int to Float is exact up to 16777216; larger values round, so 16777217 becomes
				// 16777216.0.
				return v1.k_2(value.toFloat())
			}
			12 -> {
				return (p1 as v1.k_2).a.toInt()
			}
			13 -> {
				val value = p1 as o5.f_2
				return v1.k_2(value.X)
			}
			14 -> {
				val value = (p1 as v1.k_2).a
				return o5.f_2(value)
			}
			15 -> {
				val value = p1 as o5.g_2
				// toInt() keeps only the low 32 bits of the shifted value, so the high half's bits
				// come through unchanged despite the arithmetic shift; case 16 is the inverse
				// packing.
				val x = Float.fromBits((value.a shr 32).toInt())
				val y = Float.fromBits((value.a and 0xFFFFFFFFL).toInt())
				return v1.l_2(x, y)
			}
			16 -> {
				val value = p1 as v1.l_2
				return o5.g_2((value.a.toRawBits().toLong() shl 32) or (value.b.toRawBits().toLong() and 0xFFFFFFFFL))
			}
			17 -> {
				val value = p1 as x3.e_2
				val x = Float.fromBits((value.a shr 32).toInt())
				val y = Float.fromBits((value.a and 0xFFFFFFFFL).toInt())
				return v1.l_2(x, y)
			}
			18 -> {
				val value = p1 as v1.l_2
				return x3.e_2((value.a.toRawBits().toLong() shl 32) or (value.b.toRawBits().toLong() and 0xFFFFFFFFL))
			}
			19 -> {
				val value = p1 as x3.b_2
				// Unlike case 5, every value is unpacked here, with no check for the constant.
				val x = Float.fromBits((value.a shr 32).toInt())
				val y = Float.fromBits((value.a and 0xFFFFFFFFL).toInt())
				return v1.l_2(x, y)
			}
			20 -> {
				val value = p1 as v1.l_2
				return x3.b_2((value.a.toRawBits().toLong() shl 32) or (value.b.toRawBits().toLong() and 0xFFFFFFFFL))
			}
			21 -> {
				val value = p1 as o5.j
				val packed = value.a
				// Reads two signed 32-bit integers and converts each to Float: packed
				// 0xFFFFFFFF00000005 gives (-1.0, 5.0), since both halves are taken as signed.
				return v1.l_2(
					(packed shr 32).toInt().toFloat(),
					(packed and 0xFFFFFFFFL).toInt().toFloat(),
				)
			}
			22 -> {
				val value = p1 as v1.l_2
				// Math.round gives the nearest Int with halves rounding up, so 2.5 becomes 3 and
				// -2.5 becomes -2, and NaN becomes 0; the second value is masked so a negative one
				// does not fill the high 32 bits.
				return o5.j((Math.round(value.a).toLong() shl 32) or (Math.round(value.b).toLong() and 0xFFFFFFFFL))
			}
			23 -> {
				val value = p1 as o5.l_2
				val packed = value.a
				return v1.l_2(
					(packed shr 32).toInt().toFloat(),
					(packed and 0xFFFFFFFFL).toInt().toFloat(),
				)
			}
			24 -> {
				val value = p1 as v1.l_2
				// Negative components are clamped to zero
				val width = Math.round(value.a).let { if (it < 0) 0 else it }
				val height = Math.round(value.b).let { if (it >= 0) it else 0 }
				// Width goes in the high 32 bits and height in the low, so (-3.4, 7.6) rounds to
				// (-3, 8), clamps to (0, 8) and packs as 8.
				return o5.l_2((height.toLong() and 0xFFFFFFFFL) or (width.toLong() shl 32))
			}
			25 -> {
				val value = p1 as x3.c_2
				// Copies fields a to d across by position; case 26 copies them back in the same
				// order.
				return v1.n_2(value.a, value.b, value.c, value.d)
			}
			26 -> {
				val value = p1 as v1.n_2
				return x3.c_2(value.a, value.b, value.c, value.d)
			}
			27 -> {
				return (p1 as v1.k_2).a
			}
			28 -> {
				// Advances the caller's statement one row and reports whether a row is available;
				// the statement is not closed here.
				return (p1 as SQLiteStatement).step()
			}
			else -> {
				// Reads column 0 of each remaining row as Int into an insertion-ordered set, so
				// duplicates collapse: rows 3, 5, 3 give {3, 5}. The statement stays open for the
				// caller to close.
				val statement = p1 as SQLiteStatement
				return buildSet<Int> {
					while (statement.step()) {
						val _tmp: Int
						_tmp = statement.getLong(0).toInt()
						add(_tmp)
					}
				}
			}
		}
	}
}
