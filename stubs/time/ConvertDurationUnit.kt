// Declaration: kotlin.time's internal convertDurationUnit (DurationUnitJvm.kt) under the name
// app.init.ContextUtils.convertDurationUnit that time.Duration2 calls (R8 merged it into that holder).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package time

import app.init.ContextUtils
import kotlin.time.DurationUnit

fun ContextUtils.convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    kotlin.time.convertDurationUnit(value, sourceUnit, targetUnit)
