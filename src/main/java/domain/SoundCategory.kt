package domain

/** The kind the melody import saves a file under (SoundCategory.MUSIC): the alarm sound kind. */
typealias SoundCategory = ah.AudioSource
