package app.storage

/** The own-sounds store under the name MultiStepCollector kind 8 uses (its `directory` is the audio folder). */
typealias AudioStorage = app.AudioImporter
