/*
 * Holds two shared option keys, one typed TagBundle and one Int camera state, each obtained by its
 * string name through MediaUtils.getOrCreateInstance.
 */
package app.camera5

import camera.config.ConfigOption
import camera.core.TagBundle
import ac.MediaUtils

object CameraTags {
    val TAG_BUNDLE_KEY: ConfigOption<TagBundle> =
        MediaUtils.getOrCreateInstance(
            "camerax.tag_bundle",
            TagBundle::class
        )
    val CAMERA_STATE_KEY: ConfigOption<Int> =
        MediaUtils.getOrCreateInstance(
            "use_case_camera_state.tag",
            Int::class
        )
}
