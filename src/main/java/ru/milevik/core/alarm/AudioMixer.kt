package ru.milevik.core.alarm

/**
 * The editor's sound player as the sound card's actions (ToggleAudioAction, BuilderListContent) name it: the player they
 * hand to StageEditorCallback's volume sliders, which set its gain and volume.
 */
typealias AudioMixer = app.sound.AlarmSoundPlayer
