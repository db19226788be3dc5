/*
 * Checks the bundled meme catalog under Robolectric. It checks the clip ids and their order, and
 * that a bundled prompt resolves to an android.resource URI of its raw resource. It also checks
 * that the local accepts helper takes a clip's phrase, written in another form, and refuses a
 * different phrase.
 */
package app.capture

import android.app.Application
import ah.TextMatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.milevik.app.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MemeCatalogTest {
    // The meme step's check (AnswerCheckAction variant 0): a non-blank answer matching any accepted one.
    private fun accepts(clip: MemeClip, typed: String) =
        typed.isNotBlank() && clip.acceptedAnswers.isNotEmpty() &&
            clip.acceptedAnswers.any { TextMatcher.matchesNormalized(it, typed) }

    @Test
    fun clipsPlayBundledMediaAndAcceptTheirPhrase() {
        val clips = MemeCatalog.questions as List<MemeClip>
        // The ids are compared as an ordered list, so adding, removing or reordering a catalog
        // clip fails this assertion.
        assertEquals(listOf("meme_67", "borsh", "kandybober", "fabrik", "fiasko", "makarony", "zhenshina"), clips.map { it.id })
        val fiasko = clips.single { it.id == "fiasko" }
        val context = RuntimeEnvironment.getApplication()
        assertEquals(
            "android.resource://${context.packageName}/${R.raw.meme_fiasko_prompt}",
            MemeClip.resolveUri(fiasko.promptRes, context, fiasko.promptFileUri).toString(),
        )
        // The typed text differs from the stored phrase in case and punctuation, and the match
        // still holds.
        assertTrue(accepts(fiasko, "Это фиаско, братан!"))
        assertTrue(accepts(clips.single { it.id == "meme_67" }, "Six-Seven"))
        assertFalse(accepts(fiasko, "это провал"))
    }
}
