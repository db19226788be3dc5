package ru.milevik.app

import ah.DeckType

/**
 * What addStage starts once a step is added: the "stage_added" event with the step's type in lower case, as the
 * first commit's merged suspend lambda (ThumbSuspendLambda, the MilevikApplication branch) sends it.
 */
suspend fun MilevikApplication.prepareStage(type: DeckType) {
    analyticsRepository.track("stage_added", mapOf("stage_type" to type.name.lowercase()))
}
