/** R8-merged statics under the obfuscated name g0.c_2; each forwards to the real member (Room's TableInfo, an icon of material-icons), and f, CameraX's camera provider, hands out the camera stand-in. */
package g0;

public final class c_2 {
    private c_2() {
    }

    /** androidx.room.util.TableInfo.read(connection, tableName) */
    public static androidx.room.util.TableInfo V(androidx.sqlite.SQLiteConnection connection, String tableName) {
        return androidx.room.util.TableInfo.Companion.read(connection, tableName);
    }

    /** Icons.Filled.Mic (the voice messages' section header, VoiceRecorderScreen) */
    public static androidx.compose.ui.graphics.vector.ImageVector z() {
        return androidx.compose.material.icons.filled.MicKt.getMic(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }

    /** Icons.Rounded.Alarm (the alarm list's next-alarm card) */
    public static androidx.compose.ui.graphics.vector.ImageVector r() {
        return androidx.compose.material.icons.rounded.AlarmKt.getAlarm(androidx.compose.material.icons.Icons.Rounded.INSTANCE);
    }

    /**
     * ProcessCameraProvider.getInstance(context) awaited (CameraSetupCoroutine's camera bind); on this machine, which
     * has no camera, it hands out the camera stand-in (standin.camera.CameraStandIn).
     */
    public static standin.camera.CameraStandIn f(android.content.Context context) {
        return new standin.camera.CameraStandIn();
    }
}
