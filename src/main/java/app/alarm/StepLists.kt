package app.alarm

import ah.AlarmStep

/** The scenario's steps as the mutable stage list the wake sequence works through, in order. */
fun List<AlarmStep>.toStepList(): ArrayList<AlarmStep> = ArrayList(this)
