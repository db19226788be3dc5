package app.update

/** The update the prompt offers: «Обновить» installs [versionCode] when its download is ready, else downloads it (SuspendTask kind 19). */
data class UpdateOffer(val versionCode: Int)
