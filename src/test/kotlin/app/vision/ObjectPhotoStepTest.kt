package app.vision

import ah.DeckType
import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.cards.CardListCodec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.camera.CameraStandIn
import start.*
import java.io.File

/** A 64x64 photo of a striped object of [color] on a grey table, [shift] pixels to the right. */
fun objectPhoto(dir: File, name: String, color: Int, shift: Int = 0): File {
    val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
    for (y in 0 until 64) for (x in 0 until 64) {
        val inside = x - shift in 16 until 48 && y in 12 until 52
        bitmap.setPixel(x, y, if (!inside) Color.rgb(90, 90, 90) else if ((x - shift) / 4 % 2 == 0) color else Color.rgb(60, 20, 20))
    }
    return File(dir, name).also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
}

fun enabled(text: String) = clickable(byText(text)).config.getOrNull(SemanticsProperties.Disabled) == null

/** The object check's camera (its stand-in, seeing [photo]) opened, and the photo taken once it is ready. */
fun shoot(photo: File) {
    System.setProperty(CameraStandIn.INPUT_PROPERTY, photo.path)
    waitUntil("references ready") { shown("Сфотографировать объект") && enabled("Сфотографировать объект") }
    press("Сфотографировать объект")
    waitUntil("camera ready") { shown("Сфотографировать") && enabled("Сфотографировать") }
    press("Сфотографировать")
}

// A ringing alarm whose step is the object check with one reference photo of a red mug: the camera (its stand-in)
// photographs a blue box first, which counts an error and shows the saved angle, then the mug, which passes the step.
@RunWith(ManifestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ObjectPhotoStepTest {
    @get:Rule val ui = TestApp()
    private val app = ui.app

    @Before
    fun setUp() {
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true)
        app.clearAlarms()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun noCamera() {
        System.clearProperty(CameraStandIn.INPUT_PROPERTY)
    }

    @Test
    fun aPhotoOfTheReferenceObjectPassesAndAnotherObjectCountsAnError() {
        val dir = app.filesDir
        val mug = objectPhoto(dir, "mug.png", Color.rgb(220, 30, 30))
        val config = mapOf("objectName" to "кружка", "referenceUris" to CardListCodec.encodeStrings(listOf(Uri.fromFile(mug).toString())))
        val (_, activity) = ui.ring(listOf(DeckType.PROVE_QR), config)

        waitUntil("check screen") { shown("Проверка объекта") && shown("кружка") }
        shoot(objectPhoto(dir, "box.jpg", Color.rgb(30, 60, 220)))
        waitUntil("mismatch") { app.stageErrors() == 1 }
        waitUntil("saved angle shown") { shown("Вот один из сохранённых ракурсов") }
        assertEquals(true, shown("Объект не совпал. Ты сфотографировал не тот объект. Сфотографируй предмет, который сохранил при настройке."))

        shoot(objectPhoto(dir, "mug-again.jpg", Color.rgb(200, 40, 30), shift = 6))
        waitUntil("step passed") { shown("Все этапы пройдены") }
        app.awaitErrors(1)
    }
}
