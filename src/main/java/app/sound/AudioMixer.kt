package app.sound

/**
 * The wake screen's name for the ringing screen's own player (nextStage and finishActiveAlarm silence it when no
 * ringing service does): AlarmSoundPlayer, which mixes the alarm's sound and its voice message.
 */
typealias AudioMixer = AlarmSoundPlayer
