package app.vision

import camera.session.p1_2

// Variant 0 returns the result of f(); the other variants call d() and return Unit
suspend fun ActionCoroutine(modelId: Int, fallbackFiles: p1_2): Any? =
    if (modelId == 0) fallbackFiles.f() else {
        // Every modelId other than 0, negatives included, lands here.
        fallbackFiles.d()
        Unit
    }
