/*
 * Both tests seed one enabled alarm with a single PROVE_QR step and open its object form from the
 * alarm list. The first test adds photos through a gallery result, saves the deck, schedules and
 * rings the alarm, and passes the check with a shot from shoot. The second test answers the camera
 * permission request with a denial and waits for the form's message. Native graphics mode is on,
 * so the generated photos are real bitmaps.
 */
package app.deck

import ah.AlarmStep
import ah.DeckType
import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import app.billing.categoryTitle
import app.screens.newScenario
import app.vision.objectPhoto
import app.vision.shoot
import cards.DeckCodec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.camera.CameraStandIn
import start.*

// An own object deck made in the alarm editor's object form (PhotoFormContent) from two photos of a mug, saved with
// the alarm; when the alarm rings, its object check shows the mug's two photos and a new shot of the mug passes it.
@RunWith(ManifestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [FullScreenAllowed::class], qualifiers = "w411dp-h4000dp")
class ObjectDeckStepTest {
    @get:Rule val ui = TestApp()
    private val app = ui.app

    @After
    fun noCamera() {
        System.clearProperty(CameraStandIn.INPUT_PROPERTY)
    }

    @Test
    fun anOwnObjectDeckRingsWithItsPhotosAsReferences() {
        app.clearAlarms()
        grantEverything(app)
        // CAMERA is granted on top of grantEverything here. The refusal test leaves this grant out
        // and gets a permission request instead.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The returned id is used later to schedule and ring this alarm.
        val id = app.save(newScenario("MORNING").copy(title = "Кружка утром", enabled = true,
            steps = listOf(AlarmStep(0L, 0L, 0, DeckType.PROVE_QR, categoryTitle(DeckType.PROVE_QR), emptyMap(), false))))
        val activity = ui.start()
        ui.settle { "Кружка утром" in texts(activity) }
        ui.click(activity, "Кружка утром")
        ui.settle { "Проверка объекта" in texts(activity) }
        ui.click(activity, "Проверка объекта")
        ui.settle { "+ Добавить объект" in texts(activity) }
        ui.click(activity, "+ Добавить объект")
        ui.input(activity, "Название объекта", "Кружка")
        ui.click(activity, "Галерея")
        // Two photos come from objectPhoto with close red tones, the second with shift 4. The
        // passing shot later uses another close red and shift 8.
        val photos = listOf(objectPhoto(app.cacheDir, "front.png", Color.rgb(220, 30, 30)), objectPhoto(app.cacheDir, "left.png", Color.rgb(210, 40, 40), shift = 4))
        val request = shadowOf(activity).nextStartedActivityForResult
        // Only ClipData is filled, with no data URI, and the form still takes both picks from its
        // items.
        val picked = Intent().apply { clipData = ClipData.newRawUri("", Uri.fromFile(photos[0])).apply { addItem(ClipData.Item(Uri.fromFile(photos[1]))) } }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, picked)
        ui.settle { "Добавлено фото: 2 из 5" in texts(activity) }
        assertTrue("Следующий ракурс: справа. Одинаковые кадры не помогут отличить этот предмет от другого." in texts(activity))
        ui.click(activity, "Сохранить объекты")
        ui.settle { "Объекты для проверки" !in texts(activity) }
        ui.click(activity, "Создать будильник")
        ui.settle { "Протестировать" !in texts(activity) && "Мои будильники" in texts(activity) }
        val deck = DeckCodec.decodeObjects(app.stored().single().steps.single().config["deckObjects"] as String)
        assertEquals(2, deck.single().photos.size)

        // schedule returns a Result, and the alarm is rung only after it succeeds.
        assertTrue(app.schedule(id).isSuccess)
        shadowOf(app).clearNextStartedActivities() // the gallery's
        val (_, alarm) = ui.ring(id)
        // The mug's name must show with exactly two windows labelled as reference angles, one for
        // each saved photo.
        waitUntil("the mug's photos") { shown("Кружка") && windows().count { "Эталонный ракурс объекта" in label(it) } == 2 }
        shoot(objectPhoto(app.cacheDir, "shot.jpg", Color.rgb(200, 35, 35), shift = 8))
        // One passed object check ends the one-step alarm.
        waitUntil("step passed") { shown("Все этапы пройдены") }
        app.awaitErrors(0)
    }

    @Test
    fun aRefusedCameraLeavesItsMessageInTheObjectForm() {
        app.clearAlarms()
        grantEverything(app)
        app.save(newScenario("MORNING").copy(title = "Кружка утром", enabled = true,
            steps = listOf(AlarmStep(0L, 0L, 0, DeckType.PROVE_QR, categoryTitle(DeckType.PROVE_QR), emptyMap(), false))))
        val activity = ui.start()
        ui.settle { "Кружка утром" in texts(activity) }
        ui.click(activity, "Кружка утром")
        ui.settle { "Проверка объекта" in texts(activity) }
        ui.click(activity, "Проверка объекта")
        ui.settle { "+ Добавить объект" in texts(activity) }
        ui.click(activity, "+ Добавить объект")
        ui.click(activity, "Камера")
        // The user refuses the camera on the system's dialog: DispatchLambda's branch leaves its message.
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // The message is matched loosely, by its opening word and a phrase inside it.
        ui.settle { texts(activity).any { it.startsWith("Разреши") && "использовать камеру" in it } }
    }
}
