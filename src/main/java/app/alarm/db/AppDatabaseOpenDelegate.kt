/*
 * Defines the schema for alarm scenarios, their audio selections and steps, media assets, run and
 * step history, and custom packs and cards, and checks an open database against that schema. The a
 * method passes the CREATE statements to b0_2.p. It also stamps room_master_table with the
 * identity hash that is passed to the superclass. The c method issues DROP statements for the same
 * eight tables. The s method turns on foreign key enforcement before handing the connection to
 * database.s. The v method rebuilds the expected description of every table and compares it with
 * what g0.c_2.V returns for that table's name, so each column, default, nullability, foreign key
 * and index written in a has a matching entry in v.
 */
package app.alarm.db

import qa.b0_2
import ru.milevik.core.data.db.MilevikDatabase_Impl
import tb.a0_2

/**
 * Holds the database instance whose s method receives each connection after foreign keys are
 * enabled; the first superclass string is the same hash that a writes into row 42 of
 * room_master_table.
 */
@Suppress("CanBeVal", "UnusedVariable")
class AppDatabaseOpenDelegate(
    @JvmField val database: MilevikDatabase_Impl,
) : s6.f_2("aab92b01ef8520255ec3e0fdd003a867", 3, "c04ab7fcf91fb8c2c6b2435445c014fb") {
    /**
     * Hands each statement to b0_2.p in order: the parent table alarm_scenarios, then each further
     * table followed by its indexes, and last the master table row. Every CREATE uses IF NOT
     * EXISTS, and the INSERT OR REPLACE targets fixed id 42, so running the sequence again leaves
     * one master row rather than adding a second.
     */
    override fun a(connection: ea.a_2) {
        // Only musicUri, voiceUri, voiceRepeatSeconds and nextTriggerEpochMillis may be null;
        // description and audioRandomize carry DEFAULT clauses, so inserts that omit those two
        // still satisfy NOT NULL.
        b0_2.p(connection, "CREATE TABLE IF NOT EXISTS `alarm_scenarios` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL DEFAULT '', `mode` TEXT NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `repeatDaysCsv` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `musicUri` TEXT, `voiceUri` TEXT, `musicVolume` REAL NOT NULL, `voiceVolume` REAL NOT NULL, `voiceRepeatSeconds` INTEGER, `audioRandomize` INTEGER NOT NULL DEFAULT 0, `gradualVolume` INTEGER NOT NULL, `repeatUntilDismissed` INTEGER NOT NULL, `randomize` INTEGER NOT NULL, `nextTriggerEpochMillis` INTEGER, `createdAtEpochMillis` INTEGER NOT NULL, `updatedAtEpochMillis` INTEGER NOT NULL)")
        // Deleting a scenario row removes its audio selections through ON DELETE CASCADE, but
        // SQLite applies that only on connections where foreign_keys is on, which s sets.
        b0_2.p(connection, "CREATE TABLE IF NOT EXISTS `alarm_audio_selections` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scenarioId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `kind` TEXT NOT NULL, `uri` TEXT NOT NULL, `displayName` TEXT NOT NULL, FOREIGN KEY(`scenarioId`) REFERENCES `alarm_scenarios`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        b0_2.p(connection, "CREATE INDEX IF NOT EXISTS `index_alarm_audio_selections_scenarioId` ON `alarm_audio_selections` (`scenarioId`)")
        // The unique pair allows each position once per scenario: a second selection with
        // scenarioId 5 and position 0 fails with a constraint error, while position 0 under
        // scenarioId 6 is accepted.
        b0_2.p(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_alarm_audio_selections_scenarioId_position` ON `alarm_audio_selections` (`scenarioId`, `position`)")
        // Steps also cascade away with their scenario, but position has no unique index here, so
        // two steps of one scenario may share a position value.
        b0_2.p(connection, "CREATE TABLE IF NOT EXISTS `alarm_steps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scenarioId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `configJson` TEXT NOT NULL, `skippable` INTEGER NOT NULL, FOREIGN KEY(`scenarioId`) REFERENCES `alarm_scenarios`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        b0_2.p(connection, "CREATE INDEX IF NOT EXISTS `index_alarm_steps_scenarioId` ON `alarm_steps` (`scenarioId`)")
        // scenarioId is nullable and not declared as a foreign key, so media rows remain after
        // their scenario is deleted; the index below only serves lookups by scenarioId.
        b0_2.p(connection, "CREATE TABLE IF NOT EXISTS `media_assets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scenarioId` INTEGER, `kind` TEXT NOT NULL, `uri` TEXT NOT NULL, `displayName` TEXT NOT NULL, `ownedByApp` INTEGER NOT NULL, `createdAtEpochMillis` INTEGER NOT NULL)")
        b0_2.p(connection, "CREATE INDEX IF NOT EXISTS `index_media_assets_scenarioId` ON `media_assets` (`scenarioId`)")
        // No foreign key ties run_history to alarm_scenarios, so history rows outlive a deleted
        // scenario; completedAtEpochMillis and durationSeconds stay null until filled.
        b0_2.p(connection, "CREATE TABLE IF NOT EXISTS `run_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scenarioId` INTEGER NOT NULL, `startedAtEpochMillis` INTEGER NOT NULL, `completedAtEpochMillis` INTEGER, `errors` INTEGER NOT NULL, `emergencyStop` INTEGER NOT NULL, `durationSeconds` INTEGER)")
        b0_2.p(connection, "CREATE INDEX IF NOT EXISTS `index_run_history_scenarioId` ON `run_history` (`scenarioId`)")
        // runId is indexed but not declared as a foreign key, so deleting a run_history row leaves
        // its step rows in place.
        b0_2.p(connection, "CREATE TABLE IF NOT EXISTS `step_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `runId` INTEGER NOT NULL, `stepType` TEXT NOT NULL, `position` INTEGER NOT NULL, `attempts` INTEGER NOT NULL, `completedAtEpochMillis` INTEGER)")
        b0_2.p(connection, "CREATE INDEX IF NOT EXISTS `index_step_history_runId` ON `step_history` (`runId`)")
        b0_2.p(connection, "CREATE TABLE IF NOT EXISTS `custom_packs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `mode` TEXT NOT NULL, `createdAtEpochMillis` INTEGER NOT NULL)")
        // packId has the same shape: indexed, no foreign key, so removing a custom_packs row does
        // not remove its cards at the database level.
        b0_2.p(connection, "CREATE TABLE IF NOT EXISTS `custom_cards` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packId` INTEGER NOT NULL, `imageUri` TEXT, `clipUri` TEXT, `stopAtMillis` INTEGER, `answer` TEXT NOT NULL, `optionsJson` TEXT NOT NULL)")
        b0_2.p(connection, "CREATE INDEX IF NOT EXISTS `index_custom_cards_packId` ON `custom_cards` (`packId`)")
        // The master table is written without backticks and is left out of both the drops in c and
        // the checks in v.
        b0_2.p(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        b0_2.p(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aab92b01ef8520255ec3e0fdd003a867')")
    }

    /**
     * Drops only the eight app tables, and SQLite removes each table's indexes with it;
     * room_master_table is not dropped and keeps its row.
     */
    override fun c(connection: ea.a_2) {
        b0_2.p(connection, "DROP TABLE IF EXISTS `alarm_scenarios`")
        b0_2.p(connection, "DROP TABLE IF EXISTS `alarm_audio_selections`")
        b0_2.p(connection, "DROP TABLE IF EXISTS `alarm_steps`")
        b0_2.p(connection, "DROP TABLE IF EXISTS `media_assets`")
        b0_2.p(connection, "DROP TABLE IF EXISTS `run_history`")
        b0_2.p(connection, "DROP TABLE IF EXISTS `step_history`")
        b0_2.p(connection, "DROP TABLE IF EXISTS `custom_packs`")
        b0_2.p(connection, "DROP TABLE IF EXISTS `custom_cards`")
    }

    /**
     * The body is empty, so this callback runs nothing on the connection.
     */
    override fun r(connection: ea.a_2) {
    }

    override fun s(connection: ea.a_2) {
        // SQLite keeps foreign_keys per connection and off by default, so it is set on every
        // connection passed here before database.s sees it; without it the cascades declared in a
        // would not fire.
        b0_2.p(connection, "PRAGMA foreign_keys = ON")
        database.s(connection)
    }

    /**
     * The body is empty, so this callback runs nothing on the connection.
     */
    override fun t(connection: ea.a_2) {
    }

    override fun u(connection: ea.a_2) {
        bd.a_2.s(connection)
    }

    /**
     * Checks the tables in the same order a creates them and returns at the first mismatch, so a
     * difference in alarm_scenarios hides any difference in later tables. The failure text names
     * the table and entity class, then the expected and found descriptions, for example
     * alarm_steps(ru.milevik.core.data.db.AlarmStepEntity). followed by Expected: and Found:
     * lines.
     */
    override fun v(connection: ea.a_2): a0_2 {
        val _columnsAlarmScenarios: MutableMap<String, aa.g_2> = LinkedHashMap<String, aa.g_2>()
        // Each entry mirrors one column of the CREATE statement. The first argument is 1 only for
        // id, the PRIMARY KEY, and the type string matches the declared SQL type. The fifth
        // argument repeats the DEFAULT clause or is null, and the last is true exactly for NOT
        // NULL columns.
        _columnsAlarmScenarios.put("id", aa.g_2(1, 1, "id", "INTEGER", null, true))
        _columnsAlarmScenarios.put("title", aa.g_2(0, 1, "title", "TEXT", null, true))
        // The default is kept as SQL literal text, quotes included, matching the DEFAULT clause
        // for description in a.
        _columnsAlarmScenarios.put("description", aa.g_2(0, 1, "description", "TEXT", "''", true))
        _columnsAlarmScenarios.put("mode", aa.g_2(0, 1, "mode", "TEXT", null, true))
        _columnsAlarmScenarios.put("hour", aa.g_2(0, 1, "hour", "INTEGER", null, true))
        _columnsAlarmScenarios.put("minute", aa.g_2(0, 1, "minute", "INTEGER", null, true))
        _columnsAlarmScenarios.put("repeatDaysCsv", aa.g_2(0, 1, "repeatDaysCsv", "TEXT", null, true))
        _columnsAlarmScenarios.put("enabled", aa.g_2(0, 1, "enabled", "INTEGER", null, true))
        _columnsAlarmScenarios.put("musicUri", aa.g_2(0, 1, "musicUri", "TEXT", null, false))
        _columnsAlarmScenarios.put("voiceUri", aa.g_2(0, 1, "voiceUri", "TEXT", null, false))
        _columnsAlarmScenarios.put("musicVolume", aa.g_2(0, 1, "musicVolume", "REAL", null, true))
        _columnsAlarmScenarios.put("voiceVolume", aa.g_2(0, 1, "voiceVolume", "REAL", null, true))
        _columnsAlarmScenarios.put("voiceRepeatSeconds", aa.g_2(0, 1, "voiceRepeatSeconds", "INTEGER", null, false))
        // Written as the string "0" to match DEFAULT 0 in a, not as a number.
        _columnsAlarmScenarios.put("audioRandomize", aa.g_2(0, 1, "audioRandomize", "INTEGER", "0", true))
        _columnsAlarmScenarios.put("gradualVolume", aa.g_2(0, 1, "gradualVolume", "INTEGER", null, true))
        _columnsAlarmScenarios.put("repeatUntilDismissed", aa.g_2(0, 1, "repeatUntilDismissed", "INTEGER", null, true))
        _columnsAlarmScenarios.put("randomize", aa.g_2(0, 1, "randomize", "INTEGER", null, true))
        _columnsAlarmScenarios.put("nextTriggerEpochMillis", aa.g_2(0, 1, "nextTriggerEpochMillis", "INTEGER", null, false))
        _columnsAlarmScenarios.put("createdAtEpochMillis", aa.g_2(0, 1, "createdAtEpochMillis", "INTEGER", null, true))
        _columnsAlarmScenarios.put("updatedAtEpochMillis", aa.g_2(0, 1, "updatedAtEpochMillis", "INTEGER", null, true))
        // alarm_scenarios declares no foreign keys or indexes, so both sets stay empty; its
        // primary key appears only through the id column entry.
        val _foreignKeysAlarmScenarios: MutableSet<aa.h_2> = LinkedHashSet<aa.h_2>()
        val _indicesAlarmScenarios: MutableSet<aa.i_2> = LinkedHashSet<aa.i_2>()
        val _infoAlarmScenarios: aa.j = aa.j("alarm_scenarios", _columnsAlarmScenarios, _foreignKeysAlarmScenarios, _indicesAlarmScenarios)
        val _existingAlarmScenarios: aa.j = g0.c_2.V(connection, "alarm_scenarios")
        // Equality decides the result, while the message below relies on the toString of both
        // descriptions to show the difference.
        if (!_infoAlarmScenarios.equals(_existingAlarmScenarios)) {
            return a0_2(false, "alarm_scenarios(ru.milevik.core.data.db.AlarmScenarioEntity).\n" + " Expected:\n" + _infoAlarmScenarios + "\n" + " Found:\n" + _existingAlarmScenarios)
        }
        val _columnsAlarmAudioSelections: MutableMap<String, aa.g_2> = LinkedHashMap<String, aa.g_2>()
        _columnsAlarmAudioSelections.put("id", aa.g_2(1, 1, "id", "INTEGER", null, true))
        _columnsAlarmAudioSelections.put("scenarioId", aa.g_2(0, 1, "scenarioId", "INTEGER", null, true))
        _columnsAlarmAudioSelections.put("position", aa.g_2(0, 1, "position", "INTEGER", null, true))
        _columnsAlarmAudioSelections.put("kind", aa.g_2(0, 1, "kind", "TEXT", null, true))
        _columnsAlarmAudioSelections.put("uri", aa.g_2(0, 1, "uri", "TEXT", null, true))
        _columnsAlarmAudioSelections.put("displayName", aa.g_2(0, 1, "displayName", "TEXT", null, true))
        val _foreignKeysAlarmAudioSelections: MutableSet<aa.h_2> = LinkedHashSet<aa.h_2>()
        // Describes the scenarioId to alarm_scenarios.id reference; the two action strings mirror
        // ON DELETE CASCADE and ON UPDATE NO ACTION from a, and the one-element lists pair child
        // column with parent column by position.
        _foreignKeysAlarmAudioSelections.add(aa.h_2("alarm_scenarios", "CASCADE", "NO ACTION", be.a_2.U("scenarioId"), be.a_2.U("id")))
        val _indicesAlarmAudioSelections: MutableSet<aa.i_2> = LinkedHashSet<aa.i_2>()
        // Index entries carry the name, a unique flag, the column list and one ASC order per
        // column; only the scenarioId, position index has the flag set to true.
        _indicesAlarmAudioSelections.add(aa.i_2("index_alarm_audio_selections_scenarioId", false, be.a_2.U("scenarioId"), be.a_2.U("ASC")))
        // The column and order lists run in parallel, so this two-column index needs two ASC
        // entries, in the same column order as its CREATE INDEX statement.
        _indicesAlarmAudioSelections.add(aa.i_2("index_alarm_audio_selections_scenarioId_position", true, md.m_2.Q(*arrayOf("scenarioId", "position")), md.m_2.Q(*arrayOf("ASC", "ASC"))))
        val _infoAlarmAudioSelections: aa.j = aa.j("alarm_audio_selections", _columnsAlarmAudioSelections, _foreignKeysAlarmAudioSelections, _indicesAlarmAudioSelections)
        val _existingAlarmAudioSelections: aa.j = g0.c_2.V(connection, "alarm_audio_selections")
        if (!_infoAlarmAudioSelections.equals(_existingAlarmAudioSelections)) {
            return a0_2(false, "alarm_audio_selections(ru.milevik.core.data.db.AlarmAudioSelectionEntity).\n" + " Expected:\n" + _infoAlarmAudioSelections + "\n" + " Found:\n" + _existingAlarmAudioSelections)
        }
        val _columnsAlarmSteps: MutableMap<String, aa.g_2> = LinkedHashMap<String, aa.g_2>()
        _columnsAlarmSteps.put("id", aa.g_2(1, 1, "id", "INTEGER", null, true))
        _columnsAlarmSteps.put("scenarioId", aa.g_2(0, 1, "scenarioId", "INTEGER", null, true))
        _columnsAlarmSteps.put("position", aa.g_2(0, 1, "position", "INTEGER", null, true))
        _columnsAlarmSteps.put("type", aa.g_2(0, 1, "type", "TEXT", null, true))
        _columnsAlarmSteps.put("title", aa.g_2(0, 1, "title", "TEXT", null, true))
        _columnsAlarmSteps.put("configJson", aa.g_2(0, 1, "configJson", "TEXT", null, true))
        _columnsAlarmSteps.put("skippable", aa.g_2(0, 1, "skippable", "INTEGER", null, true))
        val _foreignKeysAlarmSteps: MutableSet<aa.h_2> = LinkedHashSet<aa.h_2>()
        // Same cascade reference as the audio selections, matching the FOREIGN KEY clause of
        // alarm_steps in a.
        _foreignKeysAlarmSteps.add(aa.h_2("alarm_scenarios", "CASCADE", "NO ACTION", be.a_2.U("scenarioId"), be.a_2.U("id")))
        val _indicesAlarmSteps: MutableSet<aa.i_2> = LinkedHashSet<aa.i_2>()
        _indicesAlarmSteps.add(aa.i_2("index_alarm_steps_scenarioId", false, be.a_2.U("scenarioId"), be.a_2.U("ASC")))
        val _infoAlarmSteps: aa.j = aa.j("alarm_steps", _columnsAlarmSteps, _foreignKeysAlarmSteps, _indicesAlarmSteps)
        val _existingAlarmSteps: aa.j = g0.c_2.V(connection, "alarm_steps")
        if (!_infoAlarmSteps.equals(_existingAlarmSteps)) {
            return a0_2(false, "alarm_steps(ru.milevik.core.data.db.AlarmStepEntity).\n" + " Expected:\n" + _infoAlarmSteps + "\n" + " Found:\n" + _existingAlarmSteps)
        }
        val _columnsMediaAssets: MutableMap<String, aa.g_2> = LinkedHashMap<String, aa.g_2>()
        _columnsMediaAssets.put("id", aa.g_2(1, 1, "id", "INTEGER", null, true))
        // False here because scenarioId lacks NOT NULL in a, and the foreign key set below stays
        // empty since a declares none for media_assets.
        _columnsMediaAssets.put("scenarioId", aa.g_2(0, 1, "scenarioId", "INTEGER", null, false))
        _columnsMediaAssets.put("kind", aa.g_2(0, 1, "kind", "TEXT", null, true))
        _columnsMediaAssets.put("uri", aa.g_2(0, 1, "uri", "TEXT", null, true))
        _columnsMediaAssets.put("displayName", aa.g_2(0, 1, "displayName", "TEXT", null, true))
        _columnsMediaAssets.put("ownedByApp", aa.g_2(0, 1, "ownedByApp", "INTEGER", null, true))
        _columnsMediaAssets.put("createdAtEpochMillis", aa.g_2(0, 1, "createdAtEpochMillis", "INTEGER", null, true))
        val _foreignKeysMediaAssets: MutableSet<aa.h_2> = LinkedHashSet<aa.h_2>()
        val _indicesMediaAssets: MutableSet<aa.i_2> = LinkedHashSet<aa.i_2>()
        _indicesMediaAssets.add(aa.i_2("index_media_assets_scenarioId", false, be.a_2.U("scenarioId"), be.a_2.U("ASC")))
        val _infoMediaAssets: aa.j = aa.j("media_assets", _columnsMediaAssets, _foreignKeysMediaAssets, _indicesMediaAssets)
        val _existingMediaAssets: aa.j = g0.c_2.V(connection, "media_assets")
        if (!_infoMediaAssets.equals(_existingMediaAssets)) {
            return a0_2(false, "media_assets(ru.milevik.core.data.db.MediaAssetEntity).\n" + " Expected:\n" + _infoMediaAssets + "\n" + " Found:\n" + _existingMediaAssets)
        }
        val _columnsRunHistory: MutableMap<String, aa.g_2> = LinkedHashMap<String, aa.g_2>()
        _columnsRunHistory.put("id", aa.g_2(1, 1, "id", "INTEGER", null, true))
        _columnsRunHistory.put("scenarioId", aa.g_2(0, 1, "scenarioId", "INTEGER", null, true))
        _columnsRunHistory.put("startedAtEpochMillis", aa.g_2(0, 1, "startedAtEpochMillis", "INTEGER", null, true))
        _columnsRunHistory.put("completedAtEpochMillis", aa.g_2(0, 1, "completedAtEpochMillis", "INTEGER", null, false))
        _columnsRunHistory.put("errors", aa.g_2(0, 1, "errors", "INTEGER", null, true))
        _columnsRunHistory.put("emergencyStop", aa.g_2(0, 1, "emergencyStop", "INTEGER", null, true))
        _columnsRunHistory.put("durationSeconds", aa.g_2(0, 1, "durationSeconds", "INTEGER", null, false))
        val _foreignKeysRunHistory: MutableSet<aa.h_2> = LinkedHashSet<aa.h_2>()
        val _indicesRunHistory: MutableSet<aa.i_2> = LinkedHashSet<aa.i_2>()
        // Only the index is described; run_history has no foreign key entry, matching its CREATE
        // statement.
        _indicesRunHistory.add(aa.i_2("index_run_history_scenarioId", false, be.a_2.U("scenarioId"), be.a_2.U("ASC")))
        val _infoRunHistory: aa.j = aa.j("run_history", _columnsRunHistory, _foreignKeysRunHistory, _indicesRunHistory)
        val _existingRunHistory: aa.j = g0.c_2.V(connection, "run_history")
        if (!_infoRunHistory.equals(_existingRunHistory)) {
            return a0_2(false, "run_history(ru.milevik.core.data.db.RunHistoryEntity).\n" + " Expected:\n" + _infoRunHistory + "\n" + " Found:\n" + _existingRunHistory)
        }
        val _columnsStepHistory: MutableMap<String, aa.g_2> = LinkedHashMap<String, aa.g_2>()
        _columnsStepHistory.put("id", aa.g_2(1, 1, "id", "INTEGER", null, true))
        // runId appears only as an indexed column; no foreign key entry is built for step_history.
        _columnsStepHistory.put("runId", aa.g_2(0, 1, "runId", "INTEGER", null, true))
        _columnsStepHistory.put("stepType", aa.g_2(0, 1, "stepType", "TEXT", null, true))
        _columnsStepHistory.put("position", aa.g_2(0, 1, "position", "INTEGER", null, true))
        _columnsStepHistory.put("attempts", aa.g_2(0, 1, "attempts", "INTEGER", null, true))
        _columnsStepHistory.put("completedAtEpochMillis", aa.g_2(0, 1, "completedAtEpochMillis", "INTEGER", null, false))
        val _foreignKeysStepHistory: MutableSet<aa.h_2> = LinkedHashSet<aa.h_2>()
        val _indicesStepHistory: MutableSet<aa.i_2> = LinkedHashSet<aa.i_2>()
        _indicesStepHistory.add(aa.i_2("index_step_history_runId", false, be.a_2.U("runId"), be.a_2.U("ASC")))
        val _infoStepHistory: aa.j = aa.j("step_history", _columnsStepHistory, _foreignKeysStepHistory, _indicesStepHistory)
        val _existingStepHistory: aa.j = g0.c_2.V(connection, "step_history")
        if (!_infoStepHistory.equals(_existingStepHistory)) {
            return a0_2(false, "step_history(ru.milevik.core.data.db.StepHistoryEntity).\n" + " Expected:\n" + _infoStepHistory + "\n" + " Found:\n" + _existingStepHistory)
        }
        val _columnsCustomPacks: MutableMap<String, aa.g_2> = LinkedHashMap<String, aa.g_2>()
        _columnsCustomPacks.put("id", aa.g_2(1, 1, "id", "INTEGER", null, true))
        _columnsCustomPacks.put("title", aa.g_2(0, 1, "title", "TEXT", null, true))
        _columnsCustomPacks.put("mode", aa.g_2(0, 1, "mode", "TEXT", null, true))
        _columnsCustomPacks.put("createdAtEpochMillis", aa.g_2(0, 1, "createdAtEpochMillis", "INTEGER", null, true))
        val _foreignKeysCustomPacks: MutableSet<aa.h_2> = LinkedHashSet<aa.h_2>()
        val _indicesCustomPacks: MutableSet<aa.i_2> = LinkedHashSet<aa.i_2>()
        // custom_packs has neither foreign keys nor indexes, so its description consists of the
        // four columns alone.
        val _infoCustomPacks: aa.j = aa.j("custom_packs", _columnsCustomPacks, _foreignKeysCustomPacks, _indicesCustomPacks)
        val _existingCustomPacks: aa.j = g0.c_2.V(connection, "custom_packs")
        if (!_infoCustomPacks.equals(_existingCustomPacks)) {
            return a0_2(false, "custom_packs(ru.milevik.core.data.db.CustomPackEntity).\n" + " Expected:\n" + _infoCustomPacks + "\n" + " Found:\n" + _existingCustomPacks)
        }
        val _columnsCustomCards: MutableMap<String, aa.g_2> = LinkedHashMap<String, aa.g_2>()
        _columnsCustomCards.put("id", aa.g_2(1, 1, "id", "INTEGER", null, true))
        _columnsCustomCards.put("packId", aa.g_2(0, 1, "packId", "INTEGER", null, true))
        // imageUri, clipUri and stopAtMillis are the nullable card columns; answer and optionsJson
        // must hold values.
        _columnsCustomCards.put("imageUri", aa.g_2(0, 1, "imageUri", "TEXT", null, false))
        _columnsCustomCards.put("clipUri", aa.g_2(0, 1, "clipUri", "TEXT", null, false))
        _columnsCustomCards.put("stopAtMillis", aa.g_2(0, 1, "stopAtMillis", "INTEGER", null, false))
        _columnsCustomCards.put("answer", aa.g_2(0, 1, "answer", "TEXT", null, true))
        _columnsCustomCards.put("optionsJson", aa.g_2(0, 1, "optionsJson", "TEXT", null, true))
        val _foreignKeysCustomCards: MutableSet<aa.h_2> = LinkedHashSet<aa.h_2>()
        val _indicesCustomCards: MutableSet<aa.i_2> = LinkedHashSet<aa.i_2>()
        _indicesCustomCards.add(aa.i_2("index_custom_cards_packId", false, be.a_2.U("packId"), be.a_2.U("ASC")))
        val _infoCustomCards: aa.j = aa.j("custom_cards", _columnsCustomCards, _foreignKeysCustomCards, _indicesCustomCards)
        val _existingCustomCards: aa.j = g0.c_2.V(connection, "custom_cards")
        if (!_infoCustomCards.equals(_existingCustomCards)) {
            return a0_2(false, "custom_cards(ru.milevik.core.data.db.CustomCardEntity).\n" + " Expected:\n" + _infoCustomCards + "\n" + " Found:\n" + _existingCustomCards)
        }
        // Reached only after all eight comparisons pass; the success flag carries no message.
        return a0_2(true, null)
    }
}
