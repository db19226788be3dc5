package database

import app.alarm.db.AlarmStepEntity

/** The dismissal steps of a scenario. */
interface StepDao {
    suspend fun steps(scenarioId: Long): List<AlarmStepEntity>

    suspend fun deleteSteps(scenarioId: Long)

    suspend fun insertSteps(steps: List<AlarmStepEntity>)
}
