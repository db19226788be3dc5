package ru.milevik.core.alarm

/** The sound card's name for the same player (ToggleAudioAction, BuilderListContent): app.sound.AudioMixer. */
typealias AudioMixer = app.sound.AudioMixer
